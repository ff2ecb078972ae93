/*
 * Shows a bottom sheet that shares a web link through the UMeng social SDK to QQ, WEIXIN,
 * WEIXIN_CIRCLE or QZONE. share builds one UMWeb from the title, description, link and thumbnail,
 * inflates popu_share as the dialog content and shows it. It then wires each platform button to
 * dismiss the sheet and start a ShareAction with that same UMWeb; the cancel button only
 * dismisses.
 */
package com.evnorix.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.evnorix.guitar.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class PopuShowShare {
    public static void share(Activity baseContext, String title, String content, String url, String logo) {
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // With no logo URL the bundled logo_round drawable becomes the thumbnail.
        if (TextUtils.isEmpty(logo)) {
            web.setThumb(new UMImage(baseContext, R.drawable.logo_round));
        } else {
            web.setThumb(new UMImage(baseContext, logo));  //缩略图
        }
        // An empty content falls back to the title, so the description is blank only when the
        // title is too.
        if (TextUtils.isEmpty(content)) {
            web.setDescription(title);
        } else {
            web.setDescription(content);//描述
        }
        final View view = View.inflate(baseContext, R.layout.popu_share, null);
        final TextView qq = (TextView) view.findViewById(R.id.tv_qq);
        final TextView weixin = (TextView) view.findViewById(R.id.tv_weixin);
        final TextView pengyouquan = (TextView) view.findViewById(R.id.tv_pengyouquan);
        final TextView kongjian = (TextView) view.findViewById(R.id.tv_kongjan);
        final Button quxiao = (Button) view.findViewById(R.id.bt_sharequxiao);
        // The already inflated view is returned as the dialog's content, and setUiBeforShow does
        // nothing, so the layout appears as inflated.
        final BottomBaseDialog dialog = new BottomBaseDialog(baseContext) {
            @Override
            public View onCreateView() {
                return view;
            }

            @Override
            public void setUiBeforShow() {
            }
        };
        dialog.show();
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler dismisses the sheet before building the ShareAction, so the sheet
                // is closed whichever platform is chosen.
                dialog.dismiss();
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.QQ).withMedia(web).share();
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
            }
        });
        kongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).share();

            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
