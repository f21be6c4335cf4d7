package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ SDK (a sign-in service that can't be had here): a login reports at once
 * that it was cancelled, and no result ever comes back through the activity.
 */
public class Tencent {
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
    }

    public void setOpenId(String openId) {
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public QQToken getQQToken() {
        return token;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
