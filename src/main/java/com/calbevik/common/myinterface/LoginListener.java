package com.calbevik.common.myinterface;

/**
 * Hears how a login ended.
 */
public interface LoginListener {
    void LoginSuccess();

    void LoginFail();
}
