/*
 * Binds bottom dialog options to rows that hold a label image and a text whose selected state
 * follows the item's check flag; the type given at construction only decides the label image's
 * width.
 */
package com.landara.hezhan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;
import com.landara.hezhan.model.BottomDialogData;

import java.util.List;

public class VBDialogAdapter extends BaseQuickAdapter<BottomDialogData, BaseViewHolder> {

    private int type;

    public VBDialogAdapter(@Nullable List<BottomDialogData> list, int type) {
        super(R.layout.item_vb_dialog_layout, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomDialogData item) {
        helper.setText(R.id.tv_vb_data, item.getData());
        helper.setText(R.id.tv_content, item.getData());
        // The separate data text view is always hidden and the label image always shown, whatever
        // the item.
        helper.setGone(R.id.tv_vb_data, true);
        helper.setGone(R.id.img_label, false);
        helper.setImageResource(R.id.img_label, item.getNormalImg());

        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.getData());
        textView.setSelected(item.isCheck());

        ImageView imageView = helper.getView(R.id.img_label);
        // The cast assumes the image sits inside a LinearLayout; any other parent layout would
        // throw ClassCastException.
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        float w, h;
        // Type 3 gives a 14.83 by 23.32 dp image and every other type a 23.32 dp square, converted
        // to pixels for the current density.
        if (type == 3) w = 14.83f;
        else w = 23.32f;
        h = 23.32f;

        imgParams.width = SizeUtils.dp2px(w);
        imgParams.height = SizeUtils.dp2px(h);
        imageView.setLayoutParams(imgParams);

    }
}
