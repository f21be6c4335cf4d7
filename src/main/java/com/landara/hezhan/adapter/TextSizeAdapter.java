/*
 * Draws each text size step as either a line segment or, for the checked step, a round marker,
 * with the line colored blue or light gray by the item's flag.
 */
package com.landara.hezhan.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;
import com.landara.hezhan.model.TextSizeData;

import java.util.List;

public class TextSizeAdapter extends BaseQuickAdapter<TextSizeData, BaseViewHolder> {


    public TextSizeAdapter(@Nullable List<TextSizeData> data) {
        super(R.layout.item_text_size_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextSizeData item) {
        View vLine = helper.getView(R.id.v_line);
        View vRound = helper.getView(R.id.v_round);

        // Both branches always set a color, so a reused row never keeps the previous item's line
        // color.
        if (item.isBule()) vLine.setBackgroundColor(0xFF017AFD);
        else vLine.setBackgroundColor(0xFFECECEC);

        // Exactly one of the two views is visible in each row.
        if (item.isCheck()) {
            vLine.setVisibility(View.GONE);
            vRound.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.VISIBLE);
            vRound.setVisibility(View.GONE);
        }
    }
}
