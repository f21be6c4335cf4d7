/*
 * Shows the user's profile screen. Login state stored in SPUtils fills the nickname, avatar, ID,
 * bind row and VIP label. A settings list sends taps to other screens or dialogs, and network
 * calls handle logout, account deletion, update checks and VIP status. onResume is the hub: it
 * rebuilds the list adapter on every resume, refreshes the header from the stored token and
 * profile values, and asks for VIP info when logged in. The login dialogs' success callbacks
 * repeat that refresh, so the header updates without waiting for the next resume.
 */
package com.landara.hezhan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.dialog.UpdateDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.model.UpdateModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.net.ProtocolUrl;
import com.calbevik.common.newviputil.NewVipUtil;
import com.calbevik.common.newviputil.model.VipInfoData;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.activity.AboutActivity;
import com.landara.hezhan.activity.CameraActivity;
import com.landara.hezhan.activity.FeedbackActivity;
import com.landara.hezhan.activity.FreeVipActivity;
import com.landara.hezhan.activity.MainActivity;
import com.landara.hezhan.adapter.SetAdapter;
import com.landara.hezhan.model.SetData;
import com.landara.hezhan.set.SetActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Every header refresh reads SPUtils at the moment it runs, so the views show whatever the login
 * dialog or the network callbacks last stored, not values held in this object.
 */
public class MineFragment extends BaseFragment {

    private RecyclerView rvList;
    private TextView tvUserId, tvNickname, tvLabel;
    private ImageView imgPhoto;
    private SetAdapter adapter;
    /**
     * The bind row is visible only when the stored loginChannel equals "YK"; tapping it reopens
     * the login dialog.
     */
    private LinearLayout llBangding;
    private RelativeLayout layoutvip;

    /**
     * Stays null unless initData found the "原生" ad slot enabled, which is why getVipInfo checks it
     * before destroying the ad.
     */
    private NativeAdUtil nativeAdUtil;
    private FrameLayout atNativeAdView;

    @Override
    protected void initView() {
        // initData, initClick and onResume all use these fields, so they depend on this binding
        // having run first.
        tvNickname = (TextView) fvbi(R.id.tv_user_nickname);
        rvList = (RecyclerView) fvbi(R.id.rv_list);
        tvUserId = (TextView) fvbi(R.id.tv_user_id);
        imgPhoto = (ImageView) fvbi(R.id.img_user_photo);
        llBangding = (LinearLayout) fvbi(R.id.ll_bangding);
        atNativeAdView = (FrameLayout) fvbi(R.id.native_ad_view);
        tvLabel = (TextView) fvbi(R.id.tv_label);
        layoutvip = (RelativeLayout) fvbi(R.id.layout_vip);
    }

    @Override
    protected void initData() {
        // The native ad is loaded into atNativeAdView only when the application reports this slot
        // as shown; otherwise the container is left as laid out.
        if (CApplication.getInstance().isShowAd("原生")) {
            nativeAdUtil = new NativeAdUtil();
            nativeAdUtil.loadNativeAd(getActivity(), "原生", atNativeAdView);
        }
    }

