package com.landara.hezhan.model;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * One row of a sticker: its key, its value and whether it is shown. Stored like StickerData.
 */
public class StickerItemData extends LitePalSupport implements Serializable {
    private String key;
    private String value;
    private boolean isShow;

    /** For LitePal, which builds rows it reads back through an empty constructor. */
    public StickerItemData() {
    }

    public StickerItemData(String key, String value, boolean isShow) {
        this.key = key;
        this.value = value;
        this.isShow = isShow;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
