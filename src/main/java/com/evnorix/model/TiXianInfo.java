/*
 * Holds a parsed reply whose data carries one drawModel record: status, type, payType, a time, and
 * the lastMoney and drawMoney amounts. Every value is a string, codes as well as amounts, and none
 * has a setter.
 */
package com.evnorix.model;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class TiXianInfo extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A single object, not a list; it is null when data has no "drawModel" key, so
         * getData().getDrawModel() needs both results checked for null.
         */
        private DrawModelBean drawModel;

        public DrawModelBean getDrawModel() {
            return drawModel;
        }

        public static class DrawModelBean {
            private String status;
            private String type;
            private String payType;
            private String add_time;
            private String lastMoney;
            private String drawMoney;

            public String getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public String getPayType() {
                return payType;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getLastMoney() {
                return lastMoney;
            }

            public String getDrawMoney() {
                return drawMoney;
            }
        }
    }
}
