/*
 * Shows a three-item sticker in which the date, weekday and hour:minute sit in separate TextViews,
 * next to location, weather and coordinates. init adopts or defaults the data, inflates
 * sticker_22_layout, binds the views and calls setViewData. Afterwards setLocationData patches
 * index 0 and latLon patches index 2, each updating both the model and the matching view.
 */
package com.landara.hezhan.sticker;

import android.app.Service;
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

public class StickerView22 extends BaseStickerView {

    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvHm;
    private TextView tvWeek;
    private TextView tvLonLat;
    private TextView tvWeather;

    public StickerView22(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerView22(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView22(Context context) {
        super(context);
    }
    @Override
    public void init(StickerData data) {
        // Supplied data removes the earlier layout so the new inflation replaces it.
        if (data != null){
            stickerData = data;
            removeAllViews();
        }else {//默认
            data = new StickerData();
            data.setDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));

            List<StickerItemData> list = new ArrayList<>();
            // Index 0 starts as a prompt for the location; indexes 1 and 2 take weather and
            // coordinates from the application instance when init runs.
            list.add(new StickerItemData("地点","请点击编辑地点",true));
            list.add(new StickerItemData("天气:",CApplication.getInstance().weather,true));
            list.add(new StickerItemData("经纬度:",CApplication.getInstance().latiLongi,true));
            data.setItemDataList(list);
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.sticker_22_layout, this, false);
        addView(view);

        tvTime = view.findViewById(R.id.tv_time);
        tvAddress = view.findViewById(R.id.tv_address);
        tvHm = view.findViewById(R.id.tv_hm);
        tvWeek = view.findViewById(R.id.tv_week);
        tvLonLat = view.findViewById(R.id.tv_lat_lon);
        tvWeather = view.findViewById(R.id.tv_weather);

        setViewData(data);
    }

    /**
     * Writes the location into index 0 and tvAddress together, and returns the same stickerData
     * instance.
     */
    @Override
    public StickerData setLocationData(String loc) {

        stickerData.getItemDataList().get(0).setValue(loc);
        tvAddress.setText(loc);

        return stickerData;
    }

    /**
     * Stores exactly the string it displays, longitude first: latitude 30.5 and longitude 114.3
     * give 114.3°E,30.5°N.
     */
    @Override
    public void latLon(String latitude, String longitude) {
        stickerData.getItemDataList().get(2).setValue(longitude+"°E,"+latitude+"°N");
        tvLonLat.setText(longitude+"°E,"+latitude+"°N");
    }


    public void setViewData(StickerData data) {
        this.stickerData = data;
        // The date must be yyyy-MM-dd HH:mm with one space: part [0] goes to tvTime, part [1] to
        // tvHm, and the base class derives the weekday from the whole string.
        String week = getDayOfWeekFromDateTime(data.getDate(), "yyyy-MM-dd HH:mm");
        tvTime.setText(data.getDate().split(" ")[0] );
        tvWeek.setText(week);
        tvHm.setText(data.getDate().split(" ")[1]);
        // Needs at least three items, in location, weather, coordinates order.
        tvAddress.setText(data.getItemDataList().get(0).getValue());
        tvWeather.setText(data.getItemDataList().get(1).getValue());
        tvLonLat.setText(data.getItemDataList().get(2).getValue());
    }
}
