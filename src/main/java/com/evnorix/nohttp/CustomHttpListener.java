package com.evnorix.nohttp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * A reply of the backend: {"msgcode":"1","msg":"…","data":{…}}. The whole reply is parsed into T,
 * doWork gets it with the msgcode ("1" = success), the server's msg is shown when msgcode is not
 * "1", and onFinally runs after success and failure alike.
 */
public abstract class CustomHttpListener<T> {

    protected Context context;
    private boolean isShowMsg;
    private Class<T> dataClass;

    public CustomHttpListener(Context context, boolean isShowMsg, Class<T> dataClass) {
        this.context = context;
        this.isShowMsg = isShowMsg;
        this.dataClass = dataClass;
    }

    public abstract void doWork(T data, String code);

    public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
    }

    // CustomHttpListenermoney shows no messages
    protected boolean showsMessages() {
        return isShowMsg;
    }

    void onSucceed(String json, boolean isNetSucceed) {
        JSONObject obj;
        String code;
        try {
            obj = new JSONObject(json);
            code = obj.optString("msgcode");
        } catch (Exception e) {
            onFailed(e);
            return;
        }
        try {
            doWork(new Gson().fromJson(json, dataClass), code);
        } catch (Exception e) {
            Log.e("CustomHttpListener", "doWork", e);
        }
        if (!"1".equals(code) && showsMessages() && obj.optString("msg").length() > 0) {
            Toast.makeText(context, obj.optString("msg"), Toast.LENGTH_SHORT).show();
        }
        onFinally(obj, code, isNetSucceed);
    }

    void onFailed(Exception e) {
        Log.e("CustomHttpListener", "request failed", e);
        if (showsMessages()) {
            Toast.makeText(context, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
        onFinally(new JSONObject(), "-1", false);
    }
}
