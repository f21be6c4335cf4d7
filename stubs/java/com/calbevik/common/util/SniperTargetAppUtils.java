package com.calbevik.common.util;

/**
 * Stand-in for the attribution service's report of approved apps (an outside service that can't
 * be had here): it reports nothing. Shaped as the Kotlin singleton the app calls
 * (SniperTargetAppUtils.Companion.getInstance()).
 */
public class SniperTargetAppUtils {
    public static final Companion Companion = new Companion();
    private static final SniperTargetAppUtils INSTANCE = new SniperTargetAppUtils();

    public static final class Companion {
        public SniperTargetAppUtils getInstance() {
            return INSTANCE;
        }
    }

    public void reportApproveAppName() {
    }
}
