/*
 * Builds a focusable popup with one text view that offers the opposite of the current sticker
 * visibility. A tap on it closes the popup and reports the flipped state.
 */
package com.landara.hezhan.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbevik.common.base.BaseActivity;
import com.landara.hezhan.R;

/**
 * The sticker picker's "more" popup: switches the sticker on or off and reports the new state.
 */
public class UpdateStickerDialog extends PopupWindow {
    public interface OnVisibleListener {
        void onVisible(Boolean visible);
    }

    public UpdateStickerDialog(BaseActivity activity, boolean isVisibleUI, OnVisibleListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.dialog_update_sticker_layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        TextView toggle = getContentView().findViewById(R.id.tv_content);
        // The label names the action, not the state: a visible sticker shows 隐藏水印 (hide), a hidden
        // one shows 显示水印 (show).
        toggle.setText(isVisibleUI ? "隐藏水印" : "显示水印");
        toggle.setOnClickListener(v -> {
            dismiss();
            // Reports the inverse of the state passed in, so true arrives as false.
            listener.onVisible(!isVisibleUI);
        });
    }
}
