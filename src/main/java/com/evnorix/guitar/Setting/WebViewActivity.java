/*
 * Shows a web page in a WebView. The intent's "tag" picks the title and the address: "2" and "3"
 * use the stored "aboutUsUrl" and "questionUrl" preferences, and any other tag uses the "url"
 * extra under a generic title.
 */
package com.evnorix.guitar.Setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.utils.PreferencesUtils;

/**
 * A web page: "tag" "2" 关于我们 and "3" 帮助中心 load the stored base urls, the others the "url" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // Read first, then replaced when tag is "2" or "3", so those tags ignore any passed url.
        String url = getIntent().getStringExtra("url");
        if ("2".equals(getIntent().getStringExtra("tag"))) {
            changeTitle("关于我们");
            url = PreferencesUtils.getString(baseContext, "aboutUsUrl");
        } else if ("3".equals(getIntent().getStringExtra("tag"))) {
            changeTitle("帮助中心");
            url = PreferencesUtils.getString(baseContext, "questionUrl");
        } else {
            changeTitle("详情");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links open inside this WebView rather than in an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
