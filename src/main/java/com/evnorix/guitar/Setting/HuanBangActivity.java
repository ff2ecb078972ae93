/*
 * Second step of changing the phone number, where the user enters a new one. The code button asks
 * for a code sent to the typed number. Submit posts the user id, the new number and the code. If
 * the server answers with code "1", the new number is saved under "tel", then the verification
 * screen and this one are both finished, which returns the user to whatever was beneath them.
 */
package com.evnorix.guitar.Setting;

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

public class HuanBangActivity extends BaseActivity {

    @Bind(R.id.tv_yzm)
    TextView tv_yzm;
    @Bind(R.id.tv_shouji)
    EditText tvShouji;
    @Bind(R.id.et_yzm)
    EditText et_yzm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huan_bang);
        ButterKnife.bind(this);
        changeTitle("换绑手机");
    }

    @OnClick({R.id.tv_yzm, R.id.tv_tijiao})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                // The number is read from the input at click time and is not checked before being
                // passed to getSms with type "changephone".
                DataComment.getSms(baseContext, tvShouji.getText().toString(), "changephone", new DataComment.BriCallBack() {
                    @Override
                    public void doWork(String times) {
                        TimeCounts time = new TimeCounts(Integer.parseInt(times) * 60 * 1000,
                                1000, tv_yzm, baseContext, 0);
                        time.start();
                    }
                });
                break;
            case R.id.tv_tijiao:
                // Same check as the first step: exactly six characters, whatever they are.
                if (et_yzm.getText().length() != 6) {
                    showtoa("请输入验证码");
                    return;
                }
                mRequest = NoHttp.createStringRequest(HttpIp.ChangePhone, Const.POST);
                mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
                mRequest.add("mobile", tvShouji.getText().toString());
                mRequest.add("code", et_yzm.getText().toString());
                getRequest(new CustomHttpListener<Coommt>(baseContext, true, Coommt.class) {
                    @Override
                    public void doWork(Coommt data, String code) {
                        if (!"1".equals(code))
                            return;
                        // Saves the number under "tel", the key ChangePhoneActivity masks and
                        // sends its code to, so later visits use the new number.
                        PreferencesUtils.putString(baseContext, "tel", tvShouji.getText().toString());
                        // The null check covers the case where that screen was already destroyed,
                        // since its onDestroy clears the reference.
                        if (ChangePhoneActivity.changeactivity != null)
                            ChangePhoneActivity.changeactivity.finish();
                        finish();
                    }
                }, true);
                break;
        }


    }
}
