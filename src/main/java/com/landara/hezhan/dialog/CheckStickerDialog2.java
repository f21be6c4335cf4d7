/*
 * Shows a simpler bottom sheet with every sticker from the sticker_name array in a two-column
 * grid, with no tabs or search. initSticker builds dataList with the first sticker checked, and
 * initStickerAdpater hands that same list to the grid, so click handling edits the shown entries
 * directly. Each pick is reported through CheckStickerListener, and the sheet stays open
 * afterwards.
 */
package com.landara.hezhan.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calbevik.common.base.BaseActivity;
import com.landara.hezhan.R;
import com.landara.hezhan.adapter.CheckStickerAdapter;
import com.landara.hezhan.model.CheckStickerData;
import com.landara.hezhan.myinterface.CheckStickerListener;
import com.landara.hezhan.myinterface.EditStickerListener;
import com.landara.hezhan.sticker.StickerView1;
import com.landara.hezhan.sticker.StickerView2;
import com.landara.hezhan.util.AdJyUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckStickerDialog2 extends BottomSheetDialog {
    private EditStickerListener editStickerListener;
    private RecyclerView rvList;
    private BaseActivity activity;
    private CheckStickerListener checkStickerListener;
    private List<CheckStickerData> dataList, collectionList;

    public CheckStickerDialog2(BaseActivity activity, CheckStickerListener checkStickerListener, EditStickerListener editStickerListener) {
        super(activity, R.style.mydialog);
        setContentView(R.layout.dialog_check_sticker_2);
        this.activity = activity;
        this.checkStickerListener = checkStickerListener;
        this.editStickerListener = editStickerListener;
        initSticker();
        // The two header labels act as a visual toggle: each click only swaps which one is blue,
        // and the list does not change.
        TextView tvSticker = (TextView) findViewById(R.id.tv_app_sticker);
        TextView tvCollection = (TextView) findViewById(R.id.tv_app_collection);
        rvList = findViewById(R.id.rv_list);

        tvSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvSticker.setTextColor(0xff017afd);
                tvCollection.setTextColor(0xff636363);
            }
        });
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvSticker.setTextColor(0xff636363);
                tvCollection.setTextColor(0xff017afd);
            }
        });
        findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initStickerAdpater();

    }

    /**
     * Built as in CheckStickerDialog: position is index + 1, images follow
     * "sticker_skin_<position>_bg", only the first two entries get sticker views, and index 0
     * starts checked.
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

    }

    private int getMipmapId(String resourceName) {
        return getContext().getResources().getIdentifier(resourceName, "mipmap", getContext().getPackageName());
    }

    private void initStickerAdpater() {
        CheckStickerAdapter adapter = new CheckStickerAdapter(dataList, editStickerListener);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears every check before setting the clicked one, so at most one entry is
                // checked, then redraws the whole grid.
                for (CheckStickerData data : dataList) {
                    data.setCheck(false);
                }
                dataList.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
                // Cells 0 and 1 deliver at once and later cells go through showReward; unlike
                // CheckStickerDialog, the sheet is not dismissed here.
                if (position < 2) {
                    checkStickerListener.checkListener(dataList.get(position));
                } else {
                    showReward(position);
                }
            }
        });


    }

    /**
     * Shows an insert ad and delivers the sticker right away, without waiting for any ad result.
     */
    private void showReward(int position) {
        AdJyUtils.showInsert(activity);
        checkStickerListener.checkListener(dataList.get(position));
    }
    /**
     * Filled by initSticker and read only there.
     */
    private String[] titles;
}
