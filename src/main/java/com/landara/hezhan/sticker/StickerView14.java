package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * Field-work check-in sticker: a title, the date and time, and one row per shown item (外勤地点 first,
 * then 姓名, 外勤事由, weather and coordinates).
 */
public class StickerView14 extends BaseStickerView {

    public StickerView14(Context context) {
        this(context, null);
    }

    public StickerView14(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView14(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("外勤打卡", "yyyy-MM-dd HH:mm", "外勤地点", "姓名", "外勤事由");
        showRecord(R.layout.sticker_14_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_14_layout);
        return stickerData;
    }
}
