/*
 * Renders a sticker with a title, the date split into day, weekday and clock time, and four
 * labelled rows: address, remark, weather and coordinates. init adopts the given StickerData or
 * builds a default one whose address and remark carry prompt text. It then inflates
 * sticker_27_layout, binds the views and calls setViewData, which adds the visible label prefixes.
 * setLocationData later updates item 0 and the address view on its own.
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
public class StickerView27 extends BaseStickerView {
    /**
     * Bound in init; setLocationData and setViewData assume init has already run.
     */
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvWeek;
    private TextView tvHm;
    private TextView tvRemark;
    private TextView tvWeather;
    private TextView tvLonLat;

    public StickerView27(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerView27(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView27(Context context) {
        super(context);
    }

    @Override
    public void init(StickerData stickerData) {
        // Existing data is adopted and the old layout removed, so re-initialising swaps in a fresh
        // layout.
        if (stickerData != null) {
            this.stickerData = stickerData;
            removeAllViews();
        } else {
            stickerData = new StickerData();
            // The pattern's single space is what setViewData splits on to separate the date from
            // the HH:mm part.
            stickerData.setDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));

            List<StickerItemData> itemDataList = new ArrayList<>();
            // Unlike the construction stickers, address and remark start with prompt text rather
            // than empty strings. Indices 0 to 3 are read by position in setViewData.
            itemDataList.add(new StickerItemData("地点", "请选择地点", true));
            itemDataList.add(new StickerItemData("备注", "请添加备注", true));
            itemDataList.add(new StickerItemData("天气:", CApplication.getInstance().weather, true));
            itemDataList.add(new StickerItemData("经纬度:", CApplication.getInstance().latiLongi, true));
            stickerData.setItemDataList(itemDataList);
        }
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.sticker_27_layout, this, false);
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
        // Shows the location with the same label prefix that setViewData adds.
        StickerItemData itemData = stickerData.getItemDataList().get(0);
        itemData.setValue(locationData);
        tvAddress.setText("地点："+locationData);
        return stickerData;
    }

    public void setViewData(StickerData stickerData) {
        this.stickerData = stickerData;
        // The weekday is derived by the base class from the stored date string and the same
        // pattern init used.
        String weekFromDateTime = getDayOfWeekFromDateTime(stickerData.getDate(), "yyyy-MM-dd HH:mm");
        tvTitle.setText(stickerData.getTitle());
        // Precondition: the date contains a space. Split on "yyyy-MM-dd HH:mm" gives the day part
        // at [0] and HH:mm at [1]; without a space, index 1 below throws.
        tvTime.setText(stickerData.getDate().split(" ")[0]);
        tvWeek.setText(weekFromDateTime);
        tvHm.setText(stickerData.getDate().split(" ")[1]);
        // Each row concatenates a full-width-colon label with the item value, so an empty value
        // still shows the label.
        tvAddress.setText("地点："+stickerData.getItemDataList().get(0).getValue());
        tvRemark.setText("备注："+stickerData.getItemDataList().get(1).getValue());
        tvWeather.setText("天气："+stickerData.getItemDataList().get(2).getValue());
        tvLonLat.setText("经纬度："+stickerData.getItemDataList().get(3).getValue());
    }

}
