/*
 * Holds a swatch colour that is fixed at construction, and a chosen flag that setCheck can change
 * later.
 */
package com.landara.hezhan.model;

/**
 * A colour swatch and whether it is chosen.
 */
public class ColorPicker {
    private int color;
    private boolean check;

    public ColorPicker(int color, boolean check) {
        this.color = color;
        this.check = check;
    }

    public int getColor() {
        return color;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
