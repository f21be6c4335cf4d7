package com.landara.hezhan.util;

import android.app.Activity;
import android.widget.FrameLayout;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.NativeAdUtil;

/**
 * The app's ads: interstitials, native ads and reward videos. A VIP sees no ads.
 */
public class AdJyUtils {
    public static void showInsert(Activity activity) {
        showInsert(activity, null);
    }

    /** Shows an interstitial; then (closed, failed, or none for a VIP) runs the callback. */
    public static void showInsert(Activity activity, Runnable callback) {
        if (activity == null || CApplication.getInstance().getIsVip()) {
            run(callback);
            return;
        }
        InterstitialAdUtil.getInstance().loadAd(activity, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showInterstitialFullAd();
            }

            @Override
            public void adClose() {
                run(callback);
            }

            @Override
            public void adLoadFail() {
                run(callback);
            }
        });
    }

    public static void showNative(FrameLayout container, Activity activity) {
        if (CApplication.getInstance().isShowAd("原生")) {
            new NativeAdUtil().loadNativeAd(activity, "原生", container);
        }
    }

    /**
     * Runs the callback as the reward of a reward video. There is no ad network here, so the
     * reward is granted at once.
     */
    public static void showRewardVideoAdUtil(Activity activity, Runnable callback) {
        run(callback);
    }

    private static void run(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }
}
