package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's payment SDK (a billing service that can't be had here): every payment
 * comes back unpaid (status 6001, never 9000).
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
