/*
 * Maps a backend reply whose data holds a list of entries, each with a userId and a msgContent.
 */
package com.evnorix.model;

import java.util.List;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class FanKuiM extends BaseModel {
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
         * This is the only bean here with setters, so its entries can be built or edited in code
         * as well as parsed.
         */
        public static class ListBean {
            private String userId;
            private String msgContent;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }
        }
    }
}
