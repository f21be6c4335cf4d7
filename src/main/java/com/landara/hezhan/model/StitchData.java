package com.landara.hezhan.model;

/**
 * A stitch layout thumbnail: its index among count layouts, its image and whether it is chosen.
 */
public class StitchData {
    private final int index;
    private final int count;
    private final int imageId;
    private final boolean check;

    public StitchData(int index, int count, int imageId, boolean check) {
        this.index = index;
        this.count = count;
        this.imageId = imageId;
        this.check = check;
    }

    public int getImageId() {
        return imageId;
    }

    public boolean isCheck() {
        return check;
    }
}
