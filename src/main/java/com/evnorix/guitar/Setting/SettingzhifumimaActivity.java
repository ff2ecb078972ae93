/*
 * Collects a new payment password twice, checks it, and POSTs it with the user id and the "yzm"
 * extra to HttpIp.SetPayPassWord. On reply code "1" it shows the message, marks "issetPay" as "1"
 * in preferences and closes both itself and ZhiFuMiMaActivity. Any other code leaves the screen
 * open.
 */
package com.evnorix.guitar.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.Coommt;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

/**
 * @描述 SettingzhifumimaActivity---输入支付密码; "yzm" is the code ZhiFuMiMaActivity verified
 */
public class SettingzhifumimaActivity extends BaseActivity {

    @Bind(R.id.et_mima)
    EditText etMima;
    @Bind(R.id.et_mima2)
    EditText etMima2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingzhifumima);
        ButterKnife.bind(this);
        changeTitle("设置支付密码");
    }

    @OnClick(R.id.tv_tijiao)
    @Override
    public void onClick(View view) {
        // Only the character count is checked here: 6 passes, while 5 or 7 shows the toast and
        // stops.
        if (etMima.getText().length() != 6) {
            showtoa("请输入6位数字支付密码");
            return;
        }
        // Runs after the length check, so a match also means the second entry has 6 characters.
        if (!etMima.getText().toString().equals(etMima2.getText().toString())) {
            showtoa("两次输入的密码不一致");
            return;
        }
        // mRequest is the shared request field used by getRequest; it must be built and filled
        // before getRequest is called.
        mRequest = NoHttp.createStringRequest(HttpIp.SetPayPassWord, Const.POST);
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        mRequest.add("paypassword", etMima.getText().toString());
        mRequest.add("code", getIntent().getStringExtra("yzm"));
        getRequest(new CustomHttpListener<Coommt>(baseContext, true, Coommt.class) {
            @Override
            public void doWork(Coommt data, String code) {
                if ("1".equals(code)) {
                    showtoa(data.getMsg());
                    PreferencesUtils.putString(baseContext, "issetPay", "1");
                    // The static reference can be null if that screen is already gone, hence the
                    // check before finish.
                    if (ZhiFuMiMaActivity.zhifuactivity != null)
                        ZhiFuMiMaActivity.zhifuactivity.finish();
                    finish();
                }
            }
        }, true);
    }
}
