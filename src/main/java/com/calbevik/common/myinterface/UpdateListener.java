package com.calbevik.common.myinterface;

/**
 * The update dialog's choices: leave the app (forced update), update, or closed.
 */
public interface UpdateListener {
    void exit();

    void update();

    void dismiss();
}
