/*
 * Checks a verification code for the stored "tel" number before the next step. tv_yzm requests a
 * code through DataComment.getSms and starts a TimeCounts countdown on that button. tv_tijiao
 * sends the six-character code and the number to HttpIp.CheckoldPhone. When the returned code is
 * "1", it opens SettingzhifumimaActivity with the entered code as the "yzm" extra.
 */
package com.evnorix.guitar.Setting;

import android.app.Activity;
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
import com.evnorix.model.Coommt;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.DataComment;
import com.evnorix.utils.PreferencesUtils;
import com.evnorix.utils.TimeCounts;
import com.yolanda.nohttp.NoHttp;

/**
 * @描述 ZhiFuMiMaActivity---设置支付密码
 */
public class ZhiFuMiMaActivity extends BaseActivity {

    @Bind(R.id.tv_shouji)
    TextView tvShouji;
    @Bind(R.id.et_yzm)
    EditText et_yzm;
    @Bind(R.id.tv_yzm)
    TextView tv_yzm;
    /**
     * A static handle to the latest instance, set in onCreate, so other screens can reach it;
     * cleared in onDestroy.
     */
    public static Activity zhifuactivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_mi_ma);
        ButterKnife.bind(this);
        changeTitle("设置支付密码");
        String mobile = PreferencesUtils.getString(baseContext, "tel");
        // Masks the middle of the number by keeping the first three characters and everything from
        // index 7 on, so "13812345678" is shown as "138****5678". The stored value needs at least
        // seven characters, or substring throws.
        tvShouji.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));
        zhifuactivity = this;
    }

    @Override
    @OnClick({R.id.tv_yzm, R.id.tv_tijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                DataComment.getSms(baseContext, PreferencesUtils.getString(baseContext, "tel"), "oldphone", new DataComment.BriCallBack() {
                    @Override
                    public void doWork(String times) {
                        // times must parse as an integer, or parseInt throws; "2" gives a first
                        // argument of 2*60*1000 = 120000, with 1000 as the second.
                        TimeCounts time = new TimeCounts(Integer.parseInt(times) * 60 * 1000, 1000, tv_yzm, baseContext, 0);
                        time.start();
                    }
                });

                break;
            case R.id.tv_tijiao:
                // Any length other than exactly 6 shows the toast and returns without sending a
                // request.
                if (et_yzm.getText().length() != 6) {
                    showtoa("请输入验证码");
                    return;
                }
                mRequest = NoHttp.createStringRequest(HttpIp.CheckoldPhone, Const.POST);
                mRequest.add("mobile", PreferencesUtils.getString(baseContext, "tel"));
                mRequest.add("code", et_yzm.getText().toString());
                getRequest(new CustomHttpListener<Coommt>(baseContext, true, Coommt.class) {
                    @Override
                    public void doWork(Coommt data, String code) {
                        // Only code "1" moves on; any other code does nothing here.
                        if ("1".equals(code))
                            startActivity(new Intent(baseContext, SettingzhifumimaActivity.class).putExtra("yzm", et_yzm.getText().toString()));
                    }
                }, true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points to this instance, so destroying an older
        // instance does not wipe the reference a newer one set in onCreate.
        if (zhifuactivity == this) {
            zhifuactivity = null;
        }
        super.onDestroy();
    }
}
