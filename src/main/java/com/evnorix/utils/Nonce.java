/*
 * Holds shared helpers for the request layer and the screens. gettimes produces the ticks string
 * that DataComment sends as a header and signs. putlogin stores the logged-in user's twelve fields
 * in preferences, including the uid and token that DataComment reads, and dellogin blanks those
 * same twelve keys. settab rebuilds a TabLayout with three fixed tabs.
 */
package com.evnorix.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;

import com.evnorix.model.Login;
import com.evnorix.share.Params;

public class Nonce {
    private static String Timestamp;

    // 当前时间的ticks（自公元1年起的100纳秒数），加上与服务器的时间差
    public static String gettimes() {
        // Seconds from year 1 to the Unix epoch; adding it turns Unix seconds into seconds since
        // year 1.
        long epochOffsetSeconds = 62135596800L;
        // Appending seven zeros multiplies by 10,000,000, giving 100-nanosecond units at
        // whole-second precision. Example: 1,700,000,000 s becomes 63,835,596,800, written as
        // 638355968000000000, which still fits in a long.
        String timestamp = ((System.currentTimeMillis() / 1000) + epochOffsetSeconds) + "0000000";
        // Params.app_timecha is joined with the parsed value. Whether this is numeric addition or
        // string concatenation depends on that field's declared type.
        return Params.app_timecha + Long.parseLong(timestamp) + "";
    }

    public static void putlogin(Context baseContext, Login person) {
        PreferencesUtils.putString(baseContext, "uid", person.getData().getUserModel().getUserId());
        PreferencesUtils.putString(baseContext, "nickname", person.getData().getUserModel().getUserName());
        PreferencesUtils.putString(baseContext, "sex", person.getData().getUserModel().getSex());
        PreferencesUtils.putString(baseContext, "logo", person.getData().getUserModel().getUserHead());
        PreferencesUtils.putString(baseContext, "token", person.getData().getUserModel().getAuthToken());
        PreferencesUtils.putString(baseContext, "bri", person.getData().getUserModel().getBirthDay());
        PreferencesUtils.putString(baseContext, "tel", person.getData().getUserModel().getUserPhone());
        PreferencesUtils.putString(baseContext, "remark", person.getData().getUserModel().getRemark());
        PreferencesUtils.putString(baseContext, "userMoney", person.getData().getUserModel().getUserMoney());
        PreferencesUtils.putString(baseContext, "issetPay", person.getData().getUserModel().getIssetPay());
        PreferencesUtils.putString(baseContext, "promotioncode", person.getData().getUserModel().getPromotioncode());
        PreferencesUtils.putString(baseContext, "identitys", person.getData().getUserModel().getIdentitys());
    }

    /**
     * Writes empty strings instead of removing the keys, so later reads return "" for each one.
     * The int login preference checked by DataComment is not changed here.
     */
    public static void dellogin(Context baseContext) {
        PreferencesUtils.putString(baseContext, "uid", "");
        PreferencesUtils.putString(baseContext, "nickname", "");
        PreferencesUtils.putString(baseContext, "sex", "");
        PreferencesUtils.putString(baseContext, "logo", "");
        PreferencesUtils.putString(baseContext, "token", "");
        PreferencesUtils.putString(baseContext, "identitys", "");
        PreferencesUtils.putString(baseContext, "bri", "");
        PreferencesUtils.putString(baseContext, "tel", "");
        PreferencesUtils.putString(baseContext, "remark", "");
        PreferencesUtils.putString(baseContext, "userMoney", "");
        PreferencesUtils.putString(baseContext, "issetPay", "");
        PreferencesUtils.putString(baseContext, "promotioncode", "");
    }

    /**
     * Removes any existing tabs first, so repeated calls never stack tabs. It then adds exactly
     * three fixed-mode tabs in argument order and finishes with CommonUtil.setIndicator(tabLayout,
     * 20, 20).
     */
    public static void settab(TabLayout tabLayout, String title1, String title2, String title3) {
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(title1);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(title2);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(title3);
        tabLayout.addTab(tab);
        CommonUtil.setIndicator(tabLayout, 20, 20);
    }


}
