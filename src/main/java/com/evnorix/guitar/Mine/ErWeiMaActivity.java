/*
 * Shows the code passed in the launching intent's "code" extra in two forms: as text regrouped
 * into blocks of four characters, and as a black QR bitmap. The text has its spaces removed before
 * regrouping, while the QR image encodes the extra exactly as received.
 */
package com.evnorix.guitar.Mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.mylhyl.zxing.scanner.encode.QREncode;

public class ErWeiMaActivity extends BaseActivity {


    @Bind(R.id.tv_quanma)
    TextView tvQuanma;
    @Bind(R.id.erweima)
    ImageView erweima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_wei_ma);
        ButterKnife.bind(this);
        changeTitle("二维码");
        String code = getIntent().getStringExtra("code");
        StringBuilder builder = new StringBuilder(code.replace(" ", ""));
        int spaces = builder.length() / 4;
        int rest = builder.length() % 4;

        // When the length is a multiple of 4, the last group needs no trailing space: 8 characters
        // give spaces = 1, so there is one space at index 4.
        if (rest == 0) {
            spaces = spaces - 1;
        }
        // Inserting from the rightmost position first keeps the earlier indexes valid: for ten
        // characters spaces is 2, so a space goes in at 8 and then at 4, and ABCDEFGHIJ becomes
        // ABCD EFGH IJ.
        for (int i = spaces; i > 0; i--) {
            builder.insert(i * 4, " ");//在指定位置插入字符串
        }

        tvQuanma.setText(builder);
        Bitmap bitmap = new QREncode.Builder(this)
                .setColor(getResources().getColor(R.color.black)).setContents(getIntent().getStringExtra("code")).build().encodeAsBitmap();
        erweima.setImageBitmap(bitmap);
    }


}
