/*
 * Fills a list of empty style slots and marks a leading run of them as checked. initData picks the
 * slot count from position and checks the first pageSize slots, and convert swaps between a
 * checked and a normal image.
 */
package com.landara.hezhan.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;
import com.landara.hezhan.model.CheckStylesData;

import java.util.ArrayList;
import java.util.List;

public class StylesAdapter extends BaseQuickAdapter<CheckStylesData, BaseViewHolder> {

    public StylesAdapter(@Nullable List<CheckStylesData> data) {
        super(R.layout.item_styles_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckStylesData item) {

        if (item.isCheck())
            helper.setImageResource(R.id.img_style, R.drawable.item_check_bg);
        else
            helper.setImageResource(R.id.img_style, R.drawable.item_normal_bg);

    }

    public void initData(int position, int pageSize) {
        getData().clear();
        List<CheckStylesData> data = new ArrayList<>();
        // Position 0 gives 5 slots, 1 gives 10 and 2 gives 9; any other value, negative included,
        // gives 12.
        if (position == 0) {
            for (int i = 0; i < 5; i++) {
                data.add(new CheckStylesData(false, ""));
            }
        } else if (position == 1) {
            for (int i = 0; i < 10; i++) {
                data.add(new CheckStylesData(false, ""));
            }
        } else if (position == 2) {
            for (int i = 0; i < 9; i++) {
                data.add(new CheckStylesData(false, ""));
            }
        } else {
            for (int i = 0; i < 12; i++) {
                data.add(new CheckStylesData(false, ""));
            }
        }

        // Checks slots from the start and stops at the list end. Position 2 with pageSize 4 checks
        // 4 of 9, position 0 with pageSize 8 checks all 5, and a pageSize of 0 or less checks
        // none.
        for (int i = 0; i < pageSize; i++) {
            if (i >= data.size()) {
                break;
            }
            data.get(i).setCheck(true);
        }
        getData().addAll(data);
        notifyDataSetChanged();

    }
}
