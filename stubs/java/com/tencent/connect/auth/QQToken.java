package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK: the login's token, with the openid it belongs to.
 */
public class QQToken {
    public String openId;
    public String accessToken;
}
