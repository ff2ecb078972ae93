/*
 * Exposes NoHttp's POST method as a shared constant.
 */
package com.evnorix.share;

import com.yolanda.nohttp.RequestMethod;

public class Const {
    public static final RequestMethod POST = RequestMethod.POST;
}
