/*
 * Drives the password-reset screen against the test server. The success path requests an SMS code,
 * fills the fields and submits, then logs in with the new password to prove the reset reached the
 * server. The failure paths cover a short phone number and a wrong code, and a final check covers
 * the show-password toggle.
 */
package com.evnorix.guitar.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.evnorix.guitar.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RetrievepswActivityTest extends AppTestBase {

    @Test
    public void newPasswordByCodeThenLogInWithIt() throws Exception {
        RetrievepswActivity r = start(RetrievepswActivity.class);
        r.edPhone.setText("13800000002");
        String code = sms(r.tvYzm, "13800000002", "getpassword");
        r.edYzm.setText(code);
        // With only phone and code filled, the submit button stays unclickable; typing the
        // password is what makes it clickable.
        assertFalse(r.btXiugai.isClickable());
        r.edPsd.setText("654321");
        assertTrue(r.btXiugai.isClickable());
        click(r.btXiugai);
        waitFor(r::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        // A login with the new password finishing its screen is the evidence that the server
        // stored 654321 for this phone.
        LoginActivity login = LoginActivityTest.logIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "13800000002", "654321");
        waitFor(login::isFinishing);
    }

    @Test
    public void badPhoneWrongCodeAndTheEye() throws Exception {
        RetrievepswActivity r = start(RetrievepswActivity.class);
        // A three-digit number fails the format check, so tapping the code link only raises the
        // format toast.
        r.edPhone.setText("138");
        click(r.tvYzm);
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        r.edPhone.setText("13800000002");
        r.edYzm.setText("000000");
        r.edPsd.setText("654321");
        click(r.btXiugai);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the wrong-code toast, and user 2's stored password is still
        // 123456, so nothing was reset.
        assertFalse(r.isFinishing());
        assertEquals("123456", server.user("2").get("password").getAsString());
        // The password field starts masked, and one tap on the eye switches it to plain text.
        assertTrue(r.edPsd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(r.imgEye);
        assertTrue(r.edPsd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }
}
