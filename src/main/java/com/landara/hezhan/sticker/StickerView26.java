/*
 * Renders a construction watermark sticker with six labelled items: construction area,
 * construction content, person in charge, address, weather and coordinates, plus the capture time.
 * init adopts the given StickerData or builds a default list, inflates sticker_26_layout, binds
 * the views and calls setViewData. Items are addressed purely by list position, so the address
 * lives at index 3 and the coordinates at index 5. setLocationData and latLon write into the
 * shared stickerData model and refresh only their own view, so they need init to have bound the
 * views first.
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
 * 施工区域 施工内容 施工负责人 地点 天气 经纬度
 */
public class StickerView26 extends BaseStickerView {
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvArea;
    private TextView tvUnit;
    private TextView tvLeader;
    private TextView tvWeather;
    private TextView tvLaylong;

    public StickerView26(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerView26(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView26(Context context) {
        super(context);
    }

    @Override
    public void init(StickerData stickerData) {
        // Reusing supplied data removes the previous layout so that a repeated init does not add a
        // second copy of sticker_26_layout.
        if (stickerData != null) {
            this.stickerData = stickerData;
            removeAllViews();
        } else {

            stickerData = new StickerData();
            // The weekday computed above is not used further; only this formatted current time is
            // stored as the date.
            stickerData.setDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));

            List<StickerItemData> itemDataList = new ArrayList<>();
            // Order fixes the indices used below: 0 area, 1 content, 2 leader, 3 address, 4
            // weather, 5 coordinates. Supplied data must have at least six items in this order.
            itemDataList.add(new StickerItemData("施工区域", "", true));
            itemDataList.add(new StickerItemData("施工内容", "", true));
            itemDataList.add(new StickerItemData("施工负责人", "", true));
            itemDataList.add(new StickerItemData("地点", "", true));
            // Weather and coordinates start from the values CApplication currently holds; latLon
            // later overwrites item 5.
            itemDataList.add(new StickerItemData("天气:", CApplication.getInstance().weather, true));
            itemDataList.add(new StickerItemData("经纬度:", CApplication.getInstance().latiLongi, true));
            stickerData.setItemDataList(itemDataList);
        }
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.sticker_26_layout, this, false);
        addView(layout);

        // Lookups must follow addView and precede setViewData, which dereferences these fields.
        tvTime = layout.findViewById(R.id.tv_time);
        tvAddress = layout.findViewById(R.id.tv_address);
        tvArea = layout.findViewById(R.id.tv_area);
        tvContent = layout.findViewById(R.id.tv_content);
        tvLaylong = layout.findViewById(R.id.tv_latlon);
        tvTitle = layout.findViewById(R.id.tv_title);
        tvUnit = layout.findViewById(R.id.tv_unit);
        tvLeader = layout.findViewById(R.id.tv_leader);
        tvWeather = layout.findViewById(R.id.tv_weather);
        setViewData(stickerData);
    }

    @Override
    public StickerData setLocationData(String locationData) {
        // Index 3 is the address in this layout, unlike index 0 in the five-item sticker.
        StickerItemData itemData = stickerData.getItemDataList().get(3);
        itemData.setValue(locationData);
        tvAddress.setText(locationData);
        return stickerData;
    }

    @Override
    public void latLon(String lat, String lon) {
        StickerItemData itemData = stickerData.getItemDataList().get(5);
        // A newline splits the pair over two lines. For example, lat 30.5 and lon 120.1 give
        // 120.1°E, then 30.5°N on the next line.
        itemData.setValue(lon + "°E,\n" + lat + "°N");
        tvLaylong.setText(lon + "°E,\n" + lat + "°N");
        super.latLon(lat,lon);
    }

    public void setViewData(StickerData stickerData) {
        this.stickerData = stickerData;

        // The date string is shown whole, in the pattern set by init or by whoever built the
        // supplied data.
        tvTime.setText(stickerData.getDate());
        tvArea.setText(stickerData.getItemDataList().get(0).getValue());
        tvContent.setText(stickerData.getItemDataList().get(1).getValue());
        tvLeader.setText(stickerData.getItemDataList().get(2).getValue());
        tvAddress.setText(stickerData.getItemDataList().get(3).getValue());
        tvWeather.setText(stickerData.getItemDataList().get(4).getValue());
        tvLaylong.setText(stickerData.getItemDataList().get(5).getValue());
    }

}
