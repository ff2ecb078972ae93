/*
 * Drives the activity detail screen against the seeded backend. The tests check its details and
 * counters, and the praise and collect toggles. They also cover comments and replies, the
 * redirects to login, sharing, and the sign-up button.
 */
package com.evnorix.guitar.HdZuanTi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HuoDongInfoActivityTest extends HuoDongTestBase {

    /**
     * The wait ends only once the details have loaded and the comment list holds the expected
     * number of entries.
     */
    private HuoDongInfoActivity open(String id, int comments) throws Exception {
        HuoDongInfoActivity a = start(HuoDongInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuoDongInfoActivity.class).putExtra("id", id));
        // Both checks are needed because details and comments come back in separate answers.
        waitFor(() -> a.huoDongInfo != null && a.datas.size() == comments);
        return a;
    }

    @Test
    public void showsTheActivityAndTogglesPraiseAndCollect() throws Exception {
        loginAs("1");
        HuoDongInfoActivity a = open("1", 3);
        // The first activity in the seed is the one with id 1.
        JsonObject act = server.state().getAsJsonArray("activities").get(0).getAsJsonObject();
        assertEquals("周末吉他沙龙", a.tv_biaoti.getText().toString());
        // The time and the club name are joined with six spaces.
        assertEquals(act.get("add_time").getAsString() + "      吉他社", a.tv_type.getText().toString());
        // The HTML content goes into the WebView through loadDataWithBaseURL.
        assertEquals(act.get("content").getAsString(), shadowOf(a.webinfo).getLastLoadDataWithBaseURL().data);
        assertEquals(2, a.gv_img.getAdapter().getCount());
        // The adapter counts one row more than the three comments, and the tests read comments
        // starting from position 1.
        assertEquals(4, rows(a.recycleLisst));
        assertEquals("@音乐爱好者阿杰最好自带，现场也有几把练习琴", text(row(a.recycleLisst, 1), R.id.tv_content));
        assertEquals("4 2 已收藏", a.tvPj.getText() + " " + a.tvZan.getText() + " " + a.tvShocuang.getText());

        click(a.tvZan);
        // Praising raises the count from 2 to 3 and switches the icon to ic_jt22 with the main
        // colour. The server then lists user 1 under "activity:1".
        waitFor(() -> "3".equals(a.tvZan.getText().toString()));
        assertTrue(icon(a.tvZan, R.drawable.ic_jt22) && a.tvZan.getCurrentTextColor() == a.getResources().getColor(R.color.main));
        assertTrue(in("praises", "activity:1", "1"));
        click(a.tvShocuang);
        // User 1 had already collected this activity, so the tap removes it, and the label and
        // icon return to the plain state.
        waitFor(() -> "收藏".equals(a.tvShocuang.getText().toString()));
        assertTrue(icon(a.tvShocuang, R.drawable.ic_jt23) && a.tvShocuang.getCurrentTextColor() == a.getResources().getColor(R.color.txthui));
        assertFalse(in("collects", "activity:1", "1"));
    }

    @Test
    public void postsACommentAndAReplyPraisesOneAndOpensTheList() throws Exception {
        loginAs("2");
        HuoDongInfoActivity a = open("1", 3);
        click(a.findViewById(R.id.et_pj));
        // The new comment appears at position 1, ahead of the older ones.
        write("周六见");
        waitFor(() -> "周六见".equals(text(row(a.recycleLisst, 1), R.id.tv_content)));
        assertEquals("activity 1 2", vals(last("comments"), "mark", "relevanceId", "userId"));

        // Tapping a comment's reply area opens the sheet with "@" and that author's name as the
        // hint.
        click(row(a.recycleLisst, 2).findViewById(R.id.ll_pj));
        assertEquals("@吉他老师小王", hint());
        write("一起去");
        // The reply is shown with the "@name" prefix in front of the typed text.
        waitFor(() -> "@吉他老师小王一起去".equals(text(row(a.recycleLisst, 1), R.id.tv_content)));
        // The reply stores the replied-to author, user 1.
        assertEquals("1", vals(last("comments"), "replyuserId"));

        // Praising the new comment raises its count from 0 to 1.
        click(row(a.recycleLisst, 1).findViewById(R.id.tv_zan));
        waitFor(() -> "1".equals(text(row(a.recycleLisst, 1), R.id.tv_zan)));
        assertTrue(icon(row(a.recycleLisst, 1).findViewById(R.id.tv_zan), R.drawable.ic_jt22));
        // Comment praises are keyed as "comment:" followed by the stored comment id.
        assertTrue(in("praises", "comment:" + vals(last("comments"), "commentId"), "2"));

        // The comment count opens the full list, passing the activity id and its mark.
        click(a.tvPj);
        Intent list = next(a);
        assertEquals(PingJiaListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1 activity", list.getStringExtra("id") + " " + list.getStringExtra("mark"));
    }

    @Test
    public void loggedOutEachActionOpensTheLogin() throws Exception {
        // No user is logged in here.
        HuoDongInfoActivity a = open("1", 3);
        for (View v : new View[]{a.findViewById(R.id.et_pj), a.tvPj, a.tvZan, a.tvShocuang, a.bt_bm,
                row(a.recycleLisst, 1).findViewById(R.id.tv_zan)}) {
            // next() consumes each recorded start, so every step checks only the Intent that tap
            // produced.
            click(v);
            assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        }
        click(row(a.recycleLisst, 1).findViewById(R.id.ll_pj));
        write("未登录");
        // Sending a reply while logged out also leads to the login screen.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // The comment count stays at the seed's 17, so no comment was stored while logged out.
        assertEquals(17, server.state().getAsJsonArray("comments").size());
    }

    @Test
    public void shareHandsNameSummaryAndLinkToTheShareIntent() throws Exception {
        HuoDongInfoActivity a = open("1", 3);
        click(a.imgTitleRigth);
        // The WeChat option starts a system chooser that wraps a send Intent.
        click(dialog().findViewById(R.id.tv_weixin));
        Intent chooser = next(a);
        assertEquals("分享到微信", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("周末吉他沙龙", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the activity summary, a newline, then the share link built from the server
        // base URL.
        assertEquals("和同好一起弹唱交流\n" + server.baseUrl() + "web/share-activity-1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void signUpIsGreyedOutWhenClosedElseOpensThePayment() throws Exception {
        loginAs("2");
        // Activity 4 is closed and has no comments.
        HuoDongInfoActivity closed = open("4", 0);
        assertFalse(closed.bt_bm.isEnabled());
        // Drawables loaded from the same resource share a constant state, which is how the grey
        // background is identified.
        assertEquals(closed.getResources().getDrawable(R.drawable.huibt).getConstantState(), closed.bt_bm.getBackground().getConstantState());
        HuoDongInfoActivity a = open("1", 3);
        click(a.bt_bm);
        Intent pay = next(a);
        assertEquals(BaoMingZhiFuActivity.class.getName(), pay.getComponent().getClassName());
        // The sign-up extras are the activity's id, price, name and image URL.
        assertEquals("1 30 周末吉他沙龙 " + server.baseUrl() + "img/activity1.png", pay.getStringExtra("id") + " "
                + pay.getStringExtra("price") + " " + pay.getStringExtra("name") + " " + pay.getStringExtra("img"));
    }
}
