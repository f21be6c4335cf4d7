package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * General-purpose watermark sticker: a title, the date and time, and one row per shown item (地点 first,
 * then 备注, weather and coordinates).
 */
public class StickerView6 extends BaseStickerView {

    public StickerView6(Context context) {
        this(context, null);
    }

    public StickerView6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("通用水印", "yyyy/MM/dd HH:mm", "地点", "备注");
        showRecord(R.layout.sticker_6_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_6_layout);
        return stickerData;
    }
}
