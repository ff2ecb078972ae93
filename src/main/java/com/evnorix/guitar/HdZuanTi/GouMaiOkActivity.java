/*
 * Payment success screen: shows the order number from the "id" extra, and its home button goes
 * back to MainActivity and closes this screen.
 */
package com.evnorix.guitar.HdZuanTi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.MainActivity;
import com.evnorix.guitar.R;

/**
 * 功能：支付成功页面，显示订单号
 */
public class GouMaiOkActivity extends BaseActivity {

    @Bind(R.id.tv_order)
    TextView tvOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gou_mai_ok);
        ButterKnife.bind(this);
        changeTitle("支付成功");
        // A missing extra prints as "null" after the label.
        tvOrder.setText("订单号：" + getIntent().getStringExtra("id"));
    }

    @OnClick(R.id.bt_home)
    @Override
    public void onClick(View view) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and finishes the screens above
        // it, instead of stacking a new one.
        startActivity(new Intent(baseContext, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
