/*
 * Holds a parsed reply whose data carries one brokerageModel record with mark, title, payUser, a
 * time and drawMoney, all strings and all read-only.
 */
package com.evnorix.model;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class YongJinInfo extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BrokerageModelBean brokerageModel;

        public BrokerageModelBean getBrokerageModel() {
            return brokerageModel;
        }

        /**
         * A separate class from YongJin's BrokerageModelBean despite the same name: the fields
         * differ, so one cannot stand in for the other when parsing or reading.
         */
        public static class BrokerageModelBean {
            private String mark;
            private String title;
            private String payUser;
            private String add_time;
            private String drawMoney;

            public String getMark() {
                return mark;
            }

            public String getTitle() {
                return title;
            }

            public String getPayUser() {
                return payUser;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getDrawMoney() {
                return drawMoney;
            }
        }
    }
}
