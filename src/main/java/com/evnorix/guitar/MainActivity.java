/*
 * Drives the app's home screen: a banner slider, three featured topic tiles, a list of activities,
 * and a left drawer menu of account pages. onCreate first handles an optional launch tag, then
 * sets up listeners, sizes and the drawer menu in initDate, starts the banner and home-data
 * requests, and fills the drawer header from stored preferences. getlunbo keeps the last good
 * banner response in lunBo and getdata keeps the home response in index. The click handlers later
 * read from these two fields, so they stay consistent with what is on screen. Login state, role
 * and profile text are read from PreferencesUtils rather than held in fields, and the same numeric
 * type or mark codes choose the target page in the banner, topic and launch paths.
 */
package com.evnorix.guitar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.joooonho.SelectableRoundedImageView;
import com.evnorix.MyView.CircleImageView;
import com.evnorix.MyView.MyListView;
import com.evnorix.MyView.VpSwipeRefreshLayout;
import com.evnorix.guitar.HdZuanTi.HuoDongInfoActivity;
import com.evnorix.guitar.HdZuanTi.ShiPinAdActivity;
import com.evnorix.guitar.HdZuanTi.ZuanTiInfo2Activity;
import com.evnorix.guitar.HdZuanTi.ZuiXinHuoDongActivity;
import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.Login.WelcomeActivity;
import com.evnorix.guitar.Mine.MyCodeActivity;
import com.evnorix.guitar.Mine.MyCollActivity;
import com.evnorix.guitar.Mine.MyHuoDongActivity;
import com.evnorix.guitar.Mine.MywalletActivity;
import com.evnorix.guitar.Mine.PersonInfoActivity;
import com.evnorix.guitar.Mine.TuiJianHaoYouActivity;
import com.evnorix.guitar.Mine.YeJiActivity;
import com.evnorix.guitar.Setting.SettingActivity;
import com.evnorix.guitar.Setting.WebViewActivity;
import com.evnorix.model.Index;
import com.evnorix.model.Login;
import com.evnorix.model.LunBo;
import com.evnorix.model.Mine;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.nohttp.CustomHttpListenermoney;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.DataComment;
import com.evnorix.utils.Nonce;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Implements the slider click callback itself, so every banner slide created in getlunbo passes
 * this activity as its listener.
 */
