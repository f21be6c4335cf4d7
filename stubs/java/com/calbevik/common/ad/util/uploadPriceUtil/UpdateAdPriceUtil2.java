package com.calbevik.common.ad.util.uploadPriceUtil;

import android.content.Context;

/**
 * Stand-in for the ad network's purchase-value report, which can't be had here: it reports
 * nothing.
 */
public class UpdateAdPriceUtil2 {
    public static final UpdateAdPriceUtil2 instance = new UpdateAdPriceUtil2();

    public void uploadPrice(Context context, double money) {
    }
}
