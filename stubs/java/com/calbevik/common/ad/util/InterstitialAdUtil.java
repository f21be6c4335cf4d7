package com.calbevik.common.ad.util;

import android.app.Activity;

import com.calbevik.common.ad.myinterface.IntersititialAdListener;

/**
 * Stand-in for the interstitial ad service, which can't be had here: every load reports that it
 * failed, so no ad is ever shown.
 */
public class InterstitialAdUtil {
    private static final InterstitialAdUtil INSTANCE = new InterstitialAdUtil();

    public static InterstitialAdUtil getInstance() {
        return INSTANCE;
    }

    public void loadAd(Activity activity, String placement, IntersititialAdListener listener) {
        listener.adLoadFail();
    }

    public void showInterstitialFullAd() {
    }
}
