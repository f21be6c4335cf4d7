package com.landara.hezhan.model;

/**
 * A text style button: its type ("U", "B" or "I") and whether it is chosen.
 */
public class FontData {
    private String type;
    private boolean check;

    public String getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }
}
