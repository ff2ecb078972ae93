/*
 * Maps a reply whose data holds a list of entries with image, name, summary, click count, time,
 * video_url and id as Strings, plus one client-settable int.
 */
package com.evnorix.model;

import java.util.List;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class KeCheng extends BaseModel {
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
            private String img_url;
            private String name;
            private String summary;
            private String click;
            private String add_time;
            private String video_url;
            private String id;
            /**
             * The only int field and the only setter, so a caller can change it after parsing; if
             * the JSON lacks the key it stays 0.
             */
            private int check;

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

            public String getVideo_url() {
                return video_url;
            }

            public String getId() {
                return id;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }
        }
    }
}
