/*
 * Shows one photo as a background with a single draggable watermark sticker over it, lets the user
 * swap or edit that sticker, and saves the combined picture to the gallery. initData loads the
 * photo from the path argument, gives its pixel size to the sticker and, after layout, passes the
 * sticker the view bounds so it can place itself. It also registers a minute-tick receiver that
 * keeps the sticker's date text current. Picking a sticker in the dialog and returning edited data
 * through setResult both go through replaseView, which rebuilds moveableView and repeats the size
 * and bounds setup. saveImage renders the container and crops out a photo-sized area at its
 * centre.
 */
package com.landara.hezhan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.util.DateUtil;
import com.calbevik.common.util.ImageLoaderManager;
import com.landara.hezhan.R;
import com.landara.hezhan.activity.EditStickerActivity;
import com.landara.hezhan.dialog.CheckStickerDialog2;
import com.landara.hezhan.model.CheckStickerData;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.myinterface.CheckStickerListener;
import com.landara.hezhan.myinterface.SaveImageListener;
import com.landara.hezhan.sticker.StickerView0;
import com.landara.hezhan.sticker.StickerView1;
import com.landara.hezhan.sticker.StickerView10;
import com.landara.hezhan.sticker.StickerView11;
import com.landara.hezhan.sticker.StickerView12;
import com.landara.hezhan.sticker.StickerView13;
import com.landara.hezhan.sticker.StickerView14;
import com.landara.hezhan.sticker.StickerView15;
import com.landara.hezhan.sticker.StickerView16;
import com.landara.hezhan.sticker.StickerView17;
import com.landara.hezhan.sticker.StickerView18;
import com.landara.hezhan.sticker.StickerView19;
import com.landara.hezhan.sticker.StickerView2;
import com.landara.hezhan.sticker.StickerView20;
import com.landara.hezhan.sticker.StickerView21;
import com.landara.hezhan.sticker.StickerView22;
import com.landara.hezhan.sticker.StickerView23;
import com.landara.hezhan.sticker.StickerView24;
import com.landara.hezhan.sticker.StickerView25;
import com.landara.hezhan.sticker.StickerView26;
import com.landara.hezhan.sticker.StickerView27;
import com.landara.hezhan.sticker.StickerView28;
import com.landara.hezhan.sticker.StickerView29;
import com.landara.hezhan.sticker.StickerView3;
import com.landara.hezhan.sticker.StickerView30;
import com.landara.hezhan.sticker.StickerView31;
import com.landara.hezhan.sticker.StickerView32;
import com.landara.hezhan.sticker.StickerView33;
import com.landara.hezhan.sticker.StickerView34;
import com.landara.hezhan.sticker.StickerView4;
import com.landara.hezhan.sticker.StickerView5;
import com.landara.hezhan.sticker.StickerView6;
import com.landara.hezhan.sticker.StickerView7;
import com.landara.hezhan.sticker.StickerView8;
import com.landara.hezhan.sticker.StickerView9;
import com.landara.hezhan.sticker.base.BaseStickerView;
import com.landara.hezhan.util.AdJyUtils;
import com.landara.hezhan.util.ImageSaveUtil;

public class AddMoreWatermarkFragment extends BaseFragment {
    /**
     * Image source; initData reads it again from the arguments, overwriting what the constructor
     * stored.
     */
    private String path;
    private RelativeLayout rlContent;
    /**
     * Zero-based sticker index picked in the dialog; getMoveableView turns it into a sticker
     * class.
     */
    private int position;
    /**
     * The one sticker on screen; it is replaced, not changed in place, when the user picks another
     * style or returns edited data.
     */
    private BaseStickerView moveableView;
    private ImageView imgBg;
    /**
     * Pixel size of the loaded photo, kept so that replacement stickers get the same values as the
     * first one.
     */
    private float imgBgWidth;
    private float imgBgHeight;

    /** For the system, which recreates the page from its arguments. */
    public AddMoreWatermarkFragment() {
    }

    /**
     * The path goes into the arguments bundle so that a page recreated through the no-argument
     * constructor still finds it.
     */
    public AddMoreWatermarkFragment(String path) {
        this.path = path;
        Bundle arguments = new Bundle();
        arguments.putString("path", path);
        setArguments(arguments);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_add_more_watermark;
    }

    @Override
    protected void initView() {
        imgBg = (ImageView) fvbi(R.id.img_add_mark);
        rlContent = (RelativeLayout) fvbi(R.id.rl_container);
    }

