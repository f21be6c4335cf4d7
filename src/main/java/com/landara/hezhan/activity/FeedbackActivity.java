/*
 * Collects feedback text and album photos, shows the photos in a three-column grid, and posts both
 * as JSON. photos is the one list of chosen paths, and adapter.addAdatper is handed it after each
 * change. An empty entry in the adapter data marks the add slot. On submit each photo is read and
 * Base64-encoded before the request, a progress dialog covers the call, and only a success code
 * closes the screen.
 */
package com.landara.hezhan.activity;

import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.google.gson.Gson;
import com.landara.hezhan.R;
import com.landara.hezhan.adapter.FeedbackAdapter;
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
 * "意见反馈": a text and up to six photos from the album, posted to the server.
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * Cap on photos; it also bounds how many the picker is asked for.
     */
    private static final int MAX_PHOTOS = 6;
    private EditText edtContent;
    /**
     * Paths in pick order; nothing removes entries from it here.
     */
    private final List<String> photos = new ArrayList<>();
    private FeedbackAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("意见反馈");
        edtContent = (EditText) fvbi(R.id.edt_content);
        RecyclerView rvList = (RecyclerView) fvbi(R.id.rv_list);
        adapter = new FeedbackAdapter(new ArrayList<>());
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void setData() {
        // Called with the still-empty list at start, and again after each pick.
        adapter.addAdatper(photos);
    }

    @Override
    protected void setClick() {
        adapter.setOnItemClickListener((a, view, position) -> {
            // Only the empty slot at the end adds photos.
            if (adapter.getData().get(position).isEmpty()) {
                // Asks only for the remaining room: with four photos already chosen, the picker
                // allows two more.
                SelectImageUtils.select(this, MAX_PHOTOS - photos.size());
            }
        });
        fvbi(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
                // Anything beyond MAX_PHOTOS is dropped rather than added.
                if (photos.size() < MAX_PHOTOS) {
                    photos.add(media.getPath());
                }
            }
            adapter.addAdatper(photos);
        }
    }

    private void submit() {
        String content = edtContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.showShortToast("请输入反馈内容");
            return;
        }
        List<String> images = new ArrayList<>();
        // Every photo is read before anything is sent; one unreadable file aborts the whole submit
        // with a toast and no request.
        for (String photo : photos) {
            try {
                // NO_WRAP keeps each encoded image on one line with no inserted line breaks.
                images.add(Base64.encodeToString(FileUtil.readBytes(this, photo), Base64.NO_WRAP));
            } catch (IOException e) {
                ToastUtil.showShortToast("图片读取失败");
                return;
            }
        }
        // JSON body: "content" is the trimmed text, and "images" is an array of Base64 strings in
        // photo order.
        Map<String, Object> body = new HashMap<>();
        body.put("content", content);
        body.put("images", images);
        // The dialog stays up until one of the callbacks dismisses it.
        showDialog("提示", "提交中，请稍后...");
        HttpBuiler.postStringBuilder("https://api.appserver.example/yg-api/app/feedback/add")
                .content(new Gson().toJson(body))
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("提交失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        // Only ConvertUtil.SUCCESS closes the screen; any other code keeps the
                        // text and photos on screen for another try.
                        if (response.getCode() == ConvertUtil.SUCCESS) {
                            ToastUtil.showShortToast("提交成功");
                            finish();
                        } else {
                            ToastUtil.showShortToast("提交失败");
                        }
                    }
                });
    }

    @Override
    protected String getClassName() {
        return "意见反馈";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
