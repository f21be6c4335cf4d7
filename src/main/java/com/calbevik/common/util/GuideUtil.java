package com.calbevik.common.util;

/**
 * Keeps the guide's page (0, 1 or 2; 3 means the guide is done), stored so that a finished guide
 * stays finished. A page is about one screen: reaching that screen moves the guide past its page.
 */
public class GuideUtil {
    private static final String KEY = "guidePosition";
    private static GuideUtil instance;

    public static GuideUtil getInstance() {
        if (instance == null) {
            instance = new GuideUtil();
        }
        return instance;
    }

    public int getPosition() {
        return (Integer) SPUtils.getParam(KEY, 0);
    }

    public void setPosition(int position) {
        SPUtils.setParam(KEY, position);
    }

    /** The custom watermark screen was reached (the guide's first page is about it). */
    public void setGuide1Page() {
        setPosition(Math.max(getPosition(), 1));
    }

    /** The camera was reached (the guide's third page is about it). */
    public void setGuide3Page() {
        setPosition(Math.max(getPosition(), 3));
    }
}
