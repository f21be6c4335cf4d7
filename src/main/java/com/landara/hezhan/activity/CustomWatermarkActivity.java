/*
 * Lets the user place text and image watermarks over a background picture and save the result to
 * the gallery. Toolbar buttons set `position` to -1 or -2 and open an editor for a result.
 * `onActivityResult` then either paints a full-screen tiled text layer or builds a movable sticker
 * view through `replaseView` and `getMoveableView`. Each added watermark is also recorded in
 * `stickerNames`, and the list dialog uses those entries to hide the full-screen layer or remove
 * the matching sticker view. Saving draws the container into a bitmap, may crop it to the
 * picture's size, and runs as the callback of a reward-video ad.
 */
package com.landara.hezhan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.GuideUtil;
import com.calbevik.common.util.ImageLoaderManager;
import com.landara.hezhan.R;
import com.landara.hezhan.dialog.StickerListDialog;
import com.landara.hezhan.model.CustomImageData;
import com.landara.hezhan.model.CustomTextData;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.model.StickerNameData;
import com.landara.hezhan.myinterface.DeleteStickerListener;
import com.landara.hezhan.sticker.StickerTextView;
import com.landara.hezhan.sticker.base.BaseStickerView;
import com.landara.hezhan.sticker.base.StickerImageView;
import com.landara.hezhan.util.AdJyUtils;
import com.landara.hezhan.util.ImageSaveUtil;
import com.landara.hezhan.util.WaterMarkBg;

import java.util.ArrayList;
import java.util.List;

/**
 * @package：com.landara.hezhan.activity <br>
 * @description: 自定义水印页面 <br>
 */
public class CustomWatermarkActivity extends BaseActivity {

    private RelativeLayout rlTextWatermark;
    //当前移动水印
    private BaseStickerView moveableView;
    //水印类型：-1文本水印，-2图片水印
    private int position;
    //背景图片
    private ImageView imgBg;
    //图片路径
    private List<String> imageList;
    //拼图布局
    private RelativeLayout rlContent;
    //文字水印是否是满屏水印
    private boolean isScreenSticker;

    /**
     * One entry per added watermark, including full-screen text entries that have no view; dialog
     * positions index this list.
     */
    private List<StickerNameData> stickerNames;
    /**
     * Holds only views added to `rlContent`, so its indexes run behind `stickerNames` by the
     * number of earlier full-screen entries.
     */
    private List<View> stickerViewList;
    private List<BaseStickerView> baseStickerViewList;

    //背景图片宽高
    private float imgBgWidth;
    private float imgBgHeight;
    @Override
    protected int setLayout() {
        return R.layout.activity_custom_watermark;
    }

    @Override
    protected void setView() {
        GuideUtil.getInstance().setGuide1Page();
        setBack();
        setTitle("自定义水印");
        imgBg = (ImageView) fvbi(R.id.img_add_mark);
        rlContent = (RelativeLayout) fvbi(R.id.rl_container);
        rlTextWatermark = (RelativeLayout) fvbi(R.id.rl_text_watermark);
    }

