/*
 * RecyclerView adapter that inflates item_setting_layout for each SettingData and binds its icon
 * resource and name. The path is not shown in the row; only the click handler in SetActivity reads
 * it.
 */
package com.landara.hezhan.set;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;

import java.util.List;

public class SettingAdpater extends BaseQuickAdapter<SettingData, BaseViewHolder>{
    public SettingAdpater( List<SettingData> list) {
        super(R.layout.item_setting_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SettingData item) {
        holder.setImageResource(R.id.img_icon,item.getIconId());
        holder.setText(R.id.tv_name,item.getName());
    }
}
