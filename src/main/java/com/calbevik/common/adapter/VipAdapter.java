/*
 * Binds each plan to an item_vip_layout row: name, current price, struck-through original price,
 * and a background chosen by the item's check flag. The adapter reads that flag but never sets it.
 */
package com.calbevik.common.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.newviputil.model.NewVipItemData;
import com.calbevik.common.util.ArithmeticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The VIP plans; the chosen one is highlighted.
 */
public class VipAdapter extends BaseQuickAdapter<NewVipItemData, BaseViewHolder> {
    public VipAdapter(List<NewVipItemData> list) {
        super(R.layout.item_vip_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewVipItemData item) {
        helper.setText(R.id.tv_vip_name, item.getName());
        helper.setText(R.id.tv_price, "￥" + ArithmeticUtils.removeTrailingZerosPrecise(item.getPrice().toString()));
        TextView oldPrice = helper.getView(R.id.tv_old_price);
        oldPrice.setText("￥" + ArithmeticUtils.removeTrailingZerosPrecise(item.getOriginalPrice().toString()));
        // OR-ing the strike flag into the current flags keeps the paint's other flags; a recycled
        // row keeps it too, which is harmless since every row strikes its old price.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Both branches set a background, so a recycled row never keeps the highlight of a plan it
        // showed before.
        helper.setBackgroundResource(R.id.ll_item_bg,
                item.isCheck() ? R.drawable.item_vip_check_bg : R.drawable.item_vip_normal_bg);
    }
}
