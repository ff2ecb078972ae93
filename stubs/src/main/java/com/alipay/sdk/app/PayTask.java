/*
 * Plain stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt): it never takes a
 * payment and always answers unpaid, resultStatus "6001" ("用户取消"). Only a test, placed in this
 * package, may change resultStatus to model a paid order.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The answer of every payV2 call; only test code in this package changes it. */
    static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        result.put("result", "");
        return result;
    }
}
