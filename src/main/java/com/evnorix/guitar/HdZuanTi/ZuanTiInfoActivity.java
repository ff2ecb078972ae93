/*
 * Shows one topic course. It fetches the topic's detail using the intent's "id" extra, then fills
 * in the title, price, tag chips and a two-page pager of intro and catalogue, and plays the
 * lessons in an AliyunVodPlayerView. All playback goes through bofang, which loads a URL, marks
 * the current row in the static pinglunfragment.kcdatas using the shared index positon, and sends
 * a refresh broadcast. positon is set by catalogue taps, by onRestart and by the completion
 * listener, which moves on to the next lesson. For unpaid topics, taps lead to login or to
 * ZuanTiGouMaiActivity, and onRestart picks up a finished purchase through that activity's static
 * ISPAY flag.
 */
package com.evnorix.guitar.HdZuanTi;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.evnorix.adapter.MyFragmentPagerAdapter;
import com.evnorix.fragment.infofragment;
import com.evnorix.fragment.pinglunfragment;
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
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

public class ZuanTiInfoActivity extends BaseActivity {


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
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ll_gm)
    LinearLayout llGm;
    @Bind(R.id.fl_bf)
    FrameLayout fl_bf;
    /**
     * Backing list for the pager. getdata clears and refills it, so a second fetch replaces the
     * two pages instead of adding more.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The last detail whose msgcode was "1". It stays null until the first such response, which is
     * why the click handlers check it. onRestart writes isPay into it after a purchase.
     */
    ZuanTiInfo zuanTiInfo;
    MyFragmentPagerAdapter pagerAdapter;
    /**
     * The login state seen at onCreate or at the last onRestart. It is compared with the stored
     * flag so the detail is fetched once more after the user logs in.
     */
    boolean islogins;
    /**
     * Index into pinglunfragment.kcdatas of the lesson that is playing. bofang reads it to set the
     * check mark, so every caller sets it before calling bofang.
     */
    int positon = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuan_ti_info);
        ButterKnife.bind(this);
        changeTitle("GIN指弹专题课程");
        // Login is stored as the int "login", and only the value 1 counts as logged in.
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            islogins = true;
        }
        // The player is set up before the request goes out, so the cache settings and the
        // completion listener are in place before a paid response starts playback.
        initplay();
        // true shows the request dialog on the first load; the refetch in onRestart passes false.
        getdata(true);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches only on the change from logged out to logged in, so the new request carries
        // loginuserid. Coming back while already logged in does not refetch.
        if (!islogins && PreferencesUtils.getInt(baseContext, "login") == 1) {
            islogins = true;
            getdata(false);
        }
        // When ISPAY is 1 on return, the purchase controls are hidden, the cached detail reads
        // bought and the first catalogue lesson starts. On an empty list get(0) throws, the catch
        // prints it, and nothing plays.
        if(ZuanTiGouMaiActivity.ISPAY==1){
            // The flag is reset first, so it is used up once even when playback below throws.
            ZuanTiGouMaiActivity.ISPAY = 0;
            try {
                fl_bf.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tv_goumai.setVisibility(View.GONE);
                positon = 0;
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
        // Re-applies the layout for the current orientation. The null check is there because
        // onDestroy clears the player field.
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    private void initplay() {
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // The playing cache goes into a folder under the root of external storage.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/test_save_cache";
        mAliyunVodPlayerView.setPlayingCache(true, sdDir, 60 * 60, 300L);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);
        mAliyunVodPlayerView.setCirclePlay(false);
        mAliyunVodPlayerView.setTitleBarCanShow(false);
        // Moves positon forward and wraps at the end. With three lessons, 0 goes to 1, 1 to 2, and
        // 2 back to 0. Any exception from the list or the player is printed, and playback stops
        // there.
        mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (positon == pinglunfragment.kcdatas.size() - 1) {
                    positon = 0;
                } else {
                    positon = positon + 1;
                }
                try {
                    bofang(pinglunfragment.kcdatas.get(positon).getName(), pinglunfragment.kcdatas.get(positon).getVideo_url());
                    DataComment.updata(baseContext, pinglunfragment.kcdatas.get(positon).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * POSTs topicId, plus loginuserid when logged in, to GetTopicDetail. Only a msgcode of "1"
     * rebuilds the screen; any other code leaves it as it was. Each container is emptied before it
     * is filled, so calling this again is safe.
     */
    public void getdata(boolean dialog) {
        mRequest = NoHttp.createStringRequest(HttpIp.GetTopicDetail, Const.POST);
        mRequest.add("topicId", getIntent().getStringExtra("id"));
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        }
        getRequest(new CustomHttpListener<ZuanTiInfo>(baseContext, true, ZuanTiInfo.class) {
            @Override
            public void doWork(ZuanTiInfo data, String code) {
                if ("1".equals(data.getMsgcode())) {
                    zuanTiInfo = data;
                    tvTitle.setText(data.getData().getTopicModel().getName());
                    tvPrice.setText("¥" + data.getData().getTopicModel().getPrices());
                    // Tags are separated by ';', so "a;b" gives two chips. An empty tag string
                    // gives one empty chip, because split returns an array holding one empty
                    // string.
                    String[] tags = data.getData().getTopicModel().getTags().split(";");
                    llBiaoqian.removeAllViews();
                    for (int i = 0; i < tags.length; i++) {
                        View v = View.inflate(baseContext, R.layout.item_ginbiaoqian, null);
                        TextView tv_bq = (TextView) v.findViewById(R.id.tv_bq);
                        tv_bq.setText(tags[i]);
                        llBiaoqian.addView(v);
                    }
                    // Tabs and fragments are added in the same order, so tab 0 shows infofragment
                    // and tab 1 shows pinglunfragment.
                    tablayout.removeAllTabs();
                    tablayout.setTabMode(TabLayout.MODE_FIXED);
                    TabLayout.Tab tab=tablayout.newTab();
                    tab.setText("简介");
                    tablayout.addTab(tab);
                     tab=tablayout.newTab();
                    tab.setText("目录");
                    tablayout.addTab(tab);
                    infofragment infofragment = new infofragment(data);
                    fragments.clear();
                    fragments.add(infofragment);
                    // The catalogue tap reads isPay from zuanTiInfo at the time of the tap, not
                    // from this response. So once onRestart marks the topic paid, taps play at
                    // once. positon is set before bofang so the tapped row gets the check mark.
                    pinglunfragment plfragment = new pinglunfragment(new pinglunfragment.BriCalBack2() {
                            @Override
                            public void doWork(ArrayList<KeCheng.DataBean.ListBean> datas, int pos) {
                                positon = pos;
                                if ("1".equals(zuanTiInfo.getData().getTopicModel().getIsPay())) {
                                    try {
                                        bofang(pinglunfragment.kcdatas.get(pos).getName(), pinglunfragment.kcdatas.get(pos).getVideo_url());
                                        DataComment.updata(baseContext, pinglunfragment.kcdatas.get(pos).getId());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // For an unpaid topic, a logged-out user goes to
                                    // LoginActivity. A logged-in user goes to the purchase screen
                                    // with the topic id, cover, title, price and concert fields.
                                    if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                                        StartActivity(LoginActivity.class);
                                    } else {
                                        startActivity(new Intent(baseContext, ZuanTiGouMaiActivity.class)
                                                .putExtra("id", getIntent().getStringExtra("id"))
                                                .putExtra("img", zuanTiInfo.getData().getTopicList().get(0).getImg_url())
                                                .putExtra("title", zuanTiInfo.getData().getTopicModel().getName())
                                                .putExtra("qian", zuanTiInfo.getData().getTopicModel().getPrices())
                                                .putExtra("concertUrl",zuanTiInfo.getData().getTopicModel().getConcertUrl())
                                                .putExtra("ychqian",zuanTiInfo.getData().getTopicModel().getConcertPrice())
                                        );
                                    }
                                }
                            }
                        }, data.getData().getTopicModel().getIsPay()
                        ,getIntent().getStringExtra("id")
                        );
                        fragments.add(plfragment);

                    // Together with the page-change listener below, this keeps the tabs and the
                    // pager in step in both directions.
                    tablayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));

                    pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                    viewpager.setAdapter(pagerAdapter);

                    viewpager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
                    CommonUtil.setIndicator(tablayout, 65, 65);

                    // A topic with no lessons yet has no cover to show.
                    if (!data.getData().getTopicList().isEmpty())
                        mAliyunVodPlayerView.setCoverUri(data.getData().getTopicList().get(0).getImg_url());
                    // For a paid topic, the price, buy and fl_bf controls are hidden and the first
                    // lesson of topicList autoplays. positon is left as it is, so bofang marks
                    // that row of kcdatas, which is 0 on the first load.
                    if ("1".equals(data.getData().getTopicModel().getIsPay())) {
                        tvPrice.setVisibility(View.GONE);
                        tv_goumai.setVisibility(View.GONE);
                        fl_bf.setVisibility(View.GONE);
                        tvType.setText("共"+data.getData().getTopicModel().getNumbers()+"节,已更新"+data.getData().getRecordCount()+"节");
                        try {
                            bofang(data.getData().getTopicList().get(0).getName(), data.getData().getTopicList().get(0).getVideo_url());
                            DataComment.updata(baseContext, data.getData().getTopicList().get(0).getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For an unpaid topic, the lesson count text starts with a slash, and the
                        // buy controls are shown.
                        tvType.setText("/共" + data.getData().getTopicModel().getNumbers() + "节,已更新" + data.getData().getRecordCount() + "节");
                        tv_goumai.setVisibility(View.VISIBLE);
                        fl_bf.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, dialog);
    }

    /**
     * Both views are bound by ButterKnife. A user who is not logged in is sent to LoginActivity
     * before anything else; until the detail has loaded, a logged-in tap does nothing.
     */
    @Override
    @OnClick({R.id.tv_goumai,R.id.fl_bf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goumai:
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                } else if (zuanTiInfo != null) {
                    startActivity(new Intent(baseContext, ZuanTiGouMaiActivity.class)
                            .putExtra("id", getIntent().getStringExtra("id"))
                            .putExtra("img", zuanTiInfo.getData().getTopicList().isEmpty() ? "" : zuanTiInfo.getData().getTopicList().get(0).getImg_url())
                            .putExtra("title", zuanTiInfo.getData().getTopicModel().getName())
                            .putExtra("qian", zuanTiInfo.getData().getTopicModel().getPrices())
                            .putExtra("concertUrl",zuanTiInfo.getData().getTopicModel().getConcertUrl())
                            .putExtra("ychqian",zuanTiInfo.getData().getTopicModel().getConcertPrice())
                    );
                }
                break;
            case R.id.fl_bf:
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                } else if (zuanTiInfo != null) {
                    showdia();
                }
                break;
        }
    }

    /**
     * Two-button dialog. The left button only dismisses it; the right one dismisses it and opens
     * the purchase screen. It is reached only from fl_bf, with a logged-in user and zuanTiInfo
     * already loaded.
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
                .btnTextColor(baseContext.getResources().getColor(R.color.blackt),
                        baseContext.getResources().getColor(R.color.main))
                .btnTextSize(15, 15)
                .widthScale(0.8f)
                .showAnim(new BounceTopEnter())
                .dismissAnim(null)
                .cornerRadius(7)
                .show();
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
                                .putExtra("ychqian",zuanTiInfo.getData().getTopicModel().getConcertPrice())
                        );
                    }
                });
    }

    /**
     * Turns on autoplay, builds a local source from the title and URL, and starts it. The lesson
     * title replaces the topic name in tvTitle. Then every row's check is cleared, check is set on
     * kcdatas[positon], and a broadcast with action "com.servicedemo4" and "refrech" = "1" is
     * sent. positon must be a valid index whenever the list is not empty.
     */
    public void bofang(String title, String url) {
        mAliyunVodPlayerView.setAutoPlay(true);
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setTitle(title);
        tvTitle.setText(title);
        alsb.setSource(url);
        AliyunLocalSource localSource = alsb.build();

        mAliyunVodPlayerView.setLocalSource(localSource);
        mAliyunVodPlayerView.start();
        for (int i = 0; i < pinglunfragment.kcdatas.size(); i++) {
            pinglunfragment.kcdatas.get(i).setCheck(0);
        }
        if (pinglunfragment.kcdatas != null && pinglunfragment.kcdatas.size() != 0) {
            pinglunfragment.kcdatas.get(positon).setCheck(1);
        }
        Intent intent = new Intent();
        intent.setAction("com.servicedemo4");
        intent.putExtra("refrech", "1");
        sendBroadcast(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Logs the orientation, then matches the player layout to it.
        Log.d("lfj1019", " orientation = " + getResources().getConfiguration().orientation);
        updatePlayerViewMode();
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back switches to portrait instead of leaving. Any other orientation value
        // does nothing.
        int screenOrientation = getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            finish();
        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }

    }

    @Override
    protected void onDestroy() {
        // The player is destroyed and the field set to null before super.onDestroy. Later null
        // checks then skip it. Any exception is printed.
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
        // Each focus change applies the orientation layout again.
        updatePlayerViewMode();
    }


    /**
     * Does nothing once onDestroy has nulled the player. Portrait shows ll_top and ll_z, leaves
     * full screen and sizes the player to a 16:9 box. Landscape hides both, allows the title bar
     * and makes the player fill the screen.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ll_top.setVisibility(View.VISIBLE);
                //第一：隐藏titlebar
                mAliyunVodPlayerView.setTitleBarCanShow(false);
                ll_z.setVisibility(View.VISIBLE);
                //第三：恢复正常
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                //设置view的布局，高度
                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = mAliyunVodPlayerView.getLayoutParams();
                // The float result is cast, which cuts off the fraction. A screen 1080 px wide
                // gives 1080 * 9 / 16 = 607.5, so the height is 607.
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ll_top.setVisibility(View.GONE);
                ll_z.setVisibility(View.GONE);
                //第一：显示titlebar
                mAliyunVodPlayerView.setTitleBarCanShow(true);
                // When isStrangePhone returns true, the full-screen window flag and the immersive
                // system UI are skipped, and only the layout changes.
                if (!CommonUtil.isStrangePhone()){
                    //第二：全屏下，隐藏返回按钮
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                //设置view的布局，高度
                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

}
