package com.calbevik.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The common module's application object. The app's own Application extends it, so
 * getInstance() here and in the subclass return the same object.
 */
public class CApplication extends Application {
    private static CApplication instance;

    public static CApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // utilcode normally starts itself through a provider of its manifest; this build does
        // not merge library manifests.
        Utils.init(this);
    }
}
