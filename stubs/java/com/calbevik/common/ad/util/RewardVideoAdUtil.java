package com.calbevik.common.ad.util;

import android.app.Activity;

/**
 * Stand-in for the reward-video ad service, which can't be had here: no video plays, and the
 * reward is granted as soon as a video is asked to show.
 */
public class RewardVideoAdUtil {
    private static final RewardVideoAdUtil INSTANCE = new RewardVideoAdUtil();

    public static RewardVideoAdUtil getInstance() {
        return INSTANCE;
    }

    /** Shows a reward video for the placement; reward runs once it has been watched. */
    public void showAd(Activity activity, String placement, Runnable reward) {
        reward.run();
    }
}
