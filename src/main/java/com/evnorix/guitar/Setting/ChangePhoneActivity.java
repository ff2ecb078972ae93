/*
 * First step of changing the account's phone number. It shows the stored number masked, sends a
 * code by text message to that number, and has the server check the code. If the check passes, it
 * opens HuanBangActivity for the new number. The static changeactivity reference lets that next
 * screen close this one when the change is complete.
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

public class ChangePhoneActivity extends BaseActivity {

    public static Activity changeactivity;
    @Bind(R.id.tv_yzm)
    TextView tv_yzm;
    @Bind(R.id.tv_shouji)
    TextView tvShouji;
    @Bind(R.id.et_yzm)
    EditText et_yzm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        changeTitle("换绑手机");
        String mobile = PreferencesUtils.getString(baseContext, "tel");
        // Keeps the first three characters and everything from index 7 on, so "12345678901" shows
        // as "123****8901". The stored "tel" must have at least 7 characters, or substring throws.
        tvShouji.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));
        // Kept static so HuanBangActivity can finish this screen once the new number is bound;
        // cleared again when this screen is destroyed.
        changeactivity = this;
    }

    @OnClick({R.id.tv_yzm, R.id.tv_tijiao})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                // The code type "oldphone" sends the code to the stored number. The callback's
                // times string is taken as minutes: "2" gives a countdown of 120000 ms that
                // updates tv_yzm once a second. A non-numeric string makes parseInt throw.
                DataComment.getSms(baseContext, PreferencesUtils.getString(baseContext, "tel"), "oldphone", new DataComment.BriCallBack() {
                    @Override
                    public void doWork(String times) {
                        TimeCounts time = new TimeCounts(Integer.parseInt(times) * 60 * 1000,
                                1000, tv_yzm, baseContext, 0);
                        time.start();
                    }
                });
                break;
            case R.id.tv_tijiao:
                // Only the length is checked: any six characters pass and anything else shows a
                // toast.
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
                        // Only result code "1" moves on. This screen stays open underneath until
                        // HuanBangActivity finishes it.
                        if ("1".equals(code))
                            startActivity(new Intent(baseContext, HuanBangActivity.class));
                    }
                }, true);

                break;
        }


    }

    @Override
    protected void onDestroy() {
        // The identity check keeps an older instance that is being destroyed from clearing the
        // reference held by a newer one.
        if (changeactivity == this) {
            changeactivity = null;
        }
        super.onDestroy();
    }
}
