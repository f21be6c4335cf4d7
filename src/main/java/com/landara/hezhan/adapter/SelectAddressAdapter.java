/*
 * Adapter over strings for item_select_address rows; convert binds nothing, so each row shows the
 * layout unchanged whatever its string is.
 */
package com.landara.hezhan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectAddressAdapter(List<String> list) {
        super(R.layout.item_select_address, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
