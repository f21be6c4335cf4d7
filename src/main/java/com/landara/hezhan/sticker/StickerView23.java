/*
 * Shows a four-item sticker with date, weekday and hour:minute in separate TextViews, plus
 * labelled location, remark, weather and coordinate lines. init adopts or defaults the data,
 * inflates sticker_23_layout, binds the seven views and calls setViewData. setLocationData then
 * patches index 0 in both the model and tvAddress, so supplied data must keep the item order built
 * in init.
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

public class StickerView23 extends BaseStickerView {

    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvHm;
    private TextView tvWeek;
    private TextView tvRemark;
    private TextView tvWeather;
    private TextView tvLonLat;

    public StickerView23(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerView23(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView23(Context context) {
        super(context);
    }
    @Override
    public void init(StickerData data) {
        // Supplied data removes the earlier layout so the new inflation replaces it rather than
        // adding to it.
        if (data != null){
            stickerData = data;
            removeAllViews();
        }else {//默认
            data = new StickerData();
            data.setDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));

            List<StickerItemData> list = new ArrayList<>();
            // Location and remark start as prompt texts; weather and coordinates are read from the
            // application instance when init runs.
            list.add(new StickerItemData("地点","请点击编辑地点",true));
            list.add(new StickerItemData("备注","请添加备注",true));
            list.add(new StickerItemData("天气:",CApplication.getInstance().weather,true));
            list.add(new StickerItemData("经纬度:",CApplication.getInstance().latiLongi,true));
            data.setItemDataList(list);
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.sticker_23_layout, this, false);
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
     * Updates index 0 and tvAddress together and returns the same stickerData instance.
     */
    @Override
    public StickerData setLocationData(String loc) {

        stickerData.getItemDataList().get(0).setValue(loc);
        tvAddress.setText("地点："+loc);

        return stickerData;
    }



    public void setViewData(StickerData data) {
        this.stickerData = data;
        // The date must be yyyy-MM-dd HH:mm with one space; part [0] feeds tvTime and part [1]
        // feeds tvHm, and a value without a space throws ArrayIndexOutOfBoundsException.
        String week = getDayOfWeekFromDateTime(data.getDate(), "yyyy-MM-dd HH:mm");
        tvTime.setText(data.getDate().split(" ")[0] );
        tvWeek.setText(week);
        tvHm.setText(data.getDate().split(" ")[1]);
        // Each value follows a fixed label prefix; string concatenation turns a null value into
        // the text null. Indexes 0 to 3 must all exist.
        tvAddress.setText("地点："+data.getItemDataList().get(0).getValue());
        tvRemark.setText("备注："+data.getItemDataList().get(1).getValue());
        tvWeather.setText("天气："+data.getItemDataList().get(2).getValue());
        tvLonLat.setText("经纬度："+data.getItemDataList().get(3).getValue());
    }
}
