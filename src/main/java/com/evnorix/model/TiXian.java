/*
 * Holds a parsed reply whose data is a list of records, each with a title, a time, a lastMoney
 * amount, a drawMoney amount and an id, all as strings. Nothing has a setter, so the records are
 * read-only after parsing.
 */
package com.evnorix.model;

import java.util.List;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class TiXian extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no "list" key, while an empty JSON array gives an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String add_time;
            private String lastMoney;
            private String drawMoney;
            private String id;

            public String getTitle() {
                return title;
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

            public String getId() {
                return id;
            }
        }
    }
}
