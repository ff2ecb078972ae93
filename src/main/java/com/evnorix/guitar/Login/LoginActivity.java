/*
 * Login screen with two ways in. Phone login checks the number's length and posts mobile and
 * password to HttpIp.Login. On code "1" it stores the user through Nonce.putlogin, sets the
 * "login" preference to 1 and closes. WeChat and QQ ask UMShareAPI for the platform profile and
 * pass name, avatar, platform mark, openid and unionid to BindPhoneActivity. The forgot-password
 * link opens RetrievepswActivity.
 */
package com.evnorix.guitar.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.Login;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.Nonce;
import com.evnorix.utils.PreferencesUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yolanda.nohttp.NoHttp;

import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Static handle to the latest instance, set in onCreate and not cleared in this class; it is
     * public, so other classes can reach it.
     */
    public static LoginActivity loginactivity;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_psd)
    EditText edPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        changeTitle("登录");
        loginactivity = this;
    }

    @OnClick({R.id.bt_login, R.id.tv_wangji, R.id.tv_weixin, R.id.tv_qq})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // Only the length is checked. 13800138000 (11 digits) passes and a 10-character
                // entry is rejected, but letters or an empty password are not caught here.
                if (edPhone.getText().toString().length() != 11) {
                    showtoa("手机格式不正确");
                    return;
                }
                // Built into mRequest first, since getRequest hands exactly that field to
                // DataComment.
                mRequest = NoHttp.createStringRequest(HttpIp.Login, Const.POST);
                mRequest.add("mobile", edPhone.getText().toString());
                mRequest.add("password", edPsd.getText().toString());
                getRequest(new CustomHttpListener<Login>(baseContext, true, Login.class) {
                    @Override
                    public void doWork(Login data, String code) {
                        // Any other code leaves the screen open, with no message from this method.
                        if ("1".equals(code)) {
                            Nonce.putlogin(baseContext, data);
                            PreferencesUtils.putInt(baseContext, "login", 1);
                            finish();
                        }
                    }
                }, true);
                break;
            case R.id.tv_wangji:
                StartActivity(RetrievepswActivity.class);
                break;
            case R.id.tv_weixin:
                // The mark string tells BindPhoneActivity which platform the profile came from.
                authorize(SHARE_MEDIA.WEIXIN, "weixin");
                break;
            case R.id.tv_qq:
                authorize(SHARE_MEDIA.QQ, "qq");
                break;
        }
    }

    private void authorize(SHARE_MEDIA media, final String mark) {
        UMShareAPI.get(baseContext).getPlatformInfo(baseContext, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The login screen stays open under the bind screen; the profile values are copied
                // out of the result map as extras.
                startActivity(new Intent(baseContext, BindPhoneActivity.class).putExtra("name", data.get("name"))
                        .putExtra("img", data.get("iconurl")).putExtra("mark", mark)
                        .putExtra("openid", data.get("openid")).putExtra("unionid", data.get("unionid")));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                showtoa("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showtoa("授权已取消");
            }
        });
    }
}
