/*
 * WeChat's SDK takes the launching intent in handleIntent and calls onReq or onResp on this
 * activity. Only an accepted auth response leads to a network login: its code and the app's
 * identifiers are sent as JSON, and the converted reply is saved and reported as a success. Every
 * other response, a failed request or an empty conversion ends in loginFail. The activity finishes
 * once the request is handed off, and the callbacks use only the application context and
 * application-wide objects.
 */
package com.landara.hezhan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.QQLoginRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

/**
 * WeChat's answer to LoginDialog's auth request: the code of an accepted login is posted to the
 * API server, and the login is stored and reported to the application's login listener.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // An intent the SDK does not handle closes the activity at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    /**
     * Requests that WeChat starts are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            QQLoginRo loginRo = new QQLoginRo();
            // When the stored login channel is "YK", the saved userId (0 by default) is sent along
            // with the code.
            if (SPUtils.getParam("loginChannel", "").equals("YK")) {
                loginRo.setUserId((Long) SPUtils.getParam("userId", 0l));
            }
            loginRo.setCode(((SendAuth.Resp) baseResp).code);
            loginRo.setChannel(CApplication.getInstance().appChannnel);
            loginRo.setAppId(getString(R.string.app_id));
            loginRo.setMjName(getString(R.string.my_app_name) + CApplication.getInstance().appChannnel);
            loginRo.setPackageName(PackageUtils.getPackageName(this));
            loginRo.setOaid(CApplication.getInstance().oaid);
            // Gson serialises the whole request object as the body, and the reply is parsed into
            // LoginWXModel.
            HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/wxLogin")
                    .content(new Gson().toJson(loginRo))
                    .build()
                    .execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loginFail();
                        }

                        @Override
                        public void onResponse(LoginWXModel loginWXModel, int id) {
                            // ConvertUtil extracts the reply's data, and a null result counts as a
                            // failed login.
                            LoginWXData loginWXData = new ConvertUtil<LoginWXData>(getApplicationContext()).convert(loginWXModel);
                            if (loginWXData == null) {
                                loginFail();
                                return;
                            }
                            LoginDialog.saveLogin(loginWXData);
                            ToastUtil.showShortToast("登录成功");
                            CApplication.getInstance().loginListener.LoginSuccess();
                        }
                    });
        } else {
            loginFail();
        }
        // Runs as soon as the request is handed off, for success and failure alike; the callbacks
        // rely only on application-wide objects.
        finish();
    }

    /**
     * Shows a failure toast and tells the application's login listener.
     */
    private void loginFail() {
        ToastUtil.showShortToast("登录失败");
        CApplication.getInstance().loginListener.LoginFail();
    }
}
