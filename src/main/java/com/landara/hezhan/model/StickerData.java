/*
 * Sticker record that LitePal can store, since it extends LitePalSupport, and that Java can
 * serialize, since it is Serializable. It holds title and date text, a boolean flag for each, and
 * a list of StickerItemData entries.
 */
package com.landara.hezhan.model;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class StickerData extends LitePalSupport implements Serializable {
    private boolean isTitle;
    private boolean isDate;
    private String title,date;
    private List<StickerItemData> itemDataList;

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * setTitle and setDate are each overloaded. The boolean versions set the isTitle and isDate
     * flags, and the String versions set the text, so the argument type decides which field
     * changes.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    public boolean isDate() {
        return isDate;
    }

    public void setDate(boolean date) {
        isDate = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<StickerItemData> getItemDataList() {
        return itemDataList;
    }

    public void setItemDataList(List<StickerItemData> itemDataList) {
        this.itemDataList = itemDataList;
    }

}
