/*
 * Working replacement of the Umeng share SDK: share() hands the link's title, description and URL
 * to Android's own share intent (ACTION_SEND, text/plain) in a chooser named after the platform.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /**
     * Starts the chooser, e.g. "分享到微信", with EXTRA_SUBJECT = title and EXTRA_TEXT =
     * description + "\n" + url.
     */
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (web != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(web.getDescription())) {
                text.append(web.getDescription());
            }
            if (!TextUtils.isEmpty(web.getUrl())) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(web.getUrl());
            }
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        activity.startActivity(Intent.createChooser(send, chooserTitle()));
    }

    private String chooserTitle() {
        if (platform == null) {
            return "分享";
        }
        switch (platform) {
            case QQ:
                return "分享到QQ";
            case WEIXIN:
                return "分享到微信";
            case WEIXIN_CIRCLE:
                return "分享到朋友圈";
            case QZONE:
                return "分享到QQ空间";
            default:
                return "分享";
        }
    }
}
