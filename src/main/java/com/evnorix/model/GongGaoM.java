package com.evnorix.model;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class GongGaoM {
    private String msgcode;
    private String msg;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }
}
