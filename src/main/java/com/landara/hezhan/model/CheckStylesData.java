/*
 * Mutable holder for one selectable style: a title, a checked flag, and image resource ids for the
 * normal and checked looks. There are two constructors, one taking all four fields and one taking
 * only the flag and the title, so the images can be supplied later.
 */
package com.landara.hezhan.model;

public class CheckStylesData {
    private int imgNormal,imgCheck;
    private boolean isCheck;
    private String title;

    public CheckStylesData(int imgNormal, int imgCheck, boolean isCheck, String title) {
        this.imgNormal = imgNormal;
        this.imgCheck = imgCheck;
        this.isCheck = isCheck;
        this.title = title;
    }

    /**
     * This constructor leaves imgNormal and imgCheck at 0, the int default, until setImgNormal or
     * setImgCheck is called.
     */
    public CheckStylesData( boolean isCheck, String title) {
        this.isCheck = isCheck;
        this.title = title;
    }

    public int getImgNormal() {
        return imgNormal;
    }

    public void setImgNormal(int imgNormal) {
        this.imgNormal = imgNormal;
    }

    public int getImgCheck() {
        return imgCheck;
    }

    public void setImgCheck(int imgCheck) {
        this.imgCheck = imgCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
