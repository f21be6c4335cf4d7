package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK: the profile of the signed-in openid, made up here from the openid (the
 * same each time for one openid), as there is no QQ service.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        int number = Math.abs(token.openId.hashCode() % 10000);
        try {
            listener.onComplete(new JSONObject().put("ret", 0).put("nickname", "QQ用户" + number)
                    .put("figureurl", "1").put("gender_type", 1 + number % 2)
                    .put("province", "四川省").put("city", "成都市"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
