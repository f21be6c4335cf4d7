package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calbevik.common.R;

/**
 * A notice at the top of the screen, shown while a permission is asked so that its explanation
 * stands beside the system prompt.
 */
public class TopDialogUtil {
    private static TopDialogUtil instance;
    private Dialog dialog;

    public static TopDialogUtil getInstance() {
        if (instance == null) {
            instance = new TopDialogUtil();
        }
        return instance;
    }

    public void showTopDialog(String text, Context context) {
        dimissTopDialog();
        dialog = new Dialog(context, R.style.mydialog);
        dialog.setContentView(R.layout.top_notice_layout);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(text);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The notice must not take the taps meant for the permission prompt or the screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
    }

    public void dimissTopDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
