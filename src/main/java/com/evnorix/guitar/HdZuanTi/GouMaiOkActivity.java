package com.evnorix.guitar.HdZuanTi;

import android.os.Bundle;

import com.evnorix.guitar.BaseActivity;

public class GouMaiOkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
