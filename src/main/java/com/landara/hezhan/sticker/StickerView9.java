package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * Safety inspection sticker: a title, the date and time, and one row per shown item (检查地点 first,
 * then 检查人, 检查结果, weather and coordinates).
 */
public class StickerView9 extends BaseStickerView {

    public StickerView9(Context context) {
        this(context, null);
    }

    public StickerView9(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("安全检查", "yyyy.MM.dd HH:mm", "检查地点", "检查人", "检查结果");
        showRecord(R.layout.sticker_9_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_9_layout);
        return stickerData;
    }
}
