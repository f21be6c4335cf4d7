/*
 * Presents a prize-wheel dialog whose outcome is fixed in advance by the ChoujiangData passed in.
 * The constructor adds a wheel view, labels its segments, and wires the close, spin and share
 * buttons. A spin sets the winning segment from the data's type and starts the animation, and the
 * end of the animation shows the data's message. Each dismissal then asks the server for VIP
 * status and stores the flag.
 */
package com.landara.hezhan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.calbevik.common.newviputil.NewVipUtil;
import com.calbevik.common.newviputil.model.VipInfoData;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.model.ChoujiangData;
import com.landara.hezhan.view.widget.LuckPan;
import com.landara.hezhan.view.widget.LuckPanAnimEndCallBack;

public class ZhuanpanDialog extends Dialog {

    /**
     * Frame from the inflated layout that the wheel view is inserted into.
     */
    private FrameLayout panContainer;
    private LuckPan currentPan;
    // 本次是否已抽奖
    private boolean isCJ;
    /**
     * Segment labels in wheel order; the spin's target index refers to this array.
     */
    private String[] mItemStrs = {"终身会员", "年度会员", "月度会员", "一天会员", "再接再厉"};

    public ZhuanpanDialog(Context context, ChoujiangData choujiangData) {
        super(context,R.style.mydialog);
        setContentView(R.layout.dialog_zhuanpan_layout);
        panContainer = findViewById(R.id.frameLayout);
        // 动态添加转盘视图到布局中
        LuckPan pan = new LuckPan(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp2px(200), dp2px(200));
        params.gravity = Gravity.CENTER;
        // Index 0 makes the wheel the frame's first child, so children from the layout draw over
        // it.
        panContainer.addView(pan, 0, params);
        currentPan = pan;
        pan.setItems(mItemStrs);
        currentPan.setLuckPanAnimEndCallBack(new LuckPanAnimEndCallBack() {
            @Override
            public void onAnimEnd(String data) {
                // The toast shows the message from the passed data, not the segment label that the
                // animation reports.
                ToastUtil.showShortToast(choujiangData.getMessage());
            }
        });
        findViewById(R.id.img_close_dialogl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allows one spin per dialog instance, because the flag is never reset. Type
                // counts from 1 and segments from 0, so type 1 lands on the first label and type 5
                // on the last.
                if (!isCJ) {
                    isCJ = true;
                    // 调用此方法, 设置中奖项
                    currentPan.setLuckNumber(choujiangData.getType()-1);
                    // 启动动画
                    currentPan.startAnim();
                } else {
                    ToastUtil.showShortToast("您本次已抽奖完成");
                }
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain-text send intent lets the user pick an app to share a fixed promotional
                // line.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT,"水印相机拍摄：https://watermark-camera.example/download");
                intent.setType("text/plain");
                getContext().startActivity(intent);
            }
        });
    }


    @Override
    public void dismiss() {
        // The close button and any other dismiss call pass through here, so each dismissal
        // triggers a VIP refresh.
        super.dismiss();
        getVipInfo();
    }

    private void getVipInfo() {
        NewVipUtil.getVipInfo(new NewVipUtil.OnVipInfoListener() {
            @Override
            public void onSuccess(VipInfoData vipInfoData) {
                // A null result is handled like a non-VIP answer and stores false.
                if (null != vipInfoData) {
                    if (vipInfoData.getVip()) {
                        SPUtils.setParam("isVip",true);
                    } else {
                        SPUtils.setParam("isVip",false);
                    }
                } else {
                    SPUtils.setParam("isVip",false);
                }
            }

            @Override
            public void onError(Exception exception) {
                // On error the dialog only closes; it asks no more.
                ZhuanpanDialog.super.dismiss();
            }
        });
    }

    public int dp2px(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 15dp at density 1.5 is 22.5,
        // plus 0.5 gives 23; 200dp at 1.5 gives 300.
        return (int) (dp * scale + 0.5f);
    }
}
