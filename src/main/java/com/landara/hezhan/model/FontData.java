package com.landara.hezhan.model;

/**
 * A text style button: its type ("U", "B" or "I") and whether it is chosen.
 */
public class FontData {
    private String type;
    private boolean check;

    public FontData(String type, boolean check) {
        this.type = type;
        this.check = check;
    }

    public String getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
