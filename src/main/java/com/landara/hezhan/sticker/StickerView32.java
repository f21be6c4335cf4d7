/*
 * Shows a sticker with a date, a weekday, an hour-minute time and a location line under a title
 * image, backed by a StickerData model. init adopts a given model or builds a default one holding
 * the current time and one location item, then inflates and binds the views and calls setViewData.
 * setLocationData writes into item 0 of that model and into the address view, so init must run
 * first.
 */
package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevik.common.util.DateUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.model.StickerItemData;
import com.landara.hezhan.sticker.base.BaseStickerView;

import java.util.ArrayList;
import java.util.List;

public class StickerView32 extends BaseStickerView {

    private TextView tvTime;
    private TextView tvWeek;
    private TextView tvHm;
    private TextView tvAddress;
    public ImageView imgTitle;

    public StickerView32(Context context) {
        super(context);
    }

    public StickerView32(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView32(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData stickerData) {
        // A given model replaces the old one, and the old children are cleared before
        // re-inflating. The default branch clears nothing and leaves this.stickerData for
        // setViewData to assign.
        if (stickerData != null) {
            this.stickerData = stickerData;
            removeAllViews();
        } else {

            stickerData = new StickerData();
            stickerData.setDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
            List<StickerItemData> itemDatas = new ArrayList<>();
            // Index 0 is the location slot that setLocationData and setViewData reach by position.
            itemDatas.add(new StickerItemData("地点", "请选择地点", true));
            stickerData.setItemDataList(itemDatas);
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.sticker_29_layout, this, false);
        addView(convertView);
        tvTime = convertView.findViewById(R.id.tv_time);
        tvAddress = convertView.findViewById(R.id.tv_address);
        tvHm = convertView.findViewById(R.id.tv_hm);
        tvWeek = convertView.findViewById(R.id.tv_week);
        imgTitle = convertView.findViewById(R.id.img_title);
        imgTitle.setImageResource(R.mipmap.ic_sticker_top_32);
        setViewData(stickerData);
    }

    /**
     * 地点
     */
    @Override
    public StickerData setLocationData(String currentLocation) {
        // This needs an item at index 0, as the default list has, and the updated model is
        // returned to the caller.
        stickerData.getItemDataList().get(0).setValue(currentLocation);
        tvAddress.setText(currentLocation);
        return stickerData;
    }

    public void setViewData(StickerData stickerData) {
        this.stickerData = stickerData;
        String week = getDayOfWeekFromDateTime(stickerData.getDate(), "yyyy-MM-dd HH:mm");
        // A yyyy-MM-dd HH:mm value splits on its space into the date at index 0 and HH:mm at index
        // 1. Without a space, the index 1 read throws.
        tvTime.setText(stickerData.getDate().split(" ")[0]);
        tvWeek.setText(week);
        tvHm.setText(stickerData.getDate().split(" ")[1]);
        setTextAndShow(tvAddress, "地点：", stickerData, 0);
    }

}
