/*
 * Runs the membership purchase screen. getProduct loads the plans, keeps the first plan whose name
 * contains "年度会员" as the retention offer, and selects the first plan; initAdapter then lets the
 * user switch plans. The pay rows and plan clicks keep payType, vipData and the button label in
 * step. A purchase goes createOrder, newVipBuy, NewVipUtil order creation, then startAlipay, which
 * runs PayTask on a worker thread and posts its result to mHandler on the main thread. Both back
 * paths go through cancelVip, and a 15‑minute countdown follows the lifecycle through pause,
 * resume and reset.
 */
package com.calbevik.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.uploadPriceUtil.UpdateAdPriceUtil2;
import com.calbevik.common.ad.util.uploadPriceUtil.UploadActiveUtil;
import com.calbevik.common.adapter.VipAdapter;
import com.calbevik.common.adapter.VipLoopAdapter;
import com.calbevik.common.adapter.VipToolContentAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.VipRetainDialog;
import com.calbevik.common.model.CommentFakeData;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.newviputil.NewVipUtil;
import com.calbevik.common.newviputil.model.NewVipItemData;
import com.calbevik.common.util.CountdownTimer;
import com.calbevik.common.util.DateUtil;
import com.calbevik.common.util.HttpGo;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.util.WeChatToolImpl;
import com.calbevik.common.view.VipFirstDiscountView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员界面
 */
public class VipActivity extends BaseActivity {

    /**
     * Message.what tag set by startAlipay's worker thread and matched in mHandler; messages with
     * any other what value are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private RecyclerView rvList;
    private TextView tvContent;
    private LinearLayout llWXPay, llAliPay;
    private ImageView imgUserHead, imgWx, imgZFB;
    private TextView tvUserName, tvVipTime, btnBuyVip, tvYhTimer;

    /**
     * Current pay row: 0 at start and after the llWXPay row is tapped, 1 after llAliPay.
     * createOrder and initAdapter read it to choose between getPrice and getDiscountPrice.
     */
    private int payType = 0;

    private Banner layoutBanner, layoutBannerTips;

    private View layoutLogin;

    private RecyclerView layoutToolRc;

    private VipToolContentAdapter multiItemAdapter;
    /**
     * Backs the tool list; it is cleared and refilled with up to five shuffled comment entries
     * each time getPraiseFakeData succeeds.
     */
    private List<CommentFakeData> vipMultiItemBeanList = new ArrayList<>();

    private TextView tvSelect1, tvSelect2, tvSelect3;

    private TextView tvTitle1, tvTitle2, tvTitle3;
    private ScrollView scrollView;
    /**
     * First plan whose name contains "年度会员", set by getProduct; cancelVip passes it to the
     * retention dialog and createOrder(1) buys it. It stays null when no plan name matches.
     */
    private NewVipItemData allVipData;

    /**
     * Selected plan: the first list entry after getProduct, then whichever item the list click
     * chooses. The pay-row handlers and createOrder read it.
     */
    private NewVipItemData vipData;
    /**
     * Only feeds the buy button label; createOrder reads its amounts from vipData itself.
     */
    private BigDecimal price = new BigDecimal("0");
    /**
     * Set only by a list click, as the clicked plan's id in text form; openVipAndLogin parses it
     * as a long when a purchase is requested.
     */
    private String productId;
    /**
     * Read from the launching intent's "isShow" extra in setData, defaulting to false.
     */
    private boolean isShow;

