/*
 * Walks through WeChat Pay results for an activity sign-up and a topic purchase. The pay sheet is
 * driven up to the hand-over to WeChat. The result is then delivered to WXPayEntryActivity the way
 * WeChat would send it, built with the OpenSDK's own message channel.
 */
package com.evnorix.guitar.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evnorix.guitar.HdZuanTi.BaoMingZhiFuActivity;
import com.evnorix.guitar.HdZuanTi.GouMaiOkActivity;
import com.evnorix.guitar.HdZuanTi.HuoDongTestBase;
import com.evnorix.guitar.HdZuanTi.ZuanTiGouMaiActivity;
import com.evnorix.guitar.R;
import com.evnorix.share.Datas;
import com.evnorix.utils.WXPayTools;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WXPayEntryActivityTest extends HuoDongTestBase {

    /** WeChat's answer to a payment, sent through the OpenSDK's own channel to this app. */
    private static Intent fromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Context app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + WXPayTools.APP_ID;
        args.bundle = bundle;
        // send must report success. Robolectric does not deliver the started intent, so it is
        // taken from the application's record of started activities and returned for the test to
        // start.
        assertTrue(MMessageActV2.send(app, args));
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The entry activity must be exported for WeChat, a separate app, to reach it, and the
        // manifest lookup checks that.
        assertTrue(app.getPackageManager().resolveActivity(delivered, 0).activityInfo.exported);
        return delivered;
    }

    /** Picks WeChat on the open pay sheet and pays. */
    private static void payByWeChat() {
        click(dialog().findViewById(R.id.ll_weixin));
        click(dialog().findViewById(R.id.bt_zhifu));
    }

    @Test
    public void paidSignUpOpensTheResultAndUnpaidTopicStaysUnbought() throws Exception {
        loginAs("2");
        Context app = RuntimeEnvironment.getApplication();
        BaoMingZhiFuActivity signUp = start(BaoMingZhiFuActivity.class, new Intent(app, BaoMingZhiFuActivity.class)
                .putExtra("id", "1").putExtra("price", "30").putExtra("name", "周末吉他沙龙"));
        click(signUp.findViewById(R.id.bt_dd));
        payByWeChat();
        // The WeChat hand-over ends in the 未安装微信 toast here, so the payment result is injected
        // with fromWeChat instead.
        waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        WXPayEntryActivity paid = start(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK));
        Intent ok = next(paid);
        assertEquals(GouMaiOkActivity.class.getName(), ok.getComponent().getClassName());
        // The result screen receives the id of the order just placed, the last one in the server's
        // orders.
        assertEquals(vals(last("orders"), "orderId"), ok.getStringExtra("id"));
        // A successful payment closes both the sign-up screen and the entry activity.
        assertTrue(signUp.isFinishing() && paid.isFinishing());

        // ISPAY is static, so it is reset before the topic screen starts.
        ZuanTiGouMaiActivity.ISPAY = 0;
        ZuanTiGouMaiActivity topic = start(ZuanTiGouMaiActivity.class, new Intent(app, ZuanTiGouMaiActivity.class)
                .putExtra("id", "1").putExtra("title", "零基础民谣吉他入门").putExtra("qian", "19.9").putExtra("ychqian", "9.9"));
        // The amount due is qian plus ychqian: 19.9 + 9.9 = 29.80, shown with two decimals.
        assertEquals("应付金额：¥29.80元", text(topic.getWindow().getDecorView(), R.id.tv_qian));
        click(topic.findViewById(R.id.tv_goumai));
        assertEquals("29.80元", text(dialog(), R.id.tv_jine));
        payByWeChat();
        // Waits for Datas.PAYTYPE to become 2 before the cancelled answer arrives, so the entry
        // activity sees that value when it handles the answer.
        waitFor(() -> Datas.PAYTYPE == 2);
        WXPayEntryActivity unpaid = start(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL));
        // A cancelled payment gives 支付失败！, leaves ISPAY at 0 and keeps the topic screen open,
        // while the entry activity still finishes.
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ZuanTiGouMaiActivity.ISPAY);
        assertFalse(topic.isFinishing());
        assertTrue(unpaid.isFinishing());
    }
}
