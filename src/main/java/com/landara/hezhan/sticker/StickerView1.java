/*
 * Shows a record sticker with a title, a date and a variable list of key/value rows taken from a
 * StickerData. init builds a default five-row model or adopts a given one, inflates the frame,
 * binds the title, date and rows container, then calls setViewData. setViewData sets the texts,
 * hides the title or date when their flags are off and rebuilds the rows through setItems.
 * setLocationData only changes the first item's value in the model and returns it; the rows on
 * screen show that value after the next setViewData.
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

public class StickerView1 extends BaseStickerView {

    private TextView tvTitle;
    private LinearLayout llItems;

    public StickerView1(Context context) {
        this(context, null);
    }

    public StickerView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData data) {
        if (data != null) {
            stickerData = data;
            // Drops the old frame so that re-initialising replaces it.
            this.removeAllViews();
        } else {
            stickerData = new StickerData();
            stickerData.setTitle("工程记录");
            stickerData.setTitle(true);
            stickerData.setDate(true);
            // The date flag and the date text are set through two overloads of setDate. The text
            // uses year-month-day hour:minute.
            stickerData.setDate(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
            List<StickerItemData> itemList = new ArrayList<>();
            itemList.add(new StickerItemData("施 工 区 域", "", true));
            itemList.add(new StickerItemData("施 工 内 容", "", true));
            itemList.add(new StickerItemData("施工负责人", "", true));
            // Weather and coordinates are copied from the application when the default model is
            // built; they do not follow later changes here.
            itemList.add(new StickerItemData("天气:", CApplication.getInstance().weather, true));
            itemList.add(new StickerItemData("经纬度:", CApplication.getInstance().latiLongi, true));
            stickerData.setItemDataList(itemList);
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.sticker_1_layout, this, false);
        this.addView(rootView);
        tvTitle = rootView.findViewById(R.id.tv_sticker_title);
        // tvDate is inherited from the base view and assigned here.
        tvDate = rootView.findViewById(R.id.tv_sticker_date);
        llItems = rootView.findViewById(R.id.ll_sticker_items);
        setViewData(stickerData);

    }

    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        return stickerData;
    }

    public void setViewData(StickerData data) {
        stickerData = data;
        // The full date string goes into one TextView without being split.
        tvDate.setText(data.getDate());
        tvTitle.setText(stickerData.getTitle());
        if (!data.isTitle()) {
            tvTitle.setVisibility(GONE);
        }
        if (!data.isDate()) {
            tvDate.setVisibility(GONE);
        }
        setItems();
    }

    /**
     * Replaces llItems' rows, so setViewData can run again. Items with isShow false get no row and
     * leave no gap.
     */
    private void setItems() {
        llItems.removeAllViews();
        for (StickerItemData item : stickerData.getItemDataList()) {
            if (item.getIsShow()) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The row is inflated with this view as its parent for layout parameters but is
                // not attached to it; it is then added to llItems, in list order.
                View rootView = inflater.inflate(R.layout.item_sticker_layout, this, false);
                llItems.addView(rootView);
                TextView tvKey = rootView.findViewById(R.id.tv_sticker_key);
                TextView tvValue = rootView.findViewById(R.id.tv_sticker_value);
                tvKey.setText(item.getKey());
                tvValue.setText(item.getValue());
            }
        }
    }
}
