package com.calbevik.common.ad.util.uploadPriceUtil;

import android.content.Context;

/**
 * Stand-in for the attribution service's activation report, which can't be had here: it reports
 * nothing.
 */
public class UploadActiveUtil {
    public static final UploadActiveUtil instance = new UploadActiveUtil();

    public void uploadActive(Context context, double money) {
    }
}
