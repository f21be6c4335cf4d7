package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * Hazard inspection sticker: a title, the date and time, and one row per shown item (排查地点 first,
 * then 隐患描述, 整改责任人, weather and coordinates).
 */
public class StickerView19 extends BaseStickerView {

    public StickerView19(Context context) {
        this(context, null);
    }

    public StickerView19(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView19(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("隐患排查", "yyyy.MM.dd HH:mm", "排查地点", "隐患描述", "整改责任人");
        showRecord(R.layout.sticker_19_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_19_layout);
        return stickerData;
    }
}
