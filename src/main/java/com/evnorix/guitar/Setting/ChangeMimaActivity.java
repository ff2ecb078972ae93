package com.evnorix.guitar.Setting;

import android.os.Bundle;

import com.evnorix.guitar.BaseActivity;

public class ChangeMimaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
