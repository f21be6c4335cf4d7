package com.landara.hezhan.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calbevik.common.R;
import com.landara.hezhan.adapter.CheckStylesAdapter;
import com.landara.hezhan.model.CheckStylesData;
import com.landara.hezhan.myinterface.CheckStyleListener;

import java.util.ArrayList;
import java.util.List;

public class CheckStyleDialog extends BottomSheetDialog {
    private CheckStyleListener checkStyleListener;
    private RecyclerView rvList;
    /**
     * Zero-based index of the style shown as chosen on open; it must be 0 to 3, because get on the
     * four-item list throws for any other value.
     */
    private int checkPosition;

    public CheckStyleDialog(Context context, int checkPosition, CheckStyleListener checkStyleListener) {
        // The theme comes from the com.calbevik.common R class, while the layout and ids below come
        // from this app's R class.
        super(context, R.style.CustomBottomSheetDialogTheme);
        setContentView(com.landara.hezhan.R.layout.dialog_check_styles_layout);
        this.checkPosition = checkPosition;
        this.checkStyleListener = checkStyleListener;
        rvList = findViewById(com.landara.hezhan.R.id.rv_list);
        initAdapter();
        findViewById(com.landara.hezhan.R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initAdapter() {
        List<CheckStylesData> checkStylesDataList = new ArrayList<>();

        // Each entry pairs a normal image and a checked image with a label; the list order is the
        // index reported to the listener.
        checkStylesDataList.add(new CheckStylesData(com.landara.hezhan.R.mipmap.icon_normal_styles_1_bg, com.landara.hezhan.R.mipmap.icon_check_styles_1_bg, false, "单排/5张"));
        checkStylesDataList.add(new CheckStylesData(com.landara.hezhan.R.mipmap.icon_normal_styles_2_bg, com.landara.hezhan.R.mipmap.icon_check_styles_2_bg, false, "双排/10张"));
        checkStylesDataList.add(new CheckStylesData(com.landara.hezhan.R.mipmap.icon_normal_styles_3_bg, com.landara.hezhan.R.mipmap.icon_check_styles_3_bg, false, "三排/9张"));
        checkStylesDataList.add(new CheckStylesData(com.landara.hezhan.R.mipmap.icon_normal_styles_4_bg, com.landara.hezhan.R.mipmap.icon_check_styles_4_bg, false, "四排/12张"));
        checkStylesDataList.get(checkPosition).setCheck(true);
        CheckStylesAdapter adapter = new CheckStylesAdapter(checkStylesDataList);
        // Four columns, so all four styles sit in one row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only one style is checked at a time; the redraw shows it briefly before dismiss
                // closes the sheet.
                for (CheckStylesData data : checkStylesDataList) {
                    data.setCheck(false);
                }
                checkStylesDataList.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
                checkStyleListener.checkListener(position);
                dismiss();

            }
        });
    }
}