    @Override
    protected void initData() {
        path = requireArguments().getString("path");
        // The first sticker is StickerView1 with no saved data, the same as picking dialog
        // position 1.
        moveableView = new StickerView1(mContext);
        rlContent.addView(moveableView);
        moveableView.init(null);
        // Loading is asynchronous, so the photo size and the bounds reach the sticker only in the
        // callback below.
        ImageLoaderManager.loadImage(mContext, path, imgBg, new RequestListener<BitmapDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<BitmapDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide run its normal failure handling; the sticker then
                // gets no photo size from this load.
                return false;
            }

            @Override
            public boolean onResourceReady(BitmapDrawable bitmapDrawable, Object model, Target<BitmapDrawable> target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                imgBgWidth = bitmap.getWidth();
                imgBgHeight = bitmap.getHeight();
                // These are the bitmap's own dimensions, not the view's; saveImage later uses them
                // to crop.
                moveableView.setImgBgHeight(imgBgHeight);
                moveableView.setImgBgWidth(imgBgWidth);
                // The view may not be measured yet, so its size is read on the next layout pass.
                imgBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes this body run once rather than on
                        // every later layout.
                        imgBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int viewWidth = imgBg.getWidth();
                        int viewHeight = imgBg.getHeight();
                        moveableView.setMaxX(viewWidth);
                        moveableView.setMaxY(viewHeight);
                        // This runs after both limits are set, so the sticker places itself within
                        // the image view's measured area.
                        moveableView.setInitLocation();
                    }
                });
                // Returning false lets Glide still put the drawable into imgBg.
                return false;
            }
        });
        IntentFilter filter = new IntentFilter();
        // The system sends this action once a minute, and only to receivers registered in code, as
        // this one is.
        filter.addAction(Intent.ACTION_TIME_TICK);
        receiver = new TimeChangeReceiver();
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    protected void initClick() {
        fvbi(R.id.ll_edit_mark).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The sticker's current data goes to the editor under "data"; the edited copy comes
            // back through setResult.
            bundle.putSerializable("data", moveableView.getStickerData());
            toClass(EditStickerActivity.class, bundle, 1001);
        });
        fvbi(R.id.ll_add_watermark).setOnClickListener(v -> {
            AdJyUtils.showInsert(getActivity());
            CheckStickerDialog2 checkStickerDialog = new CheckStickerDialog2((BaseActivity) getActivity(), new CheckStickerListener() {
                @Override
                public void visible(boolean isVisible) {
                }

                @Override
                public void checkListener(CheckStickerData data) {
                    // Dialog positions count from 1, so position 1 becomes case 0 (StickerView1)
                    // in getMoveableView.
                    position = data.getPosition() - 1;
                    // Null data builds the new style with its defaults, as initData does for the
                    // first sticker.
                    replaseView(null);
                }
            }, v1 -> {
                // This second callback opens the editor with the current sticker, just as the edit
                // button does.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", moveableView.getStickerData());
                toClass(EditStickerActivity.class, bundle, 1001);
            });
            checkStickerDialog.show();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is created in initData; the check covers a page destroyed before that ran.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    // 保存图片
    public void saveImage(SaveImageListener saveImageListener) {
        // Renders the whole container, background photo and sticker, into an off-screen bitmap the
        // size of the container.
        Bitmap bitmap = Bitmap.createBitmap(rlContent.getWidth(), rlContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rlContent.draw(canvas);
        // Crops a photo-sized rectangle centred in the container: a 1080x1600 container and a
        // 1000x1200 photo give left (1080-1000)/2 = 40 and top (1600-1200)/2 = 200. A photo larger
        // than the container on either side gives a negative offset, and createBitmap throws.
        Bitmap bitmapSave = Bitmap.createBitmap(bitmap, (int) ((rlContent.getWidth() - moveableView.getImgBgWidth()) / 2), (int) (rlContent.getHeight() - moveableView.getImgBgHeight()) / 2, (int) moveableView.getImgBgWidth(), (int) moveableView.getImgBgHeight(), null, true);
        // The file name is the millisecond clock value plus .png, so saves made in different
        // milliseconds get different names.
        ImageSaveUtil.saveToGallery(mContext, bitmapSave, System.currentTimeMillis() + ".png", saveImageListener);
    }

    private void replaseView(StickerData stickerData) {
        // The old view is removed while the field still points to it, before getMoveableView
        // replaces the field.
        rlContent.removeView(moveableView);
        // When edited data comes back, position is unchanged, so the same style is rebuilt
        // carrying the new data.
        getMoveableView();
        rlContent.addView(moveableView);
        // init runs after addView, in the same order as in initData.
        moveableView.init(stickerData);
        // The stored photo size is reused because the photo is not loaded again.
        moveableView.setImgBgWidth(imgBgWidth);
        moveableView.setImgBgHeight(imgBgHeight);
        // The same one-time bounds setup as in initData, because the new view starts without
        // limits.
        imgBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int viewWidth = imgBg.getWidth();
                int viewHeight = imgBg.getHeight();
                moveableView.setMaxX(viewWidth);
                moveableView.setMaxY(viewHeight);
                moveableView.setInitLocation();
            }
        });
    }

    private void getMoveableView() {
        // Positions 0 to 33 map to StickerView1 to StickerView34, and 34 maps to StickerView0. Any
        // other value leaves the field on the view just removed, which replaseView then adds back.
        switch (position) {
            case 0:
                moveableView = new StickerView1(mContext);
                break;
            case 1:
                moveableView = new StickerView2(mContext);
                break;
            case 2:
                moveableView = new StickerView3(mContext);
                break;
            case 3:
                moveableView = new StickerView4(mContext);
                break;
            case 4:
                moveableView = new StickerView5(mContext);
                break;
            case 5:
                moveableView = new StickerView6(mContext);
                break;
            case 6:
                moveableView = new StickerView7(mContext);
                break;
            case 7:
                moveableView = new StickerView8(mContext);
                break;
            case 8:
                moveableView = new StickerView9(mContext);
                break;
            case 9:
                moveableView = new StickerView10(mContext);
                break;
            case 10:
                moveableView = new StickerView11(mContext);
                break;
            case 11:
                moveableView = new StickerView12(mContext);
                break;
            case 12:
                moveableView = new StickerView13(mContext);
                break;
            case 13:
                moveableView = new StickerView14(mContext);
                break;
            case 14:
                moveableView = new StickerView15(mContext);
                break;
            case 15:
                moveableView = new StickerView16(mContext);
                break;
            case 16:
                moveableView = new StickerView17(mContext);
                break;
            case 17:
                moveableView = new StickerView18(mContext);
                break;
            case 18:
                moveableView = new StickerView19(mContext);
                break;
            case 19:
                moveableView = new StickerView20(mContext);
                break;
            case 20:
                moveableView = new StickerView21(mContext);
                break;
            case 21:
                moveableView = new StickerView22(mContext);
                break;
            case 22:
                moveableView = new StickerView23(mContext);
                break;
            case 23:
                moveableView = new StickerView24(mContext);
                break;
            case 24:
                moveableView = new StickerView25(mContext);
                break;
            case 25:
                moveableView = new StickerView26(mContext);
                break;
            case 26:
                moveableView = new StickerView27(mContext);
                break;
            case 27:
                moveableView = new StickerView28(mContext);
                break;
            case 28:
                moveableView = new StickerView29(mContext);
                break;
            case 29:
                moveableView = new StickerView30(mContext);
                break;
            case 30:
                moveableView = new StickerView31(mContext);
                break;
            case 31:
                moveableView = new StickerView32(mContext);
                break;
            case 32:
                moveableView = new StickerView33(mContext);
                break;
            case 33:
                moveableView = new StickerView34(mContext);
                break;
            case 34:
                moveableView = new StickerView0(mContext);
                break;

        }
    }

    public void setResult(Intent intent) {
        // With no intent the editor returned nothing, and the current sticker stays.
        if (null == intent) {
            return;
        }
        // Only a StickerData stored under "data" causes a rebuild.
        StickerData stickerData = (StickerData) intent.getSerializableExtra("data");
        if (stickerData != null) {
            replaseView(stickerData);
        }
    }

    /**
     * Created in initData and unregistered in onDestroy.
     */
    private TimeChangeReceiver receiver;

    /**
     * An inner class, so it can reach this page's current moveableView.
     */
    public class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                // The pattern gives the date as year.month.day with a four-digit year, then
                // 24-hour hour:minute.
                moveableView.setDate(DateUtil.getCurrentDate("yyyy.MM.dd HH:mm"));
            }
        }
    }
}
