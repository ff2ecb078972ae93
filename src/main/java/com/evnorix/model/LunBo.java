/*
 * Maps a reply whose data holds a list of entries, each with a type, a link_url and an img_url as
 * Strings.
 */
package com.evnorix.model;

import java.util.List;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class LunBo extends BaseModel {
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
            /**
             * type is a String, so any check on it compares text.
             */
            private String type;
            private String link_url;
            private String img_url;

            public String getType() {
                return type;
            }

            public String getLink_url() {
                return link_url;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
