package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK: a QQ call's error.
 */
public class UiError {
    @Override
    public String toString() {
        return "UiError";
    }
}
