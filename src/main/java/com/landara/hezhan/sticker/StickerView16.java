package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * Duty record sticker: a title, the date and time, and one row per shown item (值班地点 first,
 * then 值班人, 值班情况, weather and coordinates).
 */
public class StickerView16 extends BaseStickerView {

    public StickerView16(Context context) {
        this(context, null);
    }

    public StickerView16(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView16(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("值班记录", "yyyy-MM-dd HH:mm", "值班地点", "值班人", "值班情况");
        showRecord(R.layout.sticker_16_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_16_layout);
        return stickerData;
    }
}
