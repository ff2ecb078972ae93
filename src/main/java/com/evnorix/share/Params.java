package com.evnorix.share;

public class Params {
    // difference between the server's clock and this device's, in ms
    public static long app_timecha = 0;
}
