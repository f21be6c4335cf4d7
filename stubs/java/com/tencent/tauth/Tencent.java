package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK (a sign-in service that can't be had here): a login opens the QQ app's
 * sign-in for a result, and the signed-in answer (extras "openid", "access_token" and
 * "expires_in") that comes back to the activity is handed to the listener as the SDK's JSON.
 */
public class Tencent {
    /** The request code of a QQ login. */
    public static final int REQUEST_LOGIN = 11101;
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent().setClassName("com.tencent.mobileqq",
                "com.tencent.open.agent.AgentActivity").putExtra("scope", scope), REQUEST_LOGIN);
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
    }

    public QQToken getQQToken() {
        return token;
    }

    /** Hands the answer of a QQ login to the listener; false for any other request. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("openid") == null
                || data.getStringExtra("access_token") == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject().put("ret", 0).put("openid", data.getStringExtra("openid"))
                    .put("access_token", data.getStringExtra("access_token"))
                    .put("expires_in", data.getIntExtra("expires_in", 7776000)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
