package com.landara.hezhan.model;

import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * A cell of the sticker picker: the template's 1-based position, its title, its preview image,
 * whether it is chosen, and (for the first two) a view of it.
 */
public class CheckStickerData {
    private int position;
    private String title;
    private int imageId;
    private boolean check;
    private BaseStickerView baseStickerView;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setBaseStickerView(BaseStickerView baseStickerView) {
        this.baseStickerView = baseStickerView;
    }
}
