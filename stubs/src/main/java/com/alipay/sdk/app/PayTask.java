// Stand-in for Alipay's PayTask (Alipay is a billing service, not served): every order comes back unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * resultStatus of the answer; "6001" is Alipay's "user left without paying".
     */
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Blocks like the real call (callers run it on a worker thread) and returns the result map
     * with the keys resultStatus and result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        return result;
    }
}
