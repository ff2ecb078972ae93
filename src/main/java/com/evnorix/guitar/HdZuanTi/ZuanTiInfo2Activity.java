/*
 * Shows one topic course: its title, price, tags, two HTML panes and likes, plus a paged lesson
 * list and a video player that plays lessons once the topic is paid. onCreate binds views, sets up
 * tabs, pull gestures and the player, then getdata loads the detail; when that request ends, getpj
 * loads lesson pages into the static list pinglunfragment.kcdatas. The adapter, bofang and the
 * completion listener all index that shared list. positon holds the index of the current lesson,
 * and zuanTiInfo holds the last successful detail; both are read across callbacks. Orientation
 * decides between an inline 16:9 player and a full-screen one.
 */
package com.evnorix.guitar.HdZuanTi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.joooonho.SelectableRoundedImageView;
import com.evnorix.MyView.CircleImageView;
import com.evnorix.fragment.pinglunfragment;
import com.evnorix.guitar.App;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.KeCheng;
import com.evnorix.model.ZuanTiInfo;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.DataComment;
import com.evnorix.utils.PopuShowShare;
import com.evnorix.utils.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import org.json.JSONObject;

public class ZuanTiInfo2Activity extends BaseActivity {
    /**
     * These fields are filled by the ViewBinder during ButterKnife.bind in onCreate. They are
     * package-visible so the binder can assign them.
     */
    @Bind(R.id.web_jianjie)
    WebView webJianjie;
    @Bind(R.id.web_jiangshi)
    WebView webJiangshi;
    @Bind(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @Bind(R.id.ll_top)
    LinearLayout ll_top;
    @Bind(R.id.ll_z)
    LinearLayout ll_z;
    @Bind(R.id.tv_goumai)
    TextView tv_goumai;
    @Bind(R.id.tv_titless)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.ll_biaoqian)
    LinearLayout llBiaoqian;
    @Bind(R.id.lishi_tablayout)
    TabLayout tablayout;
    @Bind(R.id.ll_gm)
    LinearLayout llGm;
    @Bind(R.id.fl_bf)
    FrameLayout fl_bf;
    @Bind(R.id.ll_bom)
    LinearLayout ll_bom;
    @Bind(R.id.ll_jiejian)
    LinearLayout llJiejian;
    @Bind(R.id.recycle_lisst)
    RecyclerView recycleList;
    @Bind(R.id.myMainScrollView)
    NestedScrollView myMainScrollView;
    @Bind(R.id.lay_refresh)
    SmartRefreshLayout mLayRefresh;
    @Bind(R.id.ll_zans)
    LinearLayout llZans;
    @Bind(R.id.tv_pj)
    TextView tvPj;
    @Bind(R.id.tv_zan)
    TextView tvZan;

    /**
     * Wraps pinglunfragment.kcdatas itself, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private muluAdapter adapter;
    /**
     * Null until the first successful detail response. Click handlers and getpj read it, and do
     * nothing with it while it is null.
     */
    ZuanTiInfo zuanTiInfo;
    /**
     * Holds the like icon last chosen by showzan.
     */
    private Drawable drawable;

    public boolean isLoadingMore;

