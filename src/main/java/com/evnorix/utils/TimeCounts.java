/*
 * Counts down on a TextView that acts as a verification-code button. Each tick makes it
 * unclickable, sets the waiting background and shows the remaining whole seconds, for example 59s
 * at 59,400 ms. When the count finishes, the text, background and clickability are restored.
 */
package com.evnorix.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.evnorix.guitar.R;

public class TimeCounts extends CountDownTimer {
    TextView button;
    Context context;
    int type;

    public TimeCounts(long millisInFuture, long countDownInterval, TextView bt, Context context, int type) {
        super(millisInFuture, countDownInterval);
        this.button = bt;
        this.context = context;
        this.type = type;

    }

    @Override
    public void onFinish() {
        button.setText("获取验证码");
        button.setClickable(true);
        button.setBackgroundResource(R.drawable.yzmbt);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setBackgroundResource(R.drawable.yzmhbt);
        button.setText(millisUntilFinished / 1000 + "s后重发");

    }
}
