/*
 * Supplies the grid of stitch layout thumbnails. convert shows each item's image and frames the
 * checked one, while the initData methods replace the whole list with a fixed preset set and
 * redraw it.
 */
package com.landara.hezhan.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landara.hezhan.R;
import com.landara.hezhan.model.StitchData;

import java.util.List;

public class StitchAdapter extends BaseQuickAdapter<StitchData, BaseViewHolder> {

    public StitchAdapter(@Nullable List<StitchData> data) {
        super(R.layout.item_stitch_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StitchData item) {
        helper.setImageResource(R.id.img, item.getImageId());
        if (item.isCheck()) {
            helper.setBackgroundResource(R.id.img, R.drawable.stitch_check_bg);
        } else {
            // Resource 0 removes the background. This is needed because holders are reused and
            // would otherwise keep the check frame of an earlier item.
            helper.setBackgroundResource(R.id.img, 0);
        }
    }


    /**
     * Replaces the list with two entries, each built with 2 as the second constructor argument;
     * only the first is created with the true flag.
     */
    public void initData2() {
        getData().clear();
        getData().add(new StitchData(1, 2, R.mipmap.stitch_2_1_bg, true));
        getData().add(new StitchData(2, 2, R.mipmap.stitch_2_2_bg, false));
        notifyDataSetChanged();
    }

    /**
     * Same pattern with six entries carrying 3, again with only the first built with true.
     */
    public void initData3() {
        getData().clear();
        getData().add(new StitchData(1, 3, R.mipmap.stitch_3_1_bg, true));
        getData().add(new StitchData(2, 3, R.mipmap.stitch_3_2_bg, false));
        getData().add(new StitchData(3, 3, R.mipmap.stitch_3_3_bg, false));
        getData().add(new StitchData(4, 3, R.mipmap.stitch_3_4_bg, false));
        getData().add(new StitchData(5, 3, R.mipmap.stitch_3_5_bg, false));
        getData().add(new StitchData(6, 3, R.mipmap.stitch_3_6_bg, false));
        notifyDataSetChanged();
    }

    /**
     * Six entries carrying 4. Clearing and refilling the adapter's own list in place, then calling
     * notifyDataSetChanged, redraws every row at once.
     */
    public void initData4() {
        getData().clear();
        getData().add(new StitchData(1, 4, R.mipmap.stitch_4_1_bg, true));
        getData().add(new StitchData(2, 4, R.mipmap.stitch_4_2_bg, false));
        getData().add(new StitchData(3, 4, R.mipmap.stitch_4_3_bg, false));
        getData().add(new StitchData(4, 4, R.mipmap.stitch_4_4_bg, false));
        getData().add(new StitchData(5, 4, R.mipmap.stitch_4_5_bg, false));
        getData().add(new StitchData(6, 4, R.mipmap.stitch_4_6_bg, false));
        notifyDataSetChanged();
    }


}
