/*
 * Tests the activity sign-up payment screen against the replacement backend and the Alipay stub.
 * They cover how the form hands over its extras, the ticket counter and its totals, and the pay
 * dialog's method icons. They also check the order each payment records and what follows a failed
 * or successful payment.
 */
package com.evnorix.guitar.HdZuanTi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alipay.sdk.app.PaidForTests;
import com.evnorix.guitar.MainActivity;
import com.evnorix.guitar.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BaoMingZhiFuActivityTest extends HuoDongTestBase {

    /** The extras a sign-up entry sends. */
    private static Intent signUp(Class<?> screen) {
        // These are the four String extras both the sign-up form and the payment screen read. The
        // price "30" is per ticket.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("img", server.baseUrl() + "img/activity1.png")
                .putExtra("id", "1").putExtra("price", "30").putExtra("name", "周末吉他沙龙");
    }

    private static BaoMingZhiFuActivity open() {
        // User 2 must be logged in, since the screen shows the stored nickname and phone.
        loginAs("2");
        return start(BaoMingZhiFuActivity.class, signUp(BaoMingZhiFuActivity.class));
    }

    @Test
    public void signUpFormHandsTheActivityToThePayment() {
        // The form's Intent is taken from the recorded starts and then built by hand, showing the
        // form passes its extras on unchanged.
        HuoDongBaoMingActivity form = start(HuoDongBaoMingActivity.class, signUp(HuoDongBaoMingActivity.class));
        click(form.findViewById(R.id.bt_baoming));
        Intent pay = next(form);
        assertEquals(BaoMingZhiFuActivity.class.getName(), pay.getComponent().getClassName());
        BaoMingZhiFuActivity a = start(BaoMingZhiFuActivity.class, pay);
        assertEquals("周末吉他沙龙 门票价格：¥30元", a.tvHuodongname.getText() + " " + a.tvJiage.getText());
    }

    @Test
    public void countsTotalsAndAlipayAnswersUnpaid() throws Exception {
        BaoMingZhiFuActivity a = open();
        assertEquals("学琴的小李 13800000002", a.tvName.getText() + " " + a.tvPhone.getText());
        // Minus does not go below one ticket.
        click(a.findViewById(R.id.img_jian));
        assertEquals("1", a.tvNum.getText().toString());
        click(a.findViewById(R.id.img_jia));
        // Two tickets at 30 give 2 × 30 = 60.00, shown both as the total and on the submit button.
        assertEquals("2 60.00元 ¥60.00提交订单", a.tvNum.getText() + " " + a.tvZongjia.getText() + " " + a.bt_dd.getText());

        click(a.bt_dd);
        // The dialog repeats the total. Alipay starts selected (ic_jt17) and WeChat unselected
        // (ic_jt18).
        assertEquals("60.00元", text(dialog(), R.id.tv_jine));
        assertTrue(icon(dialog().findViewById(R.id.img_zhifubao), R.drawable.ic_jt17));
        assertTrue(icon(dialog().findViewById(R.id.img_weixin), R.drawable.ic_jt18));
        click(dialog().findViewById(R.id.bt_zhifu));
        // PayTool answers on a background thread, so the test waits for the toast. The stub's
        // default "6001" means unpaid.
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The order is stored before paying: user 2, mark activity, relevance 1, two tickets,
        // amount 60, status 0, Alipay.
        assertEquals("2 activity 1 2 60 0 AliPayAPP",
                vals(last("orders"), "userId", "mark", "relevanceId", "number", "amount", "status", "payMark"));
        // A failed payment starts no other screen.
        assertNull(next(a));
    }

    @Test
    public void paidAlipayOpensTheSuccessScreen() throws Exception {
        // The stub's answer is static and survives across tests, so the finally block puts back
        // the unpaid default.
        PaidForTests.set(true);
        try {
            BaoMingZhiFuActivity a = open();
            click(a.bt_dd);
            click(dialog().findViewById(R.id.bt_zhifu));
            waitFor(() -> "支付成功！".equals(ShadowToast.getTextOfLatestToast()));
            Intent ok = next(a);
            assertEquals(GouMaiOkActivity.class.getName(), ok.getComponent().getClassName());
            String orderId = vals(last("orders"), "orderId");
            // The success screen receives the order id that the server stored.
            assertEquals(orderId, ok.getStringExtra("id"));
            // The payment screen closes itself after a successful payment.
            assertTrue(a.isFinishing());
            GouMaiOkActivity done = start(GouMaiOkActivity.class, ok);
            assertTrue(shows(done.getWindow().getDecorView(), "订单号：" + orderId));
            click(done.findViewById(R.id.bt_home));
            // The home button on the success screen leads back to MainActivity.
            assertEquals(MainActivity.class.getName(), next(done).getComponent().getClassName());
        } finally {
            PaidForTests.set(false);
        }
    }

    @Test
    public void weChatIsSelectableAndGetsItsPayFields() throws Exception {
        BaoMingZhiFuActivity a = open();
        click(a.bt_dd);
        // Tapping the WeChat row swaps the two selection icons.
        click(dialog().findViewById(R.id.ll_weixin));
        assertTrue(icon(dialog().findViewById(R.id.img_zhifubao), R.drawable.ic_jt18));
        assertTrue(icon(dialog().findViewById(R.id.img_weixin), R.drawable.ic_jt17));
        click(dialog().findViewById(R.id.bt_zhifu));
        // No WeChat app exists under Robolectric, so WXPayTools stops with its toast.
        waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Because the server is reset before each test, the last order is this one. It was saved
        // with WeChat as the pay mark before the install check.
        assertEquals("WeiXinAPP", vals(last("orders"), "payMark"));
    }
}
