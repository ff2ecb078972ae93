/*
 * Shows the detail of one item whose id arrives as the "id" intent extra, with a scrolling header
 * and a short comment list below it. onCreate binds views, builds the header and list adapter,
 * then sends two POST requests: getdata fills the header, the praise and collect bar and a grid of
 * praising users, while getpl loads the first page of three comments into datas and the adapter.
 * huoDongInfo stays null until a detail response with msgcode "1" arrives, and the share and
 * sign-up buttons read it. Every write action first checks the "login" preference for 1 and
 * otherwise opens LoginActivity.
 */
package com.evnorix.guitar.HdZuanTi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.evnorix.MyView.CircleImageView;
import com.evnorix.MyView.CustomGridView;
import com.evnorix.adapter.PingJiaAdapter;
import com.evnorix.guitar.App;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.HuoDongInfo;
import com.evnorix.model.PingLUnList;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.nohttp.CustomHttpListenermoney;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.DataComment;
import com.evnorix.utils.PopuShowShare;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimAdapterEx;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * 活动详情页面
 */

public class HuoDongInfoActivity extends BaseActivity {

    /**
     * Holds the inflated header followed by one item_pj row per comment, both supplied through
     * mAdapterex.
     */
    @Bind(R.id.recycle_lisst)
    RecyclerView recycleLisst;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * The comment rows currently shown; getpl replaces its whole contents, and the row injector
     * reads it to decide which row is last.
     */
    ArrayList<PingLUnList.DataBean.ListBean> datas = new ArrayList<>();
    @Bind(R.id.tv_pj)
    TextView tvPj;
    @Bind(R.id.tv_zan)
    TextView tvZan;
    @Bind(R.id.tv_shocuang)
    TextView tvShocuang;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    /**
     * Scratch field reused by every icon swap; it carries no state between calls.
     */
    private Drawable drawable;
    WebView webinfo;
    TextView tv_biaoti, tv_type;
    Button bt_bm;
    CustomGridView gv_img;
    private PingJiaAdapter adapter;
    /**
     * Set only by a successful getdata response, so code that reads it must allow for null before
     * that.
     */
    HuoDongInfo huoDongInfo;
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initview uses the bound recycleLisst and swipeRefresh, and the
        // callbacks of getdata and getpl write to views and to mAdapterex that initview creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong_info);
        ButterKnife.bind(this);
        changeTitle("详情");
        initview();
        getdata();
        getpl();
        imgTitleRigth.setImageResource(R.drawable.fxb);
        // The binder sets no listener on imgTitleRigth, so this one handles taps on it. Nothing
        // happens while huoDongInfo is null; if reading the activity model throws, a generic share
        // is used instead, with the stored "shareUrl" preference and an empty image.
        imgTitleRigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (huoDongInfo != null)
                        PopuShowShare.share(baseContext, huoDongInfo.getData().getActivityModel().getName(), huoDongInfo.getData().getActivityModel().getSummary(), huoDongInfo.getData().getActivityModel().getShareUrl(), huoDongInfo.getData().getActivityModel().getImg_url());
                } catch (Exception e) {
                    e.printStackTrace();
                    PopuShowShare.share(baseContext, "推荐《BGM》给好友", "感觉棒棒哒！一起和热爱吉他的小伙伴一起下载APP吧！", PreferencesUtils.getString(baseContext, "shareUrl"), "");
                }
            }
        });
    }

    /**
     * Builds the list: a vertical LinearLayoutManager, a header view holding the detail widgets,
     * and a SlimAdapter row type for comments. It also wires the sign-up button.
     */
    private void initview() {
        linearLayoutManager = new LinearLayoutManager(this);
        recycleLisst.setLayoutManager(linearLayoutManager);
        recycleLisst.setFocusableInTouchMode(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
            }
        });
        // The header is inflated with no parent and added to the adapter, so it scrolls with the
        // comments instead of staying fixed.
        View view = View.inflate(this, R.layout.top_huodong, null);
        webinfo = (WebView) view.findViewById(R.id.web_info);
        tv_biaoti = (TextView) view.findViewById(R.id.tv_biaoti);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        bt_bm = (Button) view.findViewById(R.id.bt_baoming);
        gv_img = (CustomGridView) view.findViewById(R.id.gv_dianzan);
        // onInject runs each time a row is bound, so every view state below has to be set on both
        // branches, because RecyclerView reuses row views.
        mAdapterex = SlimAdapter.create(SlimAdapterEx.class).addHeader(view).register(R.layout.item_pj, new SlimInjector<PingLUnList.DataBean.ListBean>() {
            @Override
            public void onInject(final PingLUnList.DataBean.ListBean data, IViewInjector injector) {
                // indexOf returns the first element equal to data; with three comments the third
                // has index 2, which equals size - 1, so its divider viewxian is hidden.
                if (datas.indexOf(data) == datas.size() - 1) {
                    injector.findViewById(R.id.viewxian).setVisibility(View.GONE);
                } else {
                    injector.findViewById(R.id.viewxian).setVisibility(View.VISIBLE);
                }
                // Tapping a row opens the comment dialog as a reply, passing this comment's userId
                // as the reply target and its userName for the hint.
                injector.findViewById(R.id.ll_pj).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showpj(data.getUserId(), data.getUserName());
                    }
                });
                CircleImageView img = injector.findViewById(R.id.img_p);
                Glide.with(baseContext).load(data.getUserHead()).placeholder(R.drawable.bgsdc).error(R.drawable.bgsdc).centerCrop().dontAnimate().into(img);
                final TextView zan = injector.findViewById(R.id.tv_zan);
                TextView textView = injector.findViewById(R.id.tv_content);
                String content;
                // When replyUser is set, the text becomes "@" + replyUser + content; the reply
                // user is also passed on to CommonUtil.changeco.
                if (TextUtils.isEmpty(data.getReplyUser())) {
                    content = data.getCommentContent();

                } else {
                    content = "@" + data.getReplyUser() + data.getCommentContent();
                }
                CommonUtil.changeco(baseContext, content, data.getReplyUser(), textView);
                zan.setText(data.getPraiseCount());
                zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                            baseContext.startActivity(new Intent(baseContext, LoginActivity.class));
                        } else {
                            // The callback delivers the new praise state and count. They are
                            // written back into data as well as onto the view, so the row shows
                            // the same values if it is bound again after scrolling.
                            DataComment.setdianzan(baseContext, data.getCommentId(), "comment", new DataComment.BriCallBack2() {
                                @Override
                                public void doWork(String is, String num) {
                                    data.setIsPraise(is);
                                    data.setPraiseCount(num);
                                    zan.setText(num);
                                    if ("1".equals(data.getIsPraise())) {
                                        drawable = getResources().getDrawable(R.drawable.ic_jt22);
                                        zan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_jt21);
                                        zan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                    }
                                }
                            });
                        }
                    }
                });
                // Sets the initial icon from isPraise. Any value other than "1", including null,
                // shows the unpraised icon.
                if ("1".equals(data.getIsPraise())) {
                    drawable = getResources().getDrawable(R.drawable.ic_jt22);
                    zan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                } else {
                    drawable = getResources().getDrawable(R.drawable.ic_jt21);
                    zan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
                injector.text(R.id.tv_name, data.getUserName()).text(R.id.tv_time, data.getAdd_time()).text(R.id.tv_zan, data.getPraiseCount());
            }
        }).attachTo(recycleLisst);
        bt_bm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens BaoMingZhiFuActivity with img, id, price and name from the loaded
                    // detail. If huoDongInfo has not loaded yet, the resulting exception is caught
                    // and only printed, so nothing opens.
                    if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                        StartActivity(LoginActivity.class);
                    } else {
                        startActivity(new Intent(baseContext, BaoMingZhiFuActivity.class).putExtra("img", huoDongInfo.getData().getActivityModel().getImg_url()).putExtra("id", huoDongInfo.getData().getActivityModel().getId()).putExtra("price", huoDongInfo.getData().getActivityModel().getPrices()).putExtra("name", huoDongInfo.getData().getActivityModel().getName()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reached through the binder's debounced listeners for these four ids. Each branch requires
     * login, and any exception is caught and printed.
     */
    @Override
    @OnClick({R.id.et_pj, R.id.tv_pj, R.id.tv_zan, R.id.tv_shocuang})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.et_pj: //底部评价
                    if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                        StartActivity(LoginActivity.class);
                    } else {
                        // Empty arguments make a top-level comment, with no reply target and no
                        // hint.
                        showpj("", "");
                    }
                    break;
                case R.id.tv_pj: //评价
                    if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                        StartActivity(LoginActivity.class);
                    } else {
                        // The full comment list gets the same item id and the mark "activity".
                        startActivity(new Intent(baseContext, PingJiaListActivity.class).putExtra("id", getIntent().getStringExtra("id")).putExtra("mark", "activity"));
                    }
                    break;
                case R.id.tv_zan:
                    if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                        StartActivity(LoginActivity.class);
                    } else {
                        // Praises the item itself, using the intent id and the type "activity";
                        // comment rows use the type "comment" instead.
                        DataComment.setdianzan(baseContext, getIntent().getStringExtra("id"), "activity", new DataComment.BriCallBack2() {
                            @Override
                            public void doWork(String is, String num) {
                                showzan(is, num);
                            }
                        });
                    }
                    break;
                case R.id.tv_shocuang:
                    if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                        StartActivity(LoginActivity.class);
                    } else {
                        // The collect callback uses only the returned status; the count argument
                        // is ignored here.
                        DataComment.setcoll(baseContext, getIntent().getStringExtra("id"), new DataComment.BriCallBack2() {
                            @Override
                            public void doWork(String is, String num) {
                                showsoll(is);
                            }
                        });
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a bottom dialog for writing a comment. atid is sent as the reply target and is empty
     * for a top-level comment, while name only sets the hint.
     */
    public void showpj(final String atid, final String name) {
        final View viesw = View.inflate(baseContext, R.layout.dia_pj, null);
        final EditText et_content = (EditText) viesw.findViewById(R.id.et_content);
        final TextView bt = (TextView) viesw.findViewById(R.id.tv_fabiao);
        if (!TextUtils.isEmpty(name)) {
            et_content.setHint("@" + name);
        }
        // onCreateView returns the view inflated above, so the EditText and button captured in the
        // closures are the ones the dialog shows.
        final BottomBaseDialog dialog = new BottomBaseDialog(baseContext) {
            @Override
            public View onCreateView() {
                return viesw;
            }

            @Override
            public void setUiBeforShow() {
            }
        };
        dialog.show();
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked again when the comment is submitted. Empty text is ignored
                // silently, but whitespace-only text passes, because isEmpty checks only for
                // length 0.
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                } else if (!TextUtils.isEmpty(et_content.getText().toString())) {
                    DataComment.addpj(baseContext, getIntent().getStringExtra("id"), et_content.getText().toString(), atid, "activity", new DataComment.BriCallBack2() {
                        @Override
                        public void doWork(String is, String num) {
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            dialog.dismiss();
                            getpl();
                        }
                    });
                }
            }
        });
        // Focuses the input and raises the keyboard as soon as the dialog is shown.
        et_content.setFocusable(true);
        et_content.requestFocus();
        showInputMethodWindow();
    }


    /**
     * Requests the detail for the intent id; loginuserid is added only when the login flag is 1.
     */
    public void getdata() {
        mRequest = NoHttp.createStringRequest(HttpIp.GetActivityDetail, Const.POST);
        mRequest.add("activityId", getIntent().getStringExtra("id"));
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        }
        getRequest(new CustomHttpListener<HuoDongInfo>(baseContext, true, HuoDongInfo.class) {

            @Override
            public void doWork(HuoDongInfo data, String code) {
                // Any other msgcode leaves the views and huoDongInfo unchanged.
                if ("1".equals(data.getMsgcode())) {
                    huoDongInfo = data;
                    // isSignup "0" disables the button and greys its background; any other value
                    // leaves it as the layout defines it.
                    if ("0".equals(data.getData().getActivityModel().getIsSignup())) {
                        bt_bm.setEnabled(false);
                        bt_bm.setBackgroundResource(R.drawable.huibt);
                    }
                    tv_biaoti.setText(data.getData().getActivityModel().getName());
                    // Shows the add time and the source separated by six spaces.
                    tv_type.setText(data.getData().getActivityModel().getAdd_time() + "      " + data.getData().getActivityModel().getSource());
                    // The content is loaded as an HTML string with a null base URL and utf-8
                    // encoding.
                    webinfo.loadDataWithBaseURL(null, data.getData().getActivityModel().getContent(), "text/html", "utf-8", null);
                    showsoll(data.getData().getActivityModel().getIsCollect());
                    showzan(data.getData().getActivityModel().getIsPraise(), data.getData().getActivityModel().getPraiseCount());
                    tvPj.setText(data.getData().getActivityModel().getCommentCount());
                    gv_img.setAdapter(new CommonAdapter<HuoDongInfo.DataBean.PraiseUserBean>(baseContext, R.layout.item_img, data.getData().getPraiseUser()) {
                        @Override
                        protected void convert(ViewHolder viewHolder, HuoDongInfo.DataBean.PraiseUserBean item, int position) {
                            CircleImageView imageView = (CircleImageView) viewHolder.getView(R.id.img_find2_img);
                            // Ten avatars fit across the available width. For example, with
                            // App.wid 1080 and sp2px giving 150, (1080 - 150) / 10 is 93 px, and
                            // integer division drops any remainder.
                            int wid = (App.wid - CommonUtil.sp2px(mContext, 50)) / 10;
                            CommonUtil.setwidhe(imageView, wid, wid);
                            Glide.with(mContext).load(item.getHeadImg()).placeholder(R.drawable.ic_jt30).error(R.drawable.ic_jt30).centerCrop().dontAnimate().into(imageView);
                        }
                    });
                }
            }
        }, true);

    }

    /**
     * "1" shows the collected icon, the text "已收藏" and the main color; any other status, including
     * null, restores "收藏" in grey.
     */
    public void showsoll(String status) {
        if ("1".equals(status)) {
            drawable = getResources().getDrawable(R.drawable.ic_jt24);
            tvShocuang.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tvShocuang.setText("已收藏");
            tvShocuang.setTextColor(getResources().getColor(R.color.main));
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_jt23);
            tvShocuang.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tvShocuang.setText("收藏");
            tvShocuang.setTextColor(getResources().getColor(R.color.txthui));
        }
    }

    /**
     * The count text is set first, then the icon and color follow the same "1" rule as showsoll.
     */
    public void showzan(String status, String num) {
        tvZan.setText(num);
        if ("1".equals(status)) {
            drawable = getResources().getDrawable(R.drawable.ic_jt22);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tvZan.setTextColor(getResources().getColor(R.color.main));
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_jt21);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tvZan.setTextColor(getResources().getColor(R.color.txthui));
        }
    }

    /**
     * Fetches page 1 with a page size of 3, so this screen shows at most three comments; the full
     * list opens from tv_pj.
     */
    public void getpl() {
        mRequest = NoHttp.createStringRequest(HttpIp.GetCommentList, Const.POST);
        mRequest.add("mark", "activity");
        mRequest.add("pageindex", "1");
        mRequest.add("pagesize", "3");
        mRequest.add("relevanceId", getIntent().getStringExtra("id"));
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        }
        getRequest(new CustomHttpListenermoney<PingLUnList>(baseContext, true, PingLUnList.class) {
            @Override
            public void doWork(PingLUnList data, String code) {
                if ("1".equals(data.getMsgcode())) {
                    // Clearing before adding replaces the rows rather than appending them, then
                    // the adapter gets the same list and redraws everything.
                    datas.clear();
                    datas.addAll(data.getData().getList());
                    mAdapterex.updateData(datas).notifyDataSetChanged();
                }
            }
        }, false);
    }

}
