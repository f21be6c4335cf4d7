package com.landara.hezhan.util;

import android.app.Activity;
import android.widget.FrameLayout;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.landara.hezhan.dialog.RewardAdDialog;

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
     * Runs the callback as the reward of a reward video: at once for a VIP; anyone else is
     * offered the video (RewardAdDialog), whose close opens the VIP screen instead.
     */
    public static void showRewardVideoAdUtil(Activity activity, Runnable callback) {
        if (CApplication.getInstance().getIsVip()) {
            run(callback);
            return;
        }
        new RewardAdDialog(activity, () ->
                RewardVideoAdUtil.getInstance().showAd(activity, "激励视频", () -> run(callback))).show();
    }

    private static void run(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }
}
