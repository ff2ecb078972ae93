package com.evnorix.guitar.Login;

import android.os.Bundle;

import com.evnorix.guitar.BaseActivity;

public class LoginActivity extends BaseActivity {

    public static LoginActivity loginactivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
