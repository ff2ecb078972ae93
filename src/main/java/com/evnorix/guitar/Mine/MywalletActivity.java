/*
 * Wallet screen: on create it posts the stored uid to HttpIp.GetUserModel and, when the reply's
 * msgcode is "1", shows the user's money in tvYue. Tapping ll_tixian opens TiXianMingXiActivity.
 */
package com.evnorix.guitar.Mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.Login;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

public class MywalletActivity extends BaseActivity {
    @Bind(R.id.tv_yue)
    TextView tvYue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        ButterKnife.bind(this);
        changeTitle("我的钱包");
        // Loaded only here in this class, so the balance shown is the one from when the screen was
        // created.
        getdata();
    }

    @OnClick(R.id.ll_tixian)
    public void onClick() {
        StartActivity(TiXianMingXiActivity.class);
    }

    public void getdata() {
        // mRequest is built before getRequest, which hands that field to DataComment.
        mRequest = NoHttp.createStringRequest(HttpIp.GetUserModel, Const.POST);
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        getRequest(new CustomHttpListener<Login>(baseContext, true, Login.class) {
            @Override
            public void doWork(Login data, String code) {
                if ("1".equals(data.getMsgcode())) {
                    tvYue.setText(data.getData().getUserModel().getUserMoney());
                }
            }
        }, true);
    }
}
