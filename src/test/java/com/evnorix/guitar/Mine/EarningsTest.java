/*
 * Tests the earnings pages for a logged-in user against the mutable server state. These are the
 * wallet, paged withdrawal records and their details, day-grouped commission bills and bill
 * details, and the performance totals and line chart across four periods. The promotion card is
 * decoded as a QR image, shared and saved, and the recommend-friends page is shared. Small helpers
 * read a text view, start a detail with an id extra, force a RecyclerView to page, call a refresh
 * listener directly, and pick a platform on the share sheet to unwrap the chosen intent.
 */
package com.evnorix.guitar.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.evnorix.guitar.AppTestBase;
import com.evnorix.guitar.MainActivity;
import com.evnorix.guitar.R;
import com.evnorix.utils.PreferencesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

public class EarningsTest extends AppTestBase {

    /**
     * Reads the text of the TextView with the given id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Starts a detail screen the same way a list tap does, with the record id in the id extra.
     */
    private static <T extends Activity> T startWithId(Class<T> cls, String id) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id));
    }

    /**
     * Measures and lays out the list at a fixed 480 by 400 pixels so it has rows on screen, then
     * scrolls far past the end so the bottom is reached and the next page is requested.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        list.scrollBy(0, 100000);
    }

    /**
     * Calls the layout's private refresh listener directly, standing in for a swipe.
     */
    private static void refresh(SwipeRefreshLayout swipe) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
    }

    /**
     * Expects the share sheet to be showing, taps the given platform entry and returns the intent
     * wrapped in EXTRA_INTENT of the next started intent, the way a chooser intent carries its
     * target.
     */
    private static Intent sharedVia(Activity activity, int platform) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(platform));
        return next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void walletShowsBalanceAndOpensWithdrawalRecords() throws Exception {
        loginAs("1");
        MywalletActivity wallet = start(MywalletActivity.class);
        String money = server.user("1").get("userMoney").getAsString();
        // The balance shown equals the server's userMoney string.
        waitFor(() -> money.equals(wallet.tvYue.getText().toString()));
        click(wallet.findViewById(R.id.ll_tixian));
        assertEquals(TiXianMingXiActivity.class.getName(), next(wallet).getComponent().getClassName());
    }

    @Test
    public void withdrawalRecordsPageRefreshAndOpenTheirDetails() throws Exception {
        loginAs("1");
        // Clones the first withdrawal as ids 5 to 12, adding eight to the existing four: the first
        // page holds 10 and the second brings the total to 12.
        for (int i = 5; i <= 12; i++) {
            JsonObject copy = server.state().getAsJsonArray("withdrawals").get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(i));
            server.state().getAsJsonArray("withdrawals").add(copy);
        }
        TiXianMingXiActivity list = start(TiXianMingXiActivity.class);
        waitFor(() -> list.datas.size() == 10 && !list.swipeRefresh.isRefreshing());
        // Row 0 shows the array's element 3 (id 4), so records are listed in reverse of their
        // order in the array.
        JsonObject newest = server.state().getAsJsonArray("withdrawals").get(3).getAsJsonObject();
        View row = list.recycleList.getLayoutManager().findViewByPosition(0);
        assertEquals("提现到支付宝", text(row, R.id.tv_names));
        assertEquals(newest.get("add_time").getAsString(), text(row, R.id.tv_time));
        assertEquals("余额：" + newest.get("lastMoney").getAsString() + "元", text(row, R.id.tv_yue));
        // The amount is shown as a whole number with a 元 suffix: 40元.
        assertEquals("40元", text(row, R.id.tv_qian));
        scrollToEnd(list.recycleList);
        waitFor(() -> list.datas.size() == 12);

        // Removing index 4 eight times deletes the eight clones, so the refresh below brings the
        // list back to four records.
        for (int i = 0; i < 8; i++) {
            server.state().getAsJsonArray("withdrawals").remove(4);
        }
        refresh(list.swipeRefresh);
        waitFor(() -> list.datas.size() == 4);
        // Tapping row 0 opens the detail for id 4.
        click(list.recycleList.getLayoutManager().findViewByPosition(0));
        Intent open = next(list);
        assertEquals(TiXianInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("4", open.getStringExtra("id"));

        TiXianInfoActivity info = start(TiXianInfoActivity.class, open);
        // Record 4 is shown as in progress, a commission withdrawal paid to 支付宝, with 40 as the
        // outgoing amount.
        waitFor(() -> "提现中".equals(info.tvZhuangtai.getText().toString()));
        assertEquals("佣金提现", info.tvLeixing.getText().toString());
        assertEquals("支付宝", info.tvZifu.getText().toString());
        assertEquals(newest.get("add_time").getAsString(), info.tvTime.getText().toString());
        assertEquals(newest.get("lastMoney").getAsString(), info.tvYue.getText().toString());
        assertEquals("40", info.tvZhichu.getText().toString());
    }

    @Test
    public void withdrawalStatusesAndNoRecords() throws Exception {
        loginAs("1");
        // Record 1 ended in success and record 3 in failure; the failed one shows an empty payment
        // method.
        TiXianInfoActivity done = startWithId(TiXianInfoActivity.class, "1");
        waitFor(() -> "成功".equals(done.tvZhuangtai.getText().toString()));
        TiXianInfoActivity failed = startWithId(TiXianInfoActivity.class, "3");
        waitFor(() -> "失败".equals(failed.tvZhuangtai.getText().toString()));
        assertEquals("", failed.tvZifu.getText().toString());

        // User 2 has no withdrawals and no bills, so both lists show their empty views and the
        // adapter holds zero rows.
        loginAs("2");
        TiXianMingXiActivity none = start(TiXianMingXiActivity.class);
        waitFor(() -> none.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, none.recycleList.getAdapter().getItemCount());
        YongJinMingXiActivity noBills = start(YongJinMingXiActivity.class);
        waitFor(() -> noBills.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void performanceShowsTotalsAndEachPeriodOfTheChart() throws Exception {
        loginAs("1");
        YeJiActivity yeJi = start(YeJiActivity.class);
        waitFor(() -> yeJi.yongJin != null);
        // Sums every bill's credit as the expected all-time commission, compared with trailing
        // zeros stripped.
        BigDecimal all = BigDecimal.ZERO;
        for (JsonElement b : server.state().getAsJsonArray("bills")) {
            all = all.add(b.getAsJsonObject().get("credit").getAsBigDecimal());
        }
        assertEquals("25.8", yeJi.tvJinri.getText().toString());
        assertEquals(server.user("1").get("userMoney").getAsString(), yeJi.tvYongjin.getText().toString());
        assertEquals(all.stripTrailingZeros().toPlainString(), yeJi.tvZongyongjin.getText().toString());

        LocalDate today = LocalDate.now();
        // Per period: 7 daily points, 30 daily points, 3 monthly points and 12 monthly points. The
        // last label is today's day or this month. The sums are 131.2 for 7 days, 241 for 30 days
        // and all bills for 12 months; -1 skips the sum check for three months.
        int[] sizes = {7, 30, 3, 12};
        String[] last = {today.getDayOfMonth() + "日", today.getDayOfMonth() + "日", today.getMonthValue() + "月", today.getMonthValue() + "月"};
        double[] sums = {131.2, 241, -1, all.doubleValue()};
        int[] radios = {0, R.id.rb_2, R.id.rb_3, R.id.rb_4};
        for (int p = 0; p < 4; p++) {
            // Period 0 is the default selection, so its radio is not clicked.
            if (p > 0) {
                click(yeJi.findViewById(radios[p]));
            }
            ChartData<LineData> chart = yeJi.lineChart.getChartData();
            List<String> labels = chart.getCharXDataList();
            List<Double> values = chart.getColumnDataList().get(0).getChartYDataList();
            assertEquals(sizes[p], labels.size());
            assertEquals(sizes[p], values.size());
            assertEquals(last[p], labels.get(sizes[p] - 1));
            if (sums[p] >= 0) {
                assertEquals(sums[p], values.stream().mapToDouble(Double::doubleValue).sum(), 0.001);
            }
        }
        click(yeJi.findViewById(R.id.rb_1));
        // Back on the seven-day view, point 6 (today) equals today's total of 25.8.
        assertEquals(25.8, yeJi.lineChart.getChartData().getColumnDataList().get(0).getChartYDataList().get(6), 0.001);

        click(yeJi.findViewById(R.id.ll_yongjin));
        assertEquals(YongJinMingXiActivity.class.getName(), next(yeJi).getComponent().getClassName());
    }

    @Test
    public void commissionRecordsGroupPageRefreshAndOpenABill() throws Exception {
        loginAs("1");
        YongJinMingXiActivity list = start(YongJinMingXiActivity.class);
        // The first page holds 10 day groups.
        waitFor(() -> list.datas.size() == 10 && !list.swipeRefresh.isRefreshing());
        View group = list.recycleList.getLayoutManager().findViewByPosition(0);
        // Group 0 is today and holds two bills, the first of which is bill 0 in the server state.
        assertEquals(LocalDate.now().toString(), text(group, R.id.tv_time));
        ListView bills = group.findViewById(R.id.listview);
        assertEquals(2, bills.getAdapter().getCount());
        View bill = bills.getAdapter().getView(0, null, bills);
        JsonObject first = server.state().getAsJsonArray("bills").get(0).getAsJsonObject();
        assertEquals("专题推广：零基础民谣吉他入门", text(bill, R.id.tv_names));
        assertEquals(first.get("add_time").getAsString(), text(bill, R.id.tv_time));
        assertEquals("余额：" + first.get("lastMoney").getAsString() + "元", text(bill, R.id.tv_yue));
        assertEquals("19.8元", text(bill, R.id.tv_qian));
        scrollToEnd(list.recycleList);
        // Paging past the end brings the list to 15 groups.
        waitFor(() -> list.datas.size() == 15);

        // Deleting the second bill leaves one bill in today's group after the refresh, which
        // reloads a single page of 10.
        server.state().getAsJsonArray("bills").remove(1);
        refresh(list.swipeRefresh);
        waitFor(() -> list.datas.size() == 10 && list.datas.get(0).getBillList().size() == 1);

        // The bill row built before the refresh is clicked, and it opens the detail for the first
        // bill, id 1.
        click(bill);
        Intent open = next(list);
        assertEquals(JaingJinInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
        JaingJinInfoActivity info = start(JaingJinInfoActivity.class, open);
        // Bill 1 is a topic-type commission showing course, buyer, time and a signed "+19.8"; bill
        // 4 is of the activity type.
        waitFor(() -> "专题".equals(info.tv_name.getText().toString()));
        assertEquals("零基础民谣吉他入门", info.tvKecheng.getText().toString());
        assertEquals("学琴的小李", info.tvGoumairen.getText().toString());
        assertEquals(first.get("add_time").getAsString(), info.tvTime.getText().toString());
        assertEquals("+19.8", info.tvYongjin.getText().toString());
        JaingJinInfoActivity activity = startWithId(JaingJinInfoActivity.class, "4");
        waitFor(() -> "活动".equals(activity.tv_name.getText().toString()));
    }

    @Test
    public void promotionCodeShowsTheCardSharesAndSavesIt() throws Exception {
        loginAs("1");
        MyCodeActivity code = start(MyCodeActivity.class);
        assertEquals("我是:吉他老师小王", code.tvName.getText().toString());
        // The phone number is masked as 138****0001.
        assertEquals("138****0001", code.tvPhone.getText().toString());
        // Reads the QR bitmap's pixels and decodes them with ZXing, which has to yield the
        // promotion code TJ100001.
        Bitmap qr = ((BitmapDrawable) code.imgErweima.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("TJ100001", new QRCodeReader().decode(image).getText());

        click(code.findViewById(R.id.share));
        Intent shared = sharedVia(code, R.id.tv_weixin);
        // The shared text ends with a newline followed by the promotion code.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nTJ100001"));

        // The saved card goes under the public Pictures directory in an evnorix folder, as a
        // single non-empty evnorix_<digits>.png.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "evnorix");
        click(code.findViewById(R.id.tv_baocun));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("evnorix_\\d+\\.png") && saved[0].length() > 0);
    }

    @Test
    public void recommendFriendsSharesTheStoredShareUrl() throws Exception {
        loginAs("1");
        MainActivity main = start(MainActivity.class);
        // Home stores shareUrl once its data loads; the friends page depends on it being present.
        waitFor(() -> PreferencesUtils.getString(main, "shareUrl") != null);
        ((ListView) field(main, "listView")).performItemClick(null, 5, 0);
        // Skips intents until the one for the recommend-friends page, opened from drawer entry 5.
        Intent intent;
        while ((intent = next(main)) != null && !intent.getComponent().getClassName().equals(TuiJianHaoYouActivity.class.getName())) ;
        TuiJianHaoYouActivity friends = start(TuiJianHaoYouActivity.class, intent);
        click(friends.findViewById(R.id.tv_share));
        Intent shared = sharedVia(friends, R.id.tv_qq);
        // The shared text is a fixed line, a newline and the server's base URL followed by
        // web/share.
        assertEquals("感觉棒棒哒！一起和热爱吉他的小伙伴一起下载APP吧！\n" + server.baseUrl() + "web/share", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
