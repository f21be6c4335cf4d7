package com.landara.hezhan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerNameData;

import java.util.List;

/**
 * Sticker entries. Type 1 shows its path as text. Any other type loads the path as an image.
 */
public class StickerListAdapter extends BaseQuickAdapter<StickerNameData, BaseViewHolder> {
    public StickerListAdapter(List<StickerNameData> list) {
        super(R.layout.item_sticker_list_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerNameData item) {
        // Despite its ID, this view is an ImageView.
        ImageView img1 = helper.getView(R.id.tv_sticker_name);
        TextView tv = helper.getView(R.id.tv_title);
        // Both views get a visibility in each branch so recycled rows do not show both.
        if (item.getType() == 1) {
            img1.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.getPath());
        } else {
            img1.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            ImageLoaderManager.loadImage(getContext(), item.getPath(), img1);
        }
    }
}
