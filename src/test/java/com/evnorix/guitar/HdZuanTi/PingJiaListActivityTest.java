/*
 * Robolectric tests for the comment list screen, which is opened with an item id and a mark naming
 * the kind of item. Each test waits for the list to load from the fake server, pages further by
 * scrolling, and posts comments or replies through the input dialog. The tests then check what
 * reached the server's comments array. A praise tap toggles a row's count. While logged out, the
 * tested post, reply and praise taps start the login screen and leave the server's 17 comments
 * untouched.
 */
package com.evnorix.guitar.HdZuanTi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PingJiaListActivityTest extends HuoDongTestBase {

    /**
     * Starts the screen with the two extras used here: the id of the commented item and its mark,
     * such as topic or activity.
     */
    private PingJiaListActivity open(String id, String mark) {
        return start(PingJiaListActivity.class, new Intent(RuntimeEnvironment.getApplication(), PingJiaListActivity.class)
                .putExtra("id", id).putExtra("mark", mark));
    }

    @Test
    public void pagesCommentsAndRepliesUnderItsMark() throws Exception {
        loginAs("2");
        PingJiaListActivity a = open("1", "topic");
        // Waits for both ten rows and the end of refreshing, so the scroll that follows starts
        // from a finished first page.
        waitFor(() -> rows(a.recycleList) == 10 && !a.swipeRefresh.isRefreshing());
        // Scrolling far past the end asks for the next page; it adds a single row here, for eleven
        // in all.
        a.recycleList.scrollBy(0, 100000);
        waitFor(() -> rows(a.recycleList) == 11);

        // Tapping a row opens a reply to that comment, and the input hint names the commenter
        // after an @.
        click(row(a.recycleList, 0));
        assertEquals("@音乐爱好者阿杰", hint());
        write("我也觉得");
        // The reply appears at row 0 with the hint text before the typed words, and the list drops
        // back from eleven rows to ten, so posting reloads the first page rather than appending.
        waitFor(() -> "@音乐爱好者阿杰我也觉得".equals(text(row(a.recycleList, 0), R.id.tv_content)));
        assertEquals(10, rows(a.recycleList));
        // The stored reply carries the list's mark and id, topic and 1, plus replyuserId 3 taken
        // from the tapped comment.
        assertEquals("topic 1 3", vals(last("comments"), "mark", "relevanceId", "replyuserId"));
        pull(a.swipeRefresh);
        waitFor(() -> rows(a.recycleList) == 10 && !a.swipeRefresh.isRefreshing());
    }

    @Test
    public void writesACommentUnderTheItemAndPraisesIt() throws Exception {
        loginAs("2");
        PingJiaListActivity a = open("3", "activity");
        // Activity 3 has no comments yet, so the empty view shows instead of rows.
        waitFor(() -> a.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(shows(a.emptyView, "暂无数据"));
        click(a.findViewById(R.id.tv_pj));
        // Sending empty text keeps the dialog open and posts nothing: the server still holds its
        // 17 seeded comments.
        write("");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(17, server.state().getAsJsonArray("comments").size());
        write("报名了");
        // A real post becomes the only row and hides the empty view again.
        waitFor(() -> rows(a.recycleList) == 1);
        assertEquals(View.GONE, a.emptyView.getVisibility());
        assertEquals("activity 3 报名了", vals(last("comments"), "mark", "relevanceId", "contents"));

        // Each tap on the praise count toggles it, from 0 to 1 and then back to 0.
        click(row(a.recycleList, 0).findViewById(R.id.tv_zan));
        waitFor(() -> "1".equals(text(row(a.recycleList, 0), R.id.tv_zan)));
        click(row(a.recycleList, 0).findViewById(R.id.tv_zan));
        waitFor(() -> "0".equals(text(row(a.recycleList, 0), R.id.tv_zan)));
    }

    @Test
    public void loggedOutPostingOpensTheLogin() throws Exception {
        // No loginAs call here, so the user is logged out; the four comments of activity 1 still
        // load.
        PingJiaListActivity a = open("1", "activity");
        waitFor(() -> rows(a.recycleList) == 4);
        // The post button and a row tap, meaning a new comment and a reply, both lead to the login
        // screen once text is written.
        for (View v : new View[]{a.findViewById(R.id.tv_fabiao), row(a.recycleList, 0)}) {
            click(v);
            write("你好");
            assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        }
        click(row(a.recycleList, 0).findViewById(R.id.tv_zan));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // None of the logged-out attempts reached the server, since the count is still 17.
        assertEquals(17, server.state().getAsJsonArray("comments").size());
    }
}
