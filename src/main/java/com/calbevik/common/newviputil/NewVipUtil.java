/*
 * Sends each VIP request through HttpBuiler and parses the answer as a ResultBase of the expected
 * payload type. ConvertUtil then unwraps it, and the result goes to a listener. Orders are a JSON
 * POST, while the plan list and the VIP info are GETs. HttpBuiler posts both callbacks to the main
 * looper, so every listener here runs on the main thread. Order creation and plan listing turn a
 * null unwrapped payload into an IllegalStateException carrying the server's message. VIP info
 * hands null straight to onSuccess.
 */
package com.calbevik.common.newviputil;

import android.content.Context;

import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.net.ResultBase;
import com.calbevik.common.newviputil.model.NewVipItemData;
import com.calbevik.common.newviputil.model.VipInfoData;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The VIP service: the plans on sale, the logged-in user's VIP state, and purchase orders.
 */
public class NewVipUtil {
    /**
     * Every endpoint path is appended to this base, for example HOST + "/info" for the VIP state.
     */
    private static final String HOST = "https://api.vipservice.example/yg-api/vip";

    /**
     * Each listener gets exactly one of its two calls per request, on the main thread.
     */
    public interface OnVipPayResponse {
        /** orderInfo is the order string the payment SDK takes. */
        void onSuccess(String orderInfo);

        void onError(Exception e);
    }

    public interface OnVipItemListener {
        void onSuccess(List<NewVipItemData> data);

        void onError(Exception e);
    }

    public interface OnVipInfoListener {
        void onSuccess(VipInfoData data);

        void onError(Exception e);
    }

    /**
     * Creates an order for a plan.
     *
     * @param payType  0 WeChat, 1 Alipay
     * @param charging whether the discounted price applies
     */
    public static void CreateVipBuyOrder(Context context, long productId, int payType, boolean charging,
                                         boolean autoRenew, int couponId, OnVipPayResponse listener) {
        // Boxed values serialize as JSON numbers and booleans, so productId 7 and charging true go
        // out as 7 and true, not as strings.
        Map<String, Object> body = new HashMap<>();
        body.put("productId", productId);
        body.put("payType", payType);
        body.put("charging", charging);
        body.put("autoRenew", autoRenew);
        body.put("couponId", couponId);
        // postStringBuilder sends the JSON text as application/json, and build() adds the stored
        // token header.
        HttpBuiler.postStringBuilder(HOST + "/order/create").content(new Gson().toJson(body)).build()
                .execute(new GenericsCallback<ResultBase<String>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError(e);
                    }

                    @Override
                    public void onResponse(ResultBase<String> response, int id) {
                        // Unwrapping gets the caller's context here, unlike the two GETs below,
                        // which pass null.
                        String order = new ConvertUtil<String>(context).convert(response);
                        // A null payload is treated as a failed order, whatever made ConvertUtil
                        // return null.
                        if (order == null) {
                            // The server's msg becomes the exception message and can itself be
                            // null.
                            listener.onError(new IllegalStateException(response.getMsg()));
                        } else {
                            listener.onSuccess(order);
                        }
                    }
                });
    }

    public static void getVipItem(String packageName, OnVipItemListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("packageName", packageName);
        // The package name becomes the query, e.g. HOST + "/product/list?packageName=..." with the
        // value URL-encoded.
        HttpBuiler.getBuilder(HOST + "/product/list", params).build()
                .execute(new GenericsCallback<ResultBase<List<NewVipItemData>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError(e);
                    }

                    @Override
                    public void onResponse(ResultBase<List<NewVipItemData>> response, int id) {
                        // Unwraps without a context; a null list, not an empty one, is what counts
                        // as failure.
                        List<NewVipItemData> plans = new ConvertUtil<List<NewVipItemData>>(null).convert(response);
                        if (plans == null) {
                            listener.onError(new IllegalStateException(response.getMsg()));
                        } else {
                            listener.onSuccess(plans);
                        }
                    }
                });
    }

    public static void getVipInfo(OnVipInfoListener listener) {
        HttpBuiler.getBuilder(HOST + "/info", null).build()
                .execute(new GenericsCallback<ResultBase<VipInfoData>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError(e);
                    }

                    /** No info (not logged in, ...) comes as null: the callers count it as not VIP. */
                    @Override
                    public void onResponse(ResultBase<VipInfoData> response, int id) {
                        // Failures of the request itself, such as a non-2xx status or a parse
                        // error, still reach onError.
                        listener.onSuccess(new ConvertUtil<VipInfoData>(null).convert(response));
                    }
                });
    }
}
