package com.evnorix.guitar.Login;

import android.os.Bundle;

import com.evnorix.guitar.BaseActivity;

public class RegisterOkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
