/*
 * Settings list of SetData rows, each an icon and a name. The log-out and delete-account entries
 * are appended or removed depending on whether the saved "token" preference is non-empty.
 */
package com.landara.hezhan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.SPUtils;
import com.landara.hezhan.R;
import com.landara.hezhan.model.SetData;

import java.util.List;
import java.util.Objects;

public class SetAdapter extends BaseQuickAdapter<SetData, BaseViewHolder> {
    public SetAdapter(List<SetData> list) {
        super(R.layout.item_set_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetData item) {
        helper.setImageResource(R.id.img_set_icon, item.getImageId());
        helper.setText(R.id.tv_set_name, item.getName());
    }

    public void login() {
        // Any existing entries are removed before being re-added, so repeated calls leave one of
        // each at the end. For example, a 5-row list becomes 7 rows on the first call and stays at
        // 7 on the second. requireNonNull throws if the preference lookup returns null.
        if (!Objects.requireNonNull(SPUtils.getParam("token", "")).toString().isEmpty()) {
            getData().removeIf(setData -> setData.getName().equals("退出登录")|| setData.getName().equals("注销用户"));
            getData().add(new SetData("退出登录", R.mipmap.icon_mine_6_bg));
            getData().add(new SetData("注销用户", R.mipmap.icon_mine_7_bg));
            notifyDataSetChanged();
        }

    }

    public void loginOut() {
        // This runs only when the token is empty, and removes both entries without adding
        // anything.
        if (Objects.requireNonNull(SPUtils.getParam("token", "")).toString().isEmpty()) {
            getData().removeIf(setData -> setData.getName().equals("退出登录")|| setData.getName().equals("注销用户"));
            notifyDataSetChanged();
        }

    }
}
