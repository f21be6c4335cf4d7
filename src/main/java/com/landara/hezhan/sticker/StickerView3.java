/*
 * Renders a cleaning-work sticker: a title, a date and time row, a variable list of key/value rows
 * and an optional bottom text block. init adopts the given StickerData or builds a default with
 * title and date flags on. It then inflates sticker_3_layout, binds the views, including the
 * inherited tvDate and tvTime, and calls setViewData. setViewData applies the visibility flags and
 * then setItems. setItems inflates one row per shown item into llItems and diverts the item keyed
 * 底部信息 into the llContent block.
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

/**
 * 模版三
 */
public class StickerView3 extends BaseStickerView {
    private TextView tvTitle;
    private TextView tvContentValue;
    /**
     * Container that setItems appends item rows to; it is recreated on each init because the whole
     * layout is re-inflated.
     */
    private LinearLayout llItems;
    private LinearLayout llContent;
    private LinearLayout llDate;


    /**
     * Both shorter constructors chain into the three-argument one, so all creation goes through
     * the same super call.
     */
    public StickerView3(Context context) {
        this(context, null);
    }

    public StickerView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(StickerData stickerData) {
        // Adopting supplied data removes the previous layout, which also drops the old llItems and
        // its rows before new ones are added.
        if (stickerData != null) {
            this.stickerData = stickerData;
            removeAllViews();
        } else {
            stickerData = new StickerData();
            stickerData.setTitle("日常保洁");
            // The boolean overloads set the show flags read by isTitle and isDate; the string
            // overload above sets the text.
            stickerData.setTitle(true);
            stickerData.setDate(true);
            // This sticker uses dots in the date and one space before HH:mm, which setViewData
            // splits on.
            stickerData.setDate(DateUtil.getCurrentDate("yyyy.MM.dd HH:mm"));
            List<StickerItemData> itemDataList = new ArrayList<>();
            itemDataList.add(new StickerItemData("工作内容", "", true));
            itemDataList.add(new StickerItemData("工作区域", "", true));
            itemDataList.add(new StickerItemData("备       注", "", true));
            // The 底部信息 entry is not shown as a row. setItems moves its value into the bottom text
            // block, so its position in the list does not matter.
            itemDataList.add(new StickerItemData("底部信息", "", true));
            itemDataList.add(new StickerItemData("天气:", CApplication.getInstance().weather, true));
            itemDataList.add(new StickerItemData("经纬度:", CApplication.getInstance().latiLongi, true));
            stickerData.setItemDataList(itemDataList);
        }

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.sticker_3_layout, this, false);
        addView(layout);

        tvTitle = layout.findViewById(R.id.tv_sticker_title);
        tvContentValue = layout.findViewById(R.id.tv_content_value);
        // tvDate and tvTime are inherited from BaseStickerView and assigned here.
        tvDate = layout.findViewById(R.id.tv_sticker_date);
        tvTime = layout.findViewById(R.id.tv_sticker_time);
        llItems = layout.findViewById(R.id.ll_sticker_items);
        llContent = layout.findViewById(R.id.ll_2_content);
        llDate = layout.findViewById(R.id.ll_date);
        setViewData(stickerData);

    }
    /*
        设置地点
    */

    @Override
    public StickerData setLocationData(String locationData) {
        // Index 1 is the work-area item in the default list. Only the model is updated, so the
        // screen changes on the next setViewData pass.
        StickerItemData itemData = stickerData.getItemDataList().get(1);
        itemData.setValue(locationData);
        return stickerData;
    }

    public void setViewData(StickerData stickerData) {
        this.stickerData = stickerData;
        String[] datas = stickerData.getDate().split(" ");
        // Only a string with exactly one space fills the views. Any other shape leaves the
        // layout's own text in place instead of throwing.
        if (datas.length == 2) {
            tvTime.setText(datas[1]);
            tvDate.setText(datas[0]);
        }
        tvTitle.setText(stickerData.getTitle());
        // Flags only hide views; nothing here sets them back to VISIBLE, which is fine because
        // init always inflates a fresh layout.
        if (!stickerData.isTitle()) {
            tvTitle.setVisibility(GONE);
        }
        if (!stickerData.isDate()) {
            tvDate.setVisibility(GONE);
            tvTime.setVisibility(GONE);
            llDate.setVisibility(GONE);
        }
        setItems();
    }

    /**
     * Replaces llItems' rows, so setViewData can run again.
     */
    private void setItems() {
        llItems.removeAllViews();
        StickerItemData bottomItem = null;
        boolean hasBottom = false;
        for (StickerItemData itemData : stickerData.getItemDataList()) {
            // Hidden items produce no row. A hidden 底部信息 item also leaves the bottom block GONE.
            if (itemData.getIsShow()) {
                // Key comparison is exact, so a key with extra spaces is treated as an ordinary
                // row.
                if (!itemData.getKey().equals("底部信息")) {
                    LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with this view as parent only for layout params and not attached,
                    // then added to llItems explicitly.
                    View childLayout = layoutInflater.inflate(R.layout.item_sticker_layout, this, false);
                    llItems.addView(childLayout);
                    TextView tvItemKey = childLayout.findViewById(R.id.tv_sticker_key);
                    TextView tvItemValue = childLayout.findViewById(R.id.tv_sticker_value);
                    tvItemKey.setText(itemData.getKey());
                    tvItemValue.setText(itemData.getValue());
                } else {
                    hasBottom = true;
                    // If several shown items carry this key, the last one wins.
                    bottomItem = itemData;
                }
            }
        }
        if (hasBottom) {
            llContent.setVisibility(VISIBLE);
            // hasBottom guarantees bottomItem is non-null here.
            tvContentValue.setText(bottomItem.getValue());
        } else {
            llContent.setVisibility(GONE);
        }
    }


}
