/*
 * Holds a parsed reply with one topicModel describing a topic, a recordCount, a topicList of items
 * each with a picture, a name, a video URL and an id, and a praiseUser list of head pictures. A
 * caller reads the topic's own values from topicModel and iterates the two lists for the items and
 * for the praising users. Every value is a string, including prices, counts and flags, and isPay
 * is the only one with a setter.
 */
package com.evnorix.model;

import java.util.List;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class ZuanTiInfo extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TopicModelBean topicModel;
        /**
         * A string like the other counts; nothing here ties it to the size of topicList.
         */
        private String recordCount;
        private List<TopicListBean> topicList;
        private List<PraiseUserBean> praiseUser;

        public TopicModelBean getTopicModel() {
            return topicModel;
        }

        public String getRecordCount() {
            return recordCount;
        }

        public List<TopicListBean> getTopicList() {
            return topicList;
        }

        public List<PraiseUserBean> getPraiseUser() {
            return praiseUser;
        }

        public static class TopicModelBean {
            private String name;
            private String prices;
            private String tags;
            private String lecturer;
            private String contents;
            private String isPay;
            private String numbers;
            private String commentCount;
            private String isPraise;
            private String praiseCount;
            private String shareUrl;
            private String id;
            private String concertUrl;
            private String concertPrice;

            public String getName() {
                return name;
            }

            public String getPrices() {
                return prices;
            }

            public String getTags() {
                return tags;
            }

            public String getLecturer() {
                return lecturer;
            }

            public String getContents() {
                return contents;
            }

            public String getIsPay() {
                return isPay;
            }

            /**
             * The only setter in this reply, so isPay is the one topic value that can change after
             * parsing; isPraise and praiseCount here stay as parsed, unlike the comment entries in
             * PingLUnList.
             */
            public void setIsPay(String isPay) {
                this.isPay = isPay;
            }

            public String getNumbers() {
                return numbers;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public String getIsPraise() {
                return isPraise;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getId() {
                return id;
            }

            public String getConcertUrl() {
                return concertUrl;
            }

            public String getConcertPrice() {
                return concertPrice;
            }
        }

        /**
         * Items of topicList; img_url and video_url keep the JSON keys' spelling because Gson
         * matches fields by name.
         */
        public static class TopicListBean {
            private String img_url;
            private String name;
            private String video_url;
            private String id;

            public String getImg_url() {
                return img_url;
            }

            public String getName() {
                return name;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Each praising user carries only headImg; no name or id is parsed.
         */
        public static class PraiseUserBean {
            private String headImg;

            public String getHeadImg() {
                return headImg;
            }
        }
    }
}
