/*
 * Checks the collection list against the stub server. A collect made on an activity's detail
 * screen shows up as a row, the row opens that detail again, and its delete button asks before
 * removing it from the list and from the server. A second test covers the empty view and paging
 * past the first ten rows.
 */
package com.evnorix.guitar.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnorix.guitar.HdZuanTi.HuoDongInfoActivity;
import com.evnorix.guitar.HdZuanTi.HuoDongTestBase;
import com.evnorix.guitar.R;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyCollActivityTest extends HuoDongTestBase {

    @Test
    public void showsWhatTheDetailCollectedOpensAndDeletesIt() throws Exception {
        loginAs("2");
        HuoDongInfoActivity detail = start(HuoDongInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuoDongInfoActivity.class).putExtra("id", "5"));
        TextView coll = detail.findViewById(R.id.tv_shocuang);
        // The collect click waits for the detail model to load, and the label turning to 已收藏 shows
        // that the server accepted it.
        waitFor(() -> field(detail, "huoDongInfo") != null);
        click(coll);
        waitFor(() -> "已收藏".equals(coll.getText().toString()));

        MyCollActivity a = start(MyCollActivity.class);
        // GetCollectList walks the activities newest first, so rows follow the activities' age,
        // not the order in which they were collected.
        waitFor(() -> rows(a.recycleList) == 2);
        assertEquals("吉他保养讲座", text(row(a.recycleList, 1), R.id.tv_huodongname));
        click(row(a.recycleList, 1).findViewById(R.id.ll_sc));
        Intent open = next(a);
        assertEquals(HuoDongInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5", open.getStringExtra("id"));

        click(row(a.recycleList, 1).findViewById(R.id.btnDelete));
        assertTrue(shows(dialog(), "是否删除该收藏？"));
        // Cancelling must leave both rows; only the confirmed delete below removes one.
        tap("取消");
        assertEquals(2, rows(a.recycleList));
        click(row(a.recycleList, 1).findViewById(R.id.btnDelete));
        tap("确定");
        waitFor(() -> rows(a.recycleList) == 1);
        // The last check expects user 2 to be gone from the server's collect set keyed activity:5.
        assertFalse(in("collects", "activity:5", "2"));
    }

    @Test
    public void emptyThenPagedAfterRefresh() throws Exception {
        loginAs("3");
        MyCollActivity a = start(MyCollActivity.class);
        waitFor(() -> a.emptyView.getVisibility() == View.VISIBLE);
        for (int id = 1; id <= 12; id++) {
            // Writes collect sets straight into server state, under EditCollect's activity:<id>
            // key, with user 3 as the only member.
            server.state().getAsJsonObject("collects").add("activity:" + id, JsonParser.parseString("[\"3\"]"));
        }
        pull(a.swipeRefresh);
        // With the default pagesize of 10, page 1 holds rows 0 to 9. Scrolling to the bottom asks
        // for page 2, which starts at index 10 and returns the last two.
        waitFor(() -> rows(a.recycleList) == 10);
        assertEquals(View.GONE, a.emptyView.getVisibility());
        a.recycleList.scrollBy(0, 100000);
        waitFor(() -> rows(a.recycleList) == 12);
    }
}
