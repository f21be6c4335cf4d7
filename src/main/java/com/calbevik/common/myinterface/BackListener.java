package com.calbevik.common.myinterface;

/**
 * Replaces the title bar's back action.
 */
public interface BackListener {
    void backListener();
}
