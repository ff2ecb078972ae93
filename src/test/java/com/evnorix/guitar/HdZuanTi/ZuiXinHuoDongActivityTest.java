/*
 * Checks the latest activities list: a first page of ten rows, a scroll for the last two of
 * twelve, and a pull to refresh that clears and reloads the list. It also checks that a row tap
 * opens HuoDongInfoActivity with that activity's id.
 */
package com.evnorix.guitar.HdZuanTi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evnorix.guitar.R;
import com.google.gson.JsonArray;

import org.junit.Test;

public class ZuiXinHuoDongActivityTest extends HuoDongTestBase {

    @Test
    public void pagesTenRowsRefreshesOpensTheDetailAndShowsEmpty() throws Exception {
        ZuiXinHuoDongActivity a = start(ZuiXinHuoDongActivity.class);
        // The first row is the newest activity, 周末吉他沙龙.
        waitFor(() -> rows(a.recycleList) == 10 && !a.swipeRefresh.isRefreshing());
        assertEquals("周末吉他沙龙", text(row(a.recycleList, 0), R.id.tv_huodongname));
        a.recycleList.scrollBy(0, 100000);
        waitFor(() -> rows(a.recycleList) == 12);

        pull(a.swipeRefresh);
        // The refresh empties the list at once, before the first page comes back.
        assertEquals(0, rows(a.recycleList));
        waitFor(() -> rows(a.recycleList) == 10 && !a.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, a.emptyView.getVisibility());
        click(row(a.recycleList, 2));
        Intent detail = next(a);
        assertEquals(HuoDongInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));

        // Replacing the server's activities with an empty array makes the next refresh show the
        // empty view with 暂无数据.
        server.state().add("activities", new JsonArray());
        pull(a.swipeRefresh);
        waitFor(() -> a.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(shows(a.emptyView, "暂无数据"));
    }
}
