package com.calbevik.common.util;

/**
 * Keeps the guide's page (0, 1 or 2; any other value means the guide is done).
 */
public class GuideUtil {
    private static GuideUtil instance;
    private int position;

    public static GuideUtil getInstance() {
        if (instance == null) {
            instance = new GuideUtil();
        }
        return instance;
    }

    public int getPosition() {
        return position;
    }
}
