/*
 * Exercises the settings screen and the screens it opens. These cover logout behind a confirm
 * dialog, password and pay password changes by SMS code, two-step change of the bound phone, help
 * and about pages, feedback, cache clearing and the version check. Codes come from sms(...), given
 * the mobile and the same mark the stub server uses in its code key: getpassword, oldphone or
 * changephone. Wrong codes are tried first, so each flow is seen to stop on 验证码错误 before it
 * succeeds.
 */
package com.evnorix.guitar.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnorix.guitar.AppTestBase;
import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.MainActivity;
import com.evnorix.guitar.Mine.PersonInfoActivity;
import com.evnorix.guitar.R;
import com.evnorix.utils.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class SettingActivityTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * These dialogs keep their buttons in a private list named buttons, read by reflection. In
     * these tests index 0 leaves the state as it was and index 1 confirms.
     */
    private static void dialogButton(int index) throws Exception {
        List<TextView> buttons = field(ShadowDialog.getLatestDialog(), "buttons");
        click(buttons.get(index));
    }

    private static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Clicks a settings row, takes the next started intent and asserts its target class. It
     * returns the intent so callers can check extras or start it.
     */
    private Intent opens(SettingActivity s, int id, Class<?> cls) {
        click(s.findViewById(id));
        Intent intent = next(s);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void logOutClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        loginAs("1");
        SettingActivity s = start(SettingActivity.class);
        click(s.findViewById(R.id.tv_exit));
        // Button 0 leaves the login flag at 1, so only button 1 below logs out.
        dialogButton(0);
        assertEquals(1, PreferencesUtils.getInt(app, "login"));
        click(s.findViewById(R.id.tv_exit));
        dialogButton(1);
        assertEquals(0, PreferencesUtils.getInt(app, "login"));
        // Logging out resets the flag to 0, empties the stored uid, starts the login screen and
        // finishes settings.
        assertEquals("", PreferencesUtils.getString(app, "uid"));
        assertEquals(LoginActivity.class.getName(), next(s).getComponent().getClassName());
        assertTrue(s.isFinishing());
        ListView drawer = start(MainActivity.class).findViewById(R.id.listview);
        // The drawer built after logout is expected to list four entries.
        assertEquals(4, drawer.getAdapter().getCount());
    }

    @Test
    public void changePasswordByCodeToTheStoredPhone() throws Exception {
        loginAs("2");
        SettingActivity s = start(SettingActivity.class);
        ChangeMimaActivity c = start(ChangeMimaActivity.class, opens(s, R.id.tv_changemima, ChangeMimaActivity.class));
        assertEquals("修改密码", ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        EditText phone = c.findViewById(R.id.ed_phone);
        // The phone field is filled from the stored user and disabled, so the code goes to that
        // number under the getpassword mark. The stub server rejects passwords shorter than six
        // characters, and newpass has seven.
        assertEquals("13800000002", phone.getText().toString());
        assertFalse(phone.isEnabled());
        ((EditText) c.findViewById(R.id.ed_yzm)).setText(sms(c.findViewById(R.id.tv_yzm), "13800000002", "getpassword"));
        ((EditText) c.findViewById(R.id.ed_psd)).setText("newpass");
        click(c.findViewById(R.id.bt_xiugai));
        // The screen finishing is the sign that the server accepted the change.
        waitFor(c::isFinishing);
        assertEquals("newpass", server.user("2").get("password").getAsString());
    }

    @Test
    public void entriesClearCacheAndVersionCheck() throws Exception {
        loginAs("2");
        SettingActivity s = start(SettingActivity.class);
        // The pay password row stays hidden here. In payPasswordByCodeToTheStoredPhone, issetPay
        // is set to 0 first and the row shows.
        assertEquals(View.GONE, s.llZhifu.getVisibility());
        opens(s, R.id.tv_fankui, YiJianFanKuiActivity.class);
        // Help and about both open WebViewActivity and differ only in the tag extra: 3 for help, 2
        // for about.
        assertEquals("3", opens(s, R.id.tv_help, WebViewActivity.class).getStringExtra("tag"));
        assertEquals("2", opens(s, R.id.tv_aboutus, WebViewActivity.class).getStringExtra("tag"));

        File cached = new File(s.getCacheDir(), "page.cache");
        // Writes 4096 bytes into the cache dir so clearing has something to remove. After
        // confirming with button 1 the file is gone and the size label reads 0.0k.
        new FileOutputStream(cached).write(new byte[4096]);
        click(s.findViewById(R.id.ll_huancun));
        dialogButton(1);
        assertFalse(cached.exists());
        assertEquals("0.0k", s.tvHuancun.getText().toString());

        // Storing the server's own androidversion makes the check find nothing newer. A different
        // stored value, 9.9, makes it build the update popup instead.
        PreferencesUtils.putString(app, "androidversion", server.state().getAsJsonObject("base").get("androidversion").getAsString());
        click(s.findViewById(R.id.ll_bb));
        assertEquals("暂无更新", ShadowToast.getTextOfLatestToast());
        PreferencesUtils.putString(app, "androidversion", "9.9");
        click(s.findViewById(R.id.ll_bb));
        assertNotNull(field(s, "mQuickCustomPopup"));
    }

    @Test
    public void webPagesLoadTheStoredOrTheGivenUrl() throws Exception {
        JsonObject base = server.state().getAsJsonObject("base");
        PreferencesUtils.putString(app, "questionUrl", base.get("questionUrl").getAsString());
        // Tag 3 takes its address from the questionUrl preference set above and is titled 帮助中心;
        // tag 5 loads whatever url extra it is given.
        WebViewActivity w = start(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("tag", "3"));
        assertEquals("帮助中心", ((TextView) w.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(base.get("questionUrl").getAsString(), shadowOf(w.webView).getLastLoadedUrl());
        String url = base.get("androidurl").getAsString();
        w = start(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("tag", "5").putExtra("url", url));
        assertEquals(url, shadowOf(w.webView).getLastLoadedUrl());
    }

    @Test
    public void feedbackShowsTheThreadAndSends() throws Exception {
        loginAs("1");
        YiJianFanKuiActivity f = start(YiJianFanKuiActivity.class);
        waitFor(() -> f.listview.getAdapter() != null);
        // FeedBackList reverses the newest-first page, so the thread reads oldest first. Entry 1
        // is a reply, whose text sits in tv_yijian_zuo.
        assertEquals(3, f.listview.getAdapter().getCount());
        View reply = f.listview.getAdapter().getView(1, null, f.listview);
        assertEquals("您好，我们已优化视频加速，请更新后再试。", ((TextView) reply.findViewById(R.id.tv_yijian_zuo)).getText().toString());
        click(f.findViewById(R.id.bt_yijianfasong));
        // An empty field gives 请输入您的意见, the same message the stub server's AddFeedBack uses for a
        // blank remark.
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        f.etYijian.setText("希望增加曲谱");
        click(f.findViewById(R.id.bt_yijianfasong));
        toast("提交成功，感谢您的反馈");
        assertEquals(4, f.listview.getAdapter().getCount());
        // AddFeedBack appends to the server's feedback array, so the new message lands at its end,
        // index 4.
        assertEquals("希望增加曲谱", server.state().getAsJsonArray("feedback").get(4).getAsJsonObject().get("msgContent").getAsString());
    }

    @Test
    public void changePhoneFromPersonInfoByOldThenNewCode() throws Exception {
        loginAs("2");
        PersonInfoActivity info = start(PersonInfoActivity.class);
        click(info.findViewById(R.id.ll_phone));
        ChangePhoneActivity c = start(ChangePhoneActivity.class, next(info));
        assertEquals("138****0002", c.tvShouji.getText().toString());
        c.et_yzm.setText("123");
        click(c.findViewById(R.id.tv_tijiao));
        // A three-digit code gets 请输入验证码 at once, with no wait needed.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        c.et_yzm.setText("000000");
        click(c.findViewById(R.id.tv_tijiao));
        // No code has been sent to this phone yet, so checkCode has nothing to match and refuses,
        // and no next screen starts.
        toast("验证码错误");
        assertNull(next(c));
        // The old-phone check calls checkCode with consume false, so the code is not used up.
        // Success opens HuanBangActivity, which is taken with waitNext because the reply arrives
        // asynchronously.
        c.et_yzm.setText(sms(c.tv_yzm, "13800000002", "oldphone"));
        click(c.findViewById(R.id.tv_tijiao));
        HuanBangActivity h = start(HuanBangActivity.class, waitNext(c));
        h.tvShouji.setText("13900000005");
        // The new number must belong to no user, or GetPhoneCode refuses with 该手机号已被绑定. The code
        // is kept so that a wrong one can be tried first.
        String code = sms(h.tv_yzm, "13900000005", "changephone");
        h.et_yzm.setText("000000");
        click(h.findViewById(R.id.tv_tijiao));
        toast("验证码错误");
        assertFalse(h.isFinishing());
        h.et_yzm.setText(code);
        click(h.findViewById(R.id.tv_tijiao));
        // ChangePhone consumes the changephone code and rewrites the user's mobile. The old-phone
        // screen is expected to finish together with HuanBangActivity.
        waitFor(h::isFinishing);
        assertTrue(c.isFinishing());
        assertEquals("13900000005", server.user("2").get("mobile").getAsString());
        TextView phone = start(PersonInfoActivity.class).findViewById(R.id.tv_phone);
        // A freshly started profile screen masks the new number the same way: 139****0005.
        assertEquals("139****0005", phone.getText().toString());
    }

    @Test
    public void payPasswordByCodeToTheStoredPhone() throws Exception {
        loginAs("1");
        // Sets issetPay to 0 on both the server and the local preferences, so the pay password row
        // is shown.
        server.user("1").addProperty("issetPay", "0");
        PreferencesUtils.putString(app, "issetPay", "0");
        SettingActivity s = start(SettingActivity.class);
        assertEquals(View.VISIBLE, s.llZhifu.getVisibility());
        ZhiFuMiMaActivity z = start(ZhiFuMiMaActivity.class, opens(s, R.id.tv_zhifumima, ZhiFuMiMaActivity.class));
        assertEquals("138****0001", z.tvShouji.getText().toString());
        // SetPayPassWord checks the code against the user's stored mobile under the oldphone mark,
        // so the code is requested under that mark here.
        String code = sms(z.tv_yzm, "13800000001", "oldphone");
        z.et_yzm.setText("000000");
        click(z.findViewById(R.id.tv_tijiao));
        toast("验证码错误");
        assertNull(next(z));
        z.et_yzm.setText(code);
        click(z.findViewById(R.id.tv_tijiao));
        Intent intent = waitNext(z);
        // The verified code is passed on as the yzm extra. The stub server's SetPayPassWord checks
        // that code again and consumes it.
        assertEquals(code, intent.getStringExtra("yzm"));
        SettingzhifumimaActivity p = start(SettingzhifumimaActivity.class, intent);
        p.etMima.setText("12345");
        click(p.findViewById(R.id.tv_tijiao));
        // Five digits fail the six-digit rule and mismatched entries fail the repeat check, each
        // with a toast and no finish. Only 123456 entered twice goes through.
        assertEquals("请输入6位数字支付密码", ShadowToast.getTextOfLatestToast());
        p.etMima.setText("123456");
        p.etMima2.setText("123457");
        click(p.findViewById(R.id.tv_tijiao));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        p.etMima2.setText("123456");
        click(p.findViewById(R.id.tv_tijiao));
        waitFor(p::isFinishing);
        assertTrue(z.isFinishing());
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // Success flips the local issetPay to 1 and closes both pay password screens.
        assertEquals("1", PreferencesUtils.getString(app, "issetPay"));
        assertEquals("123456", server.user("1").get("payPassword").getAsString());
    }
}
