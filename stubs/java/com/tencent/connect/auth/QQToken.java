package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK: the login's token.
 */
public class QQToken {
}
