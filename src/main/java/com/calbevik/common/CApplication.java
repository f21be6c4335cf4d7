package com.calbevik.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

/**
 * The common module's application object. The app's own Application extends it, so
 * getInstance() here and in the subclass return the same object.
 */
public class CApplication extends Application {
    private static CApplication instance;
    /** The distribution channel, from the manifest's meta-data "CHANNEL". */
    public String appChannnel = "";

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
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appChannnel = info.metaData.getString("CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
