/*
 * Sticker list in which each StickerNameData path is either shown as text, for type 1, or loaded
 * as an image, for any other type.
 */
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

public class StickerListAdapter extends BaseQuickAdapter<StickerNameData, BaseViewHolder> {
    public StickerListAdapter(List<StickerNameData> list) {
        super(R.layout.item_sticker_list_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerNameData item) {
        ImageView imgSticker = helper.getView(R.id.tv_sticker_name);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Both views get their visibility set on every bind, since a recycled row may have shown
        // the other kind. The view with id tv_sticker_name is the ImageView.
        if (item.getType() == 1) {
            imgSticker.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getPath());
        } else {
            imgSticker.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            ImageLoaderManager.loadImage(getContext(), item.getPath(), imgSticker);
        }
    }
}
