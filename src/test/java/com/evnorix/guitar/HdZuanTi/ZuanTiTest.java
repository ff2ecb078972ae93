/*
 * Robolectric tests for the paid topic screens: the detail screen ZuanTiInfo2Activity, the tabbed
 * ZuanTiInfoActivity with its info and lesson fragments, the video ad ShiPinAdActivity that leads
 * to the detail, and the purchase screen ZuanTiGouMaiActivity. All tests share the fake server's
 * JSON state and read it back through topic, clicks and last to check view counts, praises,
 * comments and orders. A typical test logs in as a user, opens a screen, and waits until the
 * private pager counter passes 1 to know the first lesson page is in. It then taps views and
 * checks the intent that was started or the video that is playing. Coming back from another screen
 * is replayed by cycling the controller with back, which makes the screens reload after a login or
 * a purchase.
 */
package com.evnorix.guitar.HdZuanTi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PaidForTests;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.evnorix.fragment.infofragment;
import com.evnorix.fragment.pinglunfragment;
import com.evnorix.guitar.App;
import com.evnorix.guitar.AppTestBase;
import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.MainActivity;
import com.evnorix.guitar.R;
import com.evnorix.guitar.Setting.WebViewActivity;
import com.evnorix.utils.DataComment;
import com.evnorix.utils.PreferencesUtils;
import com.evnorix.utils.RMService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@Config(qualifiers = "w320dp-h800dp") // a few lesson rows on screen
public class ZuanTiTest extends AppTestBase {

