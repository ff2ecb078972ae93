// Working replacement of NoHttp (com.yolanda.nohttp): string requests sent as real HTTP on a
// background thread, replies delivered on the main thread, with an on-disk reply cache.
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.io.File;

public class NoHttp {

    private static File cacheDir;

    public static void initialize(Context context) {
        cacheDir = new File(context.getCacheDir(), "nohttp");
    }

    public static File getCacheDir() {
        return cacheDir;
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }
}
