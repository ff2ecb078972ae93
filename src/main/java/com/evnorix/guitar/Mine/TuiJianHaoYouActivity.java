/*
 * Shows the recommend-friends screen; tapping tv_share hands a fixed title and text plus the
 * stored "shareUrl" preference to PopuShowShare.share.
 */
package com.evnorix.guitar.Mine;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.utils.PopuShowShare;
import com.evnorix.utils.PreferencesUtils;

public class TuiJianHaoYouActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_jian_hao_you);
        // Needed for the @OnClick below to be wired; without it the share view does nothing.
        ButterKnife.bind(this);
        changeTitle("推荐好友");
    }

    @OnClick(R.id.tv_share)
    public void onClick() {
        PopuShowShare.share(baseContext, "推荐给好友", "感觉棒棒哒！一起和热爱吉他的小伙伴一起下载APP吧！", PreferencesUtils.getString(baseContext, "shareUrl"), "");
    }
}
