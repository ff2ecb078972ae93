/*
 * Runs the password reset screen: the user enters a phone number, asks for an SMS to be sent to
 * it, then submits a new password together with the received code. Text watchers on the three
 * inputs keep the submit button disabled until all of them are filled, and the eye toggle switches
 * the password field between masked and plain text. onClick serves both the SMS trigger and the
 * submit button, dispatching on view id.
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
import com.evnorix.model.Coommt;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.DataComment;
import com.evnorix.utils.TimeCount;
import com.yolanda.nohttp.NoHttp;

/**
 * 找回密码
 */
public class RetrievepswActivity extends BaseActivity {

    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_yzm)
    EditText edYzm;
    @Bind(R.id.ed_psd)
    EditText edPsd;
    @Bind(R.id.img_eye)
    ToggleButton imgEye;
    @Bind(R.id.bt_xiugai)
    Button btXiugai;
    @Bind(R.id.tv_yzm)
    TextView tvYzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrievepsw);
        ButterKnife.bind(this);
        changeTitle("找回密码");
        edPhone.addTextChangedListener(this);
        edPsd.addTextChangedListener(this);
        edYzm.addTextChangedListener(this);
        // This must come after ButterKnife.bind, because attaching a click listener there makes
        // the button clickable again; the button then stays disabled until onTextChanged sees all
        // three fields filled.
        btXiugai.setClickable(false);
        imgEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                edPsd.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
            }
        });
    }

    @Override
    @OnClick({R.id.tv_yzm, R.id.bt_xiugai})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                // Only the length is checked, so "12345678901" passes while a ten-character or
                // empty entry is rejected before any SMS request is made.
                if (edPhone.getText().toString().length() != 11) {
                    showtoa("手机格式不正确");
                    return;
                }
                DataComment.getSms(baseContext, edPhone.getText().toString(), "getpassword", new DataComment.BriCallBack() {
                    @Override
                    public void doWork(String times) {
                        // times is parsed as an integer and multiplied by 60000, so "2" yields
                        // 120000 as the first argument, with 1000 as the second and tvYzm handed
                        // in as the view.
                        TimeCount time = new TimeCount(Integer.parseInt(times) * 60 * 1000, 1000, tvYzm, baseContext, 0);
                        time.start();
                    }
                });

                break;
            case R.id.bt_xiugai:
                mRequest = NoHttp.createStringRequest(HttpIp.GetPassWord, Const.POST);
                mRequest.add("password", edPsd.getText().toString());
                mRequest.add("mobile", edPhone.getText().toString());
                mRequest.add("code", edYzm.getText().toString());
                // Only a code of "1" shows the server message and closes the screen; any other
                // code leaves the entered values in place for another attempt.
                getRequest(new CustomHttpListener<Coommt>(baseContext, true, Coommt.class) {
                    @Override
                    public void doWork(Coommt data, String code) {
                        if ("1".equals(code)) {
                            showtoa(data.getMsg());
                            finish();
                        }

                    }
                }, true);
                break;

        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Fields are trimmed first, so whitespace-only input counts as empty. The activity is the
        // watcher for all three fields, so each edit to any of them re-runs this check and updates
        // the background and clickable state together.
        if (TextUtils.isEmpty(edYzm.getText().toString().trim()) || TextUtils.isEmpty(edPsd.getText().toString().trim()) || TextUtils.isEmpty(edPhone.getText().toString().trim())) {
            btXiugai.setBackgroundResource(R.drawable.loginhbt);
            btXiugai.setClickable(false);
        } else {
            btXiugai.setBackgroundResource(R.drawable.loginbt);
            btXiugai.setClickable(true);
        }
    }
}
