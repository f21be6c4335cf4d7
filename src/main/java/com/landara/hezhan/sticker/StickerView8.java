package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * Construction log sticker: a title, the date and time, and one row per shown item (施工地点 first,
 * then 施工单位, 施工内容, weather and coordinates).
 */
public class StickerView8 extends BaseStickerView {

    public StickerView8(Context context) {
        this(context, null);
    }

    public StickerView8(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView8(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("施工日志", "yyyy.MM.dd HH:mm", "施工地点", "施工单位", "施工内容");
        showRecord(R.layout.sticker_8_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_8_layout);
        return stickerData;
    }
}
