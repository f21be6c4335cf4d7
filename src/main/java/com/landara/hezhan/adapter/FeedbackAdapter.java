/*
 * Image grid for feedback attachments where each item is an image source string and an empty
 * string marks the upload slot. An empty item gets the upload placeholder; any other item is
 * loaded with corner radius 10.
 */
package com.landara.hezhan.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.landara.hezhan.R;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FeedbackAdapter(List<String> list) {
        super(R.layout.item_feedback_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.img_1);
        if (item.isEmpty()) {
            img.setImageResource(R.mipmap.icon_upload_photo_bg);
        } else {
            ImageLoaderManager.loadRoundImage(getContext(), item, img, 10);
        }
    }

    /**
     * Replaces all data with the given list and appends one empty upload slot only while there are
     * fewer than 6 entries. For example, 3 images give 4 cells, while 6 images give 6 cells and no
     * slot.
     */
    public void addAdatper(List<String> list) {
        getData().clear();
        getData().addAll(list);
        if (getData().size() < 6) {
            getData().add("");
        }
        notifyDataSetChanged();
    }
}
