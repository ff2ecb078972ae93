package com.evnorix.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * The same verification-code countdown as {@link TimeCounts}, under the name some screens use.
 */
public class TimeCount extends TimeCounts {

    public TimeCount(long millisInFuture, long countDownInterval, TextView bt, Context context, int type) {
        super(millisInFuture, countDownInterval, bt, context, type);
    }
}
