/*
 * Shows a titled sticker with a date, a weekday, a time drawn in a font from the dianzi.ttf asset,
 * and a list of key-value rows, all driven by a StickerData model. init adopts a given model or
 * builds a default one with a title, the current time and three items, then binds the views and
 * calls setViewData. setViewData fills the header, hides the title or date block when the model's
 * flags are off, and has setItems rebuild the rows.
 */
package com.landara.hezhan.sticker;

import android.content.Context;
import android.graphics.Typeface;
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

public class StickerView4 extends BaseStickerView {
    private TextView tvTitle, tvWeek;
    private LinearLayout llItems, llDate;

    public StickerView4(Context context) {
        // Both shorter constructors chain down to the three-argument one, so only that one calls
        // super.
        this(context, null);
    }

    public StickerView4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData stickerData) {
        if (stickerData != null) {
            this.stickerData = stickerData;
            removeAllViews();
        } else {
            stickerData = new StickerData();
            stickerData.setTitle("会议记录");
            stickerData.setTitle(true);
            stickerData.setDate(true);
            // The date must be dot-separated, because setViewData splits the date part on "." and
            // parses three integers from it.
            stickerData.setDate(DateUtil.getCurrentDate("yyyy.MM.dd HH:mm"));
            List<StickerItemData> itemDatas = new ArrayList<>();
            itemDatas.add(new StickerItemData("地       点", "", true));
            // Weather and coordinates are copied from the application singleton at this point;
            // this view does not refresh them later.
            itemDatas.add(new StickerItemData("天气:", CApplication.getInstance().weather, true));
            itemDatas.add(new StickerItemData("经纬度:", CApplication.getInstance().latiLongi, true));
            stickerData.setItemDataList(itemDatas);
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sticker_4_layout, this, false);
        addView(view);
        tvTitle = view.findViewById(R.id.tv_sticker_title);
        // tvDate and tvTime are not declared in this class, so they are fields of the base class.
        tvDate = view.findViewById(R.id.tv_sticker_date);
        tvTime = view.findViewById(R.id.tv_sticker_time);
        llItems = view.findViewById(R.id.ll_sticker_items);
        tvWeek = view.findViewById(R.id.tv_sticker_week);
        llDate = view.findViewById(R.id.ll_date);
        setViewData(stickerData);
    }

    @Override
    public StickerData setLocationData(String currentLocation) {
        // Only the model changes here. The row for item 0 keeps its old text until setItems runs
        // again.
        stickerData.getItemDataList().get(0).setValue(currentLocation);
        return stickerData;

    }

    public void setViewData(StickerData stickerData) {
        this.stickerData = stickerData;
        String date[] = stickerData.getDate().split(" ");
        // Only a two-part date fills the header; with any other count, the date, time and weekday
        // views keep their previous text. For a yyyy.MM.dd HH:mm value, date[0] splits into year,
        // month and day, and the month is lowered by one before the weekday lookup.
        if (date.length == 2) {
            tvTime.setText(date[1]);
            tvDate.setText(date[0]);
            String[] split = date[0].split("\\.");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]) - 1;
            int day = Integer.parseInt(split[2]);
            tvWeek.setText(getWeek(DateUtil.getDayOfWeek(year, month, day)));
            Typeface fontType = Typeface.createFromAsset(getContext().getAssets(), "dianzi.ttf");
            tvTime.setTypeface(fontType);
        }
        tvTitle.setText(stickerData.getTitle());
        // These flags only ever hide views. A fresh inflate through init is what brings the views
        // back into sight.
        if (!stickerData.isTitle()) {
            tvTitle.setVisibility(GONE);
        }
        if (!stickerData.isDate()) {
            llDate.setVisibility(GONE);
        }
        setItems();
    }

    /**
     * Replaces llItems' rows with one row per item whose getIsShow() is true, in list order.
     */
    private void setItems() {
        llItems.removeAllViews();
        for (StickerItemData itemData : stickerData.getItemDataList()) {
            if (itemData.getIsShow()) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The row is inflated against this view for its layout params but not attached,
                // then added to llItems.
                View view = inflater.inflate(R.layout.item_sticker_layout, this, false);
                llItems.addView(view);
                TextView tvKey = view.findViewById(R.id.tv_sticker_key);
                TextView tvValue = view.findViewById(R.id.tv_sticker_value);
                tvKey.setText(itemData.getKey());
                tvValue.setText(itemData.getValue());
            }
        }
    }

    private String getWeek(int day) {
        String week = "";
        // Shifts inputs 1..7 to cases 0..6, so 1 gives 星期天 and 2 gives 星期一. Any other input
        // returns the empty string.
        switch (day - 1) {
            case 0:
                week = "星期天";
                break;
            case 1:
                week = "星期一";
                break;
            case 2:
                week = "星期二";
                break;
            case 3:
                week = "星期三";
                break;
            case 4:
                week = "星期四";
                break;
            case 5:
                week = "星期五";
                break;
            case 6:
                week = "星期六";
                break;
        }
        return week;
    }

}
