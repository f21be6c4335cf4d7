package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * Meeting sign-in sticker: a title, the date and time, and one row per shown item (会议地点 first,
 * then 会议主题, 签到人, weather and coordinates).
 */
public class StickerView18 extends BaseStickerView {

    public StickerView18(Context context) {
        this(context, null);
    }

    public StickerView18(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView18(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("会议签到", "yyyy.MM.dd HH:mm", "会议地点", "会议主题", "签到人");
        showRecord(R.layout.sticker_18_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_18_layout);
        return stickerData;
    }
}
