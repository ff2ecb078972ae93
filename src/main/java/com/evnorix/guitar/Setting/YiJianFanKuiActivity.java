/*
 * Shows a feedback thread and lets the user post a message. On create it fetches page pager of the
 * list, 50 items per page, for the stored "uid". Received items go into datas, the list the
 * adapter shows; the adapter is created once and notified after later changes. A successful send
 * adds a local entry, built from the typed text, to datas instead of reloading. Both requests set
 * BaseActivity's shared mRequest field just before calling getRequest, so that order must be kept.
 */
package com.evnorix.guitar.Setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.adapter.YiJianfkAdapter;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.FanKuiM;
import com.evnorix.model.GongGaoM;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @描述 YiJianFanKuiActivity--意见反馈
 */
public class YiJianFanKuiActivity extends BaseActivity {

    @Bind(R.id.yijian_recycle)
    ListView listview;
    @Bind(R.id.et_yijian)
    EditText etYijian;
    private FanKuiM fankui;
    /**
     * Sent as "pageindex"; it starts at 1 and is incremented in onFinally only when the response
     * code is "1".
     */
    private int pager = 1;
    /**
     * The adapter holds this same list, so changes made here appear after notifyDataSetChanged.
     */
    private ArrayList<FanKuiM.DataBean.ListBean> datas = new ArrayList<>();
    /**
     * Collects the received items before they are copied to the front of datas.
     */
    private ArrayList<FanKuiM.DataBean.ListBean> datax = new ArrayList<>();

    private YiJianfkAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though it contains the text
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_yi_jian_fan_kui);
        ButterKnife.bind(this);
        changeTitle("意见反馈");
        getdata(false);
    }

    private void getdata(boolean isshow) {
        mRequest = NoHttp.createStringRequest(HttpIp.FeedBackList, Const.POST);
        mRequest.add("pagesize", 50);
        mRequest.add("pageindex", pager);
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));

        getRequest(new CustomHttpListener<FanKuiM>(this, true, FanKuiM.class) {
            @Override
            public void doWork(FanKuiM data, String code) {
                // Items are merged only when the body's msgcode is "1"; for any other value the
                // list stays as it is.
                if ("1".equals(data.getMsgcode())) {
                    fankui = data;
                    datax.addAll(data.getData().getList());
                    // Inserting at index 0 places the received items above the rows already in
                    // datas.
                    datas.addAll(0, datax);
                    // The adapter is created on the first successful load and then reused, because
                    // it keeps a reference to datas.
                    if (mAdapter == null) {
                        mAdapter = new YiJianfkAdapter(baseContext, R.layout.item_yijian, datas);
                        listview.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // The first page scrolls to the end of the list, later pages scroll to the top,
                // and only then is pager advanced.
                if (code.equals("1")) {
                    if (pager == 1) {
                        listview.setSelection(datas.size());
                    } else {
                        listview.setSelection(0);
                    }
                    pager++;
                }
            }
        }, false);
    }

    @OnClick(R.id.bt_yijianfasong)
    public void onClick() {
        // TextUtils.isEmpty rejects only empty text, so text made only of spaces is still sent;
        // the local entry below stores the trimmed text.
        if (TextUtils.isEmpty(etYijian.getText().toString())) {
            showtoa("请输入您的意见");
        } else {
            putyijian(false);
        }
    }

    private void putyijian(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.AddFeedBack, Const.POST);
        mRequest.add("remark", etYijian.getText().toString());
        mRequest.add("source", "android");
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        getRequest(new CustomHttpListener<GongGaoM>(this, true, GongGaoM.class) {
            @Override
            public void doWork(GongGaoM ggm, String code) {
                // This reads etYijian, which onFinally clears, so it gets the sent text only if
                // doWork runs before onFinally.
                FanKuiM.DataBean.ListBean listBean = new FanKuiM.DataBean.ListBean();
                listBean.setMsgContent(etYijian.getText().toString().trim());
                listBean.setUserId(PreferencesUtils.getString(baseContext, "uid"));
                datas.add(listBean);

                if (mAdapter == null) {
                    mAdapter = new YiJianfkAdapter(baseContext, R.layout.item_yijian, datas);
                    listview.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // Scrolls to the end so the new entry can be seen.
                listview.setSelection(datas.size());
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // The input is cleared whatever the outcome; if obj has no "msg", the exception is
                // caught and no toast is shown.
                etYijian.setText("");
                try {
                    showtoa(obj.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }
}