    @Override
    protected int setLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void setView() {
        setBack(R.mipmap.img_back_black_bg);
        setTitle("会员中心", Color.BLACK);
        rvList = (RecyclerView) fvbi(R.id.rv_list);
        tvContent = (TextView) fvbi(R.id.tv_content);
        llWXPay = (LinearLayout) fvbi(R.id.ll_wx_pay);
        llAliPay = (LinearLayout) fvbi(R.id.ll_ali_pay);
        imgUserHead = (ImageView) fvbi(R.id.img_user_head);
        imgWx = (ImageView) fvbi(R.id.img_wx);
        imgZFB = (ImageView) fvbi(R.id.img_zfb);
        tvUserName = (TextView) fvbi(R.id.tv_user_name);
        tvVipTime = (TextView) fvbi(R.id.tv_tips_2);
        tvYhTimer = (TextView) fvbi(R.id.tv_yh_timer);
        layoutBanner = (Banner) fvbi(R.id.layout_banner);
        layoutBannerTips = (Banner) fvbi(R.id.layout_banner_tips);
        layoutLogin = fvbi(R.id.layout_login);
        layoutToolRc = (RecyclerView) fvbi(R.id.layout_rc_tool);

        tvSelect1 = (TextView) fvbi(R.id.tv_select_1);
        tvSelect2 = (TextView) fvbi(R.id.tv_select_2);
        tvSelect3 = (TextView) fvbi(R.id.tv_select_3);

        tvTitle1 = (TextView) fvbi(R.id.tv_title_1);
        tvTitle2 = (TextView) fvbi(R.id.tv_title_2);
        tvTitle3 = (TextView) fvbi(R.id.tv_title_3);

        scrollView = (ScrollView) fvbi(R.id.layout_scroll);

        vipFirstDiscountView = (VipFirstDiscountView) fvbi(R.id.layout_vip_first);
        btnBuyVip = (TextView) fvbi(R.id.btn_buy_vip);

        // Routes the header back action to cancelVip, so it behaves the same as the hardware back
        // key handled in onKeyDown.
        setBack(new BackListener() {
            @Override
            public void backListener() {
                cancelVip();
            }
        });
        // Loads an interstitial for the "插屏" placement and shows it as soon as it has loaded;
        // close and load failure need no handling here.
        InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showInterstitialFullAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail() {

            }
        });

        countdownTimer = new CountdownTimer();
        countdownTimer.setOnCountdownListener(new CountdownTimer.OnCountdownListener() {
            @Override
            public void onTick(long time) {
                // Each tick writes the same formatted time to both labels, and the second label
                // adds the "后失效" suffix.
                String timeString = DateUtil.formatDateWithoutTimeZone(time);
                tvVipTime.setText(timeString);
                tvYhTimer.setText(timeString + "后失效");
            }

            @Override
            public void onFinish() {

            }
        });
        // Runs for 15 × 60 × 1000 = 900,000 ms with a tick every 1000 ms. onPause pauses it,
        // onResume resumes it and onDestroy resets it.
        countdownTimer.start(15 * 60 * 1000, 1000);


        multiItemAdapter = new VipToolContentAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutToolRc.setLayoutManager(linearLayoutManager);
        // The tool list sits inside the ScrollView, so turning off nested scrolling lets the outer
        // ScrollView take the scroll gestures.
        layoutToolRc.setNestedScrollingEnabled(false);
        layoutToolRc.setAdapter(multiItemAdapter);
    }

    /**
     * Created in setView; the null checks in the lifecycle methods cover calls made before it
     * exists.
     */
    CountdownTimer countdownTimer;

    @Override
    protected void onPause() {
        super.onPause();
        if (countdownTimer != null) {
            countdownTimer.pause();
        }
    }

    VipFirstDiscountView vipFirstDiscountView;

    /**
     * Non-members get VipRetainDialog built from allVipData. Its buy callback requires a stored
     * token, opening LoginDialog first when the token is empty and ordering on login success, then
     * calls createOrder(1). Its close callback finishes the activity. Members skip the dialog and
     * leave at once.
     */
    private void cancelVip() {
        if (CApplication.getInstance().getIsVip() == false) {
            VipRetainDialog dialog = new VipRetainDialog(allVipData);
            dialog.setOpenVipCallBack(integer -> {
                if (SPUtils.getParam("token", "").toString().isEmpty()) {
                    ToastUtil.showShortToast("请登录后购买");
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            createOrder(1);
                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                } else {
                    createOrder(1);
                }
                return null;
            });

            dialog.setClose(() -> {
                finish();
                return null;
            });
            dialog.show(getSupportFragmentManager(), "retainDialog");
        } else {
            finish();
        }
    }

    /**
     * Type 1 is the retention offer: allVipData at its discount price, mode 1, charging true. Any
     * other type buys vipData according to payType. The amount goes into CApplication.vipMoney
     * before ordering because mHandler reports that value after a successful payment.
     */
    private void createOrder(int type) {
        if (type == 1) {
            CApplication.getInstance().vipMoney = allVipData.getDiscountPrice().doubleValue();
            newVipBuy(Long.parseLong(allVipData.getId()), 1, true);
        } else {
            // payType 0 stores getPrice and calls newVipBuy(id, 0, false); payType 1 stores
            // getDiscountPrice and calls newVipBuy(id, 1, true). For example, a plan with discount
            // price 19.9 and payType 1 stores 19.9. The plan id is held as a string and parsed
            // with Long.parseLong.
            if (payType == 0) {
                CApplication.getInstance().vipMoney = vipData.getPrice().doubleValue();
                newVipBuy(Long.parseLong(vipData.getId()), 0, false);
            } else if (payType == 1) {
                CApplication.getInstance().vipMoney = vipData.getDiscountPrice().doubleValue();
                newVipBuy(Long.parseLong(vipData.getId()), 1, true);
            }
        }
    }

    /**
     * 创建vip购买订单
     *
     * @param id       productId
     * @param payType  支付方式 0是微信，1是支付宝
     * @param charging 是否折扣份
     */
    private void newVipBuy(long id, int payType, boolean charging) {
        Log.d("newVipBuysjy", "CApplication.getInstance().vipMoney: " + CApplication.getInstance().vipMoney);
        // Sends the plan id, mode and charging flag, plus fixed false and 0, to the order call.
        // Whatever the mode, a successful response string goes to startAlipay as the order info.
        // onError does nothing, so the screen stays as it was.
        NewVipUtil.CreateVipBuyOrder(mContext, id, payType, charging, false, 0, new NewVipUtil.OnVipPayResponse() {
            @Override
            public void onSuccess(String data) {
                startAlipay(data);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }


    /**
     * 调支付宝支付
     *
     * @param orderInfo
     */
    private void startAlipay(String orderInfo) {
        // PayTask.pay blocks until the payment flow returns, so it runs on a new thread. Its
        // result string travels back as a Message, because the handling touches views and calls
        // finish.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(VipActivity.this);
            String result = alipay.pay(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread no matter which thread sent
     * the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // A result string containing "9000" is treated as success. The screen
                    // finishes, the "isVip" flag is saved, vipMoney is reported to both upload
                    // utilities, and a toast is shown. finish only schedules the close, so the
                    // following lines still run. Any other result shows the failure toast.
                    if (msg.obj.toString().contains("9000")) {
                        finish();
                        SPUtils.setParam("isVip", true);
                        UpdateAdPriceUtil2.instance.uploadPrice(mContext, CApplication.getInstance().vipMoney);
                        UploadActiveUtil.instance.uploadActive(mContext, CApplication.getInstance().vipMoney);
                        ToastUtil.showShortToast("支付成功");
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * Posts a "remark" parameter to the comment list service and shows the error text as a toast
     * on failure. On success the JSON is parsed into a list. When the list is not null, the full
     * list drives the vertical banner and a shuffled copy supplies the tool list.
     */
    private void getPraiseFakeData() {
        Map map = new HashMap();
        map.put("remark", "水印相机类");
        HttpGo.Companion.getGo().post("https://api.vipservice.example/yg-api/validate/app/getGoodCommentList", map, error -> {
            ToastUtil.showShortToast(error);
            return null;
        }, json -> {
            List<CommentFakeData> dataList = GsonUtils.getGson().fromJson(json, new TypeToken<List<CommentFakeData>>() {
            }.getType());
            if (dataList != null) {
                // Ties the comment banner to this activity's lifecycle and starts it scrolling
                // vertically through the list in server order.
                layoutBanner.addBannerLifecycleObserver(this).setAdapter(new VipLoopAdapter(dataList)).setOrientation(Banner.VERTICAL).start();

                List<CommentFakeData> shuffledList = new ArrayList<>();
                shuffledList.addAll(dataList);
                // Shuffling a separate copy leaves the banner's list order untouched.
                Collections.shuffle(shuffledList);

                vipMultiItemBeanList.clear();
                // Keeps at most five entries: 3 results give min(5, 3) = 3, all shown in random
                // order; 12 results give 5. addAll copies the entries out of the subList view.
                vipMultiItemBeanList.addAll(shuffledList.subList(0, Math.min(5, shuffledList.size())));

                multiItemAdapter.setList(vipMultiItemBeanList);
                multiItemAdapter.notifyDataSetChanged();
            }
            return null;
        });
    }

    @Override
    protected void setData() {
        // getProduct returns at once and fills the plan list later, so the later steps here do not
        // wait for it.
        getProduct();

        Intent data = getIntent();
        if (data != null && data.getExtras() != null) {
            isShow = data.getBooleanExtra("isShow", false);
        }
        initPrivacyTv(tvContent);
        updateUserInfo();
        // Preselects the icon that matches the starting payType of 0.
        imgWx.setSelected(true);

        getPraiseFakeData();
    }

    /**
     * No token shows the placeholder name and the bundled logo. A token with a nickname shows that
     * nickname; a stored avatar of "1" loads the bundled logo, any other non-empty value is loaded
     * as the avatar, and an empty value leaves the image unchanged. A token without a nickname is
     * shown the same way as logged out.
     */
    private void updateUserInfo() {
        // 登录注册
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            tvUserName.setText("暂未登录");
            ImageLoaderManager.loadCircleImage(mContext, R.mipmap.icon_logo_bg, imgUserHead);
        } else {
            if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                tvUserName.setText(SPUtils.getParam("nickname", "").toString());
                if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                    String uri = SPUtils.getParam("headimgurl", "").toString();
                    if (uri.equals("1")) {
                        ImageLoaderManager.loadCircleImage(mContext, R.mipmap.icon_logo_bg, imgUserHead);
                    } else {
                        ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgUserHead);
                    }
                }
            } else {
                tvUserName.setText("暂未登录");
                ImageLoaderManager.loadCircleImage(mContext, R.mipmap.icon_logo_bg, imgUserHead);
            }
        }
    }


    @Override
    protected void setClick() {
        // Both pay-row handlers read vipData, which is set only once getProduct's response has
        // arrived. This row sets mode 0 and shows the full price.
        llWXPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                imgWx.setSelected(true);
                imgZFB.setSelected(false);
                price = vipData.getPrice();
                btnBuyVip.setText(String.format("立即支付 ￥%s", price));
            }
        });
        // Sets mode 1 and shows the discount price. For example, a discount price of 19.9 gives
        // the label "立即支付 ￥19.9", since %s prints the BigDecimal's text.
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgWx.setSelected(false);
                imgZFB.setSelected(true);
                payType = 1;
                price = vipData.getDiscountPrice();
                btnBuyVip.setText(String.format("立即支付 ￥%s", price));
            }
        });

        // Requires a stored token. Without one, the LoginDialog is shown and createOrder(0) runs
        // after login succeeds; otherwise createOrder(0) runs at once, buying vipData with the
        // current payType.
        btnBuyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getParam("token", "").toString().isEmpty()) {
                    ToastUtil.showShortToast("请登录后购买");
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            createOrder(0);
                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                } else {
                    createOrder(0);
                }
            }
        });

        // Both flags are false, so this only runs the login flow and refreshes the user info;
        // nothing is bought.
        layoutLogin.setOnClickListener(view -> openVipAndLogin(false, false));

        // Four drawable ids shown in the tip banner. Glide rounds their corners with a radius of
        // 30, and a circle indicator marks the current page.
        List dataList = new ArrayList<>();
        dataList.add(R.mipmap.ic_vip_banner_1);
        dataList.add(R.mipmap.ic_vip_banner_2);
        dataList.add(R.mipmap.ic_vip_banner_3);
        dataList.add(R.mipmap.ic_vip_banner_4);

        layoutBannerTips.setAdapter(new BannerImageAdapter<Integer>(dataList) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                //图片加载自己实现
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(this)).start();


        // The first tab starts selected. Each tab click selects that tab, clears the other two and
        // scrolls to its matching title.
        tvSelect1.setSelected(true);
        tvSelect1.setOnClickListener(view -> {
            tvSelect1.setSelected(true);
            tvSelect2.setSelected(false);
            tvSelect3.setSelected(false);
            scrollByView(tvTitle1);
        });

        tvSelect2.setOnClickListener(view -> {
            tvSelect1.setSelected(false);
            tvSelect2.setSelected(true);
            tvSelect3.setSelected(false);
            scrollByView(tvTitle2);
        });

        tvSelect3.setOnClickListener(view -> {
            tvSelect1.setSelected(false);
            tvSelect2.setSelected(false);
            tvSelect3.setSelected(true);
            scrollByView(tvTitle3);
        });
    }

    /**
     * 滚动到指定View
     *
     * @param view 指定view
     */
    private void scrollByView(TextView view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int y = location[1];
        // The view's offset below the scroll view's top, added to how far the page has scrolled.
        int[] top = new int[2];
        scrollView.getLocationOnScreen(top);

        // The target is the current scroll plus the title's distance below the scroll view's top.
        // For example, with scrollY 200, the title at screen y 900 and the scroll view's top at
        // 100, the call is smoothScrollTo(0, 1000), which brings the title to the top.
        scrollView.smoothScrollTo(0, scrollView.getScrollY() + y - top[1]);
    }

    /**
     * Without a token, it registers a WeChat login result callback and also shows LoginDialog.
     * Either success path refreshes the user info and, when needNewVipBuy is true, buys productId
     * with the current payType and charging false. With a token, it only buys when asked.
     */
    private void openVipAndLogin(boolean intentNextPage, boolean needNewVipBuy) {
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            ToastUtil.showShortToast("请登录后购买");
            WeChatToolImpl.Companion.getInstance().setWeChatLoginResult(() -> {
                updateUserInfo();
                //微信扫码成功后逻辑
                if (!needNewVipBuy) return null;
                newVipBuy(Long.parseLong(productId), payType, false);
                return null;
            });
            new LoginDialog(mContext, new LoginListener() {
                @Override
                public void LoginSuccess() {
                    updateUserInfo();
                    if (!needNewVipBuy) return;
                    newVipBuy(Long.parseLong(productId), payType, false);
                }

                @Override
                public void LoginFail() {
                }
            }).show();
        } else {
            if (!needNewVipBuy) return;
            newVipBuy(Long.parseLong(productId), payType, false);
        }
    }


    /**
     * Shows a progress dialog while the plans for this package load. On success the dialog is
     * dismissed, and the break keeps only the first plan matching "年度会员" as allVipData. The first
     * item is then marked checked and made the selection.
     */
    private void getProduct() {
        showDialog("提示", "获取会员信息中，请稍后....");
        String packageName = PackageUtils.getPackageName(mContext);

        NewVipUtil.getVipItem(packageName, new NewVipUtil.OnVipItemListener() {
            @Override
            public void onSuccess(List<NewVipItemData> data) {
                dissmiss();
                for (NewVipItemData newVipItemData : data) {
                    Log.d("jack", "newVipItemData :: " + newVipItemData.toString());
                    if (newVipItemData.getName().contains("年度会员")) {
                        allVipData = newVipItemData;
                        Log.d("jack", "allVipData :: " + allVipData.toString());
                        break;
                    }
                }
                if (!data.isEmpty()) {
                    data.get(0).setCheck(true);
                    vipData = data.get(0);
                }
                // Uses getPrice because payType starts at 0.
                btnBuyVip.setText(String.format("立即支付 ￥%s", vipData.getPrice()));
                initAdapter(data);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Shows the plans in a horizontal list. A click clears every check flag and then sets the
     * clicked one, so exactly one plan stays checked. It then updates productId, vipData and the
     * label price according to payType. notifyDataSetChanged redraws all items because two items'
     * flags change.
     */
    private void initAdapter(List<NewVipItemData> dataList) {
        VipAdapter adapter = new VipAdapter(dataList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (NewVipItemData data : dataList) {
                    data.setCheck(false);
                }
                dataList.get(position).setCheck(true);
                productId = "" + dataList.get(position).getId();
                vipData = dataList.get(position);

                if (payType == 0) {
                    price = vipData.getPrice();
                } else if (payType == 1) {
                    price = vipData.getDiscountPrice();
                }
                btnBuyVip.setText(String.format("立即支付 ￥%s", price));
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initPrivacyTv(TextView textView) {
        textView.setLineSpacing(8.0f, 1.0f);
        // LinkMovementMethod is what lets the ClickableSpan in the appended agreement text receive
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText("支付即同意");
        textView.append(generateSpan("《会员服务协议》", "http://docs.vipservice.example/prod-api/privacy/index/1491"));
    }

    /**
     * The span covers the whole name. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge out
     * of the span. A click opens WebActivity with the url and title in a bundle. updateDrawState
     * replaces the default link style with grey text and no underline.
     */
    private SpannableString generateSpan(String name, String url) {
        SpannableString spanableInfo = new SpannableString(name);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", name);
                toClass(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    ds.setColor(0xff838383);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }


    @Override
    protected void onDestroy() {
        // Resets the countdown, releases both banners and then calls the application's
        // restartHandler.
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.reset();
        }
        if (layoutBanner != null) {
            layoutBanner.onDestroy(this);
        }
        if (layoutBannerTips != null) {
            layoutBannerTips.onDestroy(this);
        }
        CApplication.getInstance().restartHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When CApplication's isWXPaySuccess flag is set, it is cleared so it acts only once, and
        // the screen closes. The countdown then resumes.
        if (CApplication.getInstance().isWXPaySuccess) {
            CApplication.getInstance().isWXPaySuccess = false;
            finish();
        }
        if (countdownTimer != null) {
            countdownTimer.resume();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with a repeat count of 0, is routed to cancelVip and
        // consumed. Repeats and other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            cancelVip();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getClassName() {
        return "VIP充值";
    }
    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
