package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * Site photo record sticker: a title, the date and time, and one row per shown item (拍摄地点 first,
 * then 拍摄人, 备注, weather and coordinates).
 */
public class StickerView2 extends BaseStickerView {

    public StickerView2(Context context) {
        this(context, null);
    }

    public StickerView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("现场拍照", "yyyy-MM-dd HH:mm", "拍摄地点", "拍摄人", "备注");
        showRecord(R.layout.sticker_2_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_2_layout);
        return stickerData;
    }
}
