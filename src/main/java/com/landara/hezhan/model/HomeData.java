package com.landara.hezhan.model;

/**
 * A home grid entry: an image resource and a name.
 */
public class HomeData {
    private int imageId;
    private String name;

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }
}
