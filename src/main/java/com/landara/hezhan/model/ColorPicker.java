package com.landara.hezhan.model;

/**
 * A colour swatch and whether it is chosen.
 */
public class ColorPicker {
    private int color;
    private boolean check;

    public int getColor() {
        return color;
    }

    public boolean isCheck() {
        return check;
    }
}
