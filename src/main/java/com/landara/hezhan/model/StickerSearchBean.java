package com.landara.hezhan.model;

/**
 * A tab of the sticker picker: its name and whether it is selected.
 */
public class StickerSearchBean {
    public boolean isSelect;
    public String name;

    public StickerSearchBean(boolean isSelect, String name) {
        this.isSelect = isSelect;
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
