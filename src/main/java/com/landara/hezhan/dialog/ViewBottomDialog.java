/*
 * Shows a small horizontal option picker as a popup just below an anchor view and reports the
 * chosen option to a listener the caller supplies. showPopup stores the activity, option set and
 * listener on the shared instance and builds the popup. initAdapter then fills a list for the
 * chosen set, marks the preselected entry and wires item clicks. The popup's dismiss callback
 * clears the stored activity and listener, so they are held only while a popup is open.
 */
package com.landara.hezhan.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landara.hezhan.R;
import com.landara.hezhan.adapter.VBDialogAdapter;
import com.landara.hezhan.model.BottomDialogData;
import com.landara.hezhan.myinterface.ViewBottomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Created on first call and then shared. Each showPopup call overwrites the stored activity, type
 * and listener, so item clicks report to the listener from the most recent call; closing the popup
 * clears the activity and listener.
 */
public class ViewBottomDialog {
    private static ViewBottomDialog instance;

    public static ViewBottomDialog getInstance() {
        if (instance == null) {
            instance = new ViewBottomDialog();
        }
        return instance;
    }

    private ViewBottomListener viewBottomListener;
    private Activity activity;
    /**
     * Option set chosen by showPopup: 1 gives three aspect-ratio entries, 2 gives three timer
     * entries, and any other value gives the two on/off entries.
     */
    private int type;

    /**
     * @param type     1:相机拍照；2：定时器；3：闪光灯
     */
    public void showPopup(Activity activity, View view, int index, int type, ViewBottomListener viewBottomListener) {
        // These are stored before initAdapter runs because it reads type to build the list and
        // activity to create the layout manager.
        this.activity = activity;
        this.type = type;
        this.viewBottomListener = viewBottomListener;
        View contentView = activity.getLayoutInflater().inflate(R.layout.v_b_dialog_layout, null);
        // Width is fixed at 260dp and height wraps the list; the final true makes the popup
        // focusable, so it takes touches and the back key.
        PopupWindow popupWindow = new PopupWindow(contentView, SizeUtils.dp2px(260), WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);//上下左右都可点击取消
        // The shared instance lets go of the screen and its listener once the popup closes.
        popupWindow.setOnDismissListener(() -> {
            this.activity = null;
            this.viewBottomListener = null;
        });
        //点击外面消失
        RecyclerView rvList = contentView.findViewById(R.id.rv_list);
        initAdapter(rvList,index);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Only the anchor's vertical screen position is used; the horizontal position comes from
        // the screen width alone.
        int y = location[1];


        //水平居中显示在锚点视图下方
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, (ScreenUtils.getScreenWidth()-SizeUtils.dp2px(260))/2,y+view.getHeight()+SizeUtils.dp2px(20));
    }

    private void initAdapter(RecyclerView rvList,int index) {
        List<BottomDialogData> dataList = new ArrayList<>();
        if (type == 1) {
            dataList.add(new BottomDialogData("3:4", false, R.mipmap.ic_camera_3_4, R.mipmap.ic_camera_3_4));
            dataList.add(new BottomDialogData("1:1", false, R.mipmap.ic_camera_1_1, R.mipmap.ic_camera_1_1));
            dataList.add(new BottomDialogData("9:16", false, R.mipmap.ic_camera_9_16, R.mipmap.ic_camera_9_16));
        } else if(type == 2){
            dataList.add(new BottomDialogData("关", false, R.mipmap.icon_home_timer_bg, R.mipmap.icon_home_timer_bg));
            dataList.add(new BottomDialogData("3秒", false, R.mipmap.icon_home_timer_bg3, R.mipmap.icon_home_timer_bg3));
            dataList.add(new BottomDialogData("5秒", false, R.mipmap.icon_home_timer_bg5, R.mipmap.icon_home_timer_bg5));
        }else {
            dataList.add(new BottomDialogData("开", false, R.mipmap.icon_home_open_bg, R.mipmap.icon_home_open_bg));
            dataList.add(new BottomDialogData("关", false, R.mipmap.icon_home_open_bg1, R.mipmap.icon_home_open_bg1));
        }
        // An index at or past the end of the list leaves every entry unchecked; for the two-entry
        // on/off set, an index of 2 is such a case.
        if(index<dataList.size()){
            dataList.get(index).setCheck(true);
        }

        VBDialogAdapter dialogAdapter = new VBDialogAdapter(dataList, type);
        // A horizontal layout puts the options side by side in one row.
        rvList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvList.setAdapter(dialogAdapter);

        dialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clearing every flag first leaves exactly one entry checked after a click.
                for (BottomDialogData data :
                        dataList) {
                    data.setCheck(false);
                }
                dataList.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
                // The popup stays open after a click; the position and the entry's getData() value
                // go to the listener stored by the latest showPopup call.
                viewBottomListener.checkListener(position,dataList.get(position).getData());
            }
        });

    }
}
