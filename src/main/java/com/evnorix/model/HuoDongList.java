/*
 * Maps a backend reply whose data holds a list of items; each item has an image, name, summary,
 * click count, time, id, payMoney, status and offcode, all as Strings.
 */
package com.evnorix.model;

import java.util.List;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class HuoDongList extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * These are the same first six fields as Index.ActivitysListBean, but the two classes are
         * separate, so a list of one type cannot be passed where the other is expected.
         */
        public static class ListBean {
            private String img_url;
            private String name;
            private String summary;
            private String click;
            private String add_time;
            private String id;
            /**
             * Stored as a String; parse it before using it as an amount.
             */
            private String payMoney;
            private String status;
            private String offcode;

            public String getImg_url() {
                return img_url;
            }

            public String getName() {
                return name;
            }

            public String getSummary() {
                return summary;
            }

            public String getClick() {
                return click;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getId() {
                return id;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public String getStatus() {
                return status;
            }

            public String getOffcode() {
                return offcode;
            }
        }
    }
}
