/*
 * Receives the WeChat SDK's payment result. onCreate and onNewIntent both hand the intent to the
 * IWXAPI, which calls onResp. A successful pay is then handled according to the static
 * Datas.PAYTYPE, using static fields of the screen that started the payment. A failed pay shows a
 * failure toast. In every case the activity finishes itself at the end.
 */
package com.evnorix.guitar.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.HdZuanTi.BaoMingZhiFuActivity;
import com.evnorix.guitar.HdZuanTi.GouMaiOkActivity;
import com.evnorix.guitar.HdZuanTi.ZuanTiGouMaiActivity;
import com.evnorix.share.Datas;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.WXPayTools;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 功能：微信支付结果。The WeChat app hands a payment's answer here; Datas.PAYTYPE tells which
 * screen started it (1 活动报名, 2 专题购买).
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXPayTools.APP_ID);
        // Parses the intent and calls back onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance is reused, and handleIntent
        // parses the new result too.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types skip all handling and only reach finish().
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Any PAYTYPE other than 1 or 2 gets no toast and no navigation on success.
                switch (Datas.PAYTYPE) {
                    case 1:
                        CommonUtil.showToask(baseContext, "支付成功！");
                        // The order id comes from the static BaoMingZhiFuActivity.ORDERID, so it
                        // must have been set before the payment started.
                        startActivity(new Intent(baseContext, GouMaiOkActivity.class).putExtra("id", BaoMingZhiFuActivity.ORDERID));
                        if (BaoMingZhiFuActivity.baomingactivity != null)
                            BaoMingZhiFuActivity.baomingactivity.finish();
                        break;
                    case 2:
                        // Sets a static flag on ZuanTiGouMaiActivity before closing it through its
                        // static reference.
                        ZuanTiGouMaiActivity.ISPAY = 1;
                        if (ZuanTiGouMaiActivity.zuantiativity != null)
                            ZuanTiGouMaiActivity.zuantiativity.finish();
                        CommonUtil.showToask(baseContext, "支付成功！");
                        break;
                }
            } else {
                // Every non-OK code, a user cancel included, shows the same failure toast.
                CommonUtil.showToask(baseContext, "支付失败！");
            }
        }
        finish();
    }
}
