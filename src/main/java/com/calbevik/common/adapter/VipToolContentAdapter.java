/*
 * Fills item_vip_tool_content rows with a praise entry's name, text and circular avatar.
 */
package com.calbevik.common.adapter;

import android.widget.ImageView;

import com.calbevik.common.R;
import com.calbevik.common.model.CommentFakeData;
import com.calbevik.common.util.ImageLoaderManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Users' praise listed on the VIP screen.
 */
public class VipToolContentAdapter extends BaseQuickAdapter<CommentFakeData, BaseViewHolder> {
    public VipToolContentAdapter() {
        // The no-list constructor starts with no entries; they are handed to the adapter later.
        super(R.layout.item_vip_tool_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentFakeData item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getContent());
        ImageView avatar = helper.getView(R.id.img_avatar);
        ImageLoaderManager.loadCircleImage(getContext(), item.getAvatar(), avatar);
    }
}
