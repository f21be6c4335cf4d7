package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.myinterface.UpdateListener;

/**
 * Shows a newer release. Its update button calls update(); its other button leaves the app for a
 * forced update (exit()) and otherwise closes the dialog. The listener hears dismiss() when it
 * closes.
 */
public class UpdateDialog extends Dialog {
    private final UpdateListener updateListener;

    public UpdateDialog(Context context, UpdateData updateData, UpdateListener updateListener) {
        super(context, R.style.mydialog);
        this.updateListener = updateListener;
        setContentView(R.layout.dialog_update_layout);
        boolean force = updateData.getIsForce() != null && updateData.getIsForce() == 1;
        setCancelable(!force);
        ((TextView) findViewById(R.id.version_name)).setText("发现新版本 V" + updateData.getVersionName());
        ((TextView) findViewById(R.id.tv_content)).setText(updateData.getContent());
        TextView cancel = findViewById(R.id.btn_cancel);
        cancel.setText(force ? "退出应用" : "以后再说");
        cancel.setOnClickListener(v -> {
            if (force) {
                updateListener.exit();
            } else {
                dismiss();
            }
        });
        findViewById(R.id.btn_update).setOnClickListener(v -> updateListener.update());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        updateListener.dismiss();
    }
}
