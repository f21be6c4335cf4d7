/*
 * Color swatch rows backed by ColorPicker items. Each row tints a card with the item's color and
 * shows a check mark when the item is checked. The first entry is the exception: it hides the card
 * and shows a separate image instead.
 */
package com.landara.hezhan.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;
import com.landara.hezhan.model.ColorPicker;

import java.util.List;

public class ColorPickerAdapter extends BaseQuickAdapter<ColorPicker, BaseViewHolder> {
    public ColorPickerAdapter(List<ColorPicker> list) {
        super(R.layout.item_color_picker_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorPicker item) {
        CardView cvBg = helper.getView(R.id.cv_bg);
        ImageView imgColor = helper.getView(R.id.img_color);
        ImageView imgCheck = helper.getView(R.id.img_check);
        cvBg.setCardBackgroundColor(item.getColor());
        if (item.isCheck()) {
            imgCheck.setVisibility(View.VISIBLE);
        }else {
            imgCheck.setVisibility(View.GONE);
        }
        // The index comes from looking the item up in the adapter's data. Index 0 shows img_color
        // in place of the color card, and every other index shows the card, so both visibilities
        // are set on every bind to undo a recycled row's state.
        if (getItemPosition(item) == 0) {
            cvBg.setVisibility(View.GONE);
            imgColor.setVisibility(View.VISIBLE);
        } else {
            cvBg.setVisibility(View.VISIBLE);
            imgColor.setVisibility(View.GONE);

        }
    }
}
