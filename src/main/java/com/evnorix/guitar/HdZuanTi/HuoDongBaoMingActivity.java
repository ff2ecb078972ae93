/*
 * Shows a sign-up form. The sign-up button opens BaoMingZhiFuActivity with this screen's incoming
 * extras copied over, which is how the payment screen receives name, price, img and id.
 */
package com.evnorix.guitar.HdZuanTi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;

/**
 * 功能：报名页面
 */

public class HuoDongBaoMingActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_ophone)
    EditText etOphone;
    @Bind(R.id.et_yzm)
    EditText etYzm;
    @Bind(R.id.tv_yzm)
    TextView tvYzm;
    @Bind(R.id.tv_jiage)
    TextView tvJiage;
    @Bind(R.id.et_beizhu)
    EditText etBeizhu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong_bao_ming);
        ButterKnife.bind(this);
        changeTitle("活动报名");
    }

    @OnClick({R.id.bt_baoming, R.id.tv_yzm})
    @Override
    public void onClick(View view) {
        // A tap on tv_yzm has no case here, so it does nothing.
        switch (view.getId()) {
            case R.id.bt_baoming:
                // putExtras copies this activity's own Intent extras unchanged; the typed name,
                // phone, code and remarks are not added.
                startActivity(new Intent(baseContext, BaoMingZhiFuActivity.class).putExtras(getIntent()));
                break;
        }
    }
}
