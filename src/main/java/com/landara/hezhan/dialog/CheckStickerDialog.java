/*
 * Shows a bottom sheet for picking a sticker from the entries built from the sticker_name string
 * array, filtered either by a row of category tabs or by typed search text. initSticker builds
 * dataList once, updateStickerList copies the selected tab's entries into tabList, and
 * updateSearchList replaces the grid's data with title matches from all of dataList. Picking a
 * cell marks it checked and reports it through CheckStickerListener: at once for the first two
 * shown cells, after an insert ad, and only after a reward video for the rest; the sheet then
 * dismisses. initSticker must run before initStickerAdpater, because the tab lists index into
 * dataList.
 */
package com.landara.hezhan.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.base.BaseActivity;
import com.landara.hezhan.R;
import com.landara.hezhan.adapter.CheckStickerAdapter;
import com.landara.hezhan.adapter.StickerSearchAdapter;
import com.landara.hezhan.model.CheckStickerData;
import com.landara.hezhan.model.StickerSearchBean;
import com.landara.hezhan.myinterface.CheckStickerListener;
import com.landara.hezhan.myinterface.EditStickerListener;
import com.landara.hezhan.sticker.StickerView1;
import com.landara.hezhan.sticker.StickerView2;
import com.landara.hezhan.util.AdJyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CheckStickerDialog extends BottomSheetDialog {
    private EditStickerListener editStickerListener;

    private RecyclerView rvList, rcTab;
    private BaseActivity activity;
    CheckStickerAdapter adapter;
    private CheckStickerListener checkStickerListener;
    private StickerSearchAdapter stickerSearchAdapter;
    /**
     * Entries of the selected tab; the grid adapter is built on this list object, so
     * updateStickerList clears and refills it in place.
     */
    List<CheckStickerData> tabList = new ArrayList<>();

    /**
     * Visibility choice last set through the more-menu popup or setVisibleUI; it is passed to
     * UpdateStickerDialog as the popup's starting state.
     */
    boolean isVisibleUI = true;
    private EditText etSearch;
    /**
     * Index of the selected tab; it picks both the highlighted tab and the case in
     * updateStickerList, where 0 means all stickers.
     */
    private int selectIndex = 0;
    /**
     * One-based position of the sticker to show as checked, compared against CheckStickerData
     * positions (index + 1).
     */
    private int stickerId;
    private String[] titles;
    private List<CheckStickerData> dataList, collectionList;

    public CheckStickerDialog(BaseActivity activity, CheckStickerListener checkStickerListener, int stickerId, EditStickerListener editStickerListener) {
        super(activity, R.style.mydialog);
        this.stickerId = stickerId;
        this.editStickerListener = editStickerListener;
        setContentView(R.layout.dialog_check_sticker_layout);
        this.activity = activity;
        this.checkStickerListener = checkStickerListener;
        // Back press and outside taps do not close the sheet; only the close icon or picking a
        // sticker dismisses it.
        setCancelable(false);
        initSticker();
        TextView tvSticker = (TextView) findViewById(R.id.tv_app_collection);
        rvList = findViewById(R.id.rv_list);
        rcTab = findViewById(R.id.rc_tab);
        etSearch = findViewById(R.id.tv_app_sticker);
        findViewById(R.id.img_vip).setOnClickListener(view -> {
            activity.toClass(VipActivity.class);
        });
        //设置成可选不可选
        findViewById(R.id.img_more).setOnClickListener(view -> {
            // The popup's callback keeps the new choice here so the next popup opens with it, and
            // forwards it to the listener when one is set.
            new UpdateStickerDialog(activity, isVisibleUI, visible -> {
                isVisibleUI = visible;
                if (checkStickerListener != null) {
                    checkStickerListener.visible(visible);
                }
            }).showAtLocation(view, Gravity.END, SizeUtils.dp2px(10), SizeUtils.dp2px(15));

        });

        if (rvList != null) {
            rvList.setNestedScrollingEnabled(true);
        }

        if (rcTab != null) {
            rcTab.setNestedScrollingEnabled(true);
        }
        etSearch.addTextChangedListener(new TextWatcher() {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text brings back the tab row and the current tab's list; any text hides
                // the tabs and searches every sticker, whatever tab is selected.
                if (StringUtils.isEmpty(editable)) {
                    rcTab.setVisibility(View.VISIBLE);
                 updateStickerList();
                } else {
                    rcTab.setVisibility(View.GONE);
                    updateSearchList(editable.toString());
                }


            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
        });
        etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            // The search runs again on the search key or an unspecified action only when a
            // KeyEvent came with it; other actions return false and fall through to default
            // handling.
            if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) && keyEvent != null) {
                updateSearchList(etSearch.getText().toString());

                return true;
            }
            return false;
        });


        tvSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only recolors the label; the list does not change on this click.
                tvSticker.setTextColor(0xff017afd);
            }
        });
        findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Runs last, after the views are found, because it sets up both RecyclerViews and fills
        // tabList.
        initStickerAdpater();

    }

    /**
     * Only stores the flag; the next more-menu popup opens with it, and nothing is redrawn.
     */
    public void setVisibleUI(boolean isVisible) {
        isVisibleUI = isVisible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取根布局容器
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the Material container of the sheet; opening fully expanded with
        // dragging off keeps it from being swiped down or shown half open.
        if (bottomSheet != null) {
            //获取Behavior
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            //设置bottomSheet展开时的状态
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setDraggable(false);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateSearchList(String search) {
        // Plain case-sensitive substring match on titles over all stickers; e.g. searching "打卡"
        // keeps every title that contains it. The result replaces the adapter's data, so click
        // positions then refer to the filtered list.
        List<CheckStickerData> list = dataList.stream().filter(data -> data.getTitle().contains(search)).collect(Collectors.toList());
        if (adapter != null) {
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds one entry per title: position is index + 1 and the image is looked up by that number,
     * so index 0 uses "sticker_skin_1_bg". Only the first two entries get a sticker view
     * (StickerView1 and StickerView2).
     */
    private void initSticker() {
        titles = getContext().getResources().getStringArray(R.array.sticker_name);
        dataList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            CheckStickerData data = new CheckStickerData();
            if (i == 0) {
                data.setBaseStickerView(new StickerView1(getContext()));
                data.setCheck(true);
            } else {
                data.setCheck(false);
            }
            if (i == 1) {
                data.setBaseStickerView(new StickerView2(getContext()));
            }
            data.setTitle(titles[i]);
            data.setPosition(i + 1);
            data.setImageId(getMipmapId("sticker_skin_" + (i + 1) + "_bg"));
            dataList.add(data);
        }

        // Overrides the check set in the loop: only the entry whose position equals stickerId
        // stays checked, e.g. stickerId 3 checks index 2; a stickerId with no match leaves none
        // checked.
        dataList.forEach(data -> {
            data.setCheck(data.getPosition() == stickerId);
        });

    }

    /**
     * Looks the name up among this package's mipmap resources; Resources.getIdentifier returns 0
     * when no such resource exists.
     */
    private int getMipmapId(String resourceName) {
        return getContext().getResources().getIdentifier(resourceName, "mipmap", getContext().getPackageName());
    }

    private void initStickerAdpater() {

        // Tab labels in order; their indexes are the selectIndex cases in updateStickerList, and
        // the first starts selected to match selectIndex 0.
        List<StickerSearchBean> list = new ArrayList<>();
        list.add(new StickerSearchBean(true, "全部"));
        list.add(new StickerSearchBean(false, "节日打卡"));
        list.add(new StickerSearchBean(false, "现场拍照"));
        list.add(new StickerSearchBean(false, "工程记录"));
        list.add(new StickerSearchBean(false, "考勤打卡"));
        list.add(new StickerSearchBean(false, "通用水印"));
        stickerSearchAdapter = new StickerSearchAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Fills tabList before the grid adapter exists, so updateStickerList skips its notify step
        // here and the adapter is then created on the already filled list.
        updateStickerList();
        stickerSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Unselects the old tab and redraws just that cell before moving selectIndex, so
                // only one tab stays highlighted.
                list.get(selectIndex).setSelect(false);
                stickerSearchAdapter.notifyItemChanged(selectIndex);

                selectIndex = position;
                list.get(selectIndex).setSelect(true);
                stickerSearchAdapter.notifyItemChanged(selectIndex);
                rcTab.scrollToPosition(selectIndex);
                // Rebuilds the grid for the new tab, then shows an insert ad on each tab tap.
                updateStickerList();
                AdJyUtils.showInsert(activity);
            }
        });

        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcTab.setLayoutManager(layoutManager);
        rcTab.setAdapter(stickerSearchAdapter);

        adapter = new CheckStickerAdapter(tabList, editStickerListener);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads this.adapter's data, which is the tab list or a search result, so the check
            // moves within what is shown; the lambda's adapter parameter is the same grid adapter
            // and is used for the redraw.
            for (CheckStickerData data : this.adapter.getData()) {
                data.setCheck(false);
            }
            this.adapter.getData().get(position).setCheck(true);
            adapter.notifyDataSetChanged();
            // The free path depends on the shown position: cells 0 and 1 of the current list
            // deliver at once after an insert ad, and any later cell goes through showReward. On
            // the all tab these are the first two stickers.
            if (position < 2) {
                AdJyUtils.showInsert(activity);
                checkStickerListener.checkListener(this.adapter.getData().get(position));
            } else {
                showReward(position);
            }
            // The sheet closes right away in both paths, before the reward video's callback runs.
            dismiss();
        });


    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateStickerList() {
        // Each case copies fixed dataList indexes, so sticker_name must hold at least 34 titles
        // (index 33 in case 1) or get throws IndexOutOfBoundsException. The default case covers
        // the last tab, index 5.
        tabList.clear();
        switch (selectIndex) {
            case 0:
                tabList.addAll(dataList);
                break;
            case 1:
                tabList.add(dataList.get(28));
                tabList.add(dataList.get(29));
                tabList.add(dataList.get(30));
                tabList.add(dataList.get(31));
                tabList.add(dataList.get(32));
                tabList.add(dataList.get(33));
                break;
            case 2:
                tabList.add(dataList.get(1));
                tabList.add(dataList.get(2));
                tabList.add(dataList.get(3));
                tabList.add(dataList.get(6));
                tabList.add(dataList.get(20));
                tabList.add(dataList.get(21));
                break;
            case 3:
                tabList.add(dataList.get(0));
                tabList.add(dataList.get(7));
                tabList.add(dataList.get(8));
                tabList.add(dataList.get(10));
                tabList.add(dataList.get(14));
                tabList.add(dataList.get(18));
                break;
            case 4:
                tabList.add(dataList.get(4));
                tabList.add(dataList.get(11));
                tabList.add(dataList.get(12));
                tabList.add(dataList.get(13));
                tabList.add(dataList.get(15));
                tabList.add(dataList.get(16));
                tabList.add(dataList.get(17));
                tabList.add(dataList.get(19));
                break;
            default:

                tabList.add(dataList.get(5));
                tabList.add(dataList.get(9));
                tabList.add(dataList.get(22));
                tabList.add(dataList.get(23));
                tabList.add(dataList.get(24));
                tabList.add(dataList.get(25));
                tabList.add(dataList.get(26));
                tabList.add(dataList.get(27));
                break;

        }
        // Null during the first call from initStickerAdpater; later calls push the refilled list
        // and redraw the whole grid.
        if (adapter != null) {
            adapter.setDiffNewData(tabList);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The sticker reaches the listener only from the reward ad's callback, and position is read
     * from the adapter's data at that time.
     */
    private void showReward(int position) {
        AdJyUtils.showRewardVideoAdUtil(activity, () ->
                checkStickerListener.checkListener(adapter.getData().get(position))
        );
    }

}
