/*
 * Personal-center screen that shows the installed version, opens the about, feedback,
 * user-agreement and privacy pages, and runs an app-update check when asked. Clicks are wired once
 * in setClick. The update check sends the app id, channel, package name and version code to a
 * fixed endpoint while a waiting dialog is shown. A successful reply is converted to UpdateData,
 * which leads to either an UpdateDialog or a "no update" toast. tvVersionName is found in setView
 * and written in setData, so setView must run before setData.
 */
package com.landara.hezhan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.UpdateDialog;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.model.UpdateModel;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.net.ProtocolUrl;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.ToastUtil;
import com.landara.hezhan.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MineActivity extends BaseActivity {
    private TextView tvVersionName;

    @Override
    protected void setView() {
        setBack();
        setTitle("个人中心");
        tvVersionName = (TextView) fvbi(R.id.tv_app_viersion_name);
    }

    @Override
    protected void setData() {
        // The version name gets a "V" prefix and a fixed suffix text; for example, a name of 1.2.0
        // is shown as V1.2.0 after the label, followed by that suffix.
        String versionName = PackageUtils.getVersionName(mContext);
        tvVersionName.setText("版本号：V" + versionName + "  苏ICP备2024059486号-3A");
    }

    @Override
    protected void setClick() {
        fvbi(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(AboutActivity.class);
            }
        });
        fvbi(R.id.ll_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both agreement rows reuse WebActivity and pass the page title and address in the
                // bundle under the keys "title" and "url". The address comes from ProtocolUrl.
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", ProtocolUrl.getUserAgreementUrl());
                toClass(WebActivity.class, bundle);
            }
        });
        fvbi(R.id.ll_user_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", ProtocolUrl.getPricacyUrl());
                toClass(WebActivity.class, bundle);
            }
        });

        fvbi(R.id.ll_user_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(FeedbackActivity.class);
            }
        });
        fvbi(R.id.ll_update_apk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
    }


    private void update() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", getString(R.string.app_id));
        params.put("channelCode", CApplication.getInstance().appChannnel);
        params.put("packageName", PackageUtils.getPackageName(mContext));
        // This sends the numeric version code, not the display name used in setData, so the server
        // gets the build number.
        params.put("appVersion", PackageUtils.getVersionCode(mContext));
        // Each of the two callbacks closes this dialog first, so it does not stay open once the
        // request ends.
        showDialog("提示", "获取更新信息中，请稍后...");
        HttpBuiler.getBuilder("https://updates.example/yg-api/app/package/getPromote", params).build().execute(new GenericsCallback<UpdateModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the dialog is only closed; the user gets no message.
                dissmiss();
            }

            @Override
            public void onResponse(UpdateModel response, int id) {
                dissmiss();
                // ConvertUtil turns the response model into UpdateData. A null result counts as
                // "no update" and leads to the toast in the else branch.
                UpdateData updateData = new ConvertUtil<UpdateData>(mContext).convert(response);
                if (updateData != null) {
                    // getIsForce returns a boxed value, so it is null-checked before being unboxed
                    // to int, which would otherwise throw a NullPointerException. Only 0 and 1
                    // open the dialog; a null or any other value leaves the screen unchanged and
                    // shows no toast.
                    if (updateData.getIsForce() != null) {
                        int isForce = updateData.getIsForce();
                        if (isForce == 0 || isForce == 1) {
                            UpdateDialog dialog = new UpdateDialog(mContext, updateData, new UpdateListener() {
                                @Override
                                public void exit() {
                                    // exit closes the whole app through AppManager, not just this
                                    // screen.
                                    AppManager.getInstance().appExit();
                                }

                                @Override
                                public void update() {
                                    // The update address is handed to whatever app handles
                                    // ACTION_VIEW for that URI; nothing is downloaded inside this
                                    // screen.
                                    Uri uri = Uri.parse(updateData.getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void dismiss() {


                                }
                            });
                            dialog.show();
                        }
                    }

                } else {
                    ToastUtil.showShortToast("暂无更新");
                }
            }
        });
    }

    @Override
    protected String getClassName() {
        return "个人中心";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mine;
    }
}
