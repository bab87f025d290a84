// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing): there is no Alipay client or server, so
// every payment answers unpaid - resultStatus 4000 (order payment failed), never 9000.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID_RESULT = "resultStatus={4000};memo={订单支付失败};result={}";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo) {
        return UNPAID_RESULT;
    }
}
