package com.landara.hezhan.model;

/**
 * A watermark added on the custom watermark screen: type 1 is a text (path holds the text, and
 * isScreenText tells whether it covers the whole picture), type 2 an image (path is the file).
 */
public class StickerNameData {
    private final String path;
    private final int type;
    private final boolean isScreenText;

    public StickerNameData(String path, int type, boolean isScreenText) {
        this.path = path;
        this.type = type;
        this.isScreenText = isScreenText;
    }

    public StickerNameData(String path, int type) {
        this(path, type, false);
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public boolean isScreenText() {
        return isScreenText;
    }
}
