/*
 * Shows a short toast through the application context, so no activity needs to be at hand.
 */
package com.calbevik.common.util;

import android.widget.Toast;

import com.calbevik.common.CApplication;

public class ToastUtil {
    public static void showShortToast(String text) {
        Toast.makeText(CApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
