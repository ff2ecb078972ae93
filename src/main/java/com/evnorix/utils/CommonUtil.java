package com.evnorix.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evnorix.MyView.CircleImageView;
import com.evnorix.guitar.R;

import java.lang.reflect.Field;

public class CommonUtil {
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_MOBILE = 2;
    private static final int NETWORK_OTHER = 3;

    // Models whose notch breaks the immersive fullscreen flags: there only the player size changes.
    private static final String[] STRANGE_PHONES = {
            "vivo X21", "vivo X21A", "vivo X21UD", "PAAM00", "PAAT00", "PACM00", "PACT00",
            "ONEPLUS A6000", "ONEPLUS A6003"
    };

    /**
     * Loads a round head picture; the placeholder shows while loading and when loading fails.
     */
    public static void setcimg(Context context, String url, int res, CircleImageView imageView) {
        Glide.with(context).load(url).placeholder(res).error(res).dontAnimate().into(imageView);
    }

    /**
     * @return 0 when offline, 1 on Wi-Fi, 2 on mobile data, 3 on any other connection
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_OTHER;
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToask(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * @return the installed versionName, "1.0" when it cannot be read
     */
    public static String getVersion(Context context) {
        try {
            String version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return TextUtils.isEmpty(version) ? "1.0" : version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1.0";
        }
    }

    /**
     * Compares dotted version numbers part by part ("1.10" is newer than "1.9").
     *
     * @return true when the server's version is newer than the installed one
     */
    public static boolean checkVersion(String installed, String server) {
        if (TextUtils.isEmpty(server)) {
            return false;
        }
        if (TextUtils.isEmpty(installed)) {
            return true;
        }
        String[] local = installed.trim().split("\\.");
        String[] remote = server.trim().split("\\.");
        int length = Math.max(local.length, remote.length);
        for (int i = 0; i < length; i++) {
            long l = i < local.length ? versionPart(local[i]) : 0;
            long r = i < remote.length ? versionPart(remote[i]) : 0;
            if (r != l) {
                return r > l;
            }
        }
        return false;
    }

    // The digits of one part of a version ("V2" gives 2, "" gives 0).
    private static long versionPart(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.length() == 0) {
            return 0;
        }
        if (digits.length() > 18) {
            digits = digits.substring(0, 18);
        }
        return Long.parseLong(digits);
    }

    public static int dip2px(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Sets the view's width and height in pixels.
     */
    public static void setwidhe(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Gives every tab the same share of the width and the given side margins (dp), so the
     * underline is as wide as the tab minus the margins.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        LinearLayout tabStrip = null;
        for (String name : new String[]{"slidingTabIndicator", "mTabStrip"}) {
            try {
                Field field = TabLayout.class.getDeclaredField(name);
                field.setAccessible(true);
                tabStrip = (LinearLayout) field.get(tabs);
                break;
            } catch (Exception e) {
                // not this library version's field name
            }
        }
        if (tabStrip == null) {
            return;
        }
        Context context = tabs.getContext();
        int left = dip2px(context, leftDip);
        int right = dip2px(context, rightDip);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Shows a comment. For a reply the text already starts with "@" and the replied user; that
     * part is drawn in the main colour.
     */
    public static void changeco(Context context, String text, String replyName, TextView textView) {
        if (text == null) {
            text = "";
        }
        if (TextUtils.isEmpty(replyName)) {
            textView.setText(text);
            return;
        }
        String name = "@" + replyName;
        int start = text.indexOf(name);
        if (start < 0) {
            name = replyName;
            start = text.indexOf(name);
        }
        if (start < 0) {
            textView.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main)),
                start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    public static void websetting(WebSettings settings, Context context) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public static boolean isStrangePhone() {
        for (String model : STRANGE_PHONES) {
            if (model.equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }
}