    @Override
    protected void initClick() {

        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back image does not close the screen; it opens CameraActivity with isCache
                // set to true.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCache",true);
                toClass(CameraActivity.class, bundle);
            }
        });

        fvbi(R.id.ll_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only while the nickname view holds the not-logged-in text; once
                // a nickname is shown, this row ignores taps.
                if (tvNickname.getText().toString().equals("未登录")) {
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            // A success callback still checks the stored token, because an empty
                            // token means no login took effect. With a token it refreshes the
                            // header, marks the adapter logged in and fetches VIP info. Without
                            // one it resets to the logged-out state.
                            if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                                if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                    tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                                } else {
                                    tvNickname.setText("未登录");
                                }
                                if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                                    // A stored headimgurl of "1" picks the bundled default avatar
                                    // instead of loading the value as an image address; an empty
                                    // value leaves the current image untouched.
                                    if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                        ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_user_photo_bg, imgPhoto);
                                    } else {
                                        ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                                    }

                                }
                                // With no stored user number the ID view keeps its previous text.
                                if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                    tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                                }

                                // GONE removes the row from layout here, whereas the logged-out
                                // branches use INVISIBLE, which keeps its space.
                                if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                                    llBangding.setVisibility(View.VISIBLE);
                                } else {
                                    llBangding.setVisibility(View.GONE);
                                }
                                adapter.login();
                                getVipInfo();
                            } else {
                                tvNickname.setText("未登录");
                                llBangding.setVisibility(View.INVISIBLE);
                                adapter.loginOut();
                            }
                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                }
            }
        });

        llBangding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login dialog is offered only for the "YK" channel. Its success handler
                // matches the one above, except that it leaves the bind row's visibility as it was
                // when a token is present.
                if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                                if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                    tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                                } else {
                                    tvNickname.setText("未登录");
                                }
                                if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                                    if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                        ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_user_photo_bg, imgPhoto);
                                    } else {
                                        ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                                    }

                                }
                                if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                    tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                                }
                                adapter.login();
                                getVipInfo();
                            } else {
                                tvNickname.setText("未登录");
                                llBangding.setVisibility(View.INVISIBLE);
                                adapter.loginOut();
                            }
                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                }
            }
        });

        layoutvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP block opens VipActivity whether or not the user is logged in.
                toClass(VipActivity.class);
            }
        });
    }

    /**
     * Builds a fresh adapter over six fixed entries each time it runs, after every resume and
     * every successful logout, and replaces the previous adapter on rvList. The caller must then
     * call login or loginOut on the new adapter. The click handler looks entries up in this same
     * dataList by position and switches on the entry name, so renaming an entry here means
     * changing its case label too.
     */
    private void initAdapter() {
        List<SetData> dataList = new ArrayList<>();

        dataList.add(new SetData("我的客服", R.mipmap.icon_mine_01_bg));
        dataList.add(new SetData("用户协议", R.mipmap.icon_mine_2_bg));
        dataList.add(new SetData("意见反馈", R.mipmap.icon_mine_3_bg));
        // This entry reuses the feedback entry's icon.
        dataList.add(new SetData("应用设置", R.mipmap.icon_mine_3_bg));
        dataList.add(new SetData("隐私政策", R.mipmap.icon_mine_4_bg));
        dataList.add(new SetData("关于我们", R.mipmap.icon_mine_5_bg));


        adapter = new SetAdapter(dataList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Entries are matched by their display name; a name with no case does nothing when
                // tapped.
                switch (dataList.get(position).getName()) {
                    case "意见反馈":
                        toClass(FeedbackActivity.class);
                        break;
                    case "用户协议":
                        bundle.putString("title", "用户协议");
                        bundle.putString("url", ProtocolUrl.getUserAgreementUrl());
                        toClass(WebActivity.class, bundle);
                        break;
                    case "隐私政策":
                        bundle.putString("title", "隐私政策");
                        bundle.putString("url", ProtocolUrl.getPricacyUrl());
                        toClass(WebActivity.class, bundle);
                        break;
                    case "关于我们":
                        toClass(AboutActivity.class);
                        break;
                    case "注销用户":
                        // Account deletion runs only after the user confirms in this dialog;
                        // cancelling does nothing.
                        new PublicTextDialog(mContext, "提示", "是否确认注销账户，注销后不可恢复", new PublicTextDialogInterface() {
                            @Override
                            public void enterClick() {
                                deleteUser();
                            }

                            @Override
                            public void cancleClick() {

                            }
                        }).show();
                        break;
                    case "我的客服":
                        // Falls back to "0" when no token is stored, so the token query parameter
                        // is never empty.
                        String loginToken = "0";
                        String token = SPUtils.getParam("token", "").toString();
                        if (!token.isEmpty()) {
                            loginToken = token;
                        }

                        String appId = getResources().getString(R.string.de_app_id); //获取appid
                        // The app name sent is the app_name string and the channel joined by an
                        // underscore; a name X with channel Y gives X_Y.
                        String appName = getString(R.string.app_name) + "_" + CApplication.getInstance().appChannnel;    //获取app应用名
                        // Builds the customer-service page address from the token, app id, app
                        // name and package name as query parameters, and opens it in WebActivity.
                        String serviceUrl = "https://h5.appserver.example/userService/#/?token=" + loginToken
                                + "&appid=" + appId
                                + "&appName=" + appName
                                + "&packageName=" + PackageUtils.getPackageName(mContext);
                        bundle.putString("title", "我的客服");
                        bundle.putString("url", serviceUrl);
                        toClass(WebActivity.class, bundle);
                        break;
                    case "应用设置":
                        toClass(SetActivity.class);
                        break;
                    case "退出登录":
                        // Logout runs only after this confirmation; cancel leaves the session as
                        // it is.
                        new PublicTextDialog(mContext, "提示", "是否确认退出当前用户", new PublicTextDialogInterface() {
                            @Override
                            public void enterClick() {
                                loginOut();
                            }

                            @Override
                            public void cancleClick() {

                            }
                        }).show();
                        break;
                    case "版本更新":
                        update();
                        break;
                    case "免费领会员":
                        // Logged-in users go straight to FreeVipActivity. Others get the login
                        // dialog. Its success handler refreshes the header and the adapter, but
                        // unlike the header's dialog it neither fetches VIP info nor changes the
                        // bind row when a token is present.
                        if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                            //如果已经登录，跳转到免费会员领取页面
                            toClass(FreeVipActivity.class);
                        } else {
                            //如果没有登录，先登录
                            new LoginDialog(mContext, new LoginListener() {
                                @Override
                                public void LoginSuccess() {
                                    if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                                        if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                            tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                                        } else {
                                            tvNickname.setText("未登录");
                                        }
                                        if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                                            if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                                ImageLoaderManager.loadCircleImage(mContext, R.mipmap.icon_user_photo_bg, imgPhoto);
                                            } else {
                                                ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                                            }

                                        }
                                        if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                            tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                                        }
                                        // Qualified with MineFragment.this because the callback's
                                        // own parameter named adapter hides the field.
                                        MineFragment.this.adapter.login();
                                    } else {
                                        tvNickname.setText("未登录");
                                        llBangding.setVisibility(View.INVISIBLE);
                                        MineFragment.this.adapter.loginOut();
                                    }
                                }

                                @Override
                                public void LoginFail() {

                                }
                            }).show();
                        }
                        break;
                }
            }
        });

    }

    /**
     * Posts an empty body to the logout endpoint behind a waiting dialog. A network error only
     * closes the dialog and shows a failure toast. A reply whose code is not 200 leaves the stored
     * login untouched once ConvertUtil has processed it.
     */
    private void loginOut() {
        showDialog("提示", "退出登录中，请稍后....");
        HttpBuiler.postStringBuilder("https://api.appserver.example/yg-api/wechatApp/userLogout")
                .content("")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("退出失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        new ConvertUtil<>(mContext).convert(response);

                        // On code 200 it clears the token, isVip and loginChannel, and stores
                        // teamId as a long 0. Nickname, avatar address and user number stay
                        // stored, but onResume reads them only while a token exists. The adapter
                        // is rebuilt before loginOut is called on it, and updateVipUI then sets
                        // the logged-out label because the token is now empty.
                        if (response.getCode() == 200) {
                            SPUtils.setParam("token", "");
                            SPUtils.setParam("isVip", false);
                            SPUtils.setParam("loginChannel", "");
                            SPUtils.setParam("teamId", 0L);
                            imgPhoto.setImageResource(com.calbevik.common.R.mipmap.icon_user_photo_bg);
                            tvNickname.setText("未登录");
                            tvUserId.setText("");
                            ToastUtil.showShortToast("退出成功");
                            initAdapter();
                            adapter.loginOut();
                            llBangding.setVisibility(View.INVISIBLE);
                            updateVipUI();
                        }
                    }
                });
    }

    /**
     * Follows the same flow as loginOut against the account-deletion endpoint. On code 200 it
     * clears every SPUtils value rather than selected keys. Unlike loginOut, it neither rebuilds
     * the adapter nor changes the bind row; the next onResume does both.
     */
    private void deleteUser() {
        showDialog("提示", "注销用户中，请稍后....");
        HttpBuiler.postStringBuilder("https://api.appserver.example/yg-api/wechatApp/deleteUser")
                .content("")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("注销失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        new ConvertUtil<>(mContext).convert(response);
                        if (response.getCode() == 200) {
                            // Clearing everything also drops the token, which is what makes
                            // updateVipUI below set the logged-out label.
                            SPUtils.clearAll();
                            imgPhoto.setImageResource(com.calbevik.common.R.mipmap.icon_user_photo_bg);
                            tvNickname.setText("未登录");
                            tvUserId.setText("");
                            ToastUtil.showShortToast("注销成功");
                            adapter.loginOut();
                            updateVipUI();
                        }
                    }
                });
    }

    /**
     * Sends the app id, channel, package name and version code as query parameters. A network
     * error only closes the waiting dialog, with no message.
     */
    private void update() {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", this.getString(R.string.de_app_id));
        map.put("channelCode", CApplication.getInstance().appChannnel);
        map.put("packageName", PackageUtils.getPackageName(this.mContext));
        map.put("appVersion", PackageUtils.getVersionCode(this.mContext));
        showDialog("提示", "获取更新信息中，请稍后...");
        HttpBuiler.getBuilder("https://api.appserver.example/yg-api/app/package/getPromote", map)
                .build()
                .execute(new GenericsCallback<UpdateModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                    }

                    @Override
                    public void onResponse(UpdateModel response, int id) {
                        dissmiss();
                        // ConvertUtil turns the reply into its payload; a null result is read as
                        // no update being available.
                        UpdateData updateData = new ConvertUtil<UpdateData>(mContext).convert(response);
                        if (updateData != null) {
                            // A payload whose isForce is null, or outside 0 and 1, shows neither
                            // the dialog nor the no-update toast.
                            if (updateData.getIsForce() != null) {
                                int isForce = updateData.getIsForce();
                                if (isForce == 0 || isForce == 1) {
                                    // In the dialog, exit quits the whole app through AppManager,
                                    // and update opens the returned address in an external viewer
                                    // through ACTION_VIEW.
                                    new UpdateDialog(mContext, updateData, new UpdateListener() {
                                        @Override
                                        public void exit() {
                                            AppManager.getInstance().appExit();
                                        }

                                        @Override
                                        public void update() {
                                            Uri uri = Uri.parse(updateData.getUrl());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void dismiss() {

                                        }
                                    }).show();
                                }
                            }
                        } else {
                            ToastUtil.showShortToast("暂无更新");
                        }
                    }
                });
    }

    /**
     * Refreshes the stored isVip flag and the VIP label from NewVipUtil. Both callbacks call
     * dissmiss, and on error the flag and label keep their previous values.
     */
    private void getVipInfo() {
        NewVipUtil.getVipInfo(new NewVipUtil.OnVipInfoListener() {
            @Override
            public void onSuccess(VipInfoData vipInfoData) {
                dissmiss();
                if (vipInfoData != null) {
                    if (vipInfoData.getVip()) {
                        // A VIP user gets the guide dismissed, if the fragment is still attached
                        // to MainActivity, and the native ad destroyed.
                        SPUtils.setParam("isVip", true);
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).dismissGuide();
                        }
                        if (nativeAdUtil != null) {
                            nativeAdUtil.destroyAd();
                        }
                    } else {
                        SPUtils.setParam("isVip", false);
                    }

                    // Only the first ten characters of the end time are shown; a 19-character
                    // timestamp is cut to its leading 10. An empty end time leaves the label as it
                    // was.
                    if (!StringUtils.isEmpty(vipInfoData.getEndTime())) {
                        tvLabel.setText("会员到期日期：\n" + vipInfoData.getEndTime().substring(0, 10) + "到期");
                    }
                } else {
                    // A null result counts as non-VIP and restores the promotional label.
                    SPUtils.setParam("isVip", false);
                    tvLabel.setText("会员尊享多款超值权益~");
                }
            }

            @Override
            public void onError(Exception error) {
                dissmiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the login check because both branches call login or loginOut on the adapter,
        // which would still be null on the first resume otherwise.
        initAdapter();
        //检查登录
        if (!SPUtils.getParam("token", "").toString().isEmpty()) {
            if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                tvNickname.setText(SPUtils.getParam("nickname", "").toString());
            } else {
                tvNickname.setText("未登录");
            }
            if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                    ImageLoaderManager.loadCircleImage(mContext, R.mipmap.icon_user_photo_bg, imgPhoto);
                } else {
                    ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                }

            }
            if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
            }
            adapter.login();
            if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                llBangding.setVisibility(View.VISIBLE);
            } else {
                llBangding.setVisibility(View.INVISIBLE);
            }
            // VIP info is fetched on every resume while logged in, so the label and isVip flag
            // follow the server's reply.
            getVipInfo();
        } else {
            tvNickname.setText("未登录");
            llBangding.setVisibility(View.INVISIBLE);
            adapter.loginOut();
        }
        // Called last so that, when logged out, the fixed label replaces whatever tvLabel held.
        updateVipUI();
    }

    /**
     * Changes the label only when no token is stored; for logged-in users the text set by
     * getVipInfo stays.
     */
    private void updateVipUI() {
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            tvLabel.setText("尊享10+尊享特权");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

}
