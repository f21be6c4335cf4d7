/*
 * Rows backed by HomeData, each binding one drawable resource image and a name; nothing depends on
 * check state or position.
 */
package com.landara.hezhan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;
import com.landara.hezhan.model.HomeData;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeData, BaseViewHolder> {
    public HomeAdapter(List<HomeData> list) {
        super(R.layout.item_home_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData item) {
        helper.setImageResource(R.id.img_home, item.getImageId());
        helper.setText(R.id.tv_name, item.getName());
    }

}
