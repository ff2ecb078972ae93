/*
 * Covers the my-activities order list reached from the drawer, the voucher code screen it opens,
 * and the list's empty and paged states. The code screen test decodes the displayed QR bitmap with
 * ZXing, to check that it carries the same text as the grouped label.
 */
package com.evnorix.guitar.Mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;

import com.evnorix.guitar.HdZuanTi.HuoDongInfoActivity;
import com.evnorix.guitar.HdZuanTi.HuoDongTestBase;
import com.evnorix.guitar.MainActivity;
import com.evnorix.guitar.R;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyHuoDongActivityTest extends HuoDongTestBase {

    @Test
    public void drawerOpensTheOrdersWithStatusCodeAndDetail() throws Exception {
        loginAs("1");
        MainActivity main = start(MainActivity.class);
        ((ListView) main.findViewById(R.id.listview)).performItemClick(null, 2, 0);
        MyHuoDongActivity a = start(MyHuoDongActivity.class, next(main));
        waitFor(() -> rows(a.recycleList) == 2);
        // The stub's GetMyActivityList leaves out orders with status 0, so both rows are placed
        // orders. Row 0 still has a voucher to show, while row 1 is used and hides its code link.
        View paid = row(a.recycleList, 0), used = row(a.recycleList, 1);
        assertEquals("周末吉他沙龙 ¥60 待消费", text(paid, R.id.tv_huodongname, R.id.tv_jiage, R.id.tv_zt));
        assertEquals("吉他保养讲座 ¥15 已消费", text(used, R.id.tv_huodongname, R.id.tv_jiage, R.id.tv_zt));
        assertEquals(View.GONE, used.findViewById(R.id.tv_kanquanma).getVisibility());

        click(paid.findViewById(R.id.tv_kanquanma));
        Intent code = next(a);
        assertEquals(ErWeiMaActivity.class.getName(), code.getComponent().getClassName());
        // Follows the offcode form payOrder builds, HD plus 10000000 + orderId, so order 2 gives
        // HD10000002.
        assertEquals("HD10000002", code.getStringExtra("code"));
        click(paid);
        Intent detail = next(a);
        assertEquals(HuoDongInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void orderCodeShowsInFoursAndAsAQrThatDecodesBack() throws Exception {
        Intent code = new Intent(RuntimeEnvironment.getApplication(), ErWeiMaActivity.class).putExtra("code", "HD10000002");
        ErWeiMaActivity a = start(ErWeiMaActivity.class, code);
        // The label splits the code into groups of four from the left, with a shorter last group:
        // HD10000002 becomes HD10, 0000, 02.
        assertEquals("HD10 0000 02", a.tvQuanma.getText().toString());
        Bitmap qr = ((BitmapDrawable) a.erweima.getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource takes.
        qr.getPixels(px, 0, w, 0, 0, w, h);
        assertEquals("HD10000002", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText());
        // Reuses the same intent with its code extra replaced; eight characters give two full
        // groups and no short one.
        assertEquals("ABCD 1234", start(ErWeiMaActivity.class, code.putExtra("code", "ABCD1234")).tvQuanma.getText().toString());
    }

    @Test
    public void emptyThenPagedAfterRefresh() throws Exception {
        loginAs("2");
        MyHuoDongActivity a = start(MyHuoDongActivity.class);
        waitFor(() -> a.emptyView.getVisibility() == View.VISIBLE);
        for (int n = 0; n < 12; n++) {
            // deepCopy leaves order 2 itself untouched while each copy gets a fresh id from 10 to
            // 21 and user 2 as owner. The copies keep order 2's status, which is not 0 since order
            // 2 shows in user 1's list, so GetMyActivityList includes them.
            JsonObject o = server.order("2").deepCopy();
            o.addProperty("orderId", String.valueOf(10 + n));
            o.addProperty("userId", "2");
            server.state().getAsJsonArray("orders").add(o);
        }
        pull(a.swipeRefresh);
        // Also waits for the spinner to stop, so the empty-view check runs after the refreshed
        // page is applied.
        waitFor(() -> rows(a.recycleList) == 10 && !a.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, a.emptyView.getVisibility());
        a.recycleList.scrollBy(0, 100000);
        waitFor(() -> rows(a.recycleList) == 12);
    }
}
