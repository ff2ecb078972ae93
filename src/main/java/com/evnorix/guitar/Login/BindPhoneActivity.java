/*
 * Attaches a mobile number and password to an account whose nickname, headimg, mark and openid
 * arrive in the launching Intent. The user enters a phone number and requests an SMS code through
 * DataComment.getSms, which starts a countdown on tvYzm. The user then submits phone, password and
 * code together with those Intent extras. A reply with code "1" stores the returned Login data,
 * marks the user as logged in in preferences, closes the login screen if one is recorded and moves
 * on to RegisterOkActivity. The eye toggle switches the password field between masked and plain
 * text.
 */
package com.evnorix.guitar.Login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.Login;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.DataComment;
import com.evnorix.utils.Nonce;
import com.evnorix.utils.PreferencesUtils;
import com.evnorix.utils.TimeCount;
import com.yolanda.nohttp.NoHttp;

public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_yzm)
    EditText edYzm;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_yzm)
    TextView tvYzm;
    @Bind(R.id.bt_bd)
    Button btBd;
    @Bind(R.id.ed_psd)
    EditText edPsd;
    @Bind(R.id.img_eye)
    ToggleButton imgEye;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        tv_title.setText("绑定手机号");
        imgEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    edPsd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    edPsd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });
    }

    @OnClick({R.id.tv_yzm, R.id.bt_bd})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                // Only the length is checked, so any 11 characters pass, while shorter or longer
                // input stops here before an SMS is requested.
                if (edPhone.getText().toString().length() != 11) {
                    showtoa("手机格式不正确");
                    return;
                }
                DataComment.getSms(baseContext, edPhone.getText().toString(), "authorize", new DataComment.BriCallBack() {
                    @Override
                    public void doWork(String times) {
                        // times is treated as minutes and converted to milliseconds with
                        // one-second ticks, so "2" gives 120000 ms; a non-numeric value makes
                        // parseInt throw NumberFormatException.
                        TimeCount time = new TimeCount(Integer.parseInt(times) * 60 * 1000, 1000, tvYzm, baseContext,0);
                        time.start();
                    }
                });
                break;
            case R.id.bt_bd:
                if (edPhone.getText().toString().length() != 11) {
                    showtoa("手机格式不正确");
                    return;
                }
                // Checks run in the order phone, password (at least six characters), then code,
                // and the first failure shows a toast and returns without sending anything.
                if (edPsd.getText().toString().length() < 6) {
                    showtoa("密码格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(edYzm.getText().toString())) {
                    showtoa("请输入验证码");
                    return;
                }
                mRequest = NoHttp.createStringRequest(HttpIp.BindPhone, Const.POST);
                mRequest.add("password", edPsd.getText().toString());
                mRequest.add("mobile", edPhone.getText().toString());
                mRequest.add("code", edYzm.getText().toString());
                mRequest.add("nickname",getIntent().getStringExtra("name"));
                mRequest.add("headimg",getIntent().getStringExtra("img"));
                mRequest.add("mark", getIntent().getStringExtra("mark"));
                // unionid is sent only when mark equals "weixin"; with any other mark the request
                // goes without it.
                if ("weixin".equals(getIntent().getStringExtra("mark"))) {
                    mRequest.add("unionid", getIntent().getStringExtra("unionid"));
                }
                mRequest.add("openid", getIntent().getStringExtra("openid"));
                getRequest(new CustomHttpListener<Login>(baseContext,true,Login.class) {
                    @Override
                    public void doWork(Login data, String code) {
                        // Any other code leaves the user on this screen with the entered values
                        // intact.
                        if ("1".equals(code)) {
                            Nonce.putlogin(baseContext, data);
                            PreferencesUtils.putInt(baseContext, "login", 1);
                            // The null check covers the case where no LoginActivity instance is
                            // recorded; finishing it removes the login screen so pressing Back
                            // after this flow does not return there.
                            if(LoginActivity.loginactivity!=null){
                                LoginActivity.loginactivity.finish();
                            }
                            StartActivity(RegisterOkActivity.class);
                            finish();
                        }
                    }
                }, true);
                break;

        }

    }
}
