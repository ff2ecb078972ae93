package com.evnorix.guitar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorix.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** Starts the replacement backend once, points HttpIp at it and resets its state before each test. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTestBase {

    protected static final StubServer server = StubServer.start();

    static {
        System.setProperty("evnorix.baseUrl", server.baseUrl());
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
        // ButterKnife's click debounce is static; a click whose view went away leaves it off
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Stores a user of the server's seed as logged in, as a log-in would. */
    protected static void loginAs(String id) {
        com.google.gson.JsonObject u = server.user(id);
        android.content.Context c = RuntimeEnvironment.getApplication();
        com.evnorix.utils.PreferencesUtils.putInt(c, "login", 1);
        com.evnorix.utils.PreferencesUtils.putString(c, "uid", id);
        for (String[] k : new String[][]{{"nickname", "userName"}, {"tel", "mobile"}, {"identitys", "identitys"},
                {"remark", "remark"}, {"promotioncode", "promotioncode"}, {"logo", "userHead"}, {"issetPay", "issetPay"}}) {
            com.evnorix.utils.PreferencesUtils.putString(c, k[0], u.get(k[1]).getAsString());
        }
    }

    /** A field of an object, private or not. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Idles the main looper until the condition holds; 10 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Taps a view as a user would; ButterKnife's debounce is re-armed by idling. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a code button, waits for its countdown and reads the code the server sent by SMS. */
    protected static String sms(TextView button, String mobile, String mark) throws Exception {
        click(button);
        waitFor(() -> button.getText().toString().endsWith("s后重发"));
        return server.smsCode(mobile, mark);
    }

    /** The next Activity the given one started, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Idles until the Activity has started another one; that one's Intent. */
    protected static Intent waitNext(Activity activity) throws Exception {
        Intent[] n = new Intent[1];
        waitFor(() -> (n[0] = next(activity)) != null);
        return n[0];
    }

    /** Whether a TextView showing exactly this text is in the tree. */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) return true;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
