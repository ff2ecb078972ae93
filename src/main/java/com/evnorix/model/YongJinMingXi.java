/*
 * Holds a parsed reply whose data is a list of groups, each with a time and its own billList of
 * entries carrying name, a time, lastMoney, credit and id. Reading one entry takes two levels,
 * data.list[i].billList[j]. Every value is a string and nothing has a setter.
 */
package com.evnorix.model;

import java.util.List;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class YongJinMingXi extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String time;
            /**
             * Null when a group has no "billList" key, so a missing list and an empty one need
             * separate checks before iterating.
             */
            private List<BillListBean> billList;

            public String getTime() {
                return time;
            }

            public List<BillListBean> getBillList() {
                return billList;
            }

            public static class BillListBean {
                private String name;
                private String add_time;
                private String lastMoney;
                private String credit;
                private String id;

                public String getName() {
                    return name;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getLastMoney() {
                    return lastMoney;
                }

                public String getCredit() {
                    return credit;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
