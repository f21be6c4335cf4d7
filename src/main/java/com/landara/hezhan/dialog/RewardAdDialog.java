/*
 * Shows a non-cancelable prompt offering a reward ad: the confirm button closes it and calls
 * IConfirm.confirm, while the close icon closes it and opens VipActivity instead. The banner area
 * is hidden on creation.
 */
package com.landara.hezhan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.calbevik.common.activity.VipActivity;
import com.landara.hezhan.R;

public class RewardAdDialog extends Dialog {

    private FrameLayout banner;

    public RewardAdDialog(Activity activity, IConfirm iConfirm) {
        super(activity, R.style.mydialog);
        setContentView(R.layout.dialog_reward_ad_layout);

        Button btn = findViewById(R.id.btn_update);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first and then runs the callback, so whatever the caller starts runs
                // with the prompt already gone.
                dismiss();
                iConfirm.confirm();
            }
        });
        findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                activity.startActivity(new Intent(activity, VipActivity.class));
            }
        });
        this.setCanceledOnTouchOutside(false);
        setCancelable(false);

        banner = findViewById(R.id.banner);
        banner.setVisibility(View.GONE);

    }

    /**
     * Single-method callback, so callers can pass a lambda.
     */
    public interface IConfirm {
        void confirm();
    }
}
