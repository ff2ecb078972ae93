/*
 * Builds a WeChat OpenSDK PayReq from the server's prepared order fields and sends it to the
 * WeChat app. The app id is kept in a static field for the screen that later reads WeChat's
 * answer.
 */
package com.evnorix.utils;

import android.content.Context;
import android.widget.Toast;

import com.evnorix.model.PayMode;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands the server's prepared WeChat order to the WeChat app through the OpenSDK.
 */
public class WXPayTools {
    private static WXPayTools instance;
    /** The app id of the last payment; WXPayEntryActivity reads WeChat's answer with it. */
    public static String APP_ID;

    private WXPayTools() {
    }

    public static synchronized WXPayTools getInstance() {
        if (instance == null) {
            instance = new WXPayTools();
        }
        return instance;
    }

    public void WeixinPay(Context context, PayMode.DataBean.PayModelBean payModel) {
        if (payModel == null) {
            Toast.makeText(context, "支付信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        String appid = str(payModel.getAppid());
        // The id is stored before the install check, so it changes even when no request is sent.
        APP_ID = appid;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        // The app id must be registered with the API object before sendReq is called.
        api.registerApp(appid);
        // Without the WeChat app there is nothing to send to, so the user gets a toast and the
        // method returns.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = str(payModel.getPartnerid());
        req.prepayId = str(payModel.getPrepayid());
        req.packageValue = str(payModel.getPackageValue());
        req.nonceStr = str(payModel.getNoncestr());
        req.timeStamp = str(payModel.getTimestamp());
        req.sign = str(payModel.getSign());
        api.sendReq(req);
    }

    /**
     * Converts each order field, whatever its type, to the String that PayReq expects.
     */
    private static String str(Object value) {
        // A null field stays null instead of the text "null" that String.valueOf would give. A
        // numeric timestamp 12345 becomes "12345".
        return value == null ? null : String.valueOf(value);
    }
}
