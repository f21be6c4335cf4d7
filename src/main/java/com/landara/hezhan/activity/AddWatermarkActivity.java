/*
 * Shows the picture named by the "path" intent extra with one movable sticker over it, lets the
 * user change or edit the sticker, and saves the result to the gallery. The sticker lives in
 * rlContent, and the fields moveableView, imgBgWidth, imgBgHeight and position are shared. setData
 * creates the first sticker, and replaseView swaps in a new one built from position. Every sticker
 * gets the loaded picture's pixel size and, after layout, the size of imgBg as its bounds. A
 * minute-tick receiver keeps the sticker's date current. Saving runs only after a reward video:
 * the container is drawn into a bitmap and the picture-sized region at its centre is cropped out.
 */
package com.landara.hezhan.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.DateUtil;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.ToastUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.dialog.CheckStickerDialog;
import com.landara.hezhan.model.CheckStickerData;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.myinterface.CheckStickerListener;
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

public class AddWatermarkActivity extends BaseActivity {

    private ImageView imgBg;
    private RelativeLayout rlContent;

    /**
     * The one sticker currently inside rlContent. Saving, editing and the tick receiver all read
     * whichever instance replaseView installed last.
     */
    private BaseStickerView moveableView;
    /**
     * Pixel size of the decoded picture, 0 until onResourceReady runs. replaseView copies these
     * onto each new sticker, so a swapped sticker keeps the crop size used by saveImage.
     */
    private float imgBgWidth;
    private float imgBgHeight;
    /**
     * Zero-based sticker index read by getMoveableView. It is set just before replaseView. Its
     * default of 0 matches the StickerView1 created in setData.
     */
    private int position;

