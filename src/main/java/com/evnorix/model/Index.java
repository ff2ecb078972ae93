/*
 * Maps a reply whose data has two parts: topicModel, a topicId with a list of topic entries, and
 * activitysList, a list of item summaries. Each part is reached through getData() and is null if
 * its key is missing.
 */
package com.evnorix.model;

import java.util.List;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class Index extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TopicModelBean topicModel;
        private List<ActivitysListBean> activitysList;

        public TopicModelBean getTopicModel() {
            return topicModel;
        }

        public List<ActivitysListBean> getActivitysList() {
            return activitysList;
        }

        public static class TopicModelBean {
            /**
             * A single topicId sits beside the whole topicList, rather than one id per entry.
             */
            private String topicId;
            private List<TopicListBean> topicList;

            public String getTopicId() {
                return topicId;
            }

            public List<TopicListBean> getTopicList() {
                return topicList;
            }

            /**
             * Each entry carries a name, an image, a mark and a link_url, all as Strings.
             */
            public static class TopicListBean {
                private String name;
                private String img_url;
                private String mark;
                private String link_url;

                public String getName() {
                    return name;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getMark() {
                    return mark;
                }

                public String getLink_url() {
                    return link_url;
                }
            }
        }

        /**
         * Uses the same six field names as HuoDongList.ListBean, but without the payment and
         * status fields.
         */
        public static class ActivitysListBean {
            private String img_url;
            private String name;
            private String summary;
            private String click;
            private String add_time;
            private String id;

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
        }
    }
}
