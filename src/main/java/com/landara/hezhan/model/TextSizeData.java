package com.landara.hezhan.model;

/**
 * A text size step: whether its line is coloured and whether it is chosen.
 */
public class TextSizeData {
    private boolean bule;
    private boolean check;

    public TextSizeData(boolean bule, boolean check) {
        this.bule = bule;
        this.check = check;
    }

    public boolean isBule() {
        return bule;
    }

    public boolean isCheck() {
        return check;
    }
}
