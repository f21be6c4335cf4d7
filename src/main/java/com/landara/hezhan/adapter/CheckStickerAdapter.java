/*
 * List adapter for sticker templates backed by CheckStickerData; each row shows its position
 * number, title and image, and the checked row's background is put in the selected state. Tapping
 * the edit bar reports the row's index to the EditStickerListener given to the constructor, which
 * may be null.
 */
package com.landara.hezhan.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;
import com.landara.hezhan.model.CheckStickerData;
import com.landara.hezhan.myinterface.EditStickerListener;

import java.util.List;

/**
 * Rows for sticker templates. Only the checked row shows its edit bar and its label, a check mark.
 */
public class CheckStickerAdapter extends BaseQuickAdapter<CheckStickerData, BaseViewHolder> {
    private EditStickerListener editStickerListener;

    public CheckStickerAdapter(List<CheckStickerData> list, EditStickerListener editStickerListener) {
        super(R.layout.item_check_stikcer_layout, list);
        this.editStickerListener = editStickerListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, CheckStickerData item) {
        // The int position is joined with "" to make a String, so the text overload of setText is
        // used instead of the one that takes a string resource id.
        helper.setText(R.id.tv_item_check_sticker_position, item.getPosition() + "");
        LinearLayout llEdit = helper.getView(R.id.ll_edit_sticker);
        View bg = helper.getView(R.id.rl_check_sticker_bg);
        if (item.isCheck()) {
            bg.setSelected(true);
            llEdit.setVisibility(View.VISIBLE);
            helper.setGone(R.id.img_label, false);
        } else {
            llEdit.setVisibility(View.GONE);
            bg.setSelected(false);
            helper.setGone(R.id.img_label, true);
        }
        // Rows are recycled, so the listener is replaced on every bind. The index is looked up
        // from the item with getItemPosition when the click happens, rather than captured when the
        // row is bound.
        llEdit.setOnClickListener(v -> {
            if (editStickerListener != null) {
                editStickerListener.edit(getItemPosition(item));
            }
        });
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setImageResource(R.id.img_sticker_image, item.getImageId());
    }
}
