/*
 * Working replacement of the Umeng share SDK: the platforms a share can be aimed at. ShareAction
 * hands the share on to Android's own share intent, titled with the chosen platform.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    QZONE
}
