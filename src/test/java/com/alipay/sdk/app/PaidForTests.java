package com.alipay.sdk.app;

/** Sets the Alipay stand-in's answer from the tests: "9000" paid, "6001" unpaid (its default). */
public class PaidForTests {
    public static void set(boolean paid) {
        PayTask.resultStatus = paid ? "9000" : "6001";
    }
}
