/*
 * Builds each backend endpoint URL as a constant: a base URL, then an "api/" prefix, then the
 * endpoint's name. All values are computed once, when the class is first loaded, so the base
 * setting must be in place before any code touches HttpIp; changing it afterwards has no effect on
 * these constants.
 */
package com.evnorix.share;

public class HttpIp {
    // the backend's base URL comes from a setting (system property "evnorix.baseUrl")
    public static final String BaseIp = System.getProperty("evnorix.baseUrl", "http://localhost:8080/");
    /**
     * Plain concatenation with no separator, so the base setting must end with "/"; the default
     * does.
     */
    public static final String Ip = BaseIp + "api/";

    /**
     * Each endpoint is Ip plus its name, e.g. Login becomes the base followed by "api/Login"; the
     * names are appended exactly as spelled, case included.
     */
    public static final String GetPhoneCode = Ip + "GetPhoneCode";
    public static final String UserPraise = Ip + "UserPraise";
    public static final String EditComment = Ip + "EditComment";
    public static final String EditCollect = Ip + "EditCollect";
    public static final String GetViewTopicVideo = Ip + "GetViewTopicVideo";
    public static final String GetBase = Ip + "GetBase";
    public static final String UpdateUser = Ip + "UpdateUser";
    public static final String GetIndexCommend = Ip + "GetIndexCommend";
    public static final String GetBanner = Ip + "GetBanner";
    public static final String GetUserModel = Ip + "GetUserModel";
    public static final String SaveOrder = Ip + "SaveOrder";
    public static final String GetPayCode = Ip + "GetPayCode";
    public static final String GetActivityDetail = Ip + "GetActivityDetail";
    public static final String GetCommentList = Ip + "GetCommentList";
    public static final String GetTopicDetail = Ip + "GetTopicDetail";
    public static final String GetTopicList = Ip + "GetTopicList";
    public static final String GetActivityList = Ip + "GetActivityList";
    public static final String GetCollectList = Ip + "GetCollectList";
    public static final String BindPhone = Ip + "BindPhone";
    public static final String GetPassWord = Ip + "GetPassWord";
    public static final String CheckoldPhone = Ip + "CheckoldPhone";
    public static final String ChangePhone = Ip + "ChangePhone";
    public static final String GetMyBrokerage = Ip + "GetMyBrokerage";
    public static final String GetBrokerageList = Ip + "GetBrokerageList";
    public static final String GetBrokerageDetail = Ip + "GetBrokerageDetail";
    public static final String GetApplyList = Ip + "GetApplyList";
    public static final String GetApplyDetail = Ip + "GetApplyDetail";
    public static final String FeedBackList = Ip + "FeedBackList";
    public static final String AddFeedBack = Ip + "AddFeedBack";
    public static final String Login = Ip + "Login";
    public static final String GetMyActivityList = Ip + "GetMyActivityList";
    public static final String SetPayPassWord = Ip + "SetPayPassWord";
}
