/*
 * Holds a parsed reply with a brokerageModel of three amounts (todayMoney, userMoney, allMoney)
 * and four lists of time and money points under weekList, monthList, seasonList and yearList. The
 * four lists share one element type, MoneyBean, so code that reads one of them can read any of
 * them the same way.
 */
package com.evnorix.model;

import java.util.List;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class YongJin extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BrokerageModelBean brokerageModel;
        private List<MoneyBean> weekList;
        private List<MoneyBean> monthList;
        private List<MoneyBean> seasonList;
        private List<MoneyBean> yearList;

        public BrokerageModelBean getBrokerageModel() {
            return brokerageModel;
        }

        public List<MoneyBean> getWeekList() {
            return weekList;
        }

        public List<MoneyBean> getMonthList() {
            return monthList;
        }

        public List<MoneyBean> getSeasonList() {
            return seasonList;
        }

        public List<MoneyBean> getYearList() {
            return yearList;
        }

        public static class BrokerageModelBean {
            private String todayMoney;
            private String userMoney;
            private String allMoney;

            public String getTodayMoney() {
                return todayMoney;
            }

            public String getUserMoney() {
                return userMoney;
            }

            public String getAllMoney() {
                return allMoney;
            }
        }

        public static class MoneyBean {
            private String time;
            /**
             * Unlike the string amounts in this reply, money is a primitive double, so a point
             * without a "money" key reads as 0.0 rather than null.
             */
            private double money;

            public String getTime() {
                return time;
            }

            public double getMoney() {
                return money;
            }
        }
    }
}
