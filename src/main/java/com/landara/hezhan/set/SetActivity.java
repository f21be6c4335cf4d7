/*
 * Settings screen built on BaseActivity's hook methods. setView sets up the back button, the title
 * and the title bar colour, and finds the list. setData builds five fixed entries (privacy policy,
 * user agreement, third-party SDK list, personal information list, permission list), each with an
 * icon and a URL, and binds them to a vertical RecyclerView. Tapping an entry opens WebActivity
 * with that entry's name as the "title" extra and its path as the "url" extra.
 */
package com.landara.hezhan.set;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.ProtocolUrl;
import com.landara.hezhan.R;

import java.util.ArrayList;
import java.util.List;

public class SetActivity extends BaseActivity {
    private RecyclerView rvList;
    @Override
    protected String getClassName() {
        return "";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_set;
    }
    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
    @Override
    protected void setView() {
        setBack();
        setTitle("应用设置");
        // The colour is in ARGB form: the leading ff makes it fully opaque, and 0994F3 is the blue
        // part.
        setTitleBg(0xff0994F3);
        rvList = (RecyclerView) fvbi(R.id.rv_list);
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void setData() {
        // The list is built in a fixed order, and the click handler indexes it by position.
        // Reordering entries therefore changes which page opens for each row.
        List<SettingData> setDataList=new ArrayList<>();
        setDataList.add(new SettingData(R.mipmap.icon_set_1_bg,"隐私政策", ProtocolUrl.getPricacyUrl()));
        setDataList.add(new SettingData(R.mipmap.icon_set_2_bg,"用户协议",ProtocolUrl.getUserAgreementUrl()));
        setDataList.add(new SettingData(R.mipmap.icon_set_3_bg,"第三方SDK清单","http://privacy-one.example/prod-api/privacy/index/1490"));
        setDataList.add(new SettingData(R.mipmap.icon_set_4_bg,"个人信息收集清单","http://privacy-two.example/prod-api/privacy/index/2272"));
        setDataList.add(new SettingData(R.mipmap.icon_set_5_bg,"权限列表","http://privacy-two.example/prod-api/privacy/index/2273"));
        SettingAdpater adpater = new SettingAdpater(setDataList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adpater);
        adpater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // Reading from setDataList by position works because the adapter was built from
                // this same list in this same order.
                bundle.putString("title",setDataList.get(position).getName());
                bundle.putString("url",setDataList.get(position).getPath());
                toClass(WebActivity.class,bundle);
            }
        });
    }
}
