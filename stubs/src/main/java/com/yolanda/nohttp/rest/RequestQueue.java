// Working replacement of NoHttp's (com.yolanda.nohttp) request queue: a real form POST (or GET) over
// HttpURLConnection on a background thread, the reply handed to the listener on the main thread.
// Good replies are stored under the request's cache key; REQUEST_NETWORK_FAILED_READ_CACHE reads
// them back when the network fails.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());

    public void add(final int what, final Request<String> request, final OnResponseListener<String> listener) {
        listener.onStart(what);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response<String> response;
                try {
                    String body = send(request);
                    writeCache(request, body);
                    response = new Response<>(body, null, false);
                } catch (Exception e) {
                    String cached = request.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE ? readCache(request) : null;
                    response = cached != null ? new Response<>(cached, null, true) : new Response<String>(null, e, false);
                }
                final Response<String> result = response;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getException() == null) {
                            listener.onSucceed(what, result);
                        } else {
                            listener.onFailed(what, result);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    private static String send(Request<String> request) throws IOException {
        StringBuilder form = new StringBuilder();
        for (String key : request.getParamKeyValues().keySet()) {
            for (Object value : request.getParamKeyValues().getValues(key)) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
            }
        }
        boolean post = request.getRequestMethod() == RequestMethod.POST;
        String url = request.url();
        if (!post && form.length() > 0) url += (url.contains("?") ? "&" : "?") + form;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.getRequestMethod().name());
            for (Map.Entry<String, String> header : request.headers().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (post) {
                byte[] bytes = form.toString().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            }
            int code = connection.getResponseCode();
            // Status 400 or above becomes a failure here, so onFailed gets it; NoHttp itself
            // passes any server reply to onSucceed with its response code.
            if (code >= 400) throw new IOException("HTTP " + code);
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private static File cacheFile(Request<String> request) {
        File dir = NoHttp.getCacheDir();
        if (dir == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(request.getCacheKey().getBytes(StandardCharsets.UTF_8));
            return new File(dir, new BigInteger(1, digest).toString(16));
        } catch (Exception e) {
            return null;
        }
    }

    private static void writeCache(Request<String> request, String body) {
        File file = cacheFile(request);
        // DEFAULT stores nothing here, while NoHttp's DEFAULT mode caches by the reply's HTTP
        // cache headers.
        if (file == null || request.getCacheMode() == CacheMode.DEFAULT) return;
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        } catch (IOException ignored) {
        }
    }

    private static String readCache(Request<String> request) {
        File file = cacheFile(request);
        if (file == null || !file.exists()) return null;
        try {
            return readAll(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }
}
