package com.calbevik.common.ad.util;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the native ad service, which can't be had here: the container stays empty.
 */
public class NativeAdUtil {
    public void loadNativeAd(Activity activity, String slot, FrameLayout container) {
        container.removeAllViews();
    }

    public void destroyAd() {
    }
}
