package com.landara.hezhan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera layout's watermark slot (sv_watermark). The camera screen places its stickers in
 * code, so it stays empty.
 */
public class StickerView extends View {
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
