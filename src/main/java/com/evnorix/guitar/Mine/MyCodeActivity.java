/*
 * Shows the signed-in user's promotion card: the avatar, the nickname, a masked phone number and a
 * QR code of the stored promotion code, all read through PreferencesUtils. The share button passes
 * that same promotion code to PopuShowShare. The save action renders the card container ll_pic
 * into one bitmap and saves it to the gallery.
 */
package com.evnorix.guitar.Mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evnorix.MyView.CircleImageView;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.utils.PopuShowShare;
import com.evnorix.utils.PreferencesUtils;
import com.evnorix.utils.SaveImageUtils;
import com.evnorix.utils.ViewBitmap;
import com.mylhyl.zxing.scanner.encode.QREncode;

public class MyCodeActivity extends BaseActivity {

    @Bind(R.id.ll_pic)
    LinearLayout ll_pic;
    @Bind(R.id.img_photo)
    CircleImageView imgPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.img_erweima)
    ImageView imgErweima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_code);
        ButterKnife.bind(this);
        // Glide loads the stored logo into imgPhoto. bgsdc is shown while the image loads and
        // again if loading fails, and dontAnimate skips the fade-in.
        Glide.with(baseContext).load(PreferencesUtils.getString(baseContext, "logo"))
                .placeholder(R.drawable.bgsdc)
                .error(R.drawable.bgsdc).centerCrop().dontAnimate().into(imgPhoto);
        tvName.setText("我是:" + PreferencesUtils.getString(baseContext, "nickname"));
        String phone = PreferencesUtils.getString(baseContext, "tel");
        // Keeps the first three characters and everything from index 7 on, and masks indexes 3 to
        // 6, so 12345678901 becomes 123****8901. The stored tel must be at least seven characters
        // long for substring(7) to succeed.
        tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        Bitmap bitmap = new QREncode.Builder(this)
                .setColor(getResources().getColor(R.color.black)).setContents(PreferencesUtils.getString(baseContext, "promotioncode")).build().encodeAsBitmap();
        imgErweima.setImageBitmap(bitmap);
    }

    @Override
    @OnClick({R.id.img_back, R.id.share, R.id.tv_baocun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.share:
                PopuShowShare.share(baseContext, "推荐《BGM》给好友", "感觉棒棒哒！一起和热爱吉他的小伙伴一起下载APP吧！", PreferencesUtils.getString(baseContext, "promotioncode"), "");
                break;
            case R.id.tv_baocun:
                // The bitmap is drawn from ll_pic as it currently looks, so the saved image holds
                // the avatar, name, phone and QR code together.
                Bitmap bitmap = ViewBitmap.getViewBitmap(ll_pic);
                SaveImageUtils.saveImageToGallerys(baseContext, bitmap);
                break;
        }
    }

}
