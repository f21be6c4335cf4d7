/*
 * Renders a construction watermark sticker showing the capture time and five labelled items:
 * address, construction area, construction content, weather and coordinates. init either adopts
 * the StickerData it is given or builds a default one, inflates sticker_25_layout into this view,
 * binds the text views and passes the data to setViewData. Every item is read by its fixed list
 * position. setLocationData and latLon update both the shared stickerData model and the matching
 * text view, so they rely on init having run first.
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
 * 地点 施工区域 施工内容 天气 经纬度
 */
public class StickerView25 extends BaseStickerView {
    /**
     * Bound in init from the inflated layout; null until init has run.
     */
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvArea;
    private TextView tvContent;
    private TextView tvWeather;
    private TextView tvLaylong;

    public StickerView25(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerView25(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView25(Context context) {
        super(context);
    }

    @Override
    public void init(StickerData stickerData) {
        // The supplied data is kept and the old layout removed, so calling init again replaces the
        // previous layout instead of stacking a second copy.
        if (stickerData != null) {
            this.stickerData = stickerData;
            removeAllViews();
        } else {
            stickerData = new StickerData();
            // In this branch only the local parameter is reassigned; the field is set later, when
            // setViewData runs.
            stickerData.setDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
            List<StickerItemData> itemDataList = new ArrayList<>();
            // List order is the contract. setViewData, setLocationData and latLon read entries 0
            // to 4 by index, so supplied data needs at least five items in this same order.
            itemDataList.add(new StickerItemData("地点", "", true));
            itemDataList.add(new StickerItemData("施工区域", "", true));
            itemDataList.add(new StickerItemData("施工内容", "", true));
            itemDataList.add(new StickerItemData("天气:", CApplication.getInstance().weather, true));
            itemDataList.add(new StickerItemData("经纬度:", CApplication.getInstance().latiLongi, true));
            stickerData.setItemDataList(itemDataList);
        }
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.sticker_25_layout, this, false);
        addView(layout);

        tvTime = layout.findViewById(R.id.tv_time);
        tvAddress = layout.findViewById(R.id.tv_address);
        tvArea = layout.findViewById(R.id.tv_area);
        tvContent = layout.findViewById(R.id.tv_content);
        tvLaylong = layout.findViewById(R.id.tv_latlon);
        tvWeather = layout.findViewById(R.id.tv_weather);

        setViewData(stickerData);
    }

    @Override
    public StickerData setLocationData(String locationData) {
        // Index 0 is the address item. The value goes into the model and straight into the view,
        // without a full setViewData pass.
        StickerItemData itemData = stickerData.getItemDataList().get(0);
        itemData.setValue(locationData);
        tvAddress.setText(locationData);
        return stickerData;
    }

    @Override
    public void latLon(String lat, String lon) {
        StickerItemData itemData = stickerData.getItemDataList().get(4);
        // Longitude comes first. For example, lat 30.5 and lon 120.1 give 120.1°E,30.5°N, stored
        // in item 4 and shown as is.
        itemData.setValue(lon + "°E," + lat + "°N");
        tvLaylong.setText(lon + "°E," + lat + "°N");
        // Runs after the local update, so any base-class handling sees the model already changed.
        super.latLon(lat, lon);
    }

    public void setViewData(StickerData stickerData) {
        this.stickerData = stickerData;

        // The whole date string is shown in one view, with no split into date and time parts.
        tvTime.setText(stickerData.getDate());
        tvAddress.setText(stickerData.getItemDataList().get(0).getValue());
        tvArea.setText(stickerData.getItemDataList().get(1).getValue());
        tvContent.setText(stickerData.getItemDataList().get(2).getValue());
        tvWeather.setText(stickerData.getItemDataList().get(3).getValue());
        tvLaylong.setText(stickerData.getItemDataList().get(4).getValue());
    }

}
