/*
 * Holds a parsed reply whose data is a list of comments, each with the commenter's head picture,
 * name and id, the replied user, the text, a time, a comment id, a praise flag and a praise count.
 * A caller reads data, then list, then each entry. Every entry value is a string, so counts must
 * be parsed before any arithmetic.
 */
package com.evnorix.model;

import java.util.List;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class PingLUnList extends BaseModel {
    /**
     * Gson leaves this null when the reply has no "data" object, so check it before reading the
     * list.
     */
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
            private String userHead;
            private String userName;
            private String userId;
            private String replyUser;
            private String commentContent;
            private String add_time;
            private String commentId;
            private String isPraise;
            private String praiseCount;

            public String getUserHead() {
                return userHead;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserId() {
                return userId;
            }

            public String getReplyUser() {
                return replyUser;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getCommentId() {
                return commentId;
            }

            public String getIsPraise() {
                return isPraise;
            }

            /**
             * isPraise and praiseCount are the only entry values with setters, so they are the
             * only ones that can change after parsing.
             */
            public void setIsPraise(String isPraise) {
                this.isPraise = isPraise;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(String praiseCount) {
                this.praiseCount = praiseCount;
            }
        }
    }
}
