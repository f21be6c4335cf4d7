package com.landara.hezhan.model;

import java.io.Serializable;

/**
 * An image watermark: the picture's path and the width it is shown at, in dp.
 */
public class CustomImageData implements Serializable {
    private final String imagePath;
    private final int size;

    public CustomImageData(String imagePath, int size) {
        this.imagePath = imagePath;
        this.size = size;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getSize() {
        return size;
    }
}
