/*
 * Lists the user's free-membership claims and files a new claim from exactly two album pictures.
 * loadClaims fetches the list at start and again after a successful apply. The button opens the
 * picker, and onActivityResult checks the count, Base64-encodes both files and posts them. The
 * first picked picture goes out as the review screenshot and the second as the user info, so pick
 * order matters.
 */
package com.landara.hezhan.activity;

import android.content.Intent;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.FreeVipData;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.net.ResultBase;
import com.calbevik.common.util.ToastUtil;
import com.google.gson.Gson;
import com.landara.hezhan.R;
import com.landara.hezhan.adapter.FreeVipAdater;
import com.landara.hezhan.util.FileUtil;
import com.landara.hezhan.util.SelectImageUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * "免费领会员": the user's claims (two screenshots each) with their review state, and a new claim
 * made from two screenshots picked in the album.
 */
public class FreeVipActivity extends BaseActivity {
    /**
     * Base path; "/list" and "/apply" are appended to it.
     */
    private static final String HOST = "https://api.appserver.example/yg-api/app/freeVip";
    private FreeVipAdater adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_free_vip;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("免费领会员");
        RecyclerView rvList = (RecyclerView) fvbi(R.id.rv_list);
        adapter = new FreeVipAdater(new ArrayList<>());
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void setData() {
        loadClaims();
    }

    @Override
    protected void setClick() {
        // Asks for two pictures; the count is checked again when the result comes back.
        fvbi(R.id.btn_submit).setOnClickListener(v -> SelectImageUtils.select(this, 2));
    }

    private void loadClaims() {
        HttpBuiler.getBuilder(HOST + "/list", null).build()
                .execute(new GenericsCallback<ResultBase<List<FreeVipData>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(ResultBase<List<FreeVipData>> response, int id) {
                        // ConvertUtil extracts the payload from the wrapper; a null result leaves
                        // the list unchanged.
                        List<FreeVipData> claims = new ConvertUtil<List<FreeVipData>>(mContext).convert(response);
                        if (claims != null) {
                            adapter.setList(claims);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, or a cancelled pick, is ignored.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> picked = PictureSelector.obtainSelectorList(data);
        // Exactly two are required; picking one or three shows the toast and sends nothing.
        if (picked.size() != 2) {
            ToastUtil.showShortToast("请选择好评截图和个人信息截图两张图片");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        try {
            // Order follows the picker's list: index 0 becomes goodScreenshot and index 1 becomes
            // userInfo.
            body.put("goodScreenshot", Base64.encodeToString(FileUtil.readBytes(this, picked.get(0).getPath()), Base64.NO_WRAP));
            body.put("userInfo", Base64.encodeToString(FileUtil.readBytes(this, picked.get(1).getPath()), Base64.NO_WRAP));
        } catch (IOException e) {
            ToastUtil.showShortToast("图片读取失败");
            return;
        }
        showDialog("提示", "提交中，请稍后...");
        HttpBuiler.postStringBuilder(HOST + "/apply").content(new Gson().toJson(body)).build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("提交失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        if (response.getCode() == ConvertUtil.SUCCESS) {
                            ToastUtil.showShortToast("提交成功，等待审核");
                            // Reloads so the new claim appears with its review state.
                            loadClaims();
                        } else {
                            // On a non-success code the server's own message is shown.
                            ToastUtil.showShortToast(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected String getClassName() {
        return "免费领会员";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
