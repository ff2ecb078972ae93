/*
 * Maps a reply whose data wraps one userModel of String fields. Callers reach a field through
 * getData().getUserModel(), and either step can be null if the JSON lacks that key.
 */
package com.evnorix.model;

/**
 * Gson bean of the backend's reply: field names are the JSON keys.
 */
public class Login extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserModelBean userModel;

        public UserModelBean getUserModel() {
            return userModel;
        }

        public static class UserModelBean {
            private String userId;
            private String userName;
            private String sex;
            private String userHead;
            /**
             * Read-only like every field here; a new value comes only from parsing a new reply.
             */
            private String authToken;
            private String birthDay;
            private String userPhone;
            private String remark;
            private String userMoney;
            /**
             * Has the same name as the "issetPay" preference key, which SettingzhifumimaActivity
             * sets to "1".
             */
            private String issetPay;
            private String promotioncode;
            private String identitys;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getSex() {
                return sex;
            }

            public String getUserHead() {
                return userHead;
            }

            public String getAuthToken() {
                return authToken;
            }

            public String getBirthDay() {
                return birthDay;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getRemark() {
                return remark;
            }

            public String getUserMoney() {
                return userMoney;
            }

            public String getIssetPay() {
                return issetPay;
            }

            public String getPromotioncode() {
                return promotioncode;
            }

            public String getIdentitys() {
                return identitys;
            }
        }
    }
}
