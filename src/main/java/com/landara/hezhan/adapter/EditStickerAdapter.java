/*
 * Editable sticker field rows backed by StickerItemData; each shows the field's key and value,
 * plus an icon that reflects the item's show flag.
 */
package com.landara.hezhan.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerItemData;

import java.util.List;

public class EditStickerAdapter extends BaseQuickAdapter<StickerItemData, BaseViewHolder> {
    public EditStickerAdapter(List<StickerItemData> list) {
        super(R.layout.item_edit_sticker_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerItemData item) {
        helper.setText(R.id.tv_sticker_key, item.getKey());
        helper.setText(R.id.tv_sticker_value, item.getValue());
        ImageView imgTitleCheck = helper.getView(R.id.img_title_check);
        // getIsShow picks between the checked and the normal mipmap icon; both branches set an
        // image, so a recycled row never keeps the old icon.
        if (item.getIsShow()) {
            imgTitleCheck.setImageResource(R.mipmap.icon_edit_sticker_check_bg);
        } else {
            imgTitleCheck.setImageResource(R.mipmap.icon_edit_sticker_normal_bg);
        }

    }

}
