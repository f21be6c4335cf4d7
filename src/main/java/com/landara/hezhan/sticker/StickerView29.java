/*
 * Renders a minimal sticker with the date split into day, weekday and clock time, and a single
 * address row. init adopts the given StickerData or builds a default one with only an address
 * item, inflates sticker_29_layout, binds four views and calls setViewData. setLocationData
 * updates that one item and the address view directly.
 */
package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.util.DateUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.model.StickerItemData;
import com.landara.hezhan.sticker.base.BaseStickerView;

import java.util.ArrayList;
import java.util.List;

public class StickerView29 extends BaseStickerView {
    /**
     * Bound in init; every other method dereferences these fields without checks.
     */
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvWeek;
    private TextView tvHm;

    public StickerView29(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerView29(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView29(Context context) {
        super(context);
    }

    @Override
    public void init(StickerData stickerData) {
        // Reusing data drops the previous layout so that repeated init calls do not pile up
        // layouts.
        if (stickerData != null) {
            this.stickerData = stickerData;
            removeAllViews();
        } else {
            stickerData = new StickerData();
            stickerData.setDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));

            List<StickerItemData> itemDataList = new ArrayList<>();
            // The only item, so any supplied StickerData must hold at least one entry for index 0
            // to resolve.
            itemDataList.add(new StickerItemData("地点", "请选择地点", true));
            stickerData.setItemDataList(itemDataList);
        }
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.sticker_29_layout, this, false);
        addView(layout);

        tvTime = layout.findViewById(R.id.tv_time);
        tvAddress = layout.findViewById(R.id.tv_address);
        tvHm = layout.findViewById(R.id.tv_hm);
        tvWeek = layout.findViewById(R.id.tv_week);
        setViewData(stickerData);
    }

    @Override
    public StickerData setLocationData(String locationData) {
        // Item 0 is the sole entry here. The view receives the raw text without the label used by
        // setViewData.
        StickerItemData itemData = stickerData.getItemDataList().get(0);
        itemData.setValue(locationData);
        tvAddress.setText(locationData);
        return stickerData;
    }


    public void setViewData(StickerData stickerData) {
        this.stickerData = stickerData;
        // Weekday text is derived by the base class from the date string and its pattern.
        String weekFromDateTime = getDayOfWeekFromDateTime(stickerData.getDate(), "yyyy-MM-dd HH:mm");
        // The date must contain a space. For the default pattern, [0] is yyyy-MM-dd and [1] is
        // HH:mm; a string without a space throws on [1].
        tvTime.setText(stickerData.getDate().split(" ")[0]);
        tvWeek.setText(weekFromDateTime);
        tvHm.setText(stickerData.getDate().split(" ")[1]);
       // Passes the label and item index 0 to the base-class helper.
       setTextAndShow(tvAddress,"地点：",stickerData,0);
    }

}
