/*
 * Renders a sticker made of a title, a date split into a date part and a time part, and a list of
 * key/value rows drawn in white, all from one StickerData. init either adopts the given model or
 * builds a default one with five rows. It then inflates the frame into this view, binds the title,
 * date, time, rows container and date block, and hands off to setViewData. setViewData fills the
 * texts, hides the title or the date block when the model's flags are off, and rebuilds the rows
 * through setItems. getWeek turns a 1-based day number into a weekday label.
 */
package com.landara.hezhan.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.util.DateUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.model.StickerItemData;
import com.landara.hezhan.sticker.base.BaseStickerView;

import java.util.ArrayList;
import java.util.List;

public class StickerView11 extends BaseStickerView {

    private TextView tvTitle;
    private LinearLayout llItems,llDate;

    public StickerView11(Context context) {
        this(context, null);
    }

    public StickerView11(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView11(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void init(StickerData data) {
        if (data != null) {
            stickerData = data;
            // The old frame is removed first, so a re-init with data swaps the layout rather than
            // adding another.
            this.removeAllViews();
        } else {
            stickerData = new StickerData();
            stickerData.setTitle("时光杂货铺");
            stickerData.setTitle(true);
            stickerData.setDate(true);
            // The current time is formatted with one space between the date and time parts, and
            // setViewData splits on that space.
            stickerData.setDate(DateUtil.getCurrentDate("yyyy.MM.dd HH:mm"));
            List<StickerItemData> itemList = new ArrayList<>();
            itemList.add(new StickerItemData("联系方式: ", "点击编辑本条内容", true));
            itemList.add(new StickerItemData("业务简介: ", "点击编辑本条内容", true));
            itemList.add(new StickerItemData("地点: ", "点击编辑本条内容", true));
            // Weather and coordinate values are snapshots of the application's fields taken when
            // the model is built.
            itemList.add(new StickerItemData("天气:", CApplication.getInstance().weather, true));
            itemList.add(new StickerItemData("经纬度:", CApplication.getInstance().latiLongi, true));
            stickerData.setItemDataList(itemList);
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.sticker_11_layout, this, false);
        this.addView(rootView);
        tvTitle = rootView.findViewById(R.id.tv_sticker_title);
        tvDate = rootView.findViewById(R.id.tv_sticker_date);
        tvTime = rootView.findViewById(R.id.tv_sticker_time);
        llItems = rootView.findViewById(R.id.ll_sticker_items);
        // llDate holds both the date and the time, so the date flag hides them as a unit.
        llDate = rootView.findViewById(R.id.ll_date);
        setViewData(stickerData);

    }

    @Override
    public StickerData setLocationData(String address) {
        // Writes the address into the model's location item, the third, only. Needs at least
        // three items, or get(2) throws.
        stickerData.getItemDataList().get(2).setValue(address);
        return stickerData;
    }

    public void setViewData(StickerData data) {
        stickerData = data;
        // A value in yyyy.MM.dd HH:mm form splits into two parts: the date goes to tvDate and the
        // time to tvTime. One part, or three from extra spaces, skips both setters and keeps the
        // previous text.
        String[] dateArr = data.getDate().split(" ");
        if (dateArr.length == 2) {
            tvTime.setText(dateArr[1]);
            tvDate.setText(dateArr[0]);
        }
        tvTitle.setText(stickerData.getTitle());
        if (!data.isTitle()) {
            tvTitle.setVisibility(GONE);
        }
        if (!data.isDate()) {
            llDate.setVisibility(GONE);
        }
        setItems();
    }

    /**
     * Replaces llItems' rows, so setViewData can run again.
     */
    private void setItems() {
        llItems.removeAllViews();
        for (StickerItemData item : stickerData.getItemDataList()) {
            if (item.getIsShow()) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Rows are added in list order, and only items whose isShow is true get one.
                View rootView = inflater.inflate(R.layout.item_sticker_layout, this, false);
                llItems.addView(rootView);
                TextView tvKey = rootView.findViewById(R.id.tv_sticker_key);
                // Forces opaque white, ARGB 0xFFFFFFFF, on the key and then on the value, whatever
                // colour the row layout sets.
                tvKey.setTextColor(0xFFFFFFFF);
                TextView tvValue = rootView.findViewById(R.id.tv_sticker_value);
                tvValue.setTextColor(0xFFFFFFFF);
                tvKey.setText(item.getKey());
                tvValue.setText(item.getValue());
            }
        }
    }
    private String getWeek(int index){
        String weekStr;
        // Index minus one selects the case: 1 goes to case 0, the first label, and 7 goes to case
        // 6, the last. Any value outside 1 to 7 yields an empty string.
        switch (index-1){
            case 0:
                weekStr = "星期天";
                break;
            case 1:
                weekStr = "星期一";
                break;
            case 2:
                weekStr = "星期二";
                break;
            case 3:
                weekStr = "星期三";
                break;
            case 4:
                weekStr = "星期四";
                break;
            case 5:
                weekStr = "星期五";
                break;
            case 6:
                weekStr = "星期六";
                break;
            default:
                weekStr = "";
                break;
        }
        return weekStr;
    }
}
