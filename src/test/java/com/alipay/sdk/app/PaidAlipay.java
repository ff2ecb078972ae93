package com.alipay.sdk.app;

/** Sets the Alipay stand-in's answer: "9000" paid, "6001" unpaid (its default). */
public final class PaidAlipay {
    public static void answer(String status) {
        PayTask.resultStatus = status;
    }
}
