/*
 * A plain dialog that shows the given bitmap and closes from its close icon.
 */
package com.landara.hezhan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.landara.hezhan.R;

/**
 * Shows the picture just saved to the album.
 */
public class SaveImageSuccessDialog extends Dialog {
    public SaveImageSuccessDialog(Context context, Bitmap bitmap) {
        super(context, R.style.mydialog);
        // The content must be set first; before that, both findViewById lookups return null.
        setContentView(R.layout.dialog_save_image_success_layout);
        ((ImageView) findViewById(R.id.img)).setImageBitmap(bitmap);
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
    }
}
