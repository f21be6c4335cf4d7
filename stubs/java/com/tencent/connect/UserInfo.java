package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

/**
 * Stand-in for the QQ SDK: the profile request is cancelled, as there is no QQ service here.
 */
public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onCancel();
    }
}
