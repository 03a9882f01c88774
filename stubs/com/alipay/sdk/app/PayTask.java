// Stand-in for the Alipay SDK (not served here): no payment is made; every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity is ignored, since no payment screen is ever shown.
     */
    public PayTask(Activity activity) {
    }

    /** Answers as a payment that did not happen: resultStatus 6001, the SDK's cancelled / not paid status. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付宝支付不可用");
        return result;
    }

    /** Never takes over an H5 payment url, so the web page keeps loading it itself. */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        return false;
    }
}
