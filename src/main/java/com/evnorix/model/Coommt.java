/*
 * Maps a backend reply with a data object of four String fields. SettingzhifumimaActivity uses
 * this class as its reply type but reads only the inherited msg.
 */
package com.evnorix.model;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class Coommt extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * praiseCount is a String like the rest; a key missing from the JSON leaves its field null.
     */
    public static class DataBean {
        private String waitime;
        private String status;
        private String praiseCount;
        private String orderId;

        public String getWaitime() {
            return waitime;
        }

        public String getStatus() {
            return status;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