    @Override
    protected int setLayout() {
        return R.layout.activity_add_watermark;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("添加水印");
        setRight("保存", Color.WHITE, com.calbevik.common.R.drawable.btn_public_bg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save button does not save directly; saveImage runs only from the
                // reward-video callback.
                showReward();
            }
        });
        imgBg = (ImageView) fvbi(R.id.img_add_mark);
        rlContent = (RelativeLayout) fvbi(R.id.rl_container);
    }

    /**
     * Draws the whole container, including the picture and the sticker, then crops a region the
     * size of the picture centred in the container. For example, a 1080x1500 container and a
     * 1000x800 picture give x = 40, y = 350 and a 1000x800 result.
     */
    private void saveImage() {
        // Without a loaded picture there is no size to crop to.
        if (moveableView.getImgBgWidth() <= 0 || moveableView.getImgBgHeight() <= 0) {
            ToastUtil.showShortToast("图片保存失败");
            return;
        }
        // ARGB_8888 at the container's size, so everything drawn by rlContent.draw fits before
        // cropping.
        Bitmap conformBitmap = Bitmap.createBitmap(rlContent.getWidth(), rlContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(conformBitmap);
        rlContent.draw(canvas);

        // The crop uses the sizes handed to the sticker in onResourceReady. Bitmap.createBitmap
        // throws if the region runs past the container bitmap.
        Bitmap watermarkedImage = Bitmap.createBitmap(conformBitmap,
                (int) ((rlContent.getWidth() - moveableView.getImgBgWidth()) / 2),
                (int) (rlContent.getHeight() - moveableView.getImgBgHeight()) / 2,
                (int) moveableView.getImgBgWidth(), (int) moveableView.getImgBgHeight(), null, true);
        // The file name is the current time in milliseconds, so each save normally gets a new PNG.
        ImageSaveUtil.saveToGallery(mContext, watermarkedImage, System.currentTimeMillis() + ".png");
    }

    private void showReward() {
        // Same reward gate used for paid stickers; saveImage is passed as the completion callback.
        AdJyUtils.showRewardVideoAdUtil(this, () -> saveImage());
    }

    @Override
    protected void setData() {
        // The starting sticker is the same type that position 0 produces in getMoveableView.
        moveableView = new StickerView1(mContext);
        rlContent.addView(moveableView);
        // null means the sticker starts with no edited data.
        moveableView.init(null);

        String path = getIntent().getStringExtra("path");
        ImageLoaderManager.loadImage(mContext, path, imgBg, new RequestListener<BitmapDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<BitmapDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(BitmapDrawable resource, Object model, Target<BitmapDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // The size is taken from the decoded bitmap, not from the view, because saveImage
                // crops by the picture's own pixel size.
                Bitmap bitmap = resource.getBitmap();
                imgBgWidth = bitmap.getWidth();
                imgBgHeight = bitmap.getHeight();
                moveableView.setImgBgHeight(imgBgHeight);
                moveableView.setImgBgWidth(imgBgWidth);
                // imgBg may not be measured yet, so the bounds are set on the next layout pass.
                // The listener removes itself so that the step runs once.
                imgBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        imgBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int maxX = imgBg.getWidth();
                        int maxY = imgBg.getHeight();
                        moveableView.setMaxX(maxX);
                        moveableView.setMaxY(maxY);
                        moveableView.setInitLocation();
                    }
                });
                // Returning false lets Glide still put the drawable into imgBg.
                return false;
            }
        });

        // ACTION_TIME_TICK arrives once a minute and can only be received by a receiver registered
        // in code. It is registered here and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        receiver = new TimeChangeReceiver();
        registerReceiver(receiver, filter);
    }

    /**
     * Stays null until setData registers it, which onDestroy checks before unregistering.
     */
    private TimeChangeReceiver receiver;

    public class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                // Pushes the current time, as year.month.day hours:minutes, to whichever sticker
                // is installed at that moment.
                moveableView.setDate(DateUtil.getCurrentDate("yyyy.MM.dd HH:mm"));
            }
        }
    }

    @Override
    protected void setClick() {
        //编辑水印按钮
        fvbi(R.id.ll_edit_mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The editor gets the current sticker's data. An edited copy comes back in
                // onActivityResult under request code 1001.
                bundle.putSerializable("data", moveableView.getStickerData());
                toClass(EditStickerActivity.class, bundle, 1001);
            }
        });

        //更换水印按钮
        fvbi(R.id.ll_add_watermark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckStickerDialog dialog = new CheckStickerDialog(AddWatermarkActivity.this, new CheckStickerListener() {
                    @Override
                    public void visible(boolean show) {

                    }

                    @Override
                    public void checkListener(CheckStickerData checkStickerData) {
                        // The dialog reports a 1-based position. For example, dialog position 3
                        // gives selected = 2, which takes the reward path and, after the video,
                        // builds StickerView3.
                        int selected = checkStickerData.getPosition() - 1;
                        // the first two stickers are free, the others need a reward video
                        if (selected < 2) {
                            position = selected;
                            // Passing null builds the chosen sticker with its default data.
                            replaseView(null);
                        } else {
                            showReward(selected);
                        }
                    }
                }, 1, selected -> {
                    // Second route into the editor from the dialog, with the same request code, so
                    // the result is handled the same way.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", moveableView.getStickerData());
                    toClass(EditStickerActivity.class, bundle, 1001);
                });
                dialog.show();
            }
        });
    }

    /**
     * position changes only inside the reward callback, so the current sticker stays in place
     * until that callback runs.
     */
    private void showReward(int pos) {
        AdJyUtils.showRewardVideoAdUtil(this, () -> {
            position = pos;
            replaseView(null);
        });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected String getClassName() {
        return "添加水印";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy before setData has registered anything.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Order matters here. The old view is removed, a new one is built from position, added,
     * initialised with stickerData, given the picture size, and then given bounds and an initial
     * location once imgBg has been laid out.
     */
    private void replaseView(StickerData stickerData) {
        rlContent.removeView(moveableView);
        getMoveableView();
        rlContent.addView(moveableView);
        moveableView.init(stickerData);
        moveableView.setImgBgWidth(imgBgWidth);
        moveableView.setImgBgHeight(imgBgHeight);
        imgBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on first call so the bounds and initial location are set once per swap.
                imgBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int maxX = imgBg.getWidth();
                int maxY = imgBg.getHeight();
                moveableView.setMaxX(maxX);
                moveableView.setMaxY(maxY);
                moveableView.setInitLocation();
            }
        });
    }

    /**
     * Maps position 0–33 to StickerView1–StickerView34 and 34 to StickerView0. With any other
     * value there is no default branch, so moveableView keeps the instance that was just removed.
     */
    private void getMoveableView() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the editor's request code and RESULT_OK. The returned data rebuilds a
        // sticker of the current position type with the edited values.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            StickerData stickerData = (StickerData) data.getSerializableExtra("data");
            if (stickerData != null) {
                replaseView(stickerData);
            }
        }
    }
}
