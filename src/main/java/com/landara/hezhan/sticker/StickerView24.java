/*
 * Renders a four-item sticker from sticker_24_layout: date, weekday and hour:minute each in its
 * own TextView, followed by prefixed location, remark, weather and coordinate lines. init either
 * keeps the caller's StickerData or builds defaults, binds the views and calls setViewData.
 * setLocationData later rewrites index 0 in the model and in tvAddress, so item order in supplied
 * data has to match the default.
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

public class StickerView24 extends BaseStickerView {

    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvHm;
    private TextView tvWeek;
    private TextView tvRemark;
    private TextView tvWeather;
    private TextView tvLonLat;

    public StickerView24(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerView24(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView24(Context context) {
        super(context);
    }
    @Override
    public void init(StickerData data) {
        // Clearing the old layout first means a second init with data shows a single layout.
        if (data != null){
            stickerData = data;
            removeAllViews();
        }else {//默认
            data = new StickerData();
            data.setDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));

            List<StickerItemData> list = new ArrayList<>();
            // Prompts fill location and remark; weather and latitude/longitude are read from the
            // application instance at the moment init runs.
            list.add(new StickerItemData("地点","请点击编辑地点",true));
            list.add(new StickerItemData("备注","请添加备注",true));
            list.add(new StickerItemData("天气:",CApplication.getInstance().weather,true));
            list.add(new StickerItemData("经纬度:",CApplication.getInstance().latiLongi,true));
            data.setItemDataList(list);
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.sticker_24_layout, this, false);
        addView(view);

        tvTime = view.findViewById(R.id.tv_time);
        tvAddress = view.findViewById(R.id.tv_address);
        tvHm = view.findViewById(R.id.tv_hm);
        tvWeek = view.findViewById(R.id.tv_week);
        tvRemark = view.findViewById(R.id.tv_remark);
        tvWeather = view.findViewById(R.id.tv_weather);
        tvLonLat = view.findViewById(R.id.tv_lo);

        setViewData(data);
    }

    /**
     * Keeps index 0 and tvAddress in step and returns the same stickerData instance, not a copy.
     */
    @Override
    public StickerData setLocationData(String loc) {

        stickerData.getItemDataList().get(0).setValue(loc);
        tvAddress.setText("地点："+loc);

        return stickerData;
    }



    public void setViewData(StickerData data) {
        this.stickerData = data;
        // The weekday is derived by the base class from the stored string with the pattern used to
        // write it; the split below relies on the single space, for example a time part of 09:30
        // goes to tvHm.
        String week = getDayOfWeekFromDateTime(data.getDate(), "yyyy-MM-dd HH:mm");
        tvTime.setText(data.getDate().split(" ")[0] );
        tvWeek.setText(week);
        tvHm.setText(data.getDate().split(" ")[1]);
        // Labels are prepended to each value; the list must hold at least four items or get throws
        // IndexOutOfBoundsException.
        tvAddress.setText("地点："+data.getItemDataList().get(0).getValue());
        tvRemark.setText("备注："+data.getItemDataList().get(1).getValue());
        tvWeather.setText("天气："+data.getItemDataList().get(2).getValue());
        tvLonLat.setText("经纬度："+data.getItemDataList().get(3).getValue());
    }
}
