package com.evnorix.model;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 * The pay code of one order (GetPayCode): the Alipay order string, or the WeChat pay
 * fields that WXPayTools reads.
 */
public class PayMode extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PayModelBean payModel;

        public PayModelBean getPayModel() {
            return payModel;
        }

        public static class PayModelBean {
            private String alipayAPPLink;
            private String appid;
            private String partnerid;
            private String prepayid;
            private String packageValue;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAlipayAPPLink() {
                return alipayAPPLink;
            }

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
