/*
 * An immutable pair of a display name and an icon resource id, both set once in the constructor.
 */
package com.landara.hezhan.model;

/**
 * A profile row: its name and icon.
 */
public class SetData {
    private final String name;
    private final int imageId;

    public SetData(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
