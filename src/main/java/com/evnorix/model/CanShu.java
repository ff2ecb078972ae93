/*
 * Gson maps a backend reply whose data object holds a set of link strings and Android-side values.
 * A key missing from the JSON leaves its field null, and since there are no setters the values are
 * read-only after parsing.
 */
package com.evnorix.model;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class CanShu extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * shareUrl, aboutUsUrl and questionUrl have the same names as the preference keys that
         * TuiJianHaoYouActivity and WebViewActivity read.
         */
        private String shareUrl;
        private String aboutUsUrl;
        private String questionUrl;
        private String xyUrl;
        /**
         * Every value here, flags and versions included, is a String, so callers must compare or
         * parse it themselves.
         */
        private String androidForcedupdate;
        private String androidversion;
        private String androidupdatecontent;
        private String androidurl;
        private String openAd;
        private String topicVideo;

        public String getShareUrl() {
            return shareUrl;
        }

        public String getAboutUsUrl() {
            return aboutUsUrl;
        }

        public String getQuestionUrl() {
            return questionUrl;
        }

        public String getXyUrl() {
            return xyUrl;
        }

        public String getAndroidForcedupdate() {
            return androidForcedupdate;
        }

        public String getAndroidversion() {
            return androidversion;
        }

        public String getAndroidupdatecontent() {
            return androidupdatecontent;
        }

        public String getAndroidurl() {
            return androidurl;
        }

        public String getOpenAd() {
            return openAd;
        }

        public String getTopicVideo() {
            return topicVideo;
        }
    }
}
