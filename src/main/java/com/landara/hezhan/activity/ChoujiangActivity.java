/*
 * Runs a lucky-draw wheel that awards membership prizes, with a counter of remaining draws that
 * starts at one. The start button first requires a login token, then checks membership through
 * NewVipUtil; existing members are told so and do not draw. For others, choujiang asks the server
 * for a result, lowers the counter, stores the response in choujiangData and, after an
 * interstitial ad, spins the wheel to the prize index taken from that response. When the spin
 * ends, the server's message is shown. The share button adds one draw and opens a text share.
 */
package com.landara.hezhan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.newviputil.NewVipUtil;
import com.calbevik.common.newviputil.model.VipInfoData;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.model.ChoujiangData;
import com.landara.hezhan.model.ChoujiangModel;
import com.landara.hezhan.util.AdJyUtils;
import com.landara.hezhan.view.widget.LuckPan;
import com.landara.hezhan.view.widget.LuckPanAnimEndCallBack;

import okhttp3.Call;

public class ChoujiangActivity extends BaseActivity {

    private FrameLayout atNativeAdView;
    private NativeAdUtil nativeAdUtil;
    private FrameLayout panContainer;
    private LuckPan currentPan;
    private TextView tvTimes;
    /**
     * Wheel labels in order. The server's type is 1-based against this array, so type 1 lands on
     * the first label.
     */
    private String[] mItemStrs = new String[]{"终身会员", "年度会员", "月度会员", "一天会员", "再接再厉"};

    /**
     * Draws left. The count is held only in this field, so a new instance starts again at 1.
     */
    private int cjTimes = 1;

    @Override
    protected int setLayout() {
        return R.layout.activity_choujiang;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("转一转得会员");
        setTitleBg(Color.WHITE);
        tvTimes = (TextView) fvbi(R.id.tv_times);
        atNativeAdView = (FrameLayout) fvbi(R.id.native_ad_view);
    }

    @Override
    protected void setData() {
        // The native ad loads only when the application enables that placement. nativeAdUtil stays
        // null otherwise, which onDestroy checks.
        if (CApplication.getInstance().isShowAd("原生")) {
            nativeAdUtil = new NativeAdUtil();
            nativeAdUtil.loadNativeAd(this, "原生", atNativeAdView);
        }

        AdJyUtils.showInsert(this);

        tvTimes.setText("当前抽奖次数剩余：" + cjTimes + "次");
        panContainer = (FrameLayout) this.findViewById(R.id.frameLayout);
        LuckPan luckPan = new LuckPan(mContext);
        // A 200dp square wheel centred in the frame, inserted at index 0 so it sits beneath the
        // frame's other children.
        FrameLayout.LayoutParams fparam = new FrameLayout.LayoutParams(dp2px(200), dp2px(200));
        fparam.gravity = Gravity.CENTER;
        panContainer.addView(luckPan, 0, fparam);

        currentPan = luckPan;
        currentPan.setItems(mItemStrs);
        currentPan.setLuckPanAnimEndCallBack(new LuckPanAnimEndCallBack() {
            @Override
            public void onAnimEnd(String item) {
                // The server message from the last draw is shown, not the item label passed to the
                // callback.
                ToastUtil.showShortToast(choujiangData.getMessage());
            }
        });
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored token means not logged in. A successful login then runs the same
                // draw-count check as the logged-in branch.
                if (SPUtils.getParam("token", "").toString().isEmpty()) {
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            if (cjTimes > 0) {
                                getVipInfo();
                            } else {
                                ToastUtil.showShortToast("抽奖次数已用完");
                            }
                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                } else {
                    if (cjTimes > 0) {
                        getVipInfo();
                    } else {
                        ToastUtil.showShortToast("抽奖次数已用完");
                    }
                }
            }
        });

        fvbi(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The draw is added when the share sheet is launched, whether or not anything is
                // actually shared.
                cjTimes++;
                tvTimes.setText("当前抽奖次数剩余：" + cjTimes + "次");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "水印相机拍摄：https://a.app.qq.com/o/simple.jsp?pkgname=com.landara.hezhan&fromcase=70051&g_f=1182517&scenevia=XQYFX");
                intent.setType("text/plain");
                startActivity(intent);
            }
        });
    }

    private void getVipInfo() {
        // Members get a toast and isVip true with no draw. A non-member or a null result stores
        // isVip false and draws. dissmiss runs on both success and error.
        NewVipUtil.getVipInfo(new NewVipUtil.OnVipInfoListener() {
            @Override
            public void onSuccess(VipInfoData vipInfoData) {
                dissmiss();
                if (vipInfoData != null) {
                    if (vipInfoData.getVip()) {
                        ToastUtil.showShortToast("您已是会员");
                        SPUtils.setParam("isVip", true);
                    } else {
                        choujiang();
                        SPUtils.setParam("isVip", false);
                    }
                } else {
                    SPUtils.setParam("isVip", false);
                    choujiang();
                }
            }

            @Override
            public void onError(Exception e) {
                dissmiss();
            }
        });
    }

    private void choujiang() {
        // The user id comes from preferences, with 0 when none is stored.
        HttpBuiler.getBuilder("https://api.example/yg-api/common/adShow/draw/" + SPUtils.getParam("userId", 0L), null)
                .build().execute(new GenericsCallback<ChoujiangModel>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(ChoujiangModel response, int id) {
                // The count drops only on a successful response; onError leaves it unchanged.
                cjTimes--;
                tvTimes.setText("当前抽奖次数剩余：" + cjTimes + "次");
                choujiangData = new ConvertUtil<ChoujiangData>(mContext).convert(response);
                AdJyUtils.showInsert(ChoujiangActivity.this, () -> {
                    // The wheel is 0-based. For example, type 5 gives index 4, the last label.
                    currentPan.setLuckNumber(choujiangData.getType() - 1);
                    currentPan.startAnim();
                });
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("抽奖失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAdUtil != null) {
            nativeAdUtil.destroyAd();
        }
    }

    /**
     * Rounds to the nearest pixel. For example, density 1.5 and 200dp give 300.5, which becomes
     * 300.
     */
    public int dp2px(int value) {
        float v = mContext.getResources().getDisplayMetrics().density;
        return (int) (v * value + 0.5f);
    }

    /**
     * Written by the draw response and read when the wheel animation ends.
     */
    private ChoujiangData choujiangData;

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected String getClassName() {
        return "抽奖";
    }
}
