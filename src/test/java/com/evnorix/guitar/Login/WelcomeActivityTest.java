/*
 * Covers the splash screen in both its modes. Without an ad it forwards to home after a delay, and
 * back pressed during that delay cancels the forward. With the openAd preference set to 1 it shows
 * a countdown, caches the banner list in the imgs preference, and opens home on skip, on countdown
 * end, or on an image tap. An image tap passes the banner position so home can replay that banner.
 * The startAd helper resets the static lunBos, so each ad test waits on its own banner load.
 */
package com.evnorix.guitar.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evnorix.guitar.AppTestBase;
import com.evnorix.guitar.HdZuanTi.HuoDongInfoActivity;
import com.evnorix.guitar.MainActivity;
import com.evnorix.model.LunBo;
import com.evnorix.utils.PreferencesUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class WelcomeActivityTest extends AppTestBase {

    /**
     * Application context used to read and write the preferences that steer and record the
     * splash's ad behaviour.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void startsWithLayoutBoundThenOpensHome() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertNotNull(welcome.imageBac);
        assertNotNull(welcome.time);
        // Home opens only after a delay, so this waits for the next started intent; the countdown
        // label stays hidden when no ad is configured.
        assertEquals(MainActivity.class.getName(), waitNext(welcome).getComponent().getClassName());
        assertEquals(View.GONE, welcome.time.getVisibility());
    }

    @Test
    public void backDuringTheDelayOpensNothing() throws Exception {
        // The activity is only created, not resumed, so back can be pressed while the delayed
        // forward to home is still pending.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        welcome.onBackPressed();
        // Idles the main looper over about one wall-clock second, sleeping 20 ms between passes,
        // so any pending delayed start gets its chance to run before checking that none did.
        for (long until = System.currentTimeMillis() + 1000; System.currentTimeMillis() < until; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(next(welcome));
    }

    private WelcomeActivity startAd() throws Exception {
        // openAd set to 1 puts the splash into ad mode; clearing the static lunBos makes the wait
        // below see this run's banner load rather than one left over from a previous test.
        PreferencesUtils.putString(app, "openAd", "1");
        WelcomeActivity.lunBos = null;
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // Ready means the countdown is visible, the banners are loaded and the list has been
        // written to the imgs preference.
        waitFor(() -> welcome.time.getVisibility() == View.VISIBLE && WelcomeActivity.lunBos != null
                && PreferencesUtils.getString(app, "imgs") != null);
        return welcome;
    }

    @Test
    public void adShowsCountdownCachesBannersAndSkipOpensHome() throws Exception {
        WelcomeActivity welcome = startAd();
        assertTrue(welcome.time.getText().toString().endsWith(" 跳过"));
        LunBo cached = new Gson().fromJson(PreferencesUtils.getString(app, "imgs"), LunBo.class);
        // The cached banner list has as many entries as the server's APP广告 banner array.
        assertEquals(server.state().getAsJsonObject("banners").getAsJsonArray("APP广告").size(), cached.getData().getList().size());
        welcome.time.performClick();
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void adCountdownThatMissesItsLastSecondStillOpensHome() throws Exception {
        WelcomeActivity welcome = startAd();
        // Steps the clock 100 ms at a time, at most 60 times (six seconds), until the label reads
        // "2 跳过"; at that point nothing has been started yet.
        for (int i = 0; i < 60 && !"2 跳过".equals(welcome.time.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNull(next(welcome));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3)); // the main thread was busy all that time
        // After a three-second clock jump with no ticks run in between, one idle pass still has to
        // end the countdown and open home.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void adImageTapOpensHomeThatReplaysTheCachedBanner() throws Exception {
        startAd(); // caches the banners and shows the first
        // After two ad starts the stored position is 2, while the image tap below carries position
        // 1, the index of the banner in the list.
        WelcomeActivity second = startAd(); // the cached list, the next banner
        assertEquals(2, PreferencesUtils.getInt(app, "position"));
        while (next(second) != null) ;
        // The loop above drains earlier intents, so the intent read after the tap is the one the
        // tap produced.
        second.imageBac.performClick();
        Intent home = next(second);
        assertEquals("1", home.getStringExtra("tag"));
        assertEquals(1, home.getIntExtra("position", -1));
        // Home started with tag 1 and position 1 replays banner 1; that banner is type 1, so it
        // opens the activity detail with the banner's link_url as id.
        MainActivity main = start(MainActivity.class, home);
        Intent replay = next(main);
        LunBo.DataBean.ListBean banner = WelcomeActivity.lunBos.getData().getList().get(1);
        assertEquals("1", banner.getType());
        assertEquals(HuoDongInfoActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(banner.getLink_url(), replay.getStringExtra("id"));
    }
}
