/*
 * Shows a sticker of time, address, longitude, latitude and weather, backed by a StickerData whose
 * item list holds those four values at fixed indexes 0 to 3. init builds a default model or adopts
 * a given one, inflates the layout, fills every TextView through setViewData and schedules one
 * weather refresh a second later. setLocationData and latLon then write new values into both the
 * model items and their TextViews, so the model and the display stay in step.
 */
package com.landara.hezhan.sticker;

import android.content.Context;
import android.os.Handler;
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

public class StickerView0 extends BaseStickerView {

    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvLng;
    private TextView tvLat;
    private TextView tvWeather;


    public StickerView0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerView0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView0(Context context) {
        super(context);
    }

    @Override
    public void init(StickerData data) {
        if (data != null) {
            stickerData = data;
            // With given data, the old layout is removed so that re-initialising does not stack a
            // second one.
            removeAllViews();
        } else {
            stickerData = new StickerData();
            // The default date is the current time in year/month/day hour:minute form.
            stickerData.setDate(DateUtil.getCurrentDate("yyyy/MM/dd HH:mm"));
            List<StickerItemData> itemList = new ArrayList<>();
            // Order matters: index 0 is the address, 1 the longitude, 2 the latitude and 3 the
            // weather, because setViewData, latLon and setLocationData all read them by position.
            itemList.add(new StickerItemData("地点", "", true));
            itemList.add(new StickerItemData("经度", "", true));
            itemList.add(new StickerItemData("维度", "", true));
            // Weather takes whatever value the application holds now; the delayed task below reads
            // it again.
            itemList.add(new StickerItemData("天气:", CApplication.getInstance().weather, true));
            stickerData.setItemDataList(itemList);
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.sticker_30_layout, this, false);
        this.addView(rootView);

        tvTime = rootView.findViewById(R.id.tv_time);
        tvAddress = rootView.findViewById(R.id.tv_address);
        tvLng = rootView.findViewById(R.id.tv_lng);
        tvLat = rootView.findViewById(R.id.tv_lat);
        tvWeather = rootView.findViewById(R.id.tv_weather);
        setViewData(stickerData);

        // Refresh the weather once it has had time to load
        StickerData initialData = stickerData;
        // Posting to the main looper keeps the delayed view update on the UI thread. If stickerData
        // was replaced within the second, the later init's own refresh does the work instead.
        Handler handler = new Handler(getContext().getMainLooper());
        handler.postDelayed(() -> {
            if (initialData == stickerData) {
                initialData.getItemDataList().get(3).setValue(CApplication.getInstance().weather);
                setViewData(initialData);
            }
        }, 1000);

    }


    @Override
    public StickerData setLocationData(String address) {
        stickerData.getItemDataList().get(0).setValue(address);
        tvAddress.setText(address);
        return stickerData;
    }

    @Override
    public void latLon(String lat, String lon) {
        // Lets the base class handle the coordinates first, then stores the longitude at index 1
        // and the latitude at index 2. The parameters arrive latitude first.
        super.latLon(lat, lon);
        stickerData.getItemDataList().get(1).setValue(lon);
        stickerData.getItemDataList().get(2).setValue(lat);
        tvLng.setText(lon);
        tvLat.setText(lat);
    }

    public void setViewData(StickerData data) {
        stickerData = data;
        // Needs at least four items, or a get call throws. The date string is shown as it is.
        tvTime.setText( data.getDate());
        tvAddress.setText(stickerData.getItemDataList().get(0).getValue());
        tvLng.setText(stickerData.getItemDataList().get(1).getValue());
        tvLat.setText(stickerData.getItemDataList().get(2).getValue());
        tvWeather.setText(stickerData.getItemDataList().get(3).getValue());

    }

}
