/*
 * Shows one withdrawal record. On creation it inflates the layout, binds the six labels, sets the
 * title and posts a detail request, and the reply's draw model then fills the labels. The record
 * is chosen by the "id" intent extra and the user by the "uid" stored in preferences, so the
 * screen that launches it must put that extra.
 */
package com.evnorix.guitar.Mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.TiXianInfo;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

public class TiXianInfoActivity extends BaseActivity {
    @Bind(R.id.tv_zhuangtai)
    TextView tvZhuangtai;
    @Bind(R.id.tv_leixing)
    TextView tvLeixing;
    @Bind(R.id.tv_zhichu)
    TextView tvZhichu;
    @Bind(R.id.tv_zifu)
    TextView tvZifu;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_yue)
    TextView tvYue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_info);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated content.
        ButterKnife.bind(this);
        changeTitle("提现详情");
       getdata();
    }
    public void getdata(){
        mRequest = NoHttp.createStringRequest(HttpIp.GetApplyDetail, Const.POST);
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        mRequest.add("applyId", getIntent().getStringExtra("id"));
        getRequest(new CustomHttpListener<TiXianInfo>(baseContext,true,TiXianInfo.class) {
            @Override
            public void doWork(TiXianInfo data, String code) {
                // Only a reply whose msgcode is "1" touches the labels; any other reply leaves the
                // layout's defaults in place.
                if ("1".equals(data.getMsgcode())){
                    // Status must be non-null here, since switching on a null String throws
                    // NullPointerException; a status outside "0" to "2" leaves tvZhuangtai
                    // unchanged.
                    switch (data.getData().getDrawModel().getStatus()){
                        case "0":
                            tvZhuangtai.setText("提现中");
                            break;
                        case "1":
                            tvZhuangtai.setText("成功");
                            break;
                        case "2":
                            tvZhuangtai.setText("失败");
                            break;
                    }
                   tvLeixing.setText(data.getData().getDrawModel().getType());
                    // Only "alipay" sets a payment label; any other pay type keeps tvZifu as laid
                    // out.
                    if ("alipay".equals(data.getData().getDrawModel().getPayType())){
                        tvZifu.setText("支付宝");
                    }
                    tvTime.setText(data.getData().getDrawModel().getAdd_time());
                    tvYue.setText(data.getData().getDrawModel().getLastMoney());
                    tvZhichu.setText(data.getData().getDrawModel().getDrawMoney());

                }
            }
        },true);
    }
}
