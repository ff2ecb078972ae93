/*
 * Maps one backend reply about a single item. The data object holds activityModel, with that
 * item's details, and praiseUser, a list of head images. Callers go through getData() to reach
 * either part. Any object or list missing from the JSON comes back null.
 */
package com.evnorix.model;

import java.util.List;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class HuoDongInfo extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ActivityModelBean activityModel;
        /**
         * A JSON empty array gives an empty list, while a missing key gives null.
         */
        private List<PraiseUserBean> praiseUser;

        public ActivityModelBean getActivityModel() {
            return activityModel;
        }

        public List<PraiseUserBean> getPraiseUser() {
            return praiseUser;
        }

        public static class ActivityModelBean {
            /**
             * isSignup, isCollect and isPraise are Strings, so they are compared as text, not used
             * as booleans.
             */
            private String isSignup;
            private String name;
            /**
             * Names with underscores must match the JSON keys exactly, because no renaming
             * annotations are used.
             */
            private String add_time;
            private String source;
            private String content;
            private String isCollect;
            private String isPraise;
            /**
             * The counts and prices arrive as Strings and have to be parsed before any arithmetic.
             */
            private String praiseCount;
            private String commentCount;
            private String img_url;
            private String id;
            private String prices;
            private String shareUrl;
            private String summary;

            public String getIsSignup() {
                return isSignup;
            }

            public String getName() {
                return name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getSource() {
                return source;
            }

            public String getContent() {
                return content;
            }

            public String getIsCollect() {
                return isCollect;
            }

            public String getIsPraise() {
                return isPraise;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getId() {
                return id;
            }

            public String getPrices() {
                return prices;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getSummary() {
                return summary;
            }
        }

        /**
         * Holds only headImg per user.
         */
        public static class PraiseUserBean {
            private String headImg;

            public String getHeadImg() {
                return headImg;
            }
        }
    }
}
