package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * Quality acceptance sticker: a title, the date and time, and one row per shown item (验收地点 first,
 * then 验收项目, 验收人, weather and coordinates).
 */
public class StickerView15 extends BaseStickerView {

    public StickerView15(Context context) {
        this(context, null);
    }

    public StickerView15(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView15(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("质量验收", "yyyy.MM.dd HH:mm", "验收地点", "验收项目", "验收人");
        showRecord(R.layout.sticker_15_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_15_layout);
        return stickerData;
    }
}
