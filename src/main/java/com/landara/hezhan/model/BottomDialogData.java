/*
 * Mutable holder for one selectable entry: a text value, a checked flag, and two image resource
 * ids, one for the checked look and one for the normal look. Which image applies is left to
 * whoever reads isCheck. Every field is set by the constructor and can be changed later through
 * the setters.
 */
package com.landara.hezhan.model;

public class BottomDialogData {
    private String data;
    private boolean isCheck;
    private int checkImg,normalImg;

    public BottomDialogData(String data, boolean isCheck, int checkImg, int normalImg) {
        this.data = data;
        this.isCheck = isCheck;
        this.checkImg = checkImg;
        this.normalImg = normalImg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getCheckImg() {
        return checkImg;
    }

    public void setCheckImg(int checkImg) {
        this.checkImg = checkImg;
    }

    public int getNormalImg() {
        return normalImg;
    }

    public void setNormalImg(int normalImg) {
        this.normalImg = normalImg;
    }
}
