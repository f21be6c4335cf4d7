package com.landara.hezhan.model;

import java.io.Serializable;

/**
 * A text watermark: its text, size, colour, font style ("U", "B", "I" or normal), opacity in
 * percent, and whether it covers the whole picture.
 */
public class CustomTextData implements Serializable {
    private String text;
    private float textSize;
    private int color;
    private String font;
    private int alpha;
    private boolean all;

    public CustomTextData(String text, float textSize, int color, String font, int alpha, boolean all) {
        this.text = text;
        this.textSize = textSize;
        this.color = color;
        this.font = font;
        this.alpha = alpha;
        this.all = all;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getColor() {
        return color;
    }

    public String getFont() {
        return font;
    }

    public int getAlpha() {
        return alpha;
    }

    public boolean isAll() {
        return all;
    }
}
