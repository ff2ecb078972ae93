/*
 * Loads one brokerage record, chosen by the "id" intent extra, and shows its kind, title, payer,
 * time and amount. onCreate binds the views and then calls getdata, which posts the stored uid and
 * that id to GetBrokerageDetail. The listener parses the reply into YongJinInfo and fills the text
 * views only when msgcode is "1".
 */
package com.evnorix.guitar.Mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.YongJinInfo;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

public class JaingJinInfoActivity extends BaseActivity {


    @Bind(R.id.tv_goumairen)
    TextView tvGoumairen;
    @Bind(R.id.tv_kecheng)
    TextView tvKecheng;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_yongjin)
    TextView tvYongjin;
    @Bind(R.id.tv_name)
    TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jaing_jin_info);
        ButterKnife.bind(this);
        changeTitle("奖金详情");
        getdata();
    }

    public void getdata() {
        mRequest = NoHttp.createStringRequest(HttpIp.GetBrokerageDetail, Const.POST);
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        mRequest.add("id", getIntent().getStringExtra("id"));
        getRequest(new CustomHttpListener<YongJinInfo>(baseContext, true, YongJinInfo.class) {
            @Override
            public void doWork(YongJinInfo data, String code) {

                // Any other msgcode leaves every text view with the text it got from the layout.
                if ("1".equals(data.getMsgcode())) {

                    // Only the mark "topic" shows 专题; any other mark, including null, shows 活动,
                    // because equals is called on the literal.
                    if ("topic".equals(data.getData().getBrokerageModel().getMark())){
                        tv_name.setText("专题");
                    }else {
                        tv_name.setText("活动");
                    }
                    tvKecheng.setText(data.getData().getBrokerageModel().getTitle());
                    tvGoumairen.setText(data.getData().getBrokerageModel().getPayUser());
                    tvTime.setText(data.getData().getBrokerageModel().getAdd_time());
                    // The amount is prefixed with a plus sign, so 12.5 is shown as +12.5.
                    tvYongjin.setText("+" + data.getData().getBrokerageModel().getDrawMoney());
                }
            }
        }, true);
    }
}
