/*
 * Read-only sticker field rows that bind each StickerItemData key and value into two text views;
 * unlike EditStickerAdapter, no show-state icon is displayed.
 */
package com.landara.hezhan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerItemData;

import java.util.List;

public class StickerItemAdapter extends BaseQuickAdapter<StickerItemData, BaseViewHolder> {
    public StickerItemAdapter(List<StickerItemData> list) {
        super(R.layout.item_sticker_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerItemData item) {
        helper.setText(R.id.tv_sticker_key, item.getKey());
        helper.setText(R.id.tv_sticker_value, item.getValue());
    }
}
