package com.evnorix.nohttp;

import android.content.Context;

/** The same as CustomHttpListener, without messages to the user. */
public abstract class CustomHttpListenermoney<T> extends CustomHttpListener<T> {

    public CustomHttpListenermoney(Context context, boolean isShowMsg, Class<T> dataClass) {
        super(context, isShowMsg, dataClass);
    }

    @Override
    protected boolean showsMessages() {
        return false;
    }
}
