/*
 * Shows a dialog the user cannot cancel, counting down on a text view. A main-thread Handler posts
 * one Runnable that reposts itself every second. When the count runs out, the dialog closes first
 * and the listener is called after.
 */
package com.landara.hezhan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.landara.hezhan.R;
import com.landara.hezhan.myinterface.TimerEndListener;

/**
 * Counts the seconds down on screen, then closes and tells the listener (finsh()).
 */
public class TimerDialog extends Dialog {
    /**
     * Bound to the main looper, so each tick can update the TextView directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int left;

    public TimerDialog(Context context, int seconds, TimerEndListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_timer_layout);
        setCancelable(false);
        TextView count = findViewById(R.id.tv_time);
        left = seconds;
        count.setText(String.valueOf(left));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                left--;
                // With seconds = 3 the text reads 3, then 2 and 1 a second apart, and it closes at
                // the third second. With seconds of 1 or less it closes after one second.
                if (left > 0) {
                    count.setText(String.valueOf(left));
                    handler.postDelayed(this, 1000);
                } else {
                    dismiss();
                    listener.finsh();
                }
            }
        }, 1000);
    }
}
