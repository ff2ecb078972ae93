/*
 * Tests of signing in. A phone and password login stores login flag 1 and the uid in preferences
 * and finishes, and the home header then shows the user. Local input checks and a wrong password
 * show toasts and keep the screen open. WeChat and QQ sign-in pass a mark and the third-party
 * identity to BindPhoneActivity, which checks phone, password and SMS code before it creates a
 * user and opens RegisterOkActivity.
 */
package com.evnorix.guitar.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evnorix.guitar.AppTestBase;
import com.evnorix.guitar.MainActivity;
import com.evnorix.guitar.R;
import com.evnorix.utils.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Starts the screen, fills phone and password and taps login, then returns without waiting, so
     * callers wait for finishing or a toast themselves.
     */
    static LoginActivity logIn(Intent intent, String phone, String password) {
        LoginActivity login = start(LoginActivity.class, intent);
        login.edPhone.setText(phone);
        login.edPsd.setText(password);
        click(login.findViewById(R.id.bt_login));
        return login;
    }

    /**
     * Waits rather than asserting at once, because these toasts come only after the server
     * replies.
     */
    private void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logInFromTheHomeStoresTheUserAndTheHeaderShowsIt() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // A logged-out home starts the login screen first, and that intent is reused so the login
        // runs as it would from the home.
        Intent open = next(home.get());
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        LoginActivity login = logIn(open, "13800000002", "123456");
        waitFor(login::isFinishing);
        assertEquals(1, PreferencesUtils.getInt(app, "login"));
        assertEquals("2", PreferencesUtils.getString(app, "uid"));
        // Bringing the home back reloads the header, which then shows user 2's nickname.
        home.pause().stop().restart().start().resume();
        TextView name = home.get().findViewById(R.id.tv_nickname);
        waitFor(() -> "学琴的小李".equals(name.getText().toString()));
    }

    @Test
    public void badPhoneOrPasswordKeepsTheScreenAndLinksToRetrieve() throws Exception {
        // Ten digits fail the local phone check at once; a valid phone with the wrong password
        // fails only after the server answers.
        LoginActivity login = logIn(new Intent(app, LoginActivity.class), "1380000000", "123456");
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        login.edPhone.setText("13800000002");
        login.edPsd.setText("654321");
        click(login.findViewById(R.id.bt_login));
        toast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNotEquals(1, PreferencesUtils.getInt(app, "login"));
        click(login.findViewById(R.id.tv_wangji));
        assertEquals(RetrievepswActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void weixinSignInBindsAPhoneAndRegisters() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_weixin));
        Intent intent = next(login);
        assertEquals("weixin", intent.getStringExtra("mark"));
        BindPhoneActivity bind = start(BindPhoneActivity.class, intent);
        bind.edPhone.setText("13900000009");
        // The code returned by sms for this phone with the authorize type fills the code field.
        bind.edYzm.setText(sms(bind.tvYzm, "13900000009", "authorize"));
        bind.edPsd.setText("abc123");
        click(bind.btBd);
        // Binding finishes both the bind and login screens and opens RegisterOkActivity.
        assertEquals(RegisterOkActivity.class.getName(), waitNext(bind).getComponent().getClassName());
        assertTrue(bind.isFinishing() && login.isFinishing());
        // The three seeded users take indices 0 to 2, so the new account is at index 3. It holds
        // the phone and the WeChat name, openid and unionid from the intent, and it becomes the
        // logged-in uid.
        JsonObject user = server.state().getAsJsonArray("users").get(3).getAsJsonObject();
        assertEquals("13900000009", user.get("mobile").getAsString());
        assertEquals(intent.getStringExtra("name"), user.get("userName").getAsString());
        assertEquals(intent.getStringExtra("openid"), user.get("weixinOpenid").getAsString());
        assertEquals(intent.getStringExtra("unionid"), user.get("weixinUnionid").getAsString());
        assertEquals(user.get("id").getAsString(), PreferencesUtils.getString(app, "uid"));
        assertEquals(1, PreferencesUtils.getInt(app, "login"));

        RegisterOkActivity ok = start(RegisterOkActivity.class);
        // The OK button opens the home and closes the screen.
        click(ok.findViewById(R.id.bt_ok));
        assertEquals(MainActivity.class.getName(), next(ok).getComponent().getClassName());
        assertTrue(ok.isFinishing());
    }

    @Test
    public void qqSignInAndTheBindChecks() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_qq));
        Intent intent = next(login);
        assertEquals("qq", intent.getStringExtra("mark"));
        BindPhoneActivity bind = start(BindPhoneActivity.class, intent);
        bind.edPhone.setText("13900000009");
        // The checks run in order: a five-character password fails first, then an empty code, then
        // a code the server rejects; no user is added, so the count stays at 3.
        bind.edPsd.setText("12345");
        click(bind.btBd);
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        bind.edPsd.setText("123456");
        click(bind.btBd);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        bind.edYzm.setText("000000");
        click(bind.btBd);
        toast("验证码错误");
        assertFalse(bind.isFinishing());
        assertEquals(3, server.state().getAsJsonArray("users").size());
    }
}
