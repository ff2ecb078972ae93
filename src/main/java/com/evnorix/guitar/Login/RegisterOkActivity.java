/*
 * Registration success screen whose one button returns to MainActivity.
 */
package com.evnorix.guitar.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.MainActivity;
import com.evnorix.guitar.R;

/**
 * 注册成功
 */
public class RegisterOkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_ok);
        ButterKnife.bind(this);
        changeTitle("注册成功");
    }

    @OnClick(R.id.bt_ok)
    @Override
    public void onClick(View view) {
        // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and finishes the screens
        // above it; this screen then closes itself too.
        startActivity(new Intent(baseContext, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
