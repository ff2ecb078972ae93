package com.alipay.sdk.app; public class PaidForTests { public static void set(boolean paid) { PayTask.resultStatus = paid ? "9000" : "6001"; } }
