package com.calbevik.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.AliyunDeviceUtils;
import com.calbevik.common.util.SPUtils;
import com.kongzue.dialogx.DialogX;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

/**
 * The common module's application object. The app's own Application extends it, so
 * getInstance() here and in the subclass return the same object.
 */
public class CApplication extends Application {
    private static CApplication instance;
    /** The distribution channel, from the manifest's meta-data "CHANNEL". */
    public String appChannnel = "";
    /** The price of the plan being bought, for the purchase reports. */
    public double vipMoney;
    /** Set when a WeChat payment succeeded; the VIP screen closes on it. */
    public boolean isWXPaySuccess;
    /** The listener of the login under way (its WeChat path reports after the dialog is gone). */
    public LoginListener loginListener;
    /** The weather and the coordinates ("lon, lat") of the last location, which stickers show. */
    public String weather = "";
    public String latiLongi = "";
    /** The address of the last location. */
    public String location = "";
    /** Set when the camera hands back to the profile (its 个人中心 buttons). */
    public boolean isBackPage;
    public boolean isCameraToMine;
    /** The device's advertising id, once known. */
    public String oaid = "";
    /** Whether the install came without an ad's attribution (none is reported here). */
    public boolean isNature = true;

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
        LitePal.initialize(this);
        DialogX.init(this);
        UMConfigure.getOaid(this, id -> oaid = id == null ? "" : id);
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appChannnel = info.metaData.getString("CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /** The stored VIP state. */
    public boolean getIsVip() {
        return (Boolean) SPUtils.getParam("isVip", false);
    }

    /** Whether the ad slot shows ads: a VIP sees none. */
    public boolean isShowAd(String slot) {
        return !getIsVip();
    }

    /**
     * Restarts the hot-start splash ad's timer after the purchase screen; with no ad service
     * there is no such ad here.
     */
    public void restartHandler() {
    }

    /** The device risk service's verdict on this device. */
    public String getAliyunDeviceStatus() {
        return AliyunDeviceUtils.getDeviceStatus();
    }
}