    /**
     * Builds and sets up the detail screen for one topic, then waits until its private pager
     * counter passes 1, which these tests treat as the first lesson page having loaded. The
     * controller is returned so that a test can later cycle it with back.
     */
    private static ActivityController<ZuanTiInfo2Activity> detail(String id) throws Exception {
        ActivityController<ZuanTiInfo2Activity> c = Robolectric.buildActivity(ZuanTiInfo2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZuanTiInfo2Activity.class).putExtra("id", id)).setup();
        waitFor(() -> (int) field(c.get(), "pager") > 1);
        return c;
    }

    /**
     * Replays returning to the screen from another one: pause, stop, restart, start and resume run
     * the lifecycle callbacks, and idling the main looper runs the work they post.
     */
    private static void back(ActivityController<?> c) {
        c.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Linear search of the server's topics by id, returning null when no id matches; callers
     * dereference the result directly.
     */
    private static JsonObject topic(String id) {
        for (JsonElement t : server.state().getAsJsonArray("topics")) {
            if (id.equals(t.getAsJsonObject().get("id").getAsString())) return t.getAsJsonObject();
        }
        return null;
    }

    /** Views of lesson n of a topic, as the server counts them (lesson ids are topic * 1000 + n). */
    private static int clicks(int lesson) {
        // For lesson 2004, 2004 / 1000 gives topic 2 and 2004 % 1000 - 1 gives index 3, the fourth
        // entry of that topic's lessons array.
        JsonArray all = topic(String.valueOf(lesson / 1000)).getAsJsonArray("lessons");
        return all.get(lesson % 1000 - 1).getAsJsonObject().get("click").getAsInt();
    }

    private static JsonObject last(String list) {
        JsonArray a = server.state().getAsJsonArray(list);
        // Most recent record appended to a server state array; an empty array makes get(-1) throw.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    private static String playing(Activity a) {
        // Keeps only the part after the last slash, so a source ending in /lesson2004.mp4 gives
        // lesson2004.mp4; with no slash, lastIndexOf is -1 and the whole string is kept. Returns
        // null when nothing has been set to play.
        String s = ((AliyunVodPlayerView) a.findViewById(R.id.video_view)).getSource();
        return s == null ? null : s.substring(s.lastIndexOf('/') + 1);
    }

    private static View row(RecyclerView rv, int i) {
        // Idles 50 ms first so pending layout and adapter updates run;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so i must
        // be a row that is currently bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * A lesson row counts as highlighted when its title is drawn in the app's main color.
     */
    private static boolean lit(RecyclerView rv, int i) {
        return ((TextView) row(rv, i).findViewById(R.id.tv_title)).getCurrentTextColor()
                == RuntimeEnvironment.getApplication().getColor(R.color.main);
    }

    /**
     * Class name of the next started activity; when nothing was started, next gives null and this
     * throws.
     */
    private static String started(Activity a) {
        return next(a).getComponent().getClassName();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string. The loop's ViewGroup check ends recursion at leaves, and null comes back when
     * nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Root view of the most recently shown dialog, used to reach the buttons in the share, reply
     * and purchase dialogs.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void boughtTopicDetailPlaysLessonsInTurn() throws Exception {
        // User 1 has bought topic 2, so the price, the buy button and the locked play overlay are
        // all hidden.
        loginAs("1");
        // View counts are read before the screen opens, so each play can be checked as exactly one
        // increment.
        int first = clicks(2001), fourth = clicks(2004);
        ZuanTiInfo2Activity a = detail("2").get();
        assertEquals(View.GONE, a.tvPrice.getVisibility());
        assertEquals(View.GONE, a.tv_goumai.getVisibility());
        assertEquals(View.GONE, a.fl_bf.getVisibility());
        // For a bought topic the lesson count has no leading slash; the unbought screen shows it
        // after the price with one.
        assertEquals("共20节,已更新12节", a.tvType.getText().toString());
        assertEquals(2, a.llBiaoqian.getChildCount());
        assertTrue(shows(a.llBiaoqian, "进阶"));
        assertEquals(topic("2").get("contents").getAsString(), shadowOf(a.webJianjie).getLastLoadDataWithBaseURL().data);
        assertEquals(topic("2").get("lecturer").getAsString(), shadowOf(a.webJiangshi).getLastLoadDataWithBaseURL().data);
        assertEquals(2, a.llZans.getChildCount()); // the label and one praising user
        assertEquals("1", a.tvPj.getText().toString());
        assertEquals("第1课 拇指独立", a.tvTitle.getText().toString());
        // The first lesson plays as soon as the screen opens, and the server records one more view
        // of it.
        assertEquals("lesson2001.mp4", playing(a));
        waitFor(() -> clicks(2001) == first + 1);

        // On the lesson tab, the title of the playing lesson is lit.
        a.tablayout.getTabAt(1).select();
        assertTrue(lit(a.recycleList, 0));
        // Tapping row 3 plays lesson 2004 and moves the highlight from row 0 to row 3.
        click(row(a.recycleList, 3));
        assertEquals("lesson2004.mp4", playing(a));
        assertTrue(lit(a.recycleList, 3));
        assertFalse(lit(a.recycleList, 0));
        waitFor(() -> clicks(2004) == fourth + 1);
        // When a video completes, the next lesson, 2005, plays and row 4 lights up.
        a.mAliyunVodPlayerView.complete();
        assertEquals("lesson2005.mp4", playing(a));
        assertTrue(lit(a.recycleList, 4));

        // Loading more brings the list up to all 12 updated lessons; after the last one plays to
        // its end, playback wraps back to lesson 2001 on row 0.
        a.mLayRefresh.autoLoadMore();
        waitFor(() -> a.recycleList.getAdapter().getItemCount() == 12);
        click(row(a.recycleList, 11));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the video's length
        assertEquals("lesson2001.mp4", playing(a));
        assertTrue(lit(a.recycleList, 0));
    }

    @Test
    public void detailPraisesSharesAndOpensTopicComments() throws Exception {
        loginAs("1");
        ZuanTiInfo2Activity a = detail("2").get();
        // The praise toggles: the count goes from 1 to 2 and user 1 joins the topic:2 list in the
        // server's praises, then a second tap brings it back to 1.
        click(a.findViewById(R.id.ll_zan));
        waitFor(() -> "2".equals(a.tvZan.getText().toString()));
        assertTrue(server.state().getAsJsonObject("praises").getAsJsonArray("topic:2").contains(new JsonPrimitive("1")));
        click(a.findViewById(R.id.ll_zan));
        waitFor(() -> "1".equals(a.tvZan.getText().toString()));

        // Sharing to WeChat goes through a chooser, whose EXTRA_INTENT carries the title, a
        // newline and the topic's share URL.
        click(a.findViewById(R.id.ll_fenxiang));
        click(dialog().findViewById(R.id.tv_weixin));
        Intent share = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("指弹吉他进阶\n" + topic("2").get("shareUrl").getAsString(), share.getStringExtra(Intent.EXTRA_TEXT));

        // The comments entry opens the comment list with mark topic.
        click(a.findViewById(R.id.ll_pl));
        Intent comments = next(a);
        assertEquals(PingJiaListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("topic", comments.getStringExtra("mark"));
        // a reply there stays with the topic
        PingJiaListActivity list = start(PingJiaListActivity.class, comments);
        RecyclerView rows = list.findViewById(R.id.recycle_lisst);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Tapping the single row opens the reply dialog; the text sent from it is stored with mark
        // topic and relevanceId 2.
        click(row(rows, 0));
        View reply = dialog();
        ((EditText) reply.findViewById(R.id.et_content)).setText("谢谢");
        click(reply.findViewById(R.id.tv_fabiao));
        waitFor(() -> "谢谢".equals(last("comments").get("contents").getAsString()));
        assertEquals("topic", last("comments").get("mark").getAsString());
        assertEquals("2", last("comments").get("relevanceId").getAsString());
    }

    @Test
    public void detailNotBoughtOrLoggedOutLeadsToPurchaseOrLogin() throws Exception {
        // User 2 has not bought topic 1: the price shows, the lesson count follows it after a
        // slash, and the play overlay blocks playback.
        loginAs("2");
        ZuanTiInfo2Activity a = detail("1").get();
        assertEquals("¥99", a.tvPrice.getText().toString());
        assertEquals("/共30节,已更新25节", a.tvType.getText().toString());
        assertEquals(View.VISIBLE, a.fl_bf.getVisibility());
        assertNull(playing(a));
        // The buy intent carries id, title, qian 99, ychqian 199, the concert URL and an image
        // named after lesson 1001.
        click(a.tv_goumai);
        Intent buy = next(a);
        assertEquals(ZuanTiGouMaiActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("id"));
        assertEquals("零基础民谣吉他入门", buy.getStringExtra("title"));
        assertEquals("99", buy.getStringExtra("qian"));
        assertEquals("199", buy.getStringExtra("ychqian"));
        assertEquals(topic("1").get("concertUrl").getAsString(), buy.getStringExtra("concertUrl"));
        assertTrue(buy.getStringExtra("img").endsWith("lesson1001.png"));
        // The locked overlay shows a purchase prompt whose buy button also opens the purchase
        // screen, and so does tapping a lesson row.
        click(a.fl_bf);
        assertTrue(shows(dialog(), "是不是很想看老师的精彩讲解呢？请购买课程支持一下老师。"));
        click(withText(dialog(), "购买本课程"));
        assertEquals(ZuanTiGouMaiActivity.class.getName(), started(a));
        a.tablayout.getTabAt(1).select();
        click(row(a.recycleList, 0));
        assertEquals(ZuanTiGouMaiActivity.class.getName(), started(a));
        // Topic 1 has 25 updated lessons at ten per page, so two more loads give 20 and then 25.
        a.mLayRefresh.autoLoadMore();
        waitFor(() -> a.recycleList.getAdapter().getItemCount() == 20);
        a.mLayRefresh.autoLoadMore();
        waitFor(() -> a.recycleList.getAdapter().getItemCount() == 25);

        // Setting login to 0 in preferences logs the user out. On a fresh screen, each of buy,
        // play, praise and comments, as well as a lesson tap, opens the login screen.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "login", 0);
        ZuanTiInfo2Activity out = detail("1").get();
        for (int id : new int[]{R.id.tv_goumai, R.id.fl_bf, R.id.ll_zan, R.id.ll_pl}) {
            click(out.findViewById(id));
            assertEquals(LoginActivity.class.getName(), started(out));
        }
        out.tablayout.getTabAt(1).select();
        click(row(out.recycleList, 0));
        assertEquals(LoginActivity.class.getName(), started(out));
    }

    /**
     * First fragment of the given class held by the activity's fragment manager, or null before
     * the pager has added it.
     */
    private static <T extends Fragment> T page(ZuanTiInfoActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        return null;
    }

    @Test
    public void tabbedTopicScreenShowsInfoAndLessonsAndRelaysTheHighlight() throws Exception {
        loginAs("1");
        ZuanTiInfoActivity a = start(ZuanTiInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZuanTiInfoActivity.class).putExtra("id", "2"));
        // Waits for the topic info and the lesson fragment, and then for that fragment's own page
        // counter.
        waitFor(() -> a.zuanTiInfo != null && page(a, pinglunfragment.class) != null);
        pinglunfragment lessons = page(a, pinglunfragment.class);
        waitFor(() -> (int) field(lessons, "pager") > 1);
        // Opening the screen asks for RMService. Robolectric only records service starts, so the
        // service is created here by hand.
        assertEquals(RMService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(RMService.class).create();
        assertEquals(2, a.viewpager.getAdapter().getCount());
        // There are two pages, the info and the lesson list, and the lesson list is the second
        // tab, titled 目录.
        assertEquals("目录", a.tablayout.getTabAt(1).getText().toString());
        assertEquals("lesson2001.mp4", playing(a));

        infofragment info = page(a, infofragment.class);
        // The info fragment fills the same views as the detail screen, and its praise, comments
        // and share entries behave the same way.
        assertEquals(topic("2").get("contents").getAsString(), shadowOf((android.webkit.WebView) field(info, "webJianjie")).getLastLoadDataWithBaseURL().data);
        assertEquals("1", ((TextView) field(info, "tvPj")).getText().toString());
        click(info.getView().findViewById(R.id.ll_zan));
        waitFor(() -> "2".equals(((TextView) field(info, "tvZan")).getText().toString()));
        click(info.getView().findViewById(R.id.ll_pl));
        assertEquals("topic", next(a).getStringExtra("mark"));
        click(info.getView().findViewById(R.id.ll_fenxiang));
        assertTrue(dialog().findViewById(R.id.tv_weixin).isShown());

        a.viewpager.setCurrentItem(1);
        RecyclerView rows = field(lessons, "recycleList");
        click(row(rows, 2));
        assertEquals("lesson2003.mp4", playing(a));
        waitFor(() -> lit(rows, 2)); // redrawn on RMService's relay
        assertFalse(lit(rows, 0));
        // Scrolling the lesson list loads the rest of topic 2's twelve updated lessons.
        rows.scrollBy(0, 5000);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void tabbedTopicScreenAsksLoginThenPurchaseAndKeepsTwoPages() throws Exception {
        // Logged out here, so tapping a lesson sends the user to login.
        ActivityController<ZuanTiInfoActivity> c = Robolectric.buildActivity(ZuanTiInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZuanTiInfoActivity.class).putExtra("id", "1")).setup();
        ZuanTiInfoActivity a = c.get();
        waitFor(() -> page(a, pinglunfragment.class) != null && (int) field(page(a, pinglunfragment.class), "pager") > 1);
        a.viewpager.setCurrentItem(1);
        click(row(field(page(a, pinglunfragment.class), "recycleList"), 0));
        assertEquals(LoginActivity.class.getName(), started(a));
        loginAs("2"); // on the login screen
        // The old adapter is kept so the wait can tell that the pager was rebuilt after coming
        // back logged in, and the rebuilt pager must still hold exactly two pages.
        Object before = a.viewpager.getAdapter();
        back(c);
        waitFor(() -> a.viewpager.getAdapter() != before && (int) field(page(a, pinglunfragment.class), "pager") > 1);
        assertEquals(2, a.viewpager.getAdapter().getCount());
        click(row(field(page(a, pinglunfragment.class), "recycleList"), 0));
        assertEquals(ZuanTiGouMaiActivity.class.getName(), started(a));
        // Logged in without having bought the topic, both a lesson tap and the play overlay lead
        // to purchase, and the ychqian extra is still 199.
        click(a.fl_bf);
        click(withText(dialog(), "购买本课程"));
        assertEquals("199", next(a).getStringExtra("ychqian"));
    }

    /**
     * Tabbed counterpart of detail: it waits for the topic info, the lesson fragment and that
     * fragment's first page.
     */
    private static ActivityController<ZuanTiInfoActivity> tabbed(String id) throws Exception {
        ActivityController<ZuanTiInfoActivity> c = Robolectric.buildActivity(ZuanTiInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZuanTiInfoActivity.class).putExtra("id", id)).setup();
        waitFor(() -> c.get().zuanTiInfo != null && page(c.get(), pinglunfragment.class) != null
                && (int) field(page(c.get(), pinglunfragment.class), "pager") > 1);
        return c;
    }

    /**
     * Number of receivers registered for the jason.broadcast action; the tabbed screen holds
     * exactly one while it lives.
     */
    private static int relays() {
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("jason.broadcast")).size();
    }

    @Test
    public void tabbedTopicScreenIsRecreatedWithItsPagesAndLetsGoOfItsReceiver() throws Exception {
        loginAs("1");
        ActivityController<ZuanTiInfoActivity> c = tabbed("2");
        // Recreating the screen must rebuild the info and ten lesson rows without registering a
        // second receiver, and destroying it brings the count to 0.
        assertEquals(1, relays());
        c.recreate();
        ZuanTiInfoActivity a = c.get();
        waitFor(() -> a.zuanTiInfo != null && (int) field(page(a, pinglunfragment.class), "pager") > 1);
        infofragment info = page(a, infofragment.class);
        assertEquals(topic("2").get("contents").getAsString(), shadowOf((android.webkit.WebView) field(info, "webJianjie")).getLastLoadDataWithBaseURL().data);
        assertEquals(10, ((RecyclerView) field(page(a, pinglunfragment.class), "recycleList")).getAdapter().getItemCount());
        assertEquals(1, relays());
        c.pause().stop().destroy();
        assertEquals(0, relays());
    }

    @Test
    public void tabbedTopicLessonTabLoadsEveryPageOnScroll() throws Exception {
        ZuanTiInfoActivity a = tabbed("1").get(); // 25 lessons, ten a page
        a.viewpager.setCurrentItem(1);
        RecyclerView rows = field(page(a, pinglunfragment.class), "recycleList");
        // Each scroll to the bottom pulls one more page: from 10 to 20, then the last 5 for 25.
        for (int shown : new int[]{20, 25}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lays out the new rows
            rows.scrollBy(0, 5000);
            waitFor(() -> rows.getAdapter().getItemCount() == shown);
        }
    }

    @Test
    public void tabbedTopicBoughtFromALaterLessonPlaysOnFromTheFirst() throws Exception {
        loginAs("2");
        ActivityController<ZuanTiInfoActivity> c = tabbed("1");
        ZuanTiInfoActivity a = c.get();
        a.viewpager.setCurrentItem(1);
        RecyclerView rows = field(page(a, pinglunfragment.class), "recycleList");
        // Tapping the third lesson of the unbought topic opens purchase.
        click(row(rows, 2));
        ZuanTiGouMaiActivity g = start(ZuanTiGouMaiActivity.class, next(a));
        // With PaidForTests set, the payment answers paid; it is reset in finally so later tests
        // get the unpaid answer again.
        PaidForTests.set(true);
        try {
            pay(g, "298.00元");
            waitFor(g::isFinishing);
        } finally {
            PaidForTests.set(false);
        }
        // After returning, playback starts from lesson 1001 rather than the tapped third lesson,
        // and the static kcdatas marks index 0 as checked and index 2 as not.
        back(c);
        assertEquals("lesson1001.mp4", playing(a));
        assertEquals(1, pinglunfragment.kcdatas.get(0).getCheck());
        assertEquals(0, pinglunfragment.kcdatas.get(2).getCheck());
        a.mAliyunVodPlayerView.complete();
        assertEquals("lesson1002.mp4", playing(a));
        // Once the topic is bought, lesson taps play directly and start no other screen.
        click(row(rows, 2));
        assertEquals("lesson1003.mp4", playing(a));
        assertNull(next(a));
    }

    @Test
    public void topicWithoutLessonsShowsItsStateAndCanBeBought() throws Exception {
        loginAs("2");
        // An empty lessons array gives 0 updated lessons and an empty image extra on both screens.
        topic("1").add("lessons", new JsonArray());
        ZuanTiInfo2Activity a = detail("1").get();
        assertEquals("/共30节,已更新0节", a.tvType.getText().toString());
        click(a.tv_goumai);
        assertEquals("", next(a).getStringExtra("img"));
        ZuanTiInfoActivity t = tabbed("1").get();
        assertEquals("/共30节,已更新0节", t.tvType.getText().toString());
        click(t.fl_bf);
        click(withText(dialog(), "购买本课程"));
        assertEquals("", next(t).getStringExtra("img"));
    }

    @Test
    public void detailThatFailedStillListsLessonsAndItsTapsWait() throws Exception {
        loginAs("1");
        JsonArray tags = new JsonArray();
        tags.add("a");
        tags.add("b");
        topic("2").add("tags", tags); // the server now fails on this topic's detail
        ZuanTiInfo2Activity a = detail("2").get();
        // zuanTiInfo stays null, yet the lesson tab still lists ten rows, and each of the taps
        // below that needs the topic starts nothing.
        assertNull(a.zuanTiInfo);
        a.tablayout.getTabAt(1).select();
        assertEquals(10, a.recycleList.getAdapter().getItemCount());
        for (View v : new View[]{a.tv_goumai, a.fl_bf, a.findViewById(R.id.ll_pl), a.findViewById(R.id.ll_zan), row(a.recycleList, 0)}) {
            click(v);
            assertNull(next(a));
        }
    }

    @Test
    public void detailReloadedAfterLoginShowsEachLikeOnce() throws Exception {
        // Opened logged out, praising leads to login. After logging in and returning, the pager
        // counter passes 2 from the reload, and the praise strip still holds two children rather
        // than duplicates.
        ActivityController<ZuanTiInfo2Activity> c = detail("2");
        ZuanTiInfo2Activity a = c.get();
        assertEquals(2, a.llZans.getChildCount());
        click(a.findViewById(R.id.ll_zan));
        assertEquals(LoginActivity.class.getName(), started(a));
        loginAs("1");
        back(c);
        waitFor(() -> (int) field(a, "pager") > 2);
        assertEquals(2, a.llZans.getChildCount());
    }

    private static ActivityController<ShiPinAdActivity> adFromHome() throws Exception {
        // Cleared so that the wait below sees parameters fetched by this home screen.
        App.canShu = null;
        MainActivity main = start(MainActivity.class);
        waitFor(() -> field(main, "index") != null && App.canShu != null);
        while (next(main) != null) ;
        // The more link's intent carries id 1, and the ad is built from it.
        click(main.findViewById(R.id.tv_more));
        Intent i = next(main);
        assertEquals("1", i.getStringExtra("id"));
        return Robolectric.buildActivity(ShiPinAdActivity.class, i).setup();
    }

    @Test
    public void topicVideoAdCountsDownThenOpensTheDetail() throws Exception {
        String video = server.baseUrl() + "media/topic-ad.mp4";
        // With a topic video in the base parameters, the ad plays that URL and counts down from
        // five seconds.
        server.state().getAsJsonObject("base").addProperty("topicVideo", video);
        ShiPinAdActivity ad = adFromHome().get();
        waitFor(() -> "5秒".equals(ad.time.getText().toString()));
        assertEquals(video, field(field(ad, "mPlayer"), "url"));
        // After 2050 ms the label reads 3秒 and nothing has started; three more seconds reach the
        // end, open the detail for id 1 and finish the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2050));
        assertEquals("3秒", ad.time.getText().toString());
        assertNull(next(ad));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent detail = next(ad);
        assertEquals(ZuanTiInfo2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void topicVideoAdLeftWithBackStopsCountingDown() throws Exception {
        server.state().getAsJsonObject("base").addProperty("topicVideo", server.baseUrl() + "media/topic-ad.mp4");
        ActivityController<ShiPinAdActivity> c = adFromHome();
        ShiPinAdActivity ad = c.get();
        waitFor(() -> "5秒".equals(ad.time.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2050));
        // Leaving with back and destroy after two seconds, then idling one more second, leaves the
        // label at 3秒, so the countdown stopped.
        ad.onBackPressed();
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3秒", ad.time.getText().toString());
    }

    @Test
    public void withoutTopicVideoTheAdOpensTheDetailAtOnce() throws Exception {
        App.canShu = null;
        // Fetches parameters without a topic video, so the ad opens the detail for id 3 at once
        // and finishes.
        DataComment.getcanshu(RuntimeEnvironment.getApplication(), s -> { });
        waitFor(() -> App.canShu != null);
        ShiPinAdActivity ad = start(ShiPinAdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShiPinAdActivity.class).putExtra("id", "3"));
        Intent detail = next(ad);
        assertEquals(ZuanTiInfo2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
        assertTrue(ad.isFinishing());
    }

    /**
     * Opens the purchase screen with the intent the detail's buy button started.
     */
    private static ZuanTiGouMaiActivity purchase(ZuanTiInfo2Activity topic) {
        click(topic.tv_goumai);
        return start(ZuanTiGouMaiActivity.class, next(topic));
    }

    /**
     * Taps buy, checks that the confirm dialog shows the amount, then confirms with bt_zhifu.
     */
    private static void pay(ZuanTiGouMaiActivity g, String amount) {
        click(g.findViewById(R.id.tv_goumai));
        assertTrue(shows(dialog(), amount));
        click(dialog().findViewById(R.id.bt_zhifu));
    }

    @Test
    public void purchaseWithoutTicketSavesOrderAndAlipayAnswersUnpaid() throws Exception {
        loginAs("2");
        ZuanTiGouMaiActivity g = purchase(detail("1").get());
        assertEquals("零基础民谣吉他入门", g.tvName.getText().toString());
        assertEquals("¥99元", g.tv_qians.getText().toString());
        assertEquals("¥199元", g.tvYanzouiqian.getText().toString());
        // 298.00 is the course price of 99 plus the concert price of 199.
        assertEquals("应付金额：¥298.00元", g.tvQian.getText().toString());
        // Tapping the concert price opens WebViewActivity with tag 6 and the topic's concert URL.
        click(g.tvYanzouiqian);
        Intent web = next(g);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("6", web.getStringExtra("tag"));
        assertEquals(topic("1").get("concertUrl").getAsString(), web.getStringExtra("url"));

        // Tapping cb_ych takes the concert price off the total, leaving 99.00.
        click(g.cb_ych);
        assertEquals("应付金额：¥99.00元", g.tvQian.getText().toString());
        pay(g, "99.00元");
        // On the unpaid answer a failure toast shows, the order is still stored with isOffline 0,
        // amount 99 and AliPayAPP, and the screen stays open.
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = last("orders");
        assertEquals("2", order.get("userId").getAsString());
        assertEquals("0", order.get("isOffline").getAsString());
        assertEquals("99", order.get("amount").getAsString());
        assertEquals("AliPayAPP", order.get("payMark").getAsString());
        assertFalse(g.isFinishing());
    }

    @Test
    public void paidPurchaseClosesAndTheTopicUnlocksAndPlays() throws Exception {
        loginAs("2");
        ActivityController<ZuanTiInfo2Activity> c = detail("1");
        ZuanTiGouMaiActivity g = purchase(c.get());
        PaidForTests.set(true);
        try {
            pay(g, "298.00元");
            waitFor(g::isFinishing);
        } finally {
            PaidForTests.set(false);
        }
        // A paid order is stored with isOffline 1 and the full 298.
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", last("orders").get("isOffline").getAsString());
        assertEquals("298", last("orders").get("amount").getAsString());
        // Back on the detail the locks are gone, lesson 1001 plays, and lesson taps play without
        // starting another screen.
        back(c);
        assertEquals(View.GONE, c.get().fl_bf.getVisibility());
        assertEquals(View.GONE, c.get().tv_goumai.getVisibility());
        assertEquals("lesson1001.mp4", playing(c.get()));
        c.get().tablayout.getTabAt(1).select();
        click(row(c.get().recycleList, 1));
        assertEquals("lesson1002.mp4", playing(c.get()));
        assertNull(next(c.get()));
        // the purchase unlocks that screen once, not another topic's
        ActivityController<ZuanTiInfo2Activity> other = detail("3");
        back(other);
        assertEquals(View.VISIBLE, other.get().fl_bf.getVisibility());
    }
}
