package com.landara.hezhan.sticker.base;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.calbevik.common.util.ImageLoaderManager;
import com.landara.hezhan.model.CustomImageData;
import com.landara.hezhan.model.StickerData;

/**
 * A movable image watermark: the picture whose path is the data's title.
 */
public class StickerImageView extends BaseStickerView {
    private final ImageView image;

    public StickerImageView(Context context) {
        super(context);
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void init(StickerData data) {
        stickerData = data;
        ImageLoaderManager.loadImage(getContext(), data.getTitle(), image);
    }

    /** An image has no location item: the data stays as it is. */
    @Override
    public StickerData setLocationData(String address) {
        return stickerData;
    }

    /**
     * Shows the picture at the width of the data (dp), keeping its proportions: its height comes
     * from the file's bounds, so the sticker has its size before the picture is loaded.
     */
    public void setImageSize(CustomImageData data) {
        int width = (int) (data.getSize() * getResources().getDisplayMetrics().density + 0.5f);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(data.getImagePath(), bounds);
        image.setLayoutParams(new LayoutParams(width, bounds.outWidth > 0
                ? width * bounds.outHeight / bounds.outWidth : LayoutParams.WRAP_CONTENT));
        image.setMaxHeight(width * 4);
    }
}
