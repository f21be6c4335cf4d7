package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * Store visit check-in sticker: a title, the date and time, and one row per shown item (门店地址 first,
 * then 巡店人, 备注, weather and coordinates).
 */
public class StickerView17 extends BaseStickerView {

    public StickerView17(Context context) {
        this(context, null);
    }

    public StickerView17(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView17(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("巡店打卡", "yyyy/MM/dd HH:mm", "门店地址", "巡店人", "备注");
        showRecord(R.layout.sticker_17_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_17_layout);
        return stickerData;
    }
}
