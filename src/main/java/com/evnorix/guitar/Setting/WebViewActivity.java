package com.evnorix.guitar.Setting;

import android.os.Bundle;

import com.evnorix.guitar.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
