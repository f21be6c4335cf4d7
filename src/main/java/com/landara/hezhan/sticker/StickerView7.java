package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * Patrol record sticker: a title, the date and time, and one row per shown item (巡查地点 first,
 * then 巡查人, 巡查内容, weather and coordinates).
 */
public class StickerView7 extends BaseStickerView {

    public StickerView7(Context context) {
        this(context, null);
    }

    public StickerView7(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView7(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("巡查记录", "yyyy-MM-dd HH:mm", "巡查地点", "巡查人", "巡查内容");
        showRecord(R.layout.sticker_7_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_7_layout);
        return stickerData;
    }
}
