/*
 * Sends string requests through one lazily created NoHttp queue and hands each result to a
 * CustomHttpListener. Success passes the body together with whether it came from the network, and
 * failure passes the exception. A progress dialog, when one is made, is created per request, shown
 * in onStart and dismissed in onFinish after either outcome.
 */
package com.evnorix.nohttp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

/** Sends the app's requests through one queue; a loading dialog shows while isLoading. */
public class CallServer {

    private static CallServer callServer;
    private RequestQueue requestQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * synchronized so two threads calling at once cannot create two instances with two queues.
     */
    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    public <T> void add(Context context, Request<String> request, final CustomHttpListener<T> listener, boolean isLoading) {
        // A dialog needs an Activity that is not finishing; any other context, or isLoading false,
        // gives no dialog and the request still runs.
        final ProgressDialog dialog = isLoading && context instanceof Activity && !((Activity) context).isFinishing()
                ? new ProgressDialog(context) : null;
        if (dialog != null) {
            dialog.setMessage("加载中...");
        }
        // Every request is queued with what 0, so the callbacks cannot use what to tell requests
        // apart.
        requestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                if (dialog != null) dialog.show();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // a reply read from the cache after a network failure
                listener.onSucceed(response.get(), !response.isFromCache());
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                listener.onFailed(response.getException());
            }

            @Override
            public void onFinish(int what) {
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }
}
