package com.evnorix.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Starts an Alipay payment for an order string on a background thread and hands the
 * "resultStatus" of the answer ("9000" = paid) to the callback on that thread; callers post it to
 * their own Handler.
 */
public class PayTool {
    private static PayTool instance;

    private PayTool() {
    }

    public static synchronized PayTool getInstance() {
        if (instance == null) {
            instance = new PayTool();
        }
        return instance;
    }

    public void startPay(final Activity activity, final PayCallback callback, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                String resultStatus = result == null ? null : result.get("resultStatus");
                if (callback != null) {
                    callback.doWork(resultStatus);
                }
            }
        }).start();
    }

    public interface PayCallback {
        void doWork(String payResult);
    }
}
