/*
 * Binds sticker search entries to tab rows of a BaseQuickAdapter list, writing each entry's name
 * into one text view.
 */
package com.landara.hezhan.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;
import com.landara.hezhan.model.StickerSearchBean;

import java.util.List;

public class StickerSearchAdapter extends BaseQuickAdapter<StickerSearchBean, BaseViewHolder> {


    public StickerSearchAdapter(@Nullable List<StickerSearchBean> data) {
        super(R.layout.item_stick_search_tab, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StickerSearchBean item) {
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.name);
        // The selected state is set on every bind, true or false, so a recycled row never keeps
        // the highlight of the entry it showed before.
        textView.setSelected(item.isSelect);
    }
}
