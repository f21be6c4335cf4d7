/*
 * Style picker rows that each show a title and swap both the icon and the background drawable
 * according to the item's check flag, so any item marked checked is highlighted.
 */
package com.landara.hezhan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;
import com.landara.hezhan.model.CheckStylesData;

import java.util.List;

public class CheckStylesAdapter extends BaseQuickAdapter<CheckStylesData, BaseViewHolder> {
    public CheckStylesAdapter(List<CheckStylesData> list) {
        super(R.layout.item_check_styles_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckStylesData item) {
        helper.setText(R.id.tv_style, item.getTitle());
        // Both branches set the image and the background, because a recycled row would otherwise
        // keep the previous row's look.
        if (item.isCheck()) {
            helper.setImageResource(R.id.img_style, item.getImgCheck());
            helper.setBackgroundResource(R.id.ll_check, R.drawable.item_check_styles_bg);
        } else {
            helper.setImageResource(R.id.img_style, item.getImgNormal());
            helper.setBackgroundResource(R.id.ll_check, R.drawable.item_normal_styles_bg);
        }
    }

}
