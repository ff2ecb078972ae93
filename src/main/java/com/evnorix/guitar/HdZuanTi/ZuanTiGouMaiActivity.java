/*
 * Shows a paid topic's cover, title and prices from the launching Intent, then takes the user
 * through ordering and paying for it. Tapping the buy view opens a bottom dialog where the user
 * picks Alipay or WeChat. Its pay button posts a save-order request, and the returned order id
 * feeds a second request for payment data. The chosen method sits in paytype, which the dialog
 * rows write and order() reads. Alipay results come back through handler, which sets ISPAY and
 * finishes the screen on success.
 */
package com.evnorix.guitar.HdZuanTi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.joooonho.SelectableRoundedImageView;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.guitar.Setting.WebViewActivity;
import com.evnorix.model.Coommt;
import com.evnorix.model.PayMode;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.Datas;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.PayTool;
import com.evnorix.utils.PreferencesUtils;
import com.evnorix.utils.WXPayTools;
import com.yolanda.nohttp.NoHttp;

import java.text.DecimalFormat;

public class ZuanTiGouMaiActivity extends BaseActivity {

    @Bind(R.id.images)
    SelectableRoundedImageView images;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_yanzouiqian)
    TextView tvYanzouiqian;
    @Bind(R.id.tv_qians)
    TextView tv_qians;
    @Bind(R.id.tv_qian)
    TextView tvQian;
    @Bind(R.id.cb_ych)
    CheckBox cb_ych;
    /**
     * qian is the topic price alone, and zongqin adds the offline concert price; the checkbox
     * picks which of the two is due.
     */
    double qian, zongqin;
    /**
     * Defaults to Alipay and is overwritten by the dialog rows. order() reads it both for the
     * request and again when the response arrives.
     */
    private String paytype = "AliPayAPP";
    public static Activity zuantiativity;
    /**
     * Set to 1 when Alipay reports success; nothing in this class resets it.
     */
    public static int ISPAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuan_ti_gou_mai);
        ButterKnife.bind(this);
        changeTitle("GIN专题");
        zuantiativity = this;
        Glide.with(baseContext)
                .load(getIntent().getStringExtra("img"))
                .placeholder(R.drawable.bgsdc)
                .error(R.drawable.bgsdc)
                .centerCrop()
                .dontAnimate()
                .into(images);
        tvName.setText(getIntent().getStringExtra("title"));
        // The "qian" and "ychqian" extras must be numeric strings, or parseDouble throws and
        // onCreate fails. For example, "12.5" and "30" give zongqin 42.5, shown as "42.50".
        qian = Double.parseDouble(getIntent().getStringExtra("qian"));
        zongqin = Double.parseDouble(getIntent().getStringExtra("qian")) + Double.parseDouble(getIntent().getStringExtra("ychqian"));
        tv_qians.setText("¥" + getIntent().getStringExtra("qian") + "元");
        tvQian.setText("应付金额：¥" + new DecimalFormat("0.00").format(zongqin) + "元");
        tvYanzouiqian.setText("¥" + getIntent().getStringExtra("ychqian") + "元");
        // Checked includes the concert part, so the label switches between zongqin and qian; with
        // the example above that is 42.50 or 12.50.
        cb_ych.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    tvQian.setText("应付金额：¥" + new DecimalFormat("0.00").format(zongqin) + "元");
                } else {
                    DecimalFormat df = new DecimalFormat("0.00");
                    String result = df.format(qian);
                    tvQian.setText("应付金额：¥" + result + "元");
                }
            }
        });
    }

    @OnClick({R.id.tv_yanzouiqian, R.id.tv_goumai})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yanzouiqian:
                // Opens the page from the "concertUrl" extra in WebViewActivity, passing tag "6".
                startActivity(new Intent(baseContext, WebViewActivity.class)
                        .putExtra("tag", "6")
                        .putExtra("url", getIntent().getStringExtra("concertUrl")));
                break;
            case R.id.tv_goumai:
                // The dialog view is inflated anew on each tap, so its selection icons start from
                // the layout's state, while paytype keeps the last choice from any earlier dialog.
                final View views = View.inflate(baseContext, R.layout.popu_fukuan, null);
                final ImageView imgwx = (ImageView) views.findViewById(R.id.img_weixin);
                final Button bt = (Button) views.findViewById(R.id.bt_zhifu);
                final ImageView imgz = (ImageView) views.findViewById(R.id.img_zhifubao);
                TextView pri = (TextView) views.findViewById(R.id.tv_jine);
                // The amount shown follows the checkbox at the moment the dialog opens; later
                // checkbox changes do not update it.
                if (cb_ych.isChecked()) {
                    pri.setText(new DecimalFormat("0.00").format(zongqin) + "元");
                } else {
                    DecimalFormat df = new DecimalFormat("0.00");
                    String result = df.format(qian);
                    pri.setText(result + "元");
                }
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button is disabled after the order starts, so repeat taps cannot
                        // post a second order. zhifuorder enables it again only when the save
                        // returns msgcode "1".
                        zhifuorder(bt);
                        bt.setEnabled(false);
                    }
                });
                views.findViewById(R.id.ll_zhifubao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Swaps the two indicator drawables so the tapped row shows ic_jt17 and
                        // the other row ic_jt18.
                        imgz.setImageResource(R.drawable.ic_jt17);
                        imgwx.setImageResource(R.drawable.ic_jt18);
                        paytype = "AliPayAPP";
                    }
                });
                views.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imgz.setImageResource(R.drawable.ic_jt18);
                        imgwx.setImageResource(R.drawable.ic_jt17);
                        paytype = "WeiXinAPP";
                    }
                });
                // The dialog subclass only supplies the prebuilt views; setUiBeforShow has nothing
                // to set up.
                final BottomBaseDialog dialog = new BottomBaseDialog(baseContext) {

                    @Override
                    public View onCreateView() {

                        return views;
                    }

                    @Override
                    public void setUiBeforShow() {

                    }
                };
                views.findViewById(R.id.img_guan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    private void zhifuorder(final Button bt) {
        // This is the first of two chained requests. It saves an order for this topic with
        // "relevanceId" taken from the "id" extra, and sends isOffline "1" when the concert part
        // is checked.
        mRequest = NoHttp.createStringRequest(HttpIp.SaveOrder, Const.POST);
        mRequest.add("mark", "topic");
        mRequest.add("relevanceId", getIntent().getStringExtra("id"));
        if (cb_ych.isChecked()) {
            mRequest.add("isOffline", "1");
        } else {
            mRequest.add("isOffline", "0");
        }
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext,"uid"));
        getRequest(new CustomHttpListener<Coommt>(baseContext, true, Coommt.class) {
            @Override
            public void doWork(Coommt data, String code) {
                // Only msgcode "1" continues the chain, and order() then reassigns mRequest for
                // the pay-code call. Any other code ends the chain here with the pay button still
                // disabled.
                if ("1".equals(data.getMsgcode())) {
                    order(data.getData().getOrderId());
                    bt.setEnabled(true);
                }
            }
        }, false);
    }

    private void order(String orderId) {
        mRequest = NoHttp.createStringRequest(HttpIp.GetPayCode, Const.POST);
        // paytype is read when the saved order comes back, so the method selected at that moment
        // is the one requested.
        mRequest.add("mark", paytype);
        mRequest.add("orderId", orderId);
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext,"uid"));
        getRequest(new CustomHttpListener<PayMode>(baseContext, true, PayMode.class) {
            @Override
            public void doWork(PayMode data, String code) {
                if ("1".equals(data.getMsgcode())) {
                    // A paytype other than the two known marks leads to no action.
                    switch (paytype) {
                        case "AliPayAPP":
                            PayTool.getInstance().startPay(baseContext, new PayTool.PayCallback() {
                                @Override
                                public void doWork(String payResult) {
                                    // This code treats "9000" as success; every other result posts
                                    // message 1.
                                    if (TextUtils.equals("9000", payResult)) {
                                        handler.sendEmptyMessage(0);
                                    } else {
                                        handler.sendEmptyMessage(1);
                                    }
                                }
                            }, data.getData().getPayModel().getAlipayAPPLink());
                            break;
                        case "WeiXinAPP":
                            // The WeChat path sets Datas.PAYTYPE to 2 and passes the pay model to
                            // WXPayTools. No handler message is sent from here.
                            Datas.PAYTYPE = 2;
                            WXPayTools.getInstance().WeixinPay(baseContext, data.getData().getPayModel());
                            break;
                    }
                }
            }
        }, true);
    }

    /**
     * The handler is created with the constructing thread's looper, which is the main thread here,
     * so finish and the toasts requested from the pay callback run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Message 0 records ISPAY as 1 and closes the screen before showing the
                    // success toast. Message 1 only shows a failure toast.
                    ISPAY = 1;
                    finish();
                    CommonUtil.showToask(baseContext, "支付成功！");
                    break;
                case 1:
                    CommonUtil.showToask(baseContext, "支付失败！");
                    break;
            }
        }
    };
}
