/*
 * Rows for FreeVipData records, each showing its creation time, two item images and a status icon.
 * The nickname and avatar are read from saved preferences rather than from the item, so they are
 * the same on every row.
 */
package com.landara.hezhan.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.model.FreeVipData;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.SPUtils;
import com.landara.hezhan.R;

import java.util.List;

public class FreeVipAdater extends BaseQuickAdapter<FreeVipData, BaseViewHolder> {
    public FreeVipAdater(List<FreeVipData> list) {
        super(R.layout.item_free_vip_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeVipData item) {
        ImageView imgUserPhoto = helper.getView(R.id.img_user_photo);
        helper.setText(R.id.tv_user_nickname, SPUtils.getParam("nickname","").toString());
        helper.setText(R.id.tv_date, item.getCreateTime());
        ImageView imgGoodScreenshot = helper.getView(R.id.img_1);
        ImageView imgUserInfo = helper.getView(R.id.img_2);
        ImageView imgStatus = helper.getView(R.id.img_3);
        // The avatar comes from the "headimgurl" preference and is loaded as a circle; the two
        // item images are loaded with corner radius 10.
        ImageLoaderManager.loadCircleImage(getContext(), SPUtils.getParam("headimgurl","").toString(), imgUserPhoto);
        ImageLoaderManager.loadRoundImage(getContext(), item.getGoodScreenshot(), imgGoodScreenshot, 10);
        ImageLoaderManager.loadRoundImage(getContext(), item.getUserInfoUrl(), imgUserInfo, 10);
        // Status "1", "2" and "3" each pick one icon, and any other value sets no icon. Switching
        // on a null String throws a NullPointerException, so the status must be non-null.
        switch (item.getStatus()) {
            case "1":
                imgStatus.setImageResource(R.mipmap.icon_daishenhe);
                break;
            case "2":
                imgStatus.setImageResource(R.mipmap.icon_tongg);
                break;
            case "3":
                imgStatus.setImageResource(R.mipmap.icon_jujue);
                break;
        }

    }
}
