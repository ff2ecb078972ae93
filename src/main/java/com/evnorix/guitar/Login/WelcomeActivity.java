/*
 * Runs the launch screen: after a 1.5 second pause it either opens MainActivity directly or, when
 * the openAd preference is "1", shows an ad image with a six-second skip countdown. The ad image
 * comes from banner JSON cached in preferences on an earlier launch, and a stored position cycles
 * through its list so each launch shows the next entry. getlunbo then refreshes that cache from
 * the server, and showimg draws the fresh data only when no cached image was shown. The skipped
 * flag, shared by the tap handlers and the countdown, keeps MainActivity from being opened twice.
 */
package com.evnorix.guitar.Login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evnorix.guitar.App;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.MainActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.LunBo;
import com.evnorix.nohttp.CustomHttpListenermoney;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

/**
 * 启动页
 */
public class WelcomeActivity extends BaseActivity {
    @Bind(R.id.image_bac)
    ImageView imageBac;
    @Bind(R.id.bt_an)
    TextView time;
    /**
     * Static, so the last parsed banner data stays reachable after this activity instance is gone.
     */
    public static LunBo lunBos;
    /**
     * Index of the entry shown now, while preferences hold the index after it.
     */
    int position;
    /**
     * Set as soon as the cached JSON is tried, even if parsing then fails, so showimg never draws
     * over it.
     */
    boolean cacheShown;
    boolean skipped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The translucent navigation flag exists only from API 19 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        ButterKnife.bind(this);
        // Passes App.wid and 80 percent of App.he, so an App.he of 1920 becomes 1536 after the int
        // cast.
        CommonUtil.setwidhe(imageBac, App.wid, (int) (App.he * 0.8));
        if ("1".equals(PreferencesUtils.getString(baseContext, "openAd"))){
            new Thread() {
                @Override
                public void run() {
                    // The sleep runs on a separate thread so the UI stays responsive; all view
                    // work is then posted back through runOnUiThread, since views may only be
                    // touched from the main thread.
                    SystemClock.sleep(1500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            time.setVisibility(View.VISIBLE);
                            final String imgss = PreferencesUtils.getString(baseContext, "imgs");

                            // With no cached JSON nothing is drawn yet and cacheShown stays false,
                            // so showimg can draw the image once getlunbo succeeds.
                            if (!TextUtils.isEmpty(imgss)) {
                                try {
                                    cacheShown = true;
                                    Gson gson = new Gson();
                                    lunBos = gson.fromJson(PreferencesUtils.getString(baseContext, "imgs"), LunBo.class);
                                    if (lunBos.getData().getList().size() != 0) {
                                        position = PreferencesUtils.getInt(baseContext, "position");
                                        // Wraps the stored index into range: with a list of 3
                                        // entries, a stored 3 becomes 0, entry 0 is shown, and 1
                                        // is stored for the next launch.
                                        if (position == -1) {
                                            position = 0;
                                        }
                                        if (position >= lunBos.getData().getList().size()) {
                                            position = 0;
                                        }
                                        String url = lunBos.getData().getList().get(position).getImg_url();
                                        Log.i("路径", url);
                                        Glide.with(baseContext).load(url).placeholder(R.drawable.tm).error(R.drawable.tm).centerCrop().dontAnimate().into(imageBac);
                                        PreferencesUtils.putInt(baseContext, "position", (position + 1));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            getlunbo();
                            TimeCdount timeCdount = new TimeCdount(6000, 1000);
                            timeCdount.start();
                            time.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    skipped = true;
                                    StartActivity(MainActivity.class);
                                    finish();
                                }
                            });
                            imageBac.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    skipped = true;
                                    // Unlike the skip text, this passes tag "1" and the shown
                                    // index to MainActivity and does not finish, so the welcome
                                    // screen stays on the back stack.
                                    startActivity(new Intent(baseContext, MainActivity.class).putExtra("tag", "1").putExtra("position", position));
                                }
                            });
                        }

                    });
                }
            }.start();
        }else {
            new Thread() {
                @Override
                public void run() {
                    SystemClock.sleep(1500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing opens once the user has left with back.
                            if (isFinishing()) return;
                            StartActivity(MainActivity.class);
                            finish();
                        }
                    });
                }
            }.start();
        }

        setSwipeBackEnable(false);

    }

    public void getlunbo() {
        mRequest = NoHttp.createStringRequest(HttpIp.GetBanner, Const.POST);
        mRequest.add("mark", "APP广告");
        getRequest(new CustomHttpListenermoney<LunBo>(baseContext, true, LunBo.class) {
            @Override
            public void doWork(LunBo data, String code) {

            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {
                    if ("1".equals(code)) {
                        // The whole response object is cached under "imgs", which is what the next
                        // launch parses.
                        PreferencesUtils.putString(baseContext, "imgs", obj.toString());
                        // An empty list makes get(0) inside showimg throw, and this catch absorbs
                        // it.
                        showimg();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }, false);
    }

    private void showimg() {
        // Does nothing when the cache path already ran this launch, so a fresh download changes
        // the image only on a later launch.
        if (!cacheShown) {
            Gson gson = new Gson();
            lunBos = gson.fromJson(PreferencesUtils.getString(baseContext, "imgs"), LunBo.class);
            position = PreferencesUtils.getInt(baseContext, "position");
            if (position == -1) {
                position = 0;
            }
            if (position >= lunBos.getData().getList().size()) {
                position = 0;
            }
            String url = lunBos.getData().getList().get(position).getImg_url();

            Glide.with(baseContext).load(url).placeholder(R.drawable.wl).error(R.drawable.wl).centerCrop().dontAnimate().into(imageBac);
            PreferencesUtils.putInt(baseContext, "position", (position + 1));
        }


    }

    public class TimeCdount extends CountDownTimer {
        public TimeCdount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: a tick at 4980 ms left shows "4 跳过"; at 1980 ms integer division gives 1,
            // so the app moves on about a second before the timer ends.
            time.setText(millisUntilFinished / 1000 + " 跳过");
            // Navigation happens on the tick showing one second left, or in onFinish when no tick
            // fell in that second. A tap sets skipped, which stops it, and nothing opens once the
            // user has left with back.
            if (millisUntilFinished / 1000 == 1 && !skipped && !isFinishing()) {
                StartActivity(MainActivity.class);
                finish();
            }


        }

        @Override
        public void onFinish() {
            // The countdown is never cancelled after a tap, so this guard is what stops a second
            // MainActivity from opening.
            if (!skipped && !isFinishing()) {
                StartActivity(MainActivity.class);
                finish();
            }
        }


    }

}
