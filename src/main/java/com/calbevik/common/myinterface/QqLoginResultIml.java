package com.calbevik.common.myinterface;

import android.content.Intent;

/**
 * Receives the activity results that the QQ login hands back through the activity.
 */
public interface QqLoginResultIml {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
