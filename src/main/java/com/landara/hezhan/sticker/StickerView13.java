/*
 * Saved data passed to init is used as given; null falls back to defaults built from its title,
 * date pattern and keys. It renders with sticker_13_layout both at init and after setLocationData
 * changes the address.
 */
package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * Clock-out sticker: a title, the date and time, and one row per shown item (打卡地点 first,
 * then 姓名, weather and coordinates).
 */
public class StickerView13 extends BaseStickerView {

    public StickerView13(Context context) {
        this(context, null);
    }

    public StickerView13(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView13(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("下班打卡", "yyyy.MM.dd HH:mm", "打卡地点", "姓名");
        showRecord(R.layout.sticker_13_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        // The address goes into the first item, 打卡地点. The sticker is redrawn so the new value
        // shows, and the updated data is handed back.
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_13_layout);
        return stickerData;
    }
}
