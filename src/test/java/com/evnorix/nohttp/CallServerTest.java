/*
 * Checks CallServer's queue together with CustomHttpListener against the stub server. A reply is
 * parsed into its model and passed to doWork, then onFinally follows with the code and whether the
 * network succeeded. A cached reply stands in when the network fails. The second test compares how
 * two listener types report a refused request.
 */
package com.evnorix.nohttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.evnorix.guitar.AppTestBase;
import com.evnorix.model.CanShu;
import com.evnorix.model.Coommt;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class CallServerTest extends AppTestBase {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each callback appends one entry here, and send waits until two have arrived: doWork's, then
     * onFinally's.
     */
    private final List<String> seen = new ArrayList<>();

    private Request<String> request(String url) {
        Request<String> request = NoHttp.createStringRequest(url, Const.POST);
        // In this mode a failed network request falls back to the cache. Every request built here
        // shares the cache key base, so the reply saved by the first call answers the later one.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request.setCacheKey("base");
        return request;
    }

    private <T> void send(Request<String> request, CustomHttpListener<T> listener) throws Exception {
        seen.clear();
        CallServer.getRequestInstance().add(activity, request, listener, true);
        waitFor(() -> seen.size() == 2);
    }

    private class Base extends CustomHttpListener<CanShu> {
        Base() {
            super(activity, true, CanShu.class);
        }

        @Override
        public void doWork(CanShu data, String code) {
            seen.add(code + " " + data.getData().getShareUrl());
        }

        @Override
        public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
            seen.add("finally " + code + " " + isNetSucceed);
        }
    }

    @Test
    public void replyIsParsedAndCachedAndReadBackWhenTheNetworkFails() throws Exception {
        String shareUrl = server.state().getAsJsonObject("base").get("shareUrl").getAsString();
        send(request(HttpIp.GetBase), new Base());
        assertEquals("1 " + shareUrl, seen.get(0));
        assertEquals("finally 1 true", seen.get(1));

        // Port 1 on loopback is used as an address nothing answers on, so the cached GetBase reply
        // is used. doWork still gets code 1 and the shareUrl, but onFinally reports isNetSucceed
        // false.
        String dead = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":1/api/GetBase";
        send(request(dead), new Base());
        assertEquals("1 " + shareUrl, seen.get(0));
        assertEquals("finally 1 false", seen.get(1));

        Request<String> uncached = NoHttp.createStringRequest(dead, Const.POST);
        seen.clear();
        // No cache mode is set, so nothing can stand in and only onFinally runs, with code -1. The
        // - placeholder fills slot 0 so that waiting for two entries still ends.
        seen.add("-");
        CallServer.getRequestInstance().add(activity, uncached, new Base(), true);
        waitFor(() -> seen.size() == 2);
        assertEquals("finally -1 false", seen.get(1));
    }

    @Test
    public void refusalShowsTheServersMsgExceptForTheQuietListener() throws Exception {
        // Without loginuserid the stub server refuses GetUserModel with msgcode 0 and 请先登录.
        send(NoHttp.createStringRequest(HttpIp.GetUserModel, Const.POST), new CustomHttpListenermoney<Coommt>(activity, true, Coommt.class) {
            @Override
            public void doWork(Coommt data, String code) {
                seen.add(code);
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                seen.add(obj.optString("msg"));
            }
        });
        // The money listener hands the refusal code 0 to doWork and shows no toast.
        assertEquals("0", seen.get(0));
        assertNull(ShadowToast.getTextOfLatestToast());
        send(NoHttp.createStringRequest(HttpIp.GetUserModel, Const.POST), new CustomHttpListener<Coommt>(activity, true, Coommt.class) {
            @Override
            public void doWork(Coommt data, String code) {
                seen.add(code);
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                seen.add(obj.optString("msg"));
            }
        });
        // The plain listener shows the server's msg as a toast, and onFinally's entry is the
        // second one recorded.
        assertEquals("请先登录", seen.get(1));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
