package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK (a sign-in service that can't be had here): hears how a QQ call ended.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
