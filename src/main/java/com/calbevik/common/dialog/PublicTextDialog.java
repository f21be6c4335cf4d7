/*
 * Builds the whole dialog in its constructor: the mydialog style, the dialog_public_text_layout
 * content, title and text, and the two buttons. Each button first dismisses the dialog and then
 * calls its listener method.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PublicTextDialogInterface;

/**
 * A title, a text, and a confirm and a cancel button; either button closes it.
 */
public class PublicTextDialog extends Dialog {
    public PublicTextDialog(Context context, String title, String content, PublicTextDialogInterface listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_public_text_layout);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        findViewById(R.id.tv_dialog_enter).setOnClickListener(v -> {
            // Dismissed before the listener runs, so the listener acts with this dialog already
            // closed; the listener must not be null or a click throws.
            dismiss();
            listener.enterClick();
        });
        findViewById(R.id.tv_dialog_cancle).setOnClickListener(v -> {
            dismiss();
            listener.cancleClick();
        });
    }
}