    /**
     * Page number for the next getpj call. It starts at 1, goes back to 1 on refresh and increases
     * only after a page succeeds.
     */
    private int pager = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView so the required views exist.
        setContentView(R.layout.activity_zuan_ti_info2);
        ButterKnife.bind(this);
        changeTitle("GIN指弹专题课程");
        // islogins records a login at creation; onRestart uses it to reload once after a later
        // login.
        if (PreferencesUtils.getInt(baseContext,"login")==1){
            islogins=true;
        }
        // init and initplay come before getdata because its response handler uses the adapter,
        // player and web views.
        init();
        initplay();
        getdata(true);

    }

    private void init() {
        // Both pull gestures start disabled, and selecting the catalogue tab enables only
        // load-more.
        mLayRefresh.setEnableRefresh(false);
        mLayRefresh.setEnableLoadMore(false);
        linearLayoutManager = new LinearLayoutManager(baseContext);
        recycleList.setLayoutManager(linearLayoutManager);
        // The adapter shares the static list, so any items already in it show until the first page
        // from getpj clears them.
        adapter = new muluAdapter(baseContext, R.layout.item_mulu, pinglunfragment.kcdatas);
        recycleList.setAdapter(adapter);

        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycleList.setLayoutManager(linearLayoutManager);
        recycleList.setHasFixedSize(true);
        // Turning off the list's own nested scrolling lets the outer NestedScrollView move it with
        // the rest of the page.
        recycleList.setNestedScrollingEnabled(false);

        mLayRefresh.setRefreshHeader(mClassicsHeader);
        mLayRefresh.setRefreshFooter(mClassicsFooter);
        mLayRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While the intro pane shows there is nothing to page, so the spinners close at
                // once. Otherwise the next page loads and getpj's onFinally closes them.
                if (llJiejian.getVisibility()==View.VISIBLE){
                    mLayRefresh.finishRefresh();
                    mLayRefresh.finishLoadMore();
                }else {
                    getpj();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting over at page 1 makes getpj's success handler clear the list before
                // adding.
                pager = 1;
                if (llJiejian.getVisibility()==View.VISIBLE){
                    mLayRefresh.finishRefresh();
                    mLayRefresh.finishLoadMore();
                }else {
                    getpj();
                }
            }
        });


        // Tab 0 is the intro and tab 1 the lesson catalogue. The listener keys on position, so
        // this add order matters.
        tablayout.addTab(tablayout.newTab().setText("简介"));
        tablayout.addTab(tablayout.newTab().setText("目录"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The intro tab shows the bottom bar and intro pane and hides the list; the
                // catalogue tab does the reverse and allows load-more.
                if (tab.getPosition() == 0) {
                    ll_bom.setVisibility(View.VISIBLE);
                    llJiejian.setVisibility(View.VISIBLE);
                    recycleList.setVisibility(View.GONE);
                    mLayRefresh.setEnableLoadMore(false);
                } else {
                    ll_bom.setVisibility(View.GONE);
                    llJiejian.setVisibility(View.GONE);
                    recycleList.setVisibility(View.VISIBLE);
                    mLayRefresh.setEnableLoadMore(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        CommonUtil.setIndicator(tablayout, 65, 65);
    }

    /**
     * Index in kcdatas of the current lesson. bofang highlights the row at this index, so callers
     * set it before calling bofang.
     */
    int positon = 0;

    boolean islogins;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a change from logged out to logged in triggers a silent reload, so the request now
        // carries loginuserid.
        if (!islogins){
            if (PreferencesUtils.getInt(baseContext,"login")==1){
                islogins=true;
                getdata(false);
            }
        }
        // ISPAY == 1 is taken as a finished purchase: unlock, mark the cached detail bought and
        // start the first lesson. With an empty list the get throws and is swallowed after the
        // lock overlay is already hidden.
        if (ZuanTiGouMaiActivity.ISPAY == 1) {
            // Reset first so the unlock runs once per purchase, even if a later step throws.
            ZuanTiGouMaiActivity.ISPAY = 0;
            try {
                fl_bf.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tv_goumai.setVisibility(View.GONE);
                bofang(pinglunfragment.kcdatas.get(0).getName(), pinglunfragment.kcdatas.get(0).getVideo_url());
                DataComment.updata(baseContext, pinglunfragment.kcdatas.get(0).getId());
                zuanTiInfo.getData().getTopicModel().setIsPay("1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resizes the player for the current orientation before it resumes.
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }

    }

    private void initplay() {
        // 保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //开启边下边播
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        // Enables caching during playback into test_save_cache under external storage.
        mAliyunVodPlayerView.setPlayingCache(true, sdDir, 60 * 60, 300);
        // 设置皮肤
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);
        // Single-video looping is off; the completion listener below moves through the list
        // instead.
        mAliyunVodPlayerView.setCirclePlay(false);
        mAliyunVodPlayerView.setTitleBarCanShow(false);
        mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Wraps to the first lesson after the last. With 5 lessons, positon 4 becomes 0;
                // otherwise it rises by one. With an empty list, size() - 1 is -1, so positon
                // becomes 1 and the get below throws into the catch.
                if (positon == pinglunfragment.kcdatas.size() - 1) {
                    positon = 0;
                } else {
                    positon++;
                }

                try {
                    bofang(pinglunfragment.kcdatas.get(positon).getName(), pinglunfragment.kcdatas.get(positon).getVideo_url());
                    // Each lesson start is reported with its id through DataComment.updata.
                    DataComment.updata(baseContext, pinglunfragment.kcdatas.get(positon).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * isShow is passed through to getRequest: true from onCreate, and false for the reload after
     * login.
     */
    public void getdata(boolean isShow) {
        // mRequest is one shared field that getpj also rebuilds. getpj is only called from this
        // request's onFinally, after the request has ended.
        mRequest = NoHttp.createStringRequest(HttpIp.GetTopicDetail, Const.POST);
        // The topic id comes from the launching intent's id extra; getpj and the purchase screen
        // send the same value.
        mRequest.add("topicId", getIntent().getStringExtra("id"));
        if (PreferencesUtils.getInt(baseContext,"login")==1){
            mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        }
        getRequest(new CustomHttpListener<ZuanTiInfo>(baseContext, true, ZuanTiInfo.class) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void doWork(ZuanTiInfo data, String code) {
                // Only msgcode 1 is handled; any other code leaves the screen and zuanTiInfo as
                // they were.
                if ("1".equals(data.getMsgcode())) {
                    zuanTiInfo = data;
                    tvTitle.setText(data.getData().getTopicModel().getName());
                    tvPrice.setText("¥" + data.getData().getTopicModel().getPrices());

                    // Tags arrive as one string separated by ';'. For example, 'a;b;c' gives three
                    // chips and 'a;b;' gives two, because split drops trailing empties.
                    String[] tags = data.getData().getTopicModel().getTags().split(";");
                    // Old chips are removed first so a reload after login does not duplicate them.
                    llBiaoqian.removeAllViews();
                    for (int i = 0; i < tags.length; i++) {
                        View bq = View.inflate(baseContext, R.layout.item_ginbiaoqian, null);
                        TextView tv_bq = (TextView) bq.findViewById(R.id.tv_bq);
                        tv_bq.setText(tags[i]);
                        llBiaoqian.addView(bq);
                    }

                    // Settings are applied before loading so they cover the HTML loaded next.
                    CommonUtil.websetting(webJiangshi.getSettings(), baseContext);
                    CommonUtil.websetting(webJianjie.getSettings(), baseContext);

                    // Both panes load HTML strings with a null base URL, so relative links inside
                    // them have no site to resolve against.
                    webJiangshi.loadDataWithBaseURL(null, zuanTiInfo.getData().getTopicModel().getLecturer(), "text/html", "utf-8", null);
                    webJianjie.loadDataWithBaseURL(null, zuanTiInfo.getData().getTopicModel().getContents(), "text/html", "utf-8", null);

                    // A topic with no lessons yet has no cover to show. The purchase and share
                    // extras read the same item 0.
                    if (!data.getData().getTopicList().isEmpty())
                        mAliyunVodPlayerView.setCoverUri(data.getData().getTopicList().get(0).getImg_url());

                    // isPay "1" hides the price, the buy button and the fl_bf overlay, then starts
                    // lesson 0 from the detail's own topicList.
                    if ("1".equals(data.getData().getTopicModel().getIsPay())) {
                        tvPrice.setVisibility(View.GONE);
                        tv_goumai.setVisibility(View.GONE);
                        fl_bf.setVisibility(View.GONE);
                        // The paid text has no leading '/', because the price it would follow is
                        // hidden.
                        tvType.setText("共" + data.getData().getTopicModel().getNumbers() + "节,已更新" + data.getData().getRecordCount() + "节");
                        try {
                            // This uses topicList rather than kcdatas because the lesson page has
                            // not loaded yet. positon is still 0, so bofang highlights kcdatas[0]
                            // if the list holds anything.
                            bofang(data.getData().getTopicList().get(0).getName(), data.getData().getTopicList().get(0).getVideo_url());
                            DataComment.updata(baseContext, data.getData().getTopicList().get(0).getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Unpaid text starts with '/' to follow the visible price, as in
                        // '¥99/共12节,...'.
                        tvType.setText("/共" + data.getData().getTopicModel().getNumbers() + "节,已更新" + data.getData().getRecordCount() + "节");
                        tv_goumai.setVisibility(View.VISIBLE);
                        fl_bf.setVisibility(View.VISIBLE);
                    }
                    // The like row is hidden when nobody has liked the topic.
                    if (zuanTiInfo.getData().getPraiseUser().size() == 0) {
                        llZans.setVisibility(View.GONE);
                    }
                    // Avatars of an earlier load go; the label stays first.
                    llZans.removeViews(1, llZans.getChildCount() - 1);
                    for (int i = 0; i < zuanTiInfo.getData().getPraiseUser().size(); i++) {
                        View imgs = View.inflate(baseContext, R.layout.item_img, null);
                        CircleImageView img = (CircleImageView) imgs.findViewById(R.id.img_find2_img);
                        // Each avatar is a tenth of the screen width after 50 sp is taken off. For
                        // example, with App.wid 1080 and 50 sp at 150 px, (1080 - 150) / 10 = 93
                        // px square.
                        int wid = (App.wid - CommonUtil.sp2px(baseContext, 50)) / 10;
                        CommonUtil.setwidhe(img, wid, wid);
                        Glide.with(baseContext)
                                .load(zuanTiInfo.getData().getPraiseUser().get(i).getHeadImg())
                                .placeholder(R.drawable.ic_jt30)
                                .error(R.drawable.ic_jt30)
                                .centerCrop()
                                .dontAnimate()
                                .into(img);
                        llZans.addView(imgs);
                    }

                    tvPj.setText(zuanTiInfo.getData().getTopicModel().getCommentCount());
                    // Like state and count come from the detail; the like button later replaces
                    // them through the same method.
                    showzan( zuanTiInfo.getData().getTopicModel().getIsPraise(),zuanTiInfo.getData().getTopicModel().getPraiseCount());
                }

            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // Lessons load after the detail request ends, success or not. After a success,
                // zuanTiInfo is already set when getpj reads isPay; after a failure it is null.
                getpj();
            }
        }, isShow);
    }

    /**
     * Purchase, play, comment and like each check login first and otherwise open LoginActivity.
     * Until the detail has loaded, a logged-in tap on them does nothing.
     */
    @OnClick({R.id.tv_goumai, R.id.fl_bf, R.id.ll_fenxiang, R.id.ll_pl, R.id.ll_zan})
    @Override
    public void onClick(View view) {
        // Purchase extras use topicList item 0's image only when the list is not empty, and send
        // an empty image otherwise.
        switch (view.getId()) {
            case R.id.tv_goumai://购买
                if (PreferencesUtils.getInt(baseContext,"login")==1){
                    if (zuanTiInfo == null) break;
                    startActivity(new Intent(baseContext, ZuanTiGouMaiActivity.class)
                            .putExtra("id", getIntent().getStringExtra("id"))
                            .putExtra("img", zuanTiInfo.getData().getTopicList().isEmpty() ? "" : zuanTiInfo.getData().getTopicList().get(0).getImg_url())
                            .putExtra("title", zuanTiInfo.getData().getTopicModel().getName())
                            .putExtra("qian", zuanTiInfo.getData().getTopicModel().getPrices())
                            .putExtra("concertUrl",zuanTiInfo.getData().getTopicModel().getConcertUrl())
                            .putExtra("ychqian", zuanTiInfo.getData().getTopicModel().getConcertPrice()));
                }else {
                    StartActivity(LoginActivity.class);
                }
                break;
            case R.id.fl_bf://播放
                if (PreferencesUtils.getInt(baseContext,"login")==1){
                    if (zuanTiInfo == null) break;
                    showdia();
                }else {
                    StartActivity(LoginActivity.class);
                }

                break;
            case R.id.ll_fenxiang://分享
                try {
                    // Sharing is not gated on login. Any exception, such as a null zuanTiInfo
                    // before loading or an empty topicList, falls back to a generic share with the
                    // stored shareUrl.
                    PopuShowShare.share(baseContext, "推荐《BGM》给好友", zuanTiInfo.getData().getTopicModel().getName(),
                            zuanTiInfo.getData().getTopicModel().getShareUrl(), zuanTiInfo.getData().getTopicList().get(0).getImg_url());
                } catch (Exception e) {
                    e.printStackTrace();
                    PopuShowShare.share(baseContext, "推荐《BGM》给好友", "感觉棒棒哒！一起和热爱吉他的小伙伴一起下载APP吧！", PreferencesUtils.getString(baseContext, "shareUrl"), "");
                }
                break;
            case R.id.ll_pl://评论
                if (PreferencesUtils.getInt(baseContext, "login") == 1) {
                    if (zuanTiInfo == null) break;
                    startActivity(new Intent(baseContext, PingJiaListActivity.class)
                            .putExtra("id", zuanTiInfo.getData().getTopicModel().getId())
                            .putExtra("mark", "topic"));
                } else {
                    StartActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_zan://赞
                if (PreferencesUtils.getInt(baseContext, "login") == 1) {
                    if (zuanTiInfo == null) break;
                    // The callback returns the new like state and count, and showzan applies them,
                    // so the icon and number follow the server's reply.
                    DataComment.setdianzan(baseContext, zuanTiInfo.getData().getTopicModel().getId(), "topic", new DataComment.BriCallBack2() {
                        @Override
                        public void doWork(String is, String num) {
                            showzan(is, num);
                        }
                    });
                } else {
                    StartActivity(LoginActivity.class);
                }
                break;

        }
    }


    /**
     * Builds a two-button prompt: the first button only dismisses, and the second dismisses and
     * opens the purchase screen with the same extras as tv_goumai. Its only caller, fl_bf, returns
     * early when zuanTiInfo is null, so the extras read a loaded detail.
     */
    public void showdia() {
        final NormalDialog dialog = new NormalDialog(baseContext);
        dialog.title("")
                .titleTextSize(13)
                .content("是不是很想看老师的精彩讲解呢？请购买课程支持一下老师。")
                .titleTextColor(baseContext.getResources().getColor(R.color.black))
                .contentTextSize(15)
                .btnText("我再看看", "购买本课程")
                .btnNum(2)
                .style(NormalDialog.STYLE_TWO)
                .btnTextColor(baseContext.getResources().getColor(R.color.blackt), baseContext.getResources().getColor(R.color.main))
                .btnTextSize(15f, 15f)
                .widthScale(0.8f)
                .showAnim(new BounceTopEnter())
                .dismissAnim(null)
                .cornerRadius(7)
                .show();
        // Back or an outside tap closes the prompt without purchasing.
        dialog.setCancelable(true);
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        startActivity(new Intent(baseContext, ZuanTiGouMaiActivity.class)
                                .putExtra("id", getIntent().getStringExtra("id"))
                                .putExtra("img", zuanTiInfo.getData().getTopicList().isEmpty() ? "" : zuanTiInfo.getData().getTopicList().get(0).getImg_url())
                                .putExtra("title", zuanTiInfo.getData().getTopicModel().getName())
                                .putExtra("qian", zuanTiInfo.getData().getTopicModel().getPrices())
                                .putExtra("concertUrl",zuanTiInfo.getData().getTopicModel().getConcertUrl())
                                .putExtra("ychqian", zuanTiInfo.getData().getTopicModel().getConcertPrice()));
                    }
                });


    }

    /**
     * Starts url right away with autoplay on and puts title in tvTitle in place of the topic name.
     * It then moves the highlight by resetting every row's check to 0 and setting row positon to
     * 1. For example, positon 2 in a 4-item list gives checks 0, 0, 1, 0.
     */
    public void bofang(String title, String url) {
        mAliyunVodPlayerView.setAutoPlay(true);
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        // 设置视频Title
        alsb.setTitle(title);
        tvTitle.setText(title);
        // 设置视频地址
        alsb.setSource(url);
        AliyunLocalSource localSource = alsb.build();
        mAliyunVodPlayerView.setLocalSource(localSource);
        mAliyunVodPlayerView.start();

        for (int i = 0; i < pinglunfragment.kcdatas.size(); i++) {
            pinglunfragment.kcdatas.get(i).setCheck(0);
        }
        // Skips the highlight on an empty list. A positon past the end still throws, and every
        // caller wraps bofang in a try.
        if (pinglunfragment.kcdatas != null && pinglunfragment.kcdatas.size() != 0) {
            pinglunfragment.kcdatas.get(positon).setCheck(1);
        }
        // Redraws the rows so the new highlight colour shows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("lfj1019", " orientation = " + getResources().getConfiguration().orientation);
        // Recomputes visibility, window flags and player size for the new orientation.
        updatePlayerViewMode();
    }

    @Override
    public void onBackPressed() {
        int orientation = getResources().getConfiguration().orientation;
        // In landscape, back only forces portrait and keeps the screen; in portrait it finishes.
        // Other orientation values do nothing.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards the stop to the player.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released and the field set to null before super. Later null checks, such
        // as in updatePlayerViewMode, then skip it. Errors during release are only logged.
        try {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.onDestroy();
                mAliyunVodPlayerView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }


    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            // Does nothing once onDestroy has set the player field to null.
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ll_bom.setVisibility(View.VISIBLE);
                ll_top.setVisibility(View.VISIBLE);
                // 隐藏头部
                mAliyunVodPlayerView.setTitleBarCanShow(false);
                ll_z.setVisibility(View.VISIBLE);
                // 退出全屏
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //显示状态栏和底部输入栏
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = mAliyunVodPlayerView.getLayoutParams();
                // The inline player keeps 16:9 of the screen width. For example, 1080 px wide
                // gives (int) 607.5 = 607 px high.
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 隐藏底部输入栏
                ll_bom.setVisibility(View.GONE);
                ll_top.setVisibility(View.GONE);
                ll_z.setVisibility(View.GONE);
                // 显示头部
                mAliyunVodPlayerView.setTitleBarCanShow(true);

                // When CommonUtil.isStrangePhone() returns true, the window flags and system UI
                // are left alone; the views are still hidden and the player resized.
                if (!CommonUtil.isStrangePhone()) {
                    // 全屏显示.
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // 隐藏状态栏和底部输入栏
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = mAliyunVodPlayerView.getLayoutParams();
                // Landscape assigns the two App values crossed: wid becomes the height and he the
                // width.
                aliVcVideoViewLayoutParams.height = App.wid;
                aliVcVideoViewLayoutParams.width = App.he;
            }
        }
    }

    /**
     * This is an inner class so each row's click can reach positon, zuanTiInfo and bofang on the
     * activity.
     */
    public class muluAdapter extends CommonAdapter<KeCheng.DataBean.ListBean> {
        private ArrayList<KeCheng.DataBean.ListBean> datao = new ArrayList<>();
        Context mContext;

        public muluAdapter(Context context, int layoutId, ArrayList<KeCheng.DataBean.ListBean> datas) {
            super(context, layoutId, datas);
            datao = datas;
            mContext = context;
        }

        @Override
        public void convert(ViewHolder holder, final KeCheng.DataBean.ListBean s, final int position) {
            SelectableRoundedImageView image = holder.getView(R.id.images);
            Glide.with(mContext)
                    .load(s.getImg_url())
                    .placeholder(R.drawable.bgsdc)
                    .error(R.drawable.bgsdc)
                    .centerCrop()
                    .dontAnimate()
                    .into(image);
            TextView view = holder.getView(R.id.tv_title);
            // A row with check 1 is the current lesson and gets the main colour; bofang and getpj
            // set that flag.
            if (s.getCheck() == 1) {
                view.setTextColor(mContext.getResources().getColor(R.color.main));
            } else {
                view.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            holder.setText(R.id.tv_title, s.getName());
            holder.setText(R.id.tv_type, s.getSummary());
            holder.setText(R.id.tv_bofang, s.getClick());
            holder.setText(R.id.tv_time, s.getAdd_time());
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row when logged in and paid plays that row. When logged in and
                    // unpaid it opens the purchase screen. Before the detail has loaded it does
                    // nothing, and when logged out it opens the login screen.
                    if (PreferencesUtils.getInt(baseContext,"login")==1){
                        if (zuanTiInfo == null) return;
                        if ("1".equals(zuanTiInfo.getData().getTopicModel().getIsPay())) {
                            // positon is set before bofang so the highlight and the completion
                            // listener continue from this row.
                            positon = position;
                            try {
                                bofang(pinglunfragment.kcdatas.get(position).getName(), pinglunfragment.kcdatas.get(position).getVideo_url());
                                DataComment.updata(baseContext, pinglunfragment.kcdatas.get(position).getId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            startActivity(new Intent(baseContext, ZuanTiGouMaiActivity.class)
                                    .putExtra("id", getIntent().getStringExtra("id"))
                                    .putExtra("img", zuanTiInfo.getData().getTopicList().get(0).getImg_url())
                                    .putExtra("title", zuanTiInfo.getData().getTopicModel().getName())
                                    .putExtra("qian", zuanTiInfo.getData().getTopicModel().getPrices())
                                    .putExtra("concertUrl",zuanTiInfo.getData().getTopicModel().getConcertUrl())
                                    .putExtra("ychqian", zuanTiInfo.getData().getTopicModel().getConcertPrice()));
                        }
                    }else {
                        StartActivity(LoginActivity.class);
                    }

                }
            });
        }
    }

    /**
     * Loads page pager of the lessons, without a visible progress indicator because isShow is
     * false.
     */
    public void getpj() {
        mRequest = NoHttp.createStringRequest(HttpIp.GetTopicList, Const.POST);
        mRequest.add("topicId", getIntent().getStringExtra("id"));
        mRequest.add("pageindex", pager);
        getRequest(new CustomHttpListener<KeCheng>(baseContext, true, KeCheng.class) {
            @Override
            public void doWork(KeCheng data, String code) {
                if ("1".equals(data.getMsgcode())) {
                    // Page 1 replaces the shared list and later pages append to it.
                    if (pager == 1) {
                        pinglunfragment.kcdatas.clear();
                    }
                    pinglunfragment.kcdatas.addAll(data.getData().getList());
                    // On a fresh first page of a paid topic where no other lesson was chosen
                    // (positon 0), row 0 is highlighted to match the lesson getdata starts.
                    if (positon == 0 && pager==1&&zuanTiInfo != null&&"1".equals(zuanTiInfo.getData().getTopicModel().getIsPay())){
                        pinglunfragment.kcdatas.get(0).setCheck(1);
                    }
                    adapter.notifyDataSetChanged();
                    // pager rises only on success, so a failed page is requested again with the
                    // same number.
                    pager++;
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // Both spinners close whatever the outcome, so a failed page leaves neither
                // spinning.
                mLayRefresh.finishRefresh();
                mLayRefresh.finishLoadMore();
            }
        }, false);
    }

    public void showzan(String status,String num) {
        tvZan.setText(num);
        // Status "1", meaning liked, picks ic_jt22; anything else, including null, picks ic_jt21.
        // num is shown as given.
        if ("1".equals(status)) {
            drawable = getResources().getDrawable(R.drawable.ic_jt22);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_jt21);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
