package com.calbevik.common.model.loginwx;

import com.calbevik.common.model.User;

/**
 * A login's result: the token that identifies the user on later requests, and the account.
 */
public class LoginWXData {
    private String accessToken;
    private User user;

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }
}
