package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.sticker.base.BaseStickerView;

/**
 * Attendance check-in sticker: a title, the date and time, and one row per shown item (打卡地点 first,
 * then 姓名, 部门, weather and coordinates).
 */
public class StickerView5 extends BaseStickerView {

    public StickerView5(Context context) {
        this(context, null);
    }

    public StickerView5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        stickerData = data != null ? data : defaultData("考勤打卡", "yyyy.MM.dd HH:mm", "打卡地点", "姓名", "部门");
        showRecord(R.layout.sticker_5_layout);
    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        showRecord(R.layout.sticker_5_layout);
        return stickerData;
    }
}
