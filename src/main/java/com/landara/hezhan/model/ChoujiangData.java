package com.landara.hezhan.model;

/**
 * A lucky-wheel draw: the prize type (1 to 5) and the message naming it.
 */
public class ChoujiangData {
    private int type;
    private String message;

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
