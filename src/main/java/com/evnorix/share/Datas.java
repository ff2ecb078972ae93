package com.evnorix.share;

public class Datas {
    // 1 = 活动报名支付, 2 = 专题购买支付 (set before WeChat pay)
    public static int PAYTYPE = 0;
}
