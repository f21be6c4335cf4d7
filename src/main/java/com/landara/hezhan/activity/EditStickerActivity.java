/*
 * Edits the StickerData received in the launching intent and sends the same object back. setData
 * reads the extra and builds the item list, then setClick wires the switches, the date picker and
 * the list taps, all of which change stickerData in place. The switches, dates and item values are
 * written as they change, but the title text is copied from its field only at finish. isSetDate
 * records whether the wheel dialog was confirmed at least once.
 */
package com.landara.hezhan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.landara.hezhan.R;
import com.landara.hezhan.adapter.EditStickerAdapter;
import com.landara.hezhan.adapter.MyWheelAdapter;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.model.StickerItemData;
import com.landara.hezhan.myinterface.SelectDateListener;
import com.landara.hezhan.sticker.base.BaseStickerView;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The sticker editor: the title and the date with their show switches, and each item's key, value
 * and show switch. It returns RESULT_OK with "data" (the StickerData) and "isSetDate" (true once
 * the user picked a date).
 */
public class EditStickerActivity extends BaseActivity implements SelectDateListener {
    /**
     * The object from the intent extra; every edit writes into it, and finishEditing returns it.
     */
    private StickerData stickerData;
    private EditStickerAdapter adapter;
    private EditText edtTitle;
    private TextView tvDate;
    private ImageView imgTitleShow, imgDateShow;
    /**
     * Set to true by selectListener and never cleared, so it stays true even if a later pick is
     * cancelled.
     */
    private boolean isSetDate;

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_sticker;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("编辑水印");
        setRight("完成", Color.WHITE, com.calbevik.common.R.drawable.btn_public_bg, v -> finishEditing());
        edtTitle = (EditText) fvbi(R.id.edt_title);
        tvDate = (TextView) fvbi(R.id.tv_date);
        imgTitleShow = (ImageView) fvbi(R.id.img_title);
        imgDateShow = (ImageView) fvbi(R.id.img_check);
    }

    @Override
    protected void setData() {
        // The cast expects the caller to have put a StickerData under "data". A missing item list
        // is replaced by an empty one, so the adapter always gets a list to show.
        stickerData = (StickerData) getIntent().getSerializableExtra("data");
        if (stickerData.getItemDataList() == null) {
            stickerData.setItemDataList(new ArrayList<>());
        }
        edtTitle.setText(stickerData.getTitle());
        tvDate.setText(stickerData.getDate());
        showSwitch(imgTitleShow, stickerData.isTitle());
        showSwitch(imgDateShow, stickerData.isDate());
        // The adapter is given the sticker's own list, so items reached through adapter.getData()
        // are the ones stickerData holds.
        adapter = new EditStickerAdapter(stickerData.getItemDataList());
        RecyclerView rvList = (RecyclerView) fvbi(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void setClick() {
        imgTitleShow.setOnClickListener(v -> {
            // This boolean setTitle flips the show flag; the typed title is stored separately in
            // finishEditing.
            stickerData.setTitle(!stickerData.isTitle());
            showSwitch(imgTitleShow, stickerData.isTitle());
        });
        imgDateShow.setOnClickListener(v -> {
            stickerData.setDate(!stickerData.isDate());
            showSwitch(imgDateShow, stickerData.isDate());
        });
        tvDate.setOnClickListener(v -> pickDate());
        // Registers the check icon as a child view, so tapping it toggles the row's visibility
        // while tapping elsewhere on the row opens the value editor.
        adapter.addChildClickViewIds(R.id.img_title_check);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            StickerItemData item = adapter.getData().get(position);
            item.setIsShow(!item.getIsShow());
            adapter.notifyItemChanged(position);
        });
        adapter.setOnItemClickListener((a, view, position) -> editValue(adapter.getData().get(position), position));
    }

    /**
     * Only swaps the icon between the checked and normal mipmaps; the switch state itself lives in
     * stickerData.
     */
    private void showSwitch(ImageView image, boolean shown) {
        image.setImageResource(shown ? R.mipmap.icon_edit_sticker_check_bg : R.mipmap.icon_edit_sticker_normal_bg);
    }

    private void editValue(StickerItemData item, int position) {
        // The input starts with the current value; cancelling leaves the item untouched.
        EditText input = new EditText(mContext);
        input.setText(item.getValue());
        new AlertDialog.Builder(mContext)
                .setTitle(item.getKey())
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    item.setValue(input.getText().toString());
                    adapter.notifyItemChanged(position);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** A wheel each for year, month, day, hour and minute, starting at now. */
    private void pickDate() {
        Calendar now = Calendar.getInstance();
        // One index per wheel: year, month, day, hour, minute. The year wheel spans ten years
        // either side of now, and the day wheel always lists 1 to 31 whatever the month.
        int[] from = {now.get(Calendar.YEAR) - 10, 1, 1, 0, 0};
        int[] to = {now.get(Calendar.YEAR) + 10, 12, 31, 23, 59};
        // Calendar months are zero-based, hence the +1 so the month wheel lines up with its 1 to
        // 12 values.
        int[] current = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)};
        LinearLayout wheels = new LinearLayout(mContext);
        List<WheelView<String>> views = new ArrayList<>();
        for (int i = 0; i < from.length; i++) {
            List<String> values = new ArrayList<>();
            for (int value = from[i]; value <= to[i]; value++) {
                // Years are printed plainly and the rest zero-padded to two digits, so minute 5
                // shows as "05".
                values.add(String.format(Locale.CHINA, i == 0 ? "%d" : "%02d", value));
            }
            WheelView<String> wheel = new WheelView<>(mContext);
            wheel.setWheelAdapter(new MyWheelAdapter(mContext));
            wheel.setWheelData(values);
            // The selection is an index into the values, so it is offset from the range start:
            // March gives 3 - 1 = 2 on the month wheel.
            wheel.setSelection(current[i] - from[i]);
            // Zero width with weight 1 splits the row equally among the five wheels.
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, 600, 1));
            views.add(wheel);
        }
        new AlertDialog.Builder(mContext)
                .setTitle("选择时间")
                .setView(wheels)
                .setPositiveButton("确定", (dialog, which) -> selectListener(
                        views.get(0).getSelectionItem() + "." + views.get(1).getSelectionItem() + "."
                                + views.get(2).getSelectionItem() + " " + views.get(3).getSelectionItem() + ":"
                                + views.get(4).getSelectionItem(), -1, 0))
                .setNegativeButton("取消", null)
                .show();
    }

    /** A picked date ("yyyy.MM.dd HH:mm"), for the sticker (position -1), in its own pattern. */
    @Override
    public void selectListener(String date, int position, int viewType) {
        // formatLike receives both the picked date and the sticker's current date string, so the
        // stored value depends on that earlier string.
        stickerData.setDate(BaseStickerView.formatLike(date, stickerData.getDate()));
        tvDate.setText(stickerData.getDate());
        isSetDate = true;
    }

    private void finishEditing() {
        // The typed title reaches stickerData only here.
        stickerData.setTitle(edtTitle.getText().toString());
        setResult(RESULT_OK, new Intent().putExtra("data", stickerData).putExtra("isSetDate", isSetDate));
        finish();
    }

    @Override
    protected String getClassName() {
        return "编辑水印";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
