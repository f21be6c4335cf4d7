/*
 * Renders a sticker with a title, date and time above a vertical list of key/value rows, one row
 * per shown StickerItemData. init either adopts a caller's StickerData or builds a default one
 * with four items. It then inflates sticker_20_layout, binds its views and hands off to
 * setViewData, which fills the header and calls setItems to inflate the rows into llItems. The
 * item order is fixed: index 1 is the location slot that setLocationData writes. stickerData and
 * tvDate are inherited fields that these methods share.
 */
package com.landara.hezhan.sticker;

import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

public class StickerView20 extends BaseStickerView {
    private TextView tvTitle;
    /**
     * Container that setItems fills with one inflated row per shown item; it belongs to the layout
     * inflated by init, so a new init brings a new, empty container.
     */
    private LinearLayout llItems;
    private TextView tvTime;

    public StickerView20(Context context) {
        this(context, null);
    }

    public StickerView20(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView20(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        // Supplied data first clears any layout inflated earlier, so the new layout replaces it
        // instead of stacking below it; the default path skips this removal.
        if (data != null) {
            stickerData = data;
            removeAllViews();
        } else {//默认
            data = new StickerData();
            // Two setTitle overloads are used: the string is the title text, and the boolean false
            // marks the title as hidden, which setViewData reads through isTitle.
            data.setTitle("20");
            data.setTitle(false);
            data.setDate(true);
            data.setDate(DateUtil.getCurrentDate("yyyy-MM-dd"));
            List<StickerItemData> list = new ArrayList<>();
            // Default rows in fixed order; index 1 is the location slot overwritten by
            // setLocationData, and the weather and latitude/longitude values are read from the
            // application instance at the moment init runs.
            list.add(new StickerItemData("记录这一刻", "", true));
            list.add(new StickerItemData("地点", "", true));
            list.add(new StickerItemData("天气:", CApplication.getInstance().weather, true));
            list.add(new StickerItemData("经纬度:", CApplication.getInstance().latiLongi, true));
            data.setItemDataList(list);
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so the layout params are resolved against this view,
        // then added explicitly on the next line.
        final View view = inflater.inflate(R.layout.sticker_20_layout, this, false);
        addView(view);

        tvTitle = view.findViewById(R.id.tv_sticker_title);
        // tvDate is not declared in this class; it is an inherited field that setViewData fills.
        tvDate = view.findViewById(R.id.tv_sticker_date);
        llItems = view.findViewById(R.id.ll_sticker_items);
        tvTime = view.findViewById(R.id.tv_sticker_time);

        setViewData(data);
    }

    /**
     * Changes only the model at index 1, and the row already on screen keeps its old text; the
     * returned object is the same stickerData instance, not a copy.
     */
    @Override
    public StickerData setLocationData(String loc) {
        stickerData.getItemDataList().get(1).setValue(loc);
        return stickerData;
    }

    public void setViewData(StickerData data) {
        this.stickerData = data;
        // Date and time are read from the clock on every call, not from data.getDate(); the time
        // pattern gives hours, minutes and seconds, such as 13:05:09.
        tvDate.setText(DateUtil.getCurrentDate("yyyy-MM-dd"));
        tvTitle.setText(data.getTitle());
        tvTime.setText(DateUtil.getCurrentDate("HH':'mm':'ss"));

        //设置控件显示
        if (!data.isTitle()) {
            tvTitle.setVisibility(GONE);
        }
        if (!data.isDate()) {
            tvDate.setVisibility(GONE);
        }
        setItems();
    }

    /**
     * 根据索引值设置图标项
     *
     * @param index        索引
     * @param drawableResId 资源文件
     */
    private void setImageViewItems(int index, int drawableResId) {
        StickerItemData itemData = stickerData.getItemDataList().get(index);
        if (itemData.getIsShow()) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_sticker_layout, this, false);
            llItems.addView(view);

            ImageView ivKey = view.findViewById(R.id.iv_sticker_key);
            TextView tvKey = view.findViewById(R.id.tv_sticker_key);
            TextView tvValue = view.findViewById(R.id.tv_sticker_value);

            ivKey.setImageResource(drawableResId);

            tvKey.setVisibility(GONE);
            ivKey.setVisibility(VISIBLE);
            tvValue.setText(itemData.getValue());
        }
    }

    /**
     * Replaces llItems' rows: walks the items in list order and inflates one item_sticker_layout
     * row for each item whose isShow is true, so hidden items leave no gap; each row hides the
     * icon and shows key and value as white text.
     */
    private void setItems() {
        llItems.removeAllViews();
        for (StickerItemData itemData : stickerData.getItemDataList()) {
            if (itemData.getIsShow()) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.item_sticker_layout, this, false);
                llItems.addView(view);

                ImageView ivKey = view.findViewById(R.id.iv_sticker_key);
                TextView tvKey = view.findViewById(R.id.tv_sticker_key);
                TextView tvValue = view.findViewById(R.id.tv_sticker_value);

                ivKey.setVisibility(GONE);
                tvKey.setVisibility(VISIBLE);
                tvKey.setTextColor(Color.WHITE);
                tvKey.setText(itemData.getKey());
                tvValue.setTextColor(Color.WHITE);
                tvValue.setText(itemData.getValue());
            }
        }
    }
}
