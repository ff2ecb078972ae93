/*
 * Shows the settings screen. On create it fills the version label, makes the llZhifu row visible
 * when the stored "identitys" preference is "1", and one second later fills the cache-size label.
 * One onClick, reached through the generated binder, dispatches by view id: it opens other
 * screens, asks for confirmation in a MaterialDialog before clearing the cache or logging out, or
 * checks for an update. The update check compares the installed version with the stored
 * "androidversion" and then shows either UpdateCustomPop or a toast. UpdateCustomPop builds its
 * text, cancel button and download link from stored preferences.
 */
package com.evnorix.guitar.Setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.R;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.DataCleanManager;
import com.evnorix.utils.Nonce;
import com.evnorix.utils.PreferencesUtils;

/**
 * @描述 SettingActivity---设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * Only ever made visible in this class, never hidden, so its starting visibility comes from
     * the layout.
     */
    @Bind(R.id.ll_zhifu)
    LinearLayout llZhifu;
    /**
     * Reassigned on each cache or logout click; the button callbacks read this field, so they
     * dismiss the dialog opened most recently.
     */
    private MaterialDialog materialDialog;
    private UpdateCustomPop mQuickCustomPopup;
    @Bind(R.id.tv_huancun)
    TextView tvHuancun;
    @Bind(R.id.tv_banben)
    TextView tvBanben;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because the binder finds its views in
        // the content view.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        changeTitle("设置");
        try {
            // If reading the version fails, the exception is only printed and the label keeps the
            // text from the layout.
            tvBanben.setText("V" + CommonUtil.getVersion(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Putting the literal first keeps a missing preference from throwing; it simply leaves the
        // row as it is.
        if ("1".equals(PreferencesUtils.getString(baseContext, "identitys"))) {
            llZhifu.setVisibility(View.VISIBLE);
        }
        // The Handler is created on the main thread in onCreate, so run executes on that thread
        // 1000 ms later and may update the label directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    tvHuancun.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);

    }

    @Override
    @OnClick({R.id.tv_zhifumima, R.id.tv_changemima, R.id.tv_exit, R.id.tv_fankui, R.id
            .tv_help, R.id.tv_aboutus, R.id.ll_huancun, R.id.ll_bb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_changemima:
                StartActivity(ChangeMimaActivity.class);
                break;
            case R.id.tv_zhifumima:
                StartActivity(ZhiFuMiMaActivity.class);
                break;
            case R.id.tv_fankui:
                StartActivity(YiJianFanKuiActivity.class);
                break;
            case R.id.tv_help:
                // The help and about-us entries open the same WebViewActivity and differ only in
                // the "tag" extra, "3" versus "2".
                startActivity(new Intent(baseContext, WebViewActivity.class).putExtra("tag", "3"));
                break;
            case R.id.tv_aboutus:
                startActivity(new Intent(baseContext, WebViewActivity.class).putExtra("tag", "2"));
                break;
            case R.id.ll_huancun:
                materialDialog = new MaterialDialog(this);
                // The first button text belongs to the first OnBtnClickL passed to setOnBtnClickL
                // below, which only dismisses the dialog; the second text belongs to the second
                // listener, which confirms.
                materialDialog.content("确定清除缓存")
                        .title("清除缓存")
                        .btnText("取消", "确定")
                        .showAnim(new BounceTopEnter())
                        .dismissAnim(new SlideBottomExit()).show();
                materialDialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        materialDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        materialDialog.dismiss();
                        // After clearing, the label is set to the fixed text "0.0k" instead of
                        // being measured again.
                        DataCleanManager.clearAllCache(baseContext);
                        tvHuancun.setText("0.0k");
                    }
                });
                break;
            case R.id.ll_bb:
                // The update popup is shown when CommonUtil.checkVersion returns true for the
                // installed version and the stored "androidversion"; otherwise a toast is shown.
                if (CommonUtil.checkVersion(CommonUtil.getVersion(this), PreferencesUtils
                        .getString(baseContext, "androidversion"))) {
                    mQuickCustomPopup = new UpdateCustomPop(baseContext);
                    // The popup is centred under the version label, with no offset and no
                    // background dim.
                    mQuickCustomPopup.alignCenter(true).anchorView(tvBanben).gravity(Gravity.BOTTOM).offset
                            (0, 0).showAnim(new BounceTopEnter())//指定动画
                            .dismissAnim(new SlideBottomExit())//指定动画
                            .dimEnabled(false)
                            .show(); //显示PopWindow
                } else {
                    showtoa("暂无更新");
                }
                break;

            case R.id.tv_exit:
                materialDialog = new MaterialDialog(this);
                materialDialog.content("确定要退出登录吗")
                        .title("退出登录")
                        .btnText("取消", "确定")
                        .showAnim(new BounceTopEnter())
                        .dismissAnim(new SlideBottomExit()).show();
                materialDialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        materialDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Logout order: the stored login data is cleared, "login" is set to 0, the
                        // login screen is opened, and this screen is finished so Back does not
                        // return to it.
                        Nonce.dellogin(baseContext);
                        PreferencesUtils.putInt(baseContext, "login", 0);
                        StartActivity(LoginActivity.class);
                        finish();
                    }
                });
                break;
        }
    }


    /**
     * An inner, non-static class, so it can use the activity's baseContext and startActivity.
     */
    public class UpdateCustomPop extends BasePopup<UpdateCustomPop> {

        Context context;

        public UpdateCustomPop(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public View onCreatePopupView() {
            View inflate = View.inflate(baseContext, R.layout.popu_gengxin, null);
            TextView tvQuxiao = (TextView) inflate.findViewById(R.id.tv_quxiao);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
            TextView tvGengxin = (TextView) inflate.findViewById(R.id.tv_gengxin);
            textView.setText(PreferencesUtils.getString(baseContext, "androidupdatecontent"));
            // The cancel button is shown only when "androidForcedupdate" is "0"; for any other or
            // missing value it keeps its layout visibility.
            if ("0".equals(PreferencesUtils.getString(baseContext, "androidForcedupdate"))) {
                tvQuxiao.setVisibility(View.VISIBLE);
            }
            tvGengxin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // The popup is dismissed first, then the stored "androidurl" is opened with
                    // ACTION_VIEW through the outer activity's startActivity.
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

}
