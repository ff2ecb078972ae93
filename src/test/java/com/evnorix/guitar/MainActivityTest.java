/*
 * Exercises the home screen against the test server. The tests cover the banner slider, tiles and
 * activity list and where each one navigates, pull-to-refresh, keeping the list after a failed
 * reload, and the offline check on taps. They also cover the update popup in normal and forced
 * form, the drawer logged out and logged in with a different menu per user, and double back to
 * exit. Every test goes through home(), which waits for both the feed and the banners, and intents
 * are read one at a time with next(). Private fields such as the refresh listener and the popup
 * are reached through field().
 */
package com.evnorix.guitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnorix.guitar.HdZuanTi.HuoDongInfoActivity;
import com.evnorix.guitar.HdZuanTi.ZuanTiInfo2Activity;
import com.evnorix.guitar.HdZuanTi.ZuiXinHuoDongActivity;
import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.Mine.MywalletActivity;
import com.evnorix.guitar.Setting.SettingActivity;
import com.evnorix.guitar.Setting.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    /**
     * Starts home and waits until both the feed (index) and the banner list (lunBo) are set, since
     * the checks below read both.
     */
    private MainActivity home() throws Exception {
        MainActivity main = start(MainActivity.class);
        waitFor(() -> main.index != null && main.lunBo != null);
        return main;
    }

    @Test
    public void homeShowsBannersTilesAndActivitiesAndOpensThem() throws Exception {
        loginAs("2");
        MainActivity main = home();
        // Auto-cycling is stopped and the slider pinned at position 0, so the shown slide cannot
        // move while its URL is compared with banner 0.
        assertEquals(4, main.lunBo.getData().getList().size());
        main.sliderShouyeLunbo.stopAutoCycle();
        main.sliderShouyeLunbo.setCurrentPosition(0);
        assertEquals(main.lunBo.getData().getList().get(0).getImg_url(), main.sliderShouyeLunbo.getCurrentSlider().getUrl());
        assertEquals("民谣吉他入门", main.tvName1.getText().toString());
        ListView rows = main.hdlistview;
        // One row per activity: the adapter count equals the server's activityCount.
        assertEquals(server.state().getAsJsonObject("index").get("activityCount").getAsInt(), rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("周末吉他沙龙", ((TextView) first.findViewById(R.id.tv_huodongname)).getText().toString());

        // Tapping row 0 opens the activity detail with the id of the feed's first activity.
        rows.performItemClick(first, 0, 0);
        Intent detail = next(main);
        assertEquals(HuoDongInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(main.index.getData().getActivitysList().get(0).getId(), detail.getStringExtra("id"));

        // banner types: 2 topic, 1 activity, 3 web address (tag 4), 0 external link (tag 5)
        main.onSliderClick(main.sliderShouyeLunbo.getCurrentSlider());
        // With the slider pinned at 0, this click has to open the topic screen, so the first
        // banner is expected to be the topic type; the two tiles then route to the activity and
        // web types.
        assertEquals(ZuanTiInfo2Activity.class.getName(), next(main).getComponent().getClassName());
        click(main.findViewById(R.id.ll_2));
        assertEquals(HuoDongInfoActivity.class.getName(), next(main).getComponent().getClassName());
        click(main.findViewById(R.id.ll_3));
        Intent web = next(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Tag 4 marks the web-address case.
        assertEquals("4", web.getStringExtra("tag"));
        click(main.findViewById(R.id.tv_hdmore));
        assertEquals(ZuiXinHuoDongActivity.class.getName(), next(main).getComponent().getClassName());

        // pull to refresh reloads and stops the spinner
        main.index = null;
        // Clearing index first lets the wait tell a fresh load from the old one. The listener is
        // taken from the layout's private mListener field because no real swipe happens in this
        // host.
        main.swipe_refresh.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) field(main.swipe_refresh, "mListener")).onRefresh();
        // A refresh is done only once the feed is reloaded and the spinner has been turned off.
        waitFor(() -> main.index != null && !main.swipe_refresh.isRefreshing());
    }

    @Test
    public void failedRefreshKeepsTheShownActivitiesOpenable() throws Exception {
        loginAs("2");
        MainActivity main = home();
        // Records the first activity's id before the server is made to fail, to compare after the
        // reload.
        String first = main.index.getData().getActivitysList().get(0).getId();
        server.state().remove("index"); // the server now answers the feed with an error
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) field(main.swipe_refresh, "mListener")).onRefresh();
        waitFor(() -> "暂无推荐内容".equals(ShadowToast.getTextOfLatestToast()));
        while (next(main) != null) ;
        // After the failed reload and the empty-content toast, row 0 still opens the activity
        // loaded earlier, so a failed reload leaves the shown list in place.
        main.hdlistview.performItemClick(null, 0, 0);
        assertEquals(first, next(main).getStringExtra("id"));
    }

    @Test
    public void offlineActivityTapAsksForNetwork() throws Exception {
        loginAs("2");
        MainActivity main = home();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check report offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.hdlistview.performItemClick(null, 0, 0);
        // Offline, the tap starts nothing and shows the network toast instead.
        assertNull(next(main));
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updatePromptShowsContentAndCancelOnlyWhenNotForced() throws Exception {
        loginAs("2");
        // A server version of 9.9 makes the app treat itself as outdated and build the update
        // popup, which is read through its private mQuickCustomPopup field.
        server.state().getAsJsonObject("base").addProperty("androidversion", "9.9");
        MainActivity main = home();
        waitFor(() -> field(main, "mQuickCustomPopup") != null);
        View popup = field(field(main, "mQuickCustomPopup"), "mContentView");
        assertEquals(server.state().getAsJsonObject("base").get("androidupdatecontent").getAsString(),
                ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        // When the update is not forced, the cancel button is visible.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_quxiao).getVisibility());
        // The update button opens androidurl with ACTION_VIEW and dismisses the popup.
        click(popup.findViewById(R.id.tv_gengxin));
        Intent view = next(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.state().getAsJsonObject("base").get("androidurl").getAsString(), view.getDataString());
        assertFalse(((PopupWindow) field(field(main, "mQuickCustomPopup"), "mPopupWindow")).isShowing());

        // With androidForcedupdate set to 1, a fresh home start builds the popup without a cancel
        // button.
        server.state().getAsJsonObject("base").addProperty("androidForcedupdate", "1");
        MainActivity forced = home();
        waitFor(() -> field(forced, "mQuickCustomPopup") != null);
        View forcedPopup = field(field(forced, "mQuickCustomPopup"), "mContentView");
        assertEquals(View.GONE, forcedPopup.findViewById(R.id.tv_quxiao).getVisibility());
    }

    @Test
    public void drawerLoggedOutStartsLogin() throws Exception {
        MainActivity main = home();
        // Logged out, home itself starts login first; tapping the avatar then starts login again
        // instead of opening the drawer.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        click(main.findViewById(R.id.img_mine));
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void drawerLoggedInShowsUserAndEntriesByIdentity() throws Exception {
        loginAs("1");
        // The remark is changed on the server before home starts, so the signature field showing
        // the new text proves home fetches fresh user data.
        server.user("1").addProperty("remark", "新的签名");
        MainActivity main = home();
        waitFor(() -> "新的签名".equals(main.tvGexing.getText().toString()));
        assertEquals("吉他老师小王", main.tvNickname.getText().toString());
        click(main.findViewById(R.id.img_mine));
        for (int frame = 0; frame < 60; frame++) { // the slide runs in draw(), which this host doesn't call
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            // computeScroll advances the drawer one step per 16 ms of clock, and 60 steps give
            // about a second for it to settle fully open.
            main.drawerLayout.computeScroll();
        }
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.LEFT));
        // User 1 gets seven drawer entries, with wallet at 0 and settings at 6; user 2 below gets
        // four, with settings at 3.
        assertEquals(7, main.listView.getAdapter().getCount());
        main.listView.performItemClick(null, 0, 0);
        assertEquals(MywalletActivity.class.getName(), next(main).getComponent().getClassName());
        main.listView.performItemClick(null, 6, 0);
        assertEquals(SettingActivity.class.getName(), next(main).getComponent().getClassName());

        loginAs("2");
        MainActivity other = home();
        assertEquals(4, other.listView.getAdapter().getCount());
        other.listView.performItemClick(null, 3, 0);
        assertEquals(SettingActivity.class.getName(), next(other).getComponent().getClassName());
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        loginAs("2");
        MainActivity main = home();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back only shows the press-again toast and keeps the activity alive.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // A temporary security manager allows every permission but turns System.exit into a
        // SecurityException carrying the status, so the second back can be observed without
        // stopping the test JVM. The previous manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exit) {
            // The exit status is 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity is finishing after the second press; when the exit call throws, the handler
        // stops there, so finish had to run first.
        assertTrue(main.isFinishing());
    }
}