public class MainActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener {
    @Bind(R.id.slider_shouye_lunbo)
    SliderLayout sliderShouyeLunbo;
    @Bind(R.id.custom_indicator)
    PagerIndicator indicator;
    @Bind(R.id.swipe_refresh)
    VpSwipeRefreshLayout swipe_refresh;
    @Bind(R.id.hdlistview)
    MyListView hdlistview;
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.v4_drawerlayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.img_photo)
    CircleImageView imgPhoto;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_gexing)
    TextView tvGexing;
    @Bind(R.id.img1)
    SelectableRoundedImageView img1;
    @Bind(R.id.tv_name1)
    TextView tvName1;
    @Bind(R.id.img2)
    SelectableRoundedImageView img2;
    @Bind(R.id.tv_name2)
    TextView tvName2;
    @Bind(R.id.img3)
    SelectableRoundedImageView img3;
    @Bind(R.id.tv_name3)
    TextView tvName3;
    /**
     * Created once in initDate over list; onRestart depends on it already existing when it calls
     * notifyDataSetChanged.
     */
    CommonAdapter adapter;
    /**
     * Drawer menu entries; their order must match the position switch in the drawer's item click
     * handler.
     */
    List<Mine> list = new ArrayList<>();
    /**
     * Static handle to the latest created instance, assigned in onCreate.
     */
    public static Activity mainactivity;
    Index index;
    /**
     * Static, so the pending second back press is shared by all instances and lives as long as the
     * process.
     */
    private static Boolean isExit = false;
    /**
     * Banner response that the current slides were built from; onSliderClick indexes into it by
     * slide position.
     */
    LunBo lunBo;
    private UpdateCustomPop mQuickCustomPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The "tag" extra picks the start-up path: "2" skips both navigation and the login check,
        // "1" opens the target of a banner chosen before launch, and anything else, including no
        // extra, only checks login.
        if (!"2".equals(getIntent().getStringExtra("tag"))) {
            if ("1".equals(getIntent().getStringExtra("tag"))) {
                int pos = getIntent().getIntExtra("position", 0);
                // Reads the banner list kept statically by WelcomeActivity at the "position"
                // extra, which defaults to 0, and switches on the same type codes that
                // onSliderClick uses.
                switch (WelcomeActivity.lunBos.getData().getList().get(pos).getType()) {
                    case "0":
                        startActivity(new Intent(baseContext, WebViewActivity.class).putExtra("tag", "5").putExtra("url", WelcomeActivity.lunBos.getData().getList().get(pos).getLink_url()));
                        break;
                    case "3":
                        startActivity(new Intent(baseContext, WebViewActivity.class).putExtra("tag", "4").putExtra("url", WelcomeActivity.lunBos.getData().getList().get(pos).getLink_url()));
                        break;
                    case "2":
                        // Topic banners open the video page only when App.canShu is loaded and
                        // carries a non-empty topic video; otherwise they open the plain topic
                        // page.
                        if (App.canShu == null || TextUtils.isEmpty(App.canShu.getData().getTopicVideo())) {
                            startActivity(new Intent(baseContext, ZuanTiInfo2Activity.class).putExtra("id", WelcomeActivity.lunBos.getData().getList().get(pos).getLink_url()));
                        } else {
                            startActivity(new Intent(baseContext, ShiPinAdActivity.class).putExtra("id", WelcomeActivity.lunBos.getData().getList().get(pos).getLink_url()));
                        }
                        break;
                    case "1":
                        // A network state of 0 means no connection, so the activity page is
                        // replaced by a toast.
                        if (CommonUtil.getNetworkState(baseContext) != 0) {
                            startActivity(new Intent(baseContext, HuoDongInfoActivity.class).putExtra("id", WelcomeActivity.lunBos.getData().getList().get(pos).getLink_url()));
                        } else {
                            CommonUtil.showToast(baseContext, "请检查网络");
                        }
                        break;
                }
            } else {
                // A stored "login" value other than 1, including a missing one, counts as logged
                // out.
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                }
            }
        }
        setSwipeBackEnable(false);
        mainactivity = this;
        // initDate must run before setdata and the requests, because it creates the adapter and
        // the refresh listener that the later steps rely on.
        initDate();
        getlunbo();
        getdata();
        setdata();

        // When the parameter call returns, the installed version is compared with the stored
        // "androidversion"; if checkVersion reports a newer one, the update popup is shown
        // anchored at tvName3 near the bottom.
        DataComment.getcanshu(baseContext, new DataComment.BriCallBack() {
            @Override
            public void doWork(String data) {
                if (CommonUtil.checkVersion(CommonUtil.getVersion(baseContext), PreferencesUtils.getString(baseContext, "androidversion"))) {
                    mQuickCustomPopup = new UpdateCustomPop(baseContext);
                    mQuickCustomPopup
                            .alignCenter(true)
                            .anchorView(tvName3)
                            .gravity(Gravity.BOTTOM)
                            .offset(0, 0)
                            .showAnim(new BounceTopEnter())
                            .dismissAnim(new SlideBottomExit())
                            .dimEnabled(false)
                            .show();
                }
            }
        });
    }

    /**
     * Update prompt built on the flyco BasePopup, whose content comes from onCreatePopupView; it
     * reads all of its text and the download address from preferences when it is created.
     */
    public class UpdateCustomPop extends BasePopup<UpdateCustomPop> {
        Context context;

        public UpdateCustomPop(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            View inflate = View.inflate(baseContext, R.layout.popu_gengxin, null);
            TextView tvQuxiao = (TextView) inflate.findViewById(R.id.tv_quxiao);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
            TextView tvGengxin = (TextView) inflate.findViewById(R.id.tv_gengxin);
            textView.setText(PreferencesUtils.getString(baseContext, "androidupdatecontent"));
            // The cancel button is made visible only when "androidForcedupdate" is "0"; otherwise
            // it keeps the visibility set in popu_gengxin, so a forced update may leave no way to
            // dismiss.
            if ("0".equals(PreferencesUtils.getString(baseContext, "androidForcedupdate"))) {
                tvQuxiao.setVisibility(View.VISIBLE);
            }
            // The update button closes the popup and hands the stored "androidurl" to whichever
            // app handles an ACTION_VIEW intent.
            tvGengxin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PreferencesUtils.getString(baseContext, "androidurl"))));
                }
            });
            tvQuxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the profile on each return to the foreground, but only while logged in, so the
        // drawer header picks up edits made on other pages.
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            getinfo();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the drawer menu because the role in "identitys" may have changed while the
        // activity was stopped; clearing first avoids duplicate entries.
        list.clear();
        // Role "1" gets seven entries, including wallet, performance and QR code; any other role
        // gets four. The click handler uses the same test to map positions.
        if ("1".equals(PreferencesUtils.getString(baseContext, "identitys"))) {
            list.add(new Mine("我的钱包", R.drawable.ic_jt08));
            list.add(new Mine("我的收藏", R.drawable.ic_jt09));
            list.add(new Mine("我的活动", R.drawable.ic_jt10));
            list.add(new Mine("推广业绩", R.drawable.ic_jt11));
            list.add(new Mine("我的推荐二维码", R.drawable.ic_jt12));
            list.add(new Mine("推荐好友", R.drawable.ic_jt13));
            list.add(new Mine("设置", R.drawable.ic_jt14));
        } else {
            list.add(new Mine("我的收藏", R.drawable.ic_jt09));
            list.add(new Mine("我的活动", R.drawable.ic_jt10));
            list.add(new Mine("推荐好友", R.drawable.ic_jt13));
            list.add(new Mine("设置", R.drawable.ic_jt14));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the drawer header from stored profile fields only when logged in; R.drawable.ic_jt30
     * is passed to CommonUtil.setcimg together with the stored logo.
     */
    private void setdata() {
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            CommonUtil.setcimg(baseContext, PreferencesUtils.getString(baseContext, "logo"), R.drawable.ic_jt30, imgPhoto);
            tvNickname.setText(PreferencesUtils.getString(baseContext, "nickname"));
            tvGexing.setText(PreferencesUtils.getString(baseContext, "remark"));
        }
    }

    private void initDate() {
        // Opening the drawer by swipe, not just through img_mine, also sends a logged-out user to
        // the login page.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Three equal square tiles share the screen width after 40 dp is subtracted, e.g. App.wid
        // 1080 with dip2px giving 120 yields (1080 - 120) / 3 = 320 px per side.
        int imgwid = (App.wid - CommonUtil.dip2px(baseContext, 40.0)) / 3;
        CommonUtil.setwidhe(img1, imgwid, imgwid);
        CommonUtil.setwidhe(img2, imgwid, imgwid);
        CommonUtil.setwidhe(img3, imgwid, imgwid);

        // Keeps the banner at a 860:320 width-to-height ratio using integer division, e.g. App.wid
        // 1080 gives 1080 * 320 / 860 = 401 px.
        int height = App.wid * 320 / 860;
        CommonUtil.setwidhe(sliderShouyeLunbo, App.wid, height);
        // Pulling to refresh reloads both banner and home data; only getdata's onFinally stops the
        // spinner.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getlunbo();
                getdata();
            }
        });

        if ("1".equals(PreferencesUtils.getString(baseContext, "identitys"))) {
            list.add(new Mine("我的钱包", R.drawable.ic_jt08));
            list.add(new Mine("我的收藏", R.drawable.ic_jt09));
            list.add(new Mine("我的活动", R.drawable.ic_jt10));
            list.add(new Mine("推广业绩", R.drawable.ic_jt11));
            list.add(new Mine("我的推荐二维码", R.drawable.ic_jt12));
            list.add(new Mine("推荐好友", R.drawable.ic_jt13));
            list.add(new Mine("设置", R.drawable.ic_jt14));
        } else {
            list.add(new Mine("我的收藏", R.drawable.ic_jt09));
            list.add(new Mine("我的活动", R.drawable.ic_jt10));
            list.add(new Mine("推荐好友", R.drawable.ic_jt13));
            list.add(new Mine("设置", R.drawable.ic_jt14));
        }
        // Each tap closes the drawer first, then opens the page at that position; for example,
        // position 3 is the performance page for role "1" but settings for other roles.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                if ("1".equals(PreferencesUtils.getString(baseContext, "identitys"))) {
                    switch (position) {
                        case 0:
                            StartActivity(MywalletActivity.class);
                            break;
                        case 1:
                            StartActivity(MyCollActivity.class);
                            break;
                        case 2:
                            StartActivity(MyHuoDongActivity.class);
                            break;
                        case 3:
                            StartActivity(YeJiActivity.class);
                            break;
                        case 4:
                            StartActivity(MyCodeActivity.class);
                            break;
                        case 5:
                            StartActivity(TuiJianHaoYouActivity.class);
                            break;
                        case 6:
                            StartActivity(SettingActivity.class);
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            StartActivity(MyCollActivity.class);
                            break;
                        case 1:
                            StartActivity(MyHuoDongActivity.class);
                            break;
                        case 2:
                            StartActivity(TuiJianHaoYouActivity.class);
                            break;
                        case 3:
                            StartActivity(SettingActivity.class);
                            break;
                    }
                }
            }
        });
        // The adapter holds list itself, which is why onRestart can change list in place and call
        // notifyDataSetChanged.
        adapter = new CommonAdapter<Mine>(baseContext, R.layout.item_mine, list) {
            @Override
            protected void convert(ViewHolder viewHolder, Mine item, int position) {
                viewHolder.setText(R.id.tv_name, item.getName());
                ImageView img = viewHolder.getView(R.id.img_mine);
                img.setImageResource(item.getImg());
            }
        };
        listView.setAdapter(adapter);

        // Item positions index into index's activity list, which is the same list given to
        // hdlistview's adapter in getdata.
        hdlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (CommonUtil.getNetworkState(baseContext) != 0) {
                    startActivity(new Intent(baseContext, HuoDongInfoActivity.class).putExtra("id", index.getData().getActivitysList().get(position).getId()));
                } else {
                    CommonUtil.showToast(baseContext, "请检查网络");
                }
            }
        });
    }

    @Override
    @OnClick({R.id.img_photo, R.id.img_mine, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.tv_more, R.id.tv_hdmore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_mine:
                // The menu icon opens the drawer only for a logged-in user; otherwise it opens the
                // login page and returns.
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                    return;
                }
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.tv_more:
                // Does nothing until the home data has loaded; any exception thrown by the nested
                // getters is printed and swallowed.
                try {
                    if (index != null) {
                        if (App.canShu != null) {
                            if (TextUtils.isEmpty(App.canShu.getData().getTopicVideo())) {
                                startActivity(new Intent(baseContext, ZuanTiInfo2Activity.class).putExtra("id", index.getData().getTopicModel().getTopicId()));
                            } else {
                                startActivity(new Intent(baseContext, ShiPinAdActivity.class).putExtra("id", index.getData().getTopicModel().getTopicId()));
                            }
                        } else {
                            startActivity(new Intent(baseContext, ZuanTiInfo2Activity.class).putExtra("id", index.getData().getTopicModel().getTopicId()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The three tiles pass fixed positions 0 to 2 into the topic list that filled them in
            // getdata.
            case R.id.ll_1:
                threejump(0);
                break;
            case R.id.ll_2:
                threejump(1);
                break;
            case R.id.ll_3:
                threejump(2);
                break;
            case R.id.tv_hdmore:
                StartActivity(ZuiXinHuoDongActivity.class);
                break;
            // Closes the drawer before opening the profile page, so the drawer is shut when the
            // user comes back.
            case R.id.img_photo:
                drawerLayout.closeDrawer(Gravity.LEFT);
                StartActivity(PersonInfoActivity.class);
                break;
        }
    }

    public void getdata() {
        // Reuses the mRequest field, so this request object replaces whatever the previous call
        // stored there.
        mRequest = NoHttp.createStringRequest(HttpIp.GetIndexCommend, Const.POST);
        // Network first; only a failed network request falls back to the cached response.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.setCacheKey("topicModel");
        mRequest.setCacheKey("activitysList");
        getRequest(new CustomHttpListener<Index>(baseContext, true, Index.class) {

            @Override
            public void doWork(final Index data, String code) {
                // Only a successful response replaces index, so click handlers keep reading the
                // list that is shown.
                if ("1".equals(data.getMsgcode())) {
                    index = data;

                    // Gives hdlistview a new adapter on each successful load instead of updating
                    // the old one, bound to the list now held by index.
                    hdlistview.setAdapter(new CommonAdapter<Index.DataBean.ActivitysListBean>(baseContext, R.layout.item_huodong, data.getData().getActivitysList()) {
                        @Override
                        protected void convert(ViewHolder holder, Index.DataBean.ActivitysListBean s, int position) {
                            SelectableRoundedImageView image = holder.getView(R.id.image);
                            Glide.with(mContext).load(s.getImg_url()).placeholder(R.drawable.bgsdc).error(R.drawable.bgsdc).centerCrop().dontAnimate().into(image);

                            holder.setText(R.id.tv_huodongname, s.getName());
                            holder.setText(R.id.tv_huodongcontent, s.getSummary());
                            holder.setText(R.id.tv_liulan, s.getClick());
                            holder.setText(R.id.tv_time, s.getAdd_time());
                        }
                    });

                    // Fills the tiles in order, so a topic list with two entries sets tiles 1 and
                    // 2 and then throws on get(2), leaving tile 3 as it was.
                    try {
                        tvName1.setText(data.getData().getTopicModel().getTopicList().get(0).getName());
                        Glide.with(baseContext).load(data.getData().getTopicModel().getTopicList().get(0).getImg_url()).placeholder(R.drawable.bgsdc).error(R.drawable.bgsdc).centerCrop().dontAnimate().into(img1);
                        tvName2.setText(data.getData().getTopicModel().getTopicList().get(1).getName());
                        Glide.with(baseContext).load(data.getData().getTopicModel().getTopicList().get(1).getImg_url()).placeholder(R.drawable.bgsdc).error(R.drawable.bgsdc).centerCrop().dontAnimate().into(img2);
                        tvName3.setText(data.getData().getTopicModel().getTopicList().get(2).getName());
                        Glide.with(baseContext).load(data.getData().getTopicModel().getTopicList().get(2).getImg_url()).placeholder(R.drawable.bgsdc).error(R.drawable.bgsdc).centerCrop().dontAnimate().into(img3);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // Runs after the response is handled, so the pull-to-refresh spinner stops even
                // when the message code is not "1".
                swipe_refresh.setRefreshing(false);
            }
        }, false);
    }

    public void getlunbo() {
        mRequest = NoHttp.createStringRequest(HttpIp.GetBanner, Const.POST);
        // Selects the banner set by its "mark" value.
        mRequest.add("mark", "首页TOP");
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.setCacheKey("list");
        getRequest(new CustomHttpListener<LunBo>(baseContext, true, LunBo.class) {

            @Override
            public void doWork(LunBo data, String code) {
                if ("1".equals(data.getMsgcode())) {
                    // Stored before the slides are rebuilt, so each slide index below refers to an
                    // entry in this same response.
                    lunBo = data;
                    try {
                        // Clears the old slides first, so a refresh replaces the banner rather
                        // than appending to it.
                        sliderShouyeLunbo.removeAllSliders();

                        for (int i = 0; i < data.getData().getList().size(); i++) {
                            DefaultSliderView sliderView = new DefaultSliderView(baseContext);
                            // An entry with an empty image URL still gets a slide, with a fixed
                            // placeholder address, so slide positions stay equal to list
                            // positions.
                            if (TextUtils.isEmpty(data.getData().getList().get(i).getImg_url())) {
                                sliderView.image("http:www.baidu.com").setOnSliderClickListener(MainActivity.this).setScaleType(BaseSliderView.ScaleType.CenterCrop);
                            } else {
                                sliderView.image(data.getData().getList().get(i).getImg_url()).setOnSliderClickListener(MainActivity.this).setScaleType(BaseSliderView.ScaleType.CenterCrop);
                            }
                            // The loop index is saved as a string under "index" in the slide's
                            // bundle; onSliderClick parses it back to find the entry.
                            sliderView.bundle(new Bundle());
                            sliderView.getBundle().putString("index", i + "");
                            sliderShouyeLunbo.addSlider(sliderView);
                        }
                        // Sets a preset indicator position and then a custom indicator view, and
                        // uses DescriptionAnimation for slide changes.
                        sliderShouyeLunbo.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        sliderShouyeLunbo.setCustomIndicator(indicator);
                        sliderShouyeLunbo.setCustomAnimation(new DescriptionAnimation());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, false);
    }

    /**
     * Requests the current user's profile by the stored "uid".
     */
    public void getinfo() {
        mRequest = NoHttp.createStringRequest(HttpIp.GetUserModel, Const.POST);
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        getRequest(new CustomHttpListenermoney<Login>(baseContext, true, Login.class) {

            @Override
            public void doWork(Login data, String code) {
                // Passes the response to Nonce.putlogin and then calls setdata, which reads the
                // header text back from preferences.
                Nonce.putlogin(baseContext, data);
                setdata();
            }
        }, false);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Recovers the slide's list position from the string stored in getlunbo, e.g. "2" gives 2.
        int position = Integer.parseInt(slider.getBundle().get("index") + "");
        switch (lunBo.getData().getList().get(position).getType()) {
            case "0":
                startActivity(new Intent(baseContext, WebViewActivity.class).putExtra("tag", "5").putExtra("url", lunBo.getData().getList().get(position).getLink_url()));
                break;
            case "3":
                // Unlike the start-up path in onCreate, a type "3" banner here opens nothing when
                // its link is empty.
                if (!TextUtils.isEmpty(lunBo.getData().getList().get(position).getLink_url())) {
                    startActivity(new Intent(baseContext, WebViewActivity.class).putExtra("tag", "4").putExtra("url", lunBo.getData().getList().get(position).getLink_url()));
                }
                break;
            case "2":
                if (App.canShu == null || TextUtils.isEmpty(App.canShu.getData().getTopicVideo())) {
                    startActivity(new Intent(baseContext, ZuanTiInfo2Activity.class).putExtra("id", lunBo.getData().getList().get(position).getLink_url()));
                } else {
                    startActivity(new Intent(baseContext, ShiPinAdActivity.class).putExtra("id", lunBo.getData().getList().get(position).getLink_url()));
                }
                break;
            case "1":
                if (CommonUtil.getNetworkState(baseContext) != 0) {
                    startActivity(new Intent(baseContext, HuoDongInfoActivity.class).putExtra("id", lunBo.getData().getList().get(position).getLink_url()));
                } else {
                    CommonUtil.showToast(baseContext, "请检查网络");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, through exitBy2Click; false is returned for every key and
        // the superclass handler is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        // The first press arms isExit and shows a toast; a second press within 2000 ms takes the
        // else branch.
        if (isExit == false) {
            isExit = true;
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the UI thread, which it then ends.
                    isExit = false;
                    tExit.cancel();
                }
            }, 2000);
        } else {
            // Ends this activity, then calls clearActivity, then ends the process with
            // System.exit(0).
            finish();
            clearActivity();
            System.exit(0);
        }
    }

    public void threejump(int position) {
        try {
            // The outer catch covers a null index and a position past the end of the topic list,
            // so a tile tap before data loads does nothing.
            switch (index.getData().getTopicModel().getTopicList().get(position).getMark()) {
                case "0"://外链
                    startActivity(new Intent(baseContext, WebViewActivity.class).putExtra("tag", "5").putExtra("url", index.getData().getTopicModel().getTopicList().get(position).getLink_url()));
                    break;
                case "3"://网址
                    startActivity(new Intent(baseContext, WebViewActivity.class).putExtra("tag", "4").putExtra("url", index.getData().getTopicModel().getTopicList().get(position).getLink_url()));
                    break;
                case "1"://活动
                    startActivity(new Intent(baseContext, HuoDongInfoActivity.class).putExtra("id", index.getData().getTopicModel().getTopicList().get(position).getLink_url()));
                    break;
                case "2"://专题
                    // If App.canShu is null the inner catch falls back to the plain topic page,
                    // matching the null check in onSliderClick.
                    try {
                        if (TextUtils.isEmpty(App.canShu.getData().getTopicVideo())) {
                            startActivity(new Intent(baseContext, ZuanTiInfo2Activity.class).putExtra("id", index.getData().getTopicModel().getTopicList().get(position).getLink_url()));
                        } else {
                            startActivity(new Intent(baseContext, ShiPinAdActivity.class).putExtra("id", index.getData().getTopicModel().getTopicList().get(position).getLink_url()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        startActivity(new Intent(baseContext, ZuanTiInfo2Activity.class).putExtra("id", index.getData().getTopicModel().getTopicList().get(position).getLink_url()));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
