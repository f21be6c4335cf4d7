/*
 * Renders a fixed-field sticker whose six item values map by index onto dedicated TextViews rather
 * than onto a generated list. init adopts the given StickerData, or builds a default one with a
 * "yyyy/MM/dd HH:mm" date, then inflates sticker_21_layout, binds the fields and calls
 * setViewData. setLocationData later rewrites index 3 in both the model and tvAddress, so
 * caller-supplied data must keep the same item order.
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

public class StickerView21 extends BaseStickerView {

    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvProduct;
    private TextView tvSalesman;
    private TextView tvSumUp;
    private TextView tvWeather;
    private TextView tvLonLat;

    public StickerView21(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerView21(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView21(Context context) {
        super(context);
    }

    @Override
    public void init(StickerData data) {
        // Supplied data clears the previous layout first so the freshly inflated one replaces it.
        if (data != null) {
            stickerData = data;
            removeAllViews();
        } else {//默认
            data = new StickerData();
            // The stored date uses the pattern that setViewData parses, with exactly one space
            // between the date and time parts.
            data.setDate(DateUtil.getCurrentDate("yyyy/MM/dd HH:mm"));

            List<StickerItemData> list = new ArrayList<>();
            // Indexes 0 to 5 feed tvSalesman, tvProduct, tvSumUp, tvAddress, tvWeather and tvLonLat
            // in setViewData; only weather and latitude/longitude get values, taken from the
            // application instance.
            list.add(new StickerItemData("业务员", "", true));
            list.add(new StickerItemData("商品名称", "", true));
            list.add(new StickerItemData("拜访总结", "", true));
            list.add(new StickerItemData("客户位置", "", true));
            list.add(new StickerItemData("天气:", CApplication.getInstance().weather, true));
            list.add(new StickerItemData("经纬度:", CApplication.getInstance().latiLongi, true));
            data.setItemDataList(list);
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.sticker_21_layout, this, false);
        addView(view);

        tvTitle = view.findViewById(R.id.tv_title);
        tvTime = view.findViewById(R.id.tv_time);
        tvAddress = view.findViewById(R.id.tv_address);
        tvProduct = view.findViewById(R.id.tv_pruduct_name);
        tvSalesman = view.findViewById(R.id.tv_salesman);
        tvSumUp = view.findViewById(R.id.tv_sumup);
        tvWeather = view.findViewById(R.id.tv_weather);
        tvLonLat = view.findViewById(R.id.tv_lo);


        setViewData(data);
    }

    /**
     * Keeps the model and the visible address in step without redrawing the other fields; it
     * returns the same stickerData instance.
     */
    @Override
    public StickerData setLocationData(String loc) {

        stickerData.getItemDataList().get(3).setValue(loc);
        tvAddress.setText(loc);

        return stickerData;
    }


    public void setViewData(StickerData data) {
        this.stickerData = data;
        // The weekday comes from the base class, parsing the stored date with the same pattern it
        // was written in; a caller date in another pattern won't match it.
        String week = getDayOfWeekFromDateTime(data.getDate(), "yyyy/MM/dd HH:mm");
        // Splitting on the space inserts the weekday between date and time, so a time part of
        // 09:30 ends the text; a stored date without a space makes index 1 throw
        // ArrayIndexOutOfBoundsException.
        tvTime.setText(data.getDate().split(" ")[0] + " " + week + " " + data.getDate().split(" ")[1]);
        tvTitle.setText(data.getTitle());
        // Needs at least six items; a shorter list throws IndexOutOfBoundsException at the first
        // missing index.
        tvSalesman.setText(data.getItemDataList().get(0).getValue());
        tvProduct.setText(data.getItemDataList().get(1).getValue());
        tvSumUp.setText(data.getItemDataList().get(2).getValue());
        tvAddress.setText(data.getItemDataList().get(3).getValue());
        tvWeather.setText(data.getItemDataList().get(4).getValue());
        tvLonLat.setText(data.getItemDataList().get(5).getValue());
    }
}
