/*
 * Shows a bottom sheet offering WeChat, QQ and visitor sign-in, with each button blocked until the
 * privacy checkbox is ticked. The WeChat button only sends an authorization request and closes.
 * The visitor button fetches the OAID, posts app and channel details to the visitor-login
 * endpoint, and stores the answer through saveLogin. QQ sign-in runs as a chain of IUiListener
 * stages chosen by a type number: login token, then user profile, then a server post. A broadcast
 * receiver registered at construction keeps the WeChat registration fresh and is released in
 * dismiss.
 */
package com.calbevik.common.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.model.qq.QQData;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.net.ProtocolUrl;
import com.calbevik.common.ro.QQLoginRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录选择界面
 */
public class LoginDialog extends BottomSheetDialog {
    /**
     * Created by regToWx during construction, so it is ready before any button can be tapped; the
     * WeChat button and the receiver both use it.
     */
    private IWXAPI api;
    /**
     * Created anew on each QQ button tap; stage 0 of the listener chain reads it, so it is null
     * until a QQ tap has happened.
     */
    private Tencent mTencent;
    /**
     * Starts false and flips only when the privacy image is tapped; while false, every login
     * button shows a toast and returns.
     */
    private boolean isAgree = false;
    /**
     * Filled from the QQ login response in stage 0 and copied into the later saveQqInfo request.
     */
    public String openId = "";
    private Context context;
    public LoginListener loginListener;
    /**
     * Non-null from regToWx until the first dismiss; dismiss sets it back to null so the receiver
     * is unregistered at most once.
     */
    private BroadcastReceiver receiver;

