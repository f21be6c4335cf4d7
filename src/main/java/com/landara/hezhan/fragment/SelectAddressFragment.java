/*
 * Shows a vertical list of strings through SelectAddressAdapter. initView binds the RecyclerView
 * with id layout_rc, and initData attaches the adapter over the list field, which starts empty
 * here.
 */
package com.landara.hezhan.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseFragment;
import com.landara.hezhan.R;
import com.landara.hezhan.adapter.SelectAddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressFragment extends BaseFragment {

    private RecyclerView rvList;
    private SelectAddressAdapter selectAddressAdapter;

    private List<String> list= new ArrayList<>();
    @Override
    protected int setLayout() {
        return R.layout.fragment_select_address;
    }

    @Override
    protected void initView() {
        rvList = (RecyclerView) fvbi(R.id.layout_rc);
    }

    @Override
    protected void initData() {
        // The adapter receives the list field itself, after initView has bound rvList.
        selectAddressAdapter = new SelectAddressAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(selectAddressAdapter);
    }

    @Override
    protected void initClick() {

    }
}
