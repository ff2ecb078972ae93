package com.evnorix.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;

import com.evnorix.model.Login;
import com.evnorix.share.Params;

public class Nonce {
    private static String Timestamp;

    // 当前时间的ticks（自公元1年起的100纳秒数），加上与服务器的时间差
    public static String gettimes() {
        long a = 62135596800l;
        String timestamp = ((System.currentTimeMillis() / 1000) + a) + "0000000";
        String b = Params.app_timecha + Long.parseLong(timestamp) + "";
        return b;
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

    public static void settab(TabLayout tab, String tab1, String tab2, String tab3) {
        tab.removeAllTabs();
        tab.setTabMode(TabLayout.MODE_FIXED);
        TabLayout.Tab tab11 = tab.newTab();
        tab11.setText(tab1);
        tab.addTab(tab11);
        tab11 = tab.newTab();
        tab11.setText(tab2);
        tab.addTab(tab11);
        tab11 = tab.newTab();
        tab11.setText(tab3);
        tab.addTab(tab11);
        CommonUtil.setIndicator(tab, 20, 20);
    }


}