    public LoginDialog(Context context, LoginListener loginListener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.loginListener = loginListener;
        // In a BaseActivity host, activity results are forwarded to the QQ SDK with a stage 0
        // listener, which is what starts the token and profile steps; other hosts never reach
        // stage 0.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setQqLoginResultIml((requestCode, resultCode, data) -> Tencent.onActivityResultData(requestCode, resultCode, data, getIUiListener(0)));
        }
        CApplication.getInstance().setLoginListener(loginListener);
        setContentView(R.layout.dialog_login_layout);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvWechatLogin = findViewById(R.id.tv_wechart_login);
        TextView tvQqLogin = findViewById(R.id.tv_qq_login);
        ImageView imgProvacy = findViewById(R.id.img_privacy);
        regToWx();
        initPrivacyTv(tvContent);
        // When the stored login channel is "YK", the visitor button is hidden and the other two
        // buttons are relabeled to bind an account instead of logging in.
        if (SPUtils.getParam("loginChannel", "").equals("YK")) {
            findViewById(R.id.tv_tourist_login).setVisibility(View.GONE);
            tvWechatLogin.setText("绑定微信");
            tvQqLogin.setText("绑定QQ");
        }
        findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ll_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                // Requests the user-info scope with a fixed state string; the dialog closes right
                // after sending, without waiting for WeChat's reply.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_shuiyinxiangji";
                api.sendReq(req);
                dismiss();
            }
        });
        findViewById(R.id.tv_tourist_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                // The request is built inside the OAID callback so that it carries the OAID, which
                // arrives asynchronously.
                UMConfigure.getOaid(getContext(), new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String oaid) {
                        QQLoginRo qqLoginRo = new QQLoginRo();
                        qqLoginRo.setChannel(CApplication.getInstance().appChannnel);
                        qqLoginRo.setAppId(getContext().getString(R.string.app_id));
                        qqLoginRo.setMjName(getContext().getString(R.string.my_app_name) + CApplication.getInstance().appChannnel);
                        qqLoginRo.setPackageName(PackageUtils.getPackageName(getContext()));
                        qqLoginRo.setOaid(oaid);
                        String json = new Gson().toJson(qqLoginRo);
                        Log.e("qqlogin1", json);
                        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/visitorLogin")
                                .content(json)
                                .build()
                                .execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A network error keeps the dialog open, because only
                                        // onResponse calls dismiss.
                                        ToastUtil.showShortToast(e.getMessage());
                                        loginListener.LoginFail();
                                    }

                                    @Override
                                    public void onResponse(LoginWXModel loginWXModel, int id) {
                                        // A null conversion result counts as failure; either way
                                        // the dialog is dismissed after the listener is told.
                                        LoginWXData loginWXData = new ConvertUtil<LoginWXData>(getContext()).convert(loginWXModel);
                                        if (loginWXData != null) {
                                            saveLogin(loginWXData);
                                            ToastUtil.showShortToast("登录成功");
                                            loginListener.LoginSuccess();
                                        } else {
                                            loginListener.LoginFail();
                                        }
                                        dismiss();
                                    }
                                });
                    }

                });

            }
        });
        findViewById(R.id.ll_login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                // The cast requires the dialog to have been created with an Activity context.
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
                // The listener passed here has type -1, which ignores its result; the login data
                // is handled only through the activity-result path set up in the constructor,
                // which uses type 0.
                mTencent.login((Activity) context, "all", getIUiListener(-1));
            }
        });
        imgProvacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles agreement and swaps the checkbox image to match, so the flag and the
                // picture stay in step.
                if (isAgree) {
                    isAgree = false;
                    imgProvacy.setImageResource(R.mipmap.icon_normal_privacy_bg);
                } else {
                    isAgree = true;
                    imgProvacy.setImageResource(R.mipmap.icon_check_privacy_bg);
                }
            }
        });
        // Back presses and outside taps do not close the sheet; only the close button and the
        // login paths call dismiss.
        setCancelable(false);
    }

    /**
     * Type -1 does nothing on completion, type 0 parses the login result, and any other value, in
     * practice 1, treats the response as the user profile. Each stage builds the listener for the
     * next one.
     */
    public IUiListener getIUiListener(int type) {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (type == -1) {
                    return;
                }
                if (type == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // A ret of 0 means success; for example, expires_in 3600 is handed to
                        // setAccessToken as the text "3600". A non-zero ret shows a toast but does
                        // not call LoginFail, whereas a parse error does.
                        if (jsonObject.getInt("ret") == 0) {
                            openId = jsonObject.getString("openid");
                            String accessToken = jsonObject.getString("access_token");
                            int expiresIn = jsonObject.getInt("expires_in");
                            mTencent.setOpenId(openId);
                            mTencent.setAccessToken(accessToken, expiresIn + "");
                        } else {
                            ToastUtil.showShortToast("登录失败");
                            return;
                        }
                    } catch (JSONException e) {
                        ToastUtil.showShortToast("登录失败");
                        Log.e("qqlogin1", e.toString());
                        loginListener.LoginFail();
                        return;
                    }
                    // mTencent now holds the open id and token set just above, and its token
                    // authorizes the profile request, whose result comes back as stage 1.
                    UserInfo userInfo = new UserInfo(context, mTencent.getQQToken());
                    userInfo.getUserInfo(getIUiListener(1));
                } else {
                    // Gson maps the profile JSON onto QQData; its figure URL, city, province,
                    // nickname and gender type are copied into the request below.
                    QQData qqData = new Gson().fromJson(response.toString(), QQData.class);
                    Log.e("qqlogin1", qqData.toString());
                    if (qqData != null) {
                        UMConfigure.getOaid(getContext(), new OnGetOaidListener() {
                            @Override
                            public void onGetOaid(String oaid) {
                                QQLoginRo qqLoginRo = new QQLoginRo();
                                // When binding from a "YK" login, the stored user id, defaulting
                                // to 0L, is sent so the server can attach QQ to that user.
                                if (SPUtils.getParam("loginChannel", "").equals("YK")) {
                                    qqLoginRo.setUserId((Long) SPUtils.getParam("userId", 0l));
                                }
                                qqLoginRo.setAvator(qqData.getFigureurl());
                                qqLoginRo.setMjName(getContext().getString(R.string.my_app_name) + CApplication.getInstance().appChannnel);
                                // Uses the open id stored in stage 0, which this stage depends on
                                // having run first.
                                qqLoginRo.setOpenId(openId);
                                qqLoginRo.setChannel(CApplication.getInstance().appChannnel);
                                qqLoginRo.setAppId(getContext().getString(R.string.app_id));
                                qqLoginRo.setCity(qqData.getCity());
                                qqLoginRo.setProvince(qqData.getProvince());
                                qqLoginRo.setNickName(qqData.getNickname());
                                qqLoginRo.setSex(qqData.getGender_type());
                                qqLoginRo.setPackageName(PackageUtils.getPackageName(getContext()));
                                qqLoginRo.setOaid(oaid);
                                String json = new Gson().toJson(qqLoginRo);
                                Log.e("qqlogin11", json);
                                HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/saveQqInfo")
                                        .content(json)
                                        .build()
                                        .execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                ToastUtil.showShortToast(e.getMessage());
                                                loginListener.LoginFail();
                                            }

                                            @Override
                                            public void onResponse(LoginWXModel loginWXModel, int id) {
                                                LoginWXData loginWXData = new ConvertUtil<LoginWXData>(getContext()).convert(loginWXModel);
                                                if (loginWXData != null) {
                                                    saveLogin(loginWXData);
                                                    ToastUtil.showShortToast("登录成功");
                                                    loginListener.LoginSuccess();
                                                } else {
                                                    loginListener.LoginFail();
                                                }
                                                // Dismisses on both success and failure of the
                                                // conversion; the receiver guard in dismiss keeps
                                                // repeated calls harmless.
                                                dismiss();
                                            }
                                        });
                            }

                        });
                    }
                }
            }

            // Errors, cancellations and warnings only log and show a toast; they neither call
            // LoginFail nor close the dialog.
            @Override
            public void onError(UiError uiError) {
                Log.e("qqlogin1", uiError.toString());
                ToastUtil.showShortToast("登录失败");
            }

            @Override
            public void onCancel() {
                Log.e("qqlogin1", "onCancel");
                ToastUtil.showShortToast("登录失败");
            }

            @Override
            public void onWarning(int code) {
                Log.e("qqlogin1", "onWarning");
                ToastUtil.showShortToast("登录失败");
            }
        };
    }

    /**
     * Stores a login: its token and, when the answer has one, its user's nickname, avatar, number
     * (as text, for example 42 becomes "42"), login channel and id.
     */
    public static void saveLogin(LoginWXData loginWXData) {
        SPUtils.setParam("token", loginWXData.getAccessToken());
        User user = loginWXData.getUser();
        if (user != null) {
            SPUtils.setParam("nickname", user.getNickName());
            SPUtils.setParam("headimgurl", user.getAvator());
            SPUtils.setParam("userNumber", user.getUserNumber() + "");
            SPUtils.setParam("loginChannel", user.getLoginChannel());
            SPUtils.setParam("userId", user.getUserId());
        }
    }

    /**
     * The third argument asks the WeChat SDK to check the app signature. The app is registered
     * once immediately and again through the receiver below.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Registers the app again whenever WeChat broadcasts its refresh action, until dismiss.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        // 将该app注册到微信
        getContext().registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * dismiss is called from the close button, the WeChat button and the network callbacks, so the
     * receiver is unregistered only while the field is still set.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Builds the agreement line from plain text plus two clickable spans, one for the user
     * agreement and one for the privacy policy.
     */
    private void initPrivacyTv(TextView textView) {
        // 设置行间距
        textView.setLineSpacing(8f, 1.0f);
        // Without LinkMovementMethod, taps on the ClickableSpan parts would not reach their
        // onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText("已阅读并同意");
        SpannableString ss1 = generateSpan("《用户协议》", ProtocolUrl.getUserAgreementUrl());
        textView.append(ss1);
        textView.append("与");
        ss1 = generateSpan("《隐私政策》", ProtocolUrl.getPricacyUrl());
        textView.append(ss1);
    }

    /**
     * The span covers the whole text, so a tap anywhere on it opens WebActivity with the given URL
     * and with the text as the title.
     */
    private SpannableString generateSpan(String text, final String url) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", text);
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    ds.setColor(0xFF00AEFF);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
