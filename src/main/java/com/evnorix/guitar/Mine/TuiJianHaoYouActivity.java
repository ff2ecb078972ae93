package com.evnorix.guitar.Mine;

import android.os.Bundle;

import com.evnorix.guitar.BaseActivity;

public class TuiJianHaoYouActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
