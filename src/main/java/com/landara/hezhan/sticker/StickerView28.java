/*
 * Renders a titled sticker with the date split into day, weekday and clock time, and four labelled
 * rows: address, remark, weather and coordinates. init adopts the given StickerData or builds a
 * default one with prompt values, inflates sticker_28_layout, binds the views and calls
 * setViewData. The rows are filled through the base-class helper setTextAndShow, which is given
 * each view, its label and its item index. setLocationData updates item 0 and the address view
 * directly.
 */
package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.util.DateUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.model.StickerItemData;
import com.landara.hezhan.sticker.base.BaseStickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点 备注 天气 经纬度
 */
public class StickerView28 extends BaseStickerView {
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvWeek;
    private TextView tvHm;
    private TextView tvRemark;
    private TextView tvWeather;
    private TextView tvLonLat;
    public StickerView28(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerView28(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView28(Context context) {
        super(context);
    }

    @Override
    public void init(StickerData stickerData) {
        // Supplied data replaces the current model, and the earlier layout is removed before a new
        // one is inflated.
        if (stickerData != null) {
            this.stickerData = stickerData;
            removeAllViews();
        } else {
            stickerData = new StickerData();
            // The space in this pattern separates the date from HH:mm; setViewData relies on it
            // when splitting.
            stickerData.setDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));

            List<StickerItemData> itemDataList = new ArrayList<>();
            // Positions 0 to 3 are the indices passed to setTextAndShow, so supplied lists must
            // keep this order and length.
            itemDataList.add(new StickerItemData("地点", "请选择地点", true));
            itemDataList.add(new StickerItemData("备注", "请添加备注", true));
            itemDataList.add(new StickerItemData("天气:", CApplication.getInstance().weather, true));
            itemDataList.add(new StickerItemData("经纬度:", CApplication.getInstance().latiLongi, true));
            stickerData.setItemDataList(itemDataList);
        }
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.sticker_28_layout, this, false);
        addView(layout);

        tvTime = layout.findViewById(R.id.tv_time);
        tvAddress = layout.findViewById(R.id.tv_address);
        tvHm = layout.findViewById(R.id.tv_hm);
        tvWeek = layout.findViewById(R.id.tv_week);
        tvRemark = layout.findViewById(R.id.tv_remark);
        tvTitle = layout.findViewById(R.id.tv_title);
        tvWeather = layout.findViewById(R.id.tv_weather);
        tvLonLat = layout.findViewById(R.id.tv_lo);

        setViewData(stickerData);
    }

    @Override
    public StickerData setLocationData(String locationData) {
        // The raw value goes to the view with no label prefix; setViewData would add the prefix on
        // its next run.
        StickerItemData itemData = stickerData.getItemDataList().get(0);
        itemData.setValue(locationData);
        tvAddress.setText(locationData);
        return stickerData;
    }


    public void setViewData(StickerData stickerData) {
        this.stickerData = stickerData;
        // The weekday text comes from the base class, parsed from the stored date with the pattern
        // used when it was created.
        String weekFromDateTime = getDayOfWeekFromDateTime(stickerData.getDate(), "yyyy-MM-dd HH:mm");
        tvTitle.setText(stickerData.getTitle());
        // Requires a space in the date. Index 0 is the yyyy-MM-dd part and index 1 the HH:mm part;
        // a date without a space throws at index 1.
        tvTime.setText(stickerData.getDate().split(" ")[0]);
        tvWeek.setText(weekFromDateTime);
        tvHm.setText(stickerData.getDate().split(" ")[1]);
        // Label and item index go to the base-class helper rather than being concatenated here as
        // the otherwise identical sticker does.
        setTextAndShow(tvAddress,"地点：",stickerData,0);
        setTextAndShow(tvRemark,"备注：",stickerData,1);
        setTextAndShow(tvWeather,"天气：",stickerData,2);
        setTextAndShow(tvLonLat,"经纬度：",stickerData,3);
    }

}
