/*
 * Plain stand-in of the Umeng social SDK's third-party sign-in (not a sign-in service, no network):
 * getPlatformInfo answers at once with a simple identity for the platform: name, iconurl, openid and
 * unionid made from the platform and a stable device id kept in the app's preferences.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_signin", Context.MODE_PRIVATE);
        String device = prefs.getString("device", null);
        if (device == null) {
            device = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            prefs.edit().putString("device", device).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("name", (platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户") + device.substring(0, 4));
        data.put("iconurl", "");
        data.put("openid", platform.name().toLowerCase() + "-" + device);
        data.put("unionid", "union-" + device);
        listener.onStart(platform);
        listener.onComplete(platform, 2, data);
    }
}
