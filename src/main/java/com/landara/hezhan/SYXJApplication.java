package com.landara.hezhan;

import com.calbevik.common.CApplication;

/**
 * The manifest's application.
 */
public class SYXJApplication extends CApplication {
    /** Set when the user skips the guide (GuideDialog). */
    public boolean isSkip;

    public static SYXJApplication getInstance() {
        return (SYXJApplication) CApplication.getInstance();
    }
}
