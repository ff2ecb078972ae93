/*
 * Shows a ticket order built from Intent extras (name, price, img, id) and lets the user change
 * the ticket count before paying. The count lives only in tvNum's text, and allprice is recomputed
 * from price times that count on each plus or minus tap. Payment is two chained POSTs: zhifuorder
 * saves the order, and only a reply with msgcode "1" calls order. order fetches payment data for
 * the chosen paytype and starts Alipay or WeChat. Alipay's result goes through handler, which on
 * success opens GouMaiOkActivity with ORDERID and finishes this screen.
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

/**
 * 功能：支付页面
 */

public class BaoMingZhiFuActivity  extends BaseActivity {

    @Bind(R.id.image)
    SelectableRoundedImageView image;
    @Bind(R.id.tv_huodongname)
    TextView tvHuodongname;
    @Bind(R.id.tv_jiage)
    TextView tvJiage;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_zongjia)
    TextView tvZongjia;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_beizhu)
    TextView tvBeizhu;
    @Bind(R.id.bt_dd)
    Button bt_dd;

    /**
     * A new dialog is created on each order-button tap; order() dismisses the most recent one once
     * payment data arrives.
     */
    BottomBaseDialog dialog;
    /**
     * order() sends this value as "mark" and switches on it when the reply comes back; only
     * "AliPayAPP" and "WeiXinAPP" have a branch.
     */
    String paytype ="AliPayAPP";//默认支付宝支付
    /**
     * price is the per-ticket amount from the "price" extra; allprice is price times the current
     * count.
     */
    double price,allprice;
    /**
     * Set to the current instance in onCreate.
     */
    public static Activity baomingactivity;
    /**
     * Static, so the value written in order() is still there when handler builds the success
     * Intent, and it carries over to later instances.
     */
    public static String ORDERID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_ming_zhi_fu);
        ButterKnife.bind(this);
        changeTitle("活动报名");
        baomingactivity = this;
        tvHuodongname.setText(getIntent().getStringExtra("name"));
        // The header, total and button first show the raw "price" string. After any +/- tap they
        // show the total to two decimals, so "20" becomes "40.00" for two tickets.
        tvJiage.setText("门票价格：¥"+ getIntent().getStringExtra("price")+"元");
        // parseDouble throws if the "price" extra is missing or not numeric, so this screen
        // requires a numeric price.
        price= Double.parseDouble(getIntent().getStringExtra("price"));
        // allprice starts at one ticket's price, which is what the dialog shows if plus and minus
        // are never tapped.
        allprice= price;
        // The same drawable serves as placeholder and error image, so a missing or failed URL
        // still fills the slot.
        Glide.with(baseContext).load(getIntent().getStringExtra("img")).placeholder(R.drawable.bgsdc).error(R.drawable.bgsdc).centerCrop().dontAnimate().into(image);

        tvZongjia.setText(getIntent().getStringExtra("price") + "元");
        // Name and phone come from saved preferences, not from anything typed on the previous
        // screen.
        tvName.setText(PreferencesUtils.getString(baseContext, "nickname"));
        tvPhone.setText(PreferencesUtils.getString(baseContext, "tel"));
        bt_dd.setText("¥" + getIntent().getStringExtra("price") + "提交订单");
    }

    //处理回调的地方
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    CommonUtil.showToask(baseContext, "支付成功！");
                    // finish() removes the payment screen, so going back from the success page
                    // skips it.
                    startActivity(new Intent(baseContext, GouMaiOkActivity.class).putExtra("id",ORDERID));
                    finish();
                    break;
                case 1:
                    // The pay dialog was already dismissed in order(), so retrying means tapping
                    // the order button again.
                    CommonUtil.showToask(baseContext, "支付失败！");
                    break;
            }
        }
    };

    @OnClick({R.id.img_jian, R.id.img_jia, R.id.bt_dd})
    @Override
    public void onClick(View view) {
        // Each branch reparses tvNum's text, because that text is the only store of the ticket
        // count.
        switch (view.getId()) {
            case R.id.img_jian:
                // Minus stops at 1. For example, with price 20 and a count of 3, a tap gives a
                // count of 2, allprice 40.0, and "40.00元".
                if (Integer.parseInt(tvNum.getText().toString()) > 1) {
                    tvNum.setText((Integer.parseInt(tvNum.getText().toString()) - 1) + "");
                    allprice= (price *Integer.parseInt(tvNum.getText().toString()));
                    tvZongjia.setText(new DecimalFormat("0.00").format(allprice)+"元");
                    bt_dd.setText("¥" + new DecimalFormat("0.00").format(allprice) + "提交订单");
                }
                break;
            case R.id.img_jia:
                // Plus has no upper bound.
                tvNum.setText((Integer.parseInt(tvNum.getText().toString()) + 1) + "");
                allprice= (price *Integer.parseInt(tvNum.getText().toString()));
                tvZongjia.setText(new DecimalFormat("0.00").format(allprice)+"元");
                bt_dd.setText("¥" + new DecimalFormat("0.00").format(allprice) + "提交订单");
                break;
            case R.id.bt_dd:
                // A fresh dialog view is inflated on every tap, while paytype is a field and keeps
                // the last choice made in any earlier dialog.
                final View views = View.inflate(baseContext, R.layout.popu_fukuan, null);
                final ImageView imgwx = (ImageView) views.findViewById(R.id.img_weixin);
                final Button bt = (Button) views.findViewById(R.id.bt_zhifu);
                final ImageView imgz = (ImageView) views.findViewById(R.id.img_zhifubao);
                final TextView pri = (TextView) views.findViewById(R.id.tv_jine);
                // Only the count is sent with the order in zhifuorder, not this total.
                pri.setText(new DecimalFormat("0.00").format(allprice)+"元");
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //保存订单,保存订单成功之后再去调支付
                        bt.setEnabled(false);
                        // The button is disabled before the save request so a second tap cannot
                        // save a second order. It is re-enabled only on a "1" reply; any other
                        // reply leaves it disabled in this dialog.
                        zhifuorder(bt);
                    }
                });
                views.findViewById(R.id.ll_zhifubao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ic_jt17 marks the selected method and ic_jt18 the unselected one.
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
                // The anonymous dialog returns the prepared view; setUiBeforShow has nothing extra
                // to do.
                dialog = new BottomBaseDialog(baseContext) {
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
                        // Closing the dialog keeps the count and paytype as they are.
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * 保存订单,保存订单成功之后再去调支付
     */
    private void zhifuorder(final Button bt) {
        // mRequest is shared with order(); they don't overlap because order() runs only from this
        // request's reply.
        mRequest = NoHttp.createStringRequest(HttpIp.SaveOrder, Const.POST);
        mRequest.add("mark", "activity");
        // relevanceId is the "id" extra, which HuoDongBaoMingActivity passes through from its own
        // Intent.
        mRequest.add("relevanceId", getIntent().getStringExtra("id"));
        mRequest.add("number", tvNum.getText().toString());
        mRequest.add("remarks", tvBeizhu.getText().toString());
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        getRequest(new CustomHttpListener<Coommt>(baseContext, true, Coommt.class) {
            @Override
            public void doWork(Coommt data, String code) {
                // Only msgcode "1" continues; its orderId feeds the payment request.
                if ("1".equals(data.getMsgcode())) {
                    bt.setEnabled(true);
                    order(data.getData().getOrderId());
                }
            }
        }, false);
    }

    private void order(final String orderId) {
        mRequest = NoHttp.createStringRequest(HttpIp.GetPayCode, Const.POST);
        // Here "mark" carries the pay type, whereas the save request sent "activity".
        mRequest.add("mark", paytype);
        mRequest.add("orderId", orderId);
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        getRequest(new CustomHttpListener<PayMode>(baseContext, true, PayMode.class) {
            @Override
            public void doWork(final PayMode data, String code) {
                if ("1".equals(data.getMsgcode())) {
                    // ORDERID is stored before payment starts so handler can read it when the
                    // result arrives.
                    ORDERID = orderId;
                    switch (paytype) {
                        case "AliPayAPP":
                            PayTool.getInstance().startPay(baseContext, new PayTool.PayCallback() {
                                @Override
                                public void doWork(String payResult) {
                                    // Only the exact string "9000" counts as success; any other
                                    // result, including null, posts the failure message.
                                    if (TextUtils.equals("9000", payResult)) {
                                        handler.sendEmptyMessage(0);
                                    } else {
                                        handler.sendEmptyMessage(1);
                                    }
                                }
                            }, data.getData().getPayModel().getAlipayAPPLink());
                            break;
                        case "WeiXinAPP":
                            // This branch never posts to handler: WXPayEntryActivity opens the
                            // success page from WeChat's answer.
                            Datas.PAYTYPE = 1;
                            WXPayTools.getInstance().WeixinPay(baseContext, data.getData().getPayModel());
                            break;
                    }
                    // The dialog closes once either payment starts; if msgcode isn't "1" it stays
                    // open.
                    dialog.dismiss();
                }
            }
        }, true);
    }
}
