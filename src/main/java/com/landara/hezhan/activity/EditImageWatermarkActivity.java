/*
 * Lets the user pick one album picture, previews it, and hands back its path with a display width
 * taken from the seek bar. setView must run before the click and result handlers, since they use
 * the preview and seek bar fields. imagePath stays null until a pick arrives, and done refuses to
 * finish while it is null.
 */
package com.landara.hezhan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.ToastUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.model.CustomImageData;
import com.landara.hezhan.util.SelectImageUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The image watermark editor: one picture from the album and the width it is shown at (dp). It
 * returns RESULT_OK with "data" (CustomImageData).
 */
public class EditImageWatermarkActivity extends BaseActivity {
    /**
     * Lower bound added to the seek bar progress, so progress 0 gives a width of 40 and progress
     * 60 gives 100.
     */
    private static final int MIN_SIZE = 40;
    private ImageView imgPreview;
    private SeekBar sbSize;
    /**
     * Null until the album result delivers a picture; a later pick replaces it.
     */
    private String imagePath;

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_image_watermark;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("图片水印");
        setRight("完成", Color.WHITE, com.calbevik.common.R.drawable.btn_public_bg, v -> done());
        imgPreview = (ImageView) fvbi(R.id.img_preview);
        sbSize = (SeekBar) fvbi(R.id.sb_size);
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
        // Asks the picker for one picture; the choice comes back through onActivityResult under
        // the picker's request code.
        fvbi(R.id.btn_select).setOnClickListener(v -> SelectImageUtils.select(this, 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> picked = PictureSelector.obtainSelectorList(data);
            // Only the first entry is used; an empty selection leaves the previous picture in
            // place.
            if (!picked.isEmpty()) {
                imagePath = picked.get(0).getPath();
                ImageLoaderManager.loadImage(mContext, imagePath, imgPreview);
            }
        }
    }

    private void done() {
        if (imagePath == null) {
            ToastUtil.showShortToast("请选择图片");
            return;
        }
        // The width is MIN_SIZE plus the progress as it stands when the finish button is tapped.
        setResult(RESULT_OK, new Intent().putExtra("data",
                new CustomImageData(imagePath, MIN_SIZE + sbSize.getProgress())));
        finish();
    }

    @Override
    protected String getClassName() {
        return "图片水印";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