    @Override
    protected void setData() {
        stickerViewList = new ArrayList<>();
        AdJyUtils.showInsert(this);
        baseStickerViewList = new ArrayList<>();
        stickerNames = new ArrayList<>();

        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        imageList = intent.getStringArrayListExtra("dataList");
        // Only a single-image list is loaded as the background; for any other count nothing is
        // drawn behind the stickers.
        if (imageList != null && imageList.size() == 1) {
            ImageLoaderManager.loadImage(mContext, imageList.get(0), imgBg, new RequestListener<BitmapDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<BitmapDrawable> target, boolean isFirstResource) {
                    // Returning false lets Glide carry on with its normal handling of the failure.
                    return false;
                }

                @Override
                public boolean onResourceReady(BitmapDrawable resource, Object model, Target<BitmapDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    Bitmap bitmap = resource.getBitmap();
                    // The bitmap's own pixel size is kept, not the ImageView's size, and is handed
                    // to each new sticker for the crop in `saveImage`.
                    imgBgWidth = bitmap.getWidth();
                    imgBgHeight = bitmap.getHeight();
                    // Returning false lets Glide still set the drawable into `imgBg`.
                    return false;
                }
            });
        }
    }

    @Override
    protected void setClick() {
        setRight("保存", -1, com.calbevik.common.R.drawable.btn_public_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReward();
            }
        });
        fvbi(R.id.ll_add_text_watermark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = -1;
                toClass(EditTextWatermarkActivity.class, 1002);
            }
        });
        fvbi(R.id.ll_edit_mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = -2;
                toClass(EditImageWatermarkActivity.class, 1003);
            }
        });
        fvbi(R.id.ll_watermark_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdJyUtils.showInsert(CustomWatermarkActivity.this);
                // The flag is computed once when the dialog opens and captured below, so deletions
                // made during the same dialog session do not update it.
                boolean isScreenText = false;
                for (int i = 0; i < stickerNames.size(); i++) {
                    if (stickerNames.get(i).isScreenText()) {
                        isScreenText = true;
                    }
                }
                boolean finalIsScreenText = isScreenText;
                StickerListDialog stickerListDialog = new StickerListDialog(mContext, stickerNames, new DeleteStickerListener() {
                    @Override
                    public void deleteStickerListener(int position) {
                        StickerNameData nameData = stickerNames.get(position);
                        if (finalIsScreenText && nameData.isScreenText()) {
                            rlTextWatermark.setVisibility(View.GONE);
                        }
                        // A full-screen entry has no view in `stickerViewList`, so after hiding
                        // the layer there is nothing to remove.
                        if (stickerViewList.isEmpty() || nameData.isScreenText()) {
                            return;
                        }
                        // The dialog's position indexes stickerNames, which also holds full-screen
                        // entries that have no view in stickerViewList; those before it are skipped.
                        int index = position;
                        // For example, with entries [full-screen, text, image] and position 2, one
                        // full-screen entry comes first, so index becomes 1, the image sticker's
                        // view.
                        for (int i = 0; i < position; i++) {
                            if (stickerNames.get(i).isScreenText()) {
                                index--;
                            }
                        }
                        rlContent.removeView(stickerViewList.get(index));
                        stickerViewList.remove(index);
                    }
                });
                stickerListDialog.show();
            }
        });
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        // The bitmap matches the container's current laid-out size, so this must run after layout;
        // children such as stickers are drawn along with the background.
        Bitmap bitmap = Bitmap.createBitmap(rlContent.getWidth(), rlContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rlContent.draw(canvas);
        // The picture's size is known only for a single loaded image; otherwise the whole
        // container is saved.
        if (moveableView != null && moveableView.getImgBgWidth() > 0 && moveableView.getImgBgHeight() > 0) {
            // Centres the crop box: a 1080x1920 container around a 900x1200 picture gives x = 90
            // and y = 360.
            int x = (int) ((rlContent.getWidth() - moveableView.getImgBgWidth()) / 2.0f);
            int y = (int) (rlContent.getHeight() - moveableView.getImgBgHeight()) / 2;
            bitmap = Bitmap.createBitmap(bitmap,
                    x,
                    y,
                    (int) moveableView.getImgBgWidth(),
                    (int) moveableView.getImgBgHeight(),
                    null,
                    true);
        }

        ImageSaveUtil.saveToGallery(mContext, bitmap, System.currentTimeMillis() + ".png");
    }

    private void showReward() {
        // Saving is passed as a callback to the reward-video helper rather than being called
        // directly from the click.
        AdJyUtils.showRewardVideoAdUtil(CustomWatermarkActivity.this, () -> saveImage());
    }


    /**
     * 添加文本满屏水印
     *
     * @param data
     */
    private void addAllPageTextWatermark(CustomTextData data) {
        // The text goes in a one-element list because `WaterMarkBg` takes a list of lines; the
        // drawable then fills the whole layer.
        isScreenSticker = true;
        List<String> list = new ArrayList<>();
        list.add(data.getText());
        rlTextWatermark.setVisibility(View.VISIBLE);
        rlTextWatermark.setBackgroundDrawable(new WaterMarkBg(this, list, -30, data.getTextSize(), data.getColor(), data.getFont()));
        // Alpha arrives on a 0–100 scale and is mapped to 0–1, so 60 becomes 0.6.
        rlTextWatermark.setAlpha(data.getAlpha() / 100.0f);
    }


    /**
     * The sticker is added to the container before `init` so it has a parent when configured. Its
     * drag bounds are set only after `imgBg` has been laid out, since width and height read 0
     * before then. The listener removes itself so the bounds and start location are set once per
     * sticker.
     */
    private void replaseView(StickerData data) {
        getMoveableView();
        rlContent.addView(moveableView);
        moveableView.init(data);

        moveableView.setImgBgWidth(imgBgWidth);
        moveableView.setImgBgHeight(imgBgHeight);
        imgBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除观察者，避免重复调用
                imgBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = imgBg.getWidth();
                int height = imgBg.getHeight();
                moveableView.setMaxX(width);
                moveableView.setMaxY(height);
                moveableView.setInitLocation();
            }
        });

    }

    /**
     * 按水印类型创建水印视图，并加入列表
     */
    private void getMoveableView() {
        // -2 builds an image sticker and -1 a text sticker; any other value leaves the previous
        // view in place.
        switch (position) {
            case -2:
                moveableView = new StickerImageView(mContext);
                break;
            case -1:
                moveableView = new StickerTextView(mContext);
                break;
            default:
                break;
        }
        stickerViewList.add(moveableView);
        baseStickerViewList.add(moveableView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1002 carries text from the text editor, 1003 an image from the image editor, and 1001 a
        // ready-made `StickerData`. Each branch assumes `data` is non-null whenever the result is
        // OK.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            CustomTextData textData = (CustomTextData) data.getSerializableExtra("data");
            if (textData != null) {
                // Cleared first; `addAllPageTextWatermark` sets it back to true for the
                // full-screen case.
                isScreenSticker = false;
                if (textData.isAll()) {
                    //全屏水印
                    addAllPageTextWatermark(textData);
                } else {
                    StickerData stickerData = new StickerData();
                    stickerData.setTitle(textData.getText());
                    stickerData.setDate(false);
                    stickerData.setTitle(true);
                    replaseView(stickerData);
                    if (moveableView instanceof StickerTextView) {
                        //设置文本样式
                        StickerTextView textView = (StickerTextView) moveableView;
                        textView.setTextStyle(textData);
                    }
                }
                // Type 1 marks text; the third argument records full-screen entries so the list
                // dialog and its index arithmetic can tell them apart.
                stickerNames.add(new StickerNameData(textData.getText(), 1, textData.isAll()));
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            StickerData stickerData = (StickerData) data.getSerializableExtra("data");
            if (stickerData != null) {
                replaseView(stickerData);
            }
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            //图片水印
            CustomImageData imageData = (CustomImageData) data.getSerializableExtra("data");
            if (imageData != null) {
                StickerData stickerData = new StickerData();
                stickerData.setTitle(imageData.getImagePath());
                replaseView(stickerData);
                if (moveableView instanceof StickerImageView) {
                    //图片水印
                    StickerImageView imageView = (StickerImageView) moveableView;
                    imageView.setImageSize(imageData);
                }
                // Type 2 marks an image entry; the constructor without a flag is used because
                // image watermarks are never full-screen.
                stickerNames.add(new StickerNameData(imageData.getImagePath(), 2));
            }
        }
    }

    @Override
    protected String getClassName() {
        return "自定义水印";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
