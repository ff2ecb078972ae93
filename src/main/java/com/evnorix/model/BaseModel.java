package com.evnorix.model;

/**
 * What every reply of the backend carries: msgcode ("1" = success) and msg.
 */
public class BaseModel {
    private String msgcode;
    private String msg;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }
}
