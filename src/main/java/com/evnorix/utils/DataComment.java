/*
 * Builds signed POST requests for a set of small server actions and queues them through
 * CallServer. The actions are an SMS code, a praise, a comment, a collect, a profile edit, a
 * lesson id send and a fetch of base settings. Each action method replaces the shared static
 * mRequest, adds its form fields and then calls getRequest or getRequestno. Those add a body sign
 * computed by getSign over the fields, then the siteKey, source, ticks and sign headers, and hand
 * the request to CallServer. Because the request lives in one static field, an action's
 * create-fill-send sequence must finish before another action starts. Listeners reach the caller's
 * BriCallBack or BriCallBack2 only when the server code is "1".
 */
package com.evnorix.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evnorix.guitar.App;
import com.evnorix.model.CanShu;
import com.evnorix.model.Coommt;
import com.evnorix.nohttp.CallServer;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.nohttp.CustomHttpListenermoney;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataComment {

    /**
     * Holds the request currently being built. Each action method overwrites it and the getRequest
     * variants read it, so it always refers to whichever request was created last.
     */
    public static Request<String> mRequest;

    /**
     * Produces the uppercase MD5 body signature. It copies every parameter except imgsfils, sorts
     * them by key, joins them as key=value& pairs, appends the fixed key suffix and hashes the
     * text. It returns null if any step throws, because the catch block is empty and result keeps
     * its initial value.
     */
    public static String getSign(Request<String> params) {
        Map<String, String> map = new HashMap<String, String>();

        Iterator<String> itr = params.getParamKeyValues().keySet().iterator();
        while (itr.hasNext()) {
            String paramName = itr.next();
            // imgsfils is left out of the map, so its value never affects the signature.
            if (!paramName.equals("imgsfils")) {
                // Only the string form of the value list is stored; brackets are stripped later,
                // so a stored [139] is signed as 139. Keys come from a key set, so each key is put
                // once.
                String paramValue = String.valueOf(params.getParamKeyValues().getValues(paramName));
                map.put(paramName, paramValue);
            }
        }
        String result = null;
        try {
            // Example: fields mobile=139 and mark=reg sort by key to mark first, so the hashed
            // text is mark=reg&mobile=139& followed by the fixed key suffix, and the hex digest is
            // uppercased.
            List<Map.Entry<String, String>> entries = new ArrayList<>(map.entrySet());
            //从小到大排序
            Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
                //方法的两个形参 理解为 List中的前一个新map.entry和后一个map.entry
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    //按照key排序   涉及到参数拼接顺序
                    return o1.getKey().compareTo(o2.getKey());
                }
            });
            //将list中的数据按照 key = value形式拼接成字符串
            StringBuilder sb = new StringBuilder();
            //参照一个个字段，有值才追加拼接
            for (Map.Entry<String, String> item : entries) {
                if (item.getKey() != null || item.getKey() != "") {
                    String key = item.getKey();
                    // Every [ and ] is removed, including any that belong to the value itself,
                    // before the pair is appended.
                    String val = item.getValue().replace("[", "").replace("]", "");
                    if (val != "" && val != null) {
                        //每拼接一个join值一个"&"
                        sb.append(key + "=" + val + "&");
                    }

                }

            }
            //将拼接的字符串和秘钥进行MD5加密
            result = MD5Utils.md5Password(sb.toString() + "key=YOUR_SIGN_KEY").toUpperCase();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Requests an SMS code for mobile, with mark set to type. On code "1" it passes the server's
     * wait time to callBack; on any other code the callback is not called.
     */
    public static void getSms(Context context, String mobile, String type, final BriCallBack callBack) {
        mRequest = NoHttp.createStringRequest(HttpIp.GetPhoneCode, Const.POST);
        mRequest.add("mark", type);
        mRequest.add("mobile", mobile);
        getRequest(context, new CustomHttpListener<Coommt>(context, true, Coommt.class) {
            @Override
            public void doWork(Coommt data, String code) {
                if ("1".equals(code)) {
                    callBack.doWork(data.getData().getWaitime());
                }
            }
        }, true);
    }

    /**
     * Sends a praise for relevanceId as the stored uid. On success it reports the returned status
     * and praise count.
     */
    public static void setdianzan(Context context, String relevanceId, String type, final BriCallBack2 callBack) {
        mRequest = NoHttp.createStringRequest(HttpIp.UserPraise, Const.POST);
        mRequest.add("mark", type);
        mRequest.add("relevanceId", relevanceId);
        mRequest.add("loginuserId", PreferencesUtils.getString(context, "uid"));
        getRequest(context, new CustomHttpListener<Coommt>(context, true, Coommt.class) {
            @Override
            public void doWork(Coommt data, String code) {
                if ("1".equals(code)) {
                    callBack.doWork(data.getData().getStatus(), data.getData().getPraiseCount());
                }
            }
        }, true);
    }

    public static void addpj(Context context, String relevanceId, String contents, String replyUserId, String type, final BriCallBack2 callBack) {
        mRequest = NoHttp.createStringRequest(HttpIp.EditComment, Const.POST);
        mRequest.add("mark", type);
        mRequest.add("relevanceId", relevanceId);
        mRequest.add("contents", contents);
        // replyuserId is sent only for a non-empty reply target, so a plain comment omits the
        // field and it takes no part in the signature.
        if (!TextUtils.isEmpty(replyUserId))
            mRequest.add("replyuserId", replyUserId);
        mRequest.add("loginuserId", PreferencesUtils.getString(context, "uid"));
        getRequest(context, new CustomHttpListener<Coommt>(context, true, Coommt.class) {
            @Override
            public void doWork(Coommt data, String code) {
                if ("1".equals(code)) {
                    // A successful comment returns nothing the caller needs, so both arguments are
                    // empty strings.
                    callBack.doWork("", "");
                }
            }
        }, true);
    }

    public static void setcoll(Context context, String relevanceId, final BriCallBack2 callBack) {
        mRequest = NoHttp.createStringRequest(HttpIp.EditCollect, Const.POST);
        // The collect mark is fixed to activity, while setdianzan and addpj take their mark from
        // the caller.
        mRequest.add("mark", "activity");
        mRequest.add("relevanceId", relevanceId);
        mRequest.add("loginuserId", PreferencesUtils.getString(context, "uid"));
        getRequest(context, new CustomHttpListener<Coommt>(context, true, Coommt.class) {
            @Override
            public void doWork(Coommt data, String code) {
                if ("1".equals(code)) {
                    callBack.doWork(data.getData().getStatus(), data.getData().getPraiseCount());
                }
            }
        }, true);
    }

    public static void updata(Context context, String lessonId) {
        mRequest = NoHttp.createStringRequest(HttpIp.GetViewTopicVideo, Const.POST);
        mRequest.add("id", lessonId);
        // Goes through getRequestno, so no authToken header is sent even when logged in. It also
        // asks for no loading indicator and ignores the response.
        getRequestno(context, new CustomHttpListenermoney<Coommt>(context, true, Coommt.class) {
            @Override
            public void doWork(Coommt data, String code) {

            }
        }, false);
    }


    public static void getcanshu(final Context context, final BriCallBack briCallBack) {
        mRequest = NoHttp.createStringRequest(HttpIp.GetBase, Const.POST);
        // The network is tried first, and on failure the response cached under topicVideo is used,
        // so settings from an earlier successful fetch can still be applied.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.setCacheKey("topicVideo");
        getRequest(context, new CustomHttpListener<CanShu>(context, true, CanShu.class) {
            @Override
            public void doWork(CanShu data, String code) {
                if ("1".equals(code)) {
                    PreferencesUtils.putString(context, "shareUrl", data.getData().getShareUrl());
                    PreferencesUtils.putString(context, "aboutUsUrl", data.getData().getAboutUsUrl());
                    PreferencesUtils.putString(context, "questionUrl", data.getData().getQuestionUrl());
                    PreferencesUtils.putString(context, "xyUrl", data.getData().getXyUrl());
                    PreferencesUtils.putString(context, "androidForcedupdate", data.getData().getAndroidForcedupdate());
                    PreferencesUtils.putString(context, "androidversion", data.getData().getAndroidversion());
                    PreferencesUtils.putString(context, "androidupdatecontent", data.getData().getAndroidupdatecontent());
                    PreferencesUtils.putString(context, "androidurl", data.getData().getAndroidurl());
                    PreferencesUtils.putString(context, "openAd", data.getData().getOpenAd());
                    // App.canShu keeps the whole response in memory, while the preferences keep
                    // the separate URLs, update fields and openAd. briCallBack runs only after
                    // both are written.
                    App.canShu = data;
                    briCallBack.doWork("");
                }
            }
        }, true);
    }


    public static void ChangeInfo(Context context, String content, String type, final BriCallBack callBack) {
        mRequest = NoHttp.createStringRequest(HttpIp.UpdateUser, Const.POST);
        // type selects the field that content fills: 0 userName, 1 sex, 2 remarks, 3 birthday. Any
        // other value sends only the user id, and a null type throws NullPointerException at the
        // switch.
        switch (type) {
            //修改昵称
            case "0":
                mRequest.add("userName", content);
                break;
            case "1":
                mRequest.add("sex", content);
                break;
            case "2":
                mRequest.add("remarks", content);
                break;
            case "3":
                mRequest.add("birthday", content);
                break;
        }
        mRequest.add("loginuserid", PreferencesUtils.getString(context, "uid"));
        getRequest(context, new CustomHttpListener<Coommt>(context, true, Coommt.class) {
            @Override
            public void doWork(Coommt data, String code) {
                if ("1".equals(code)) {
                    callBack.doWork(code);
                }
            }
        }, true);
    }

    /**
     * Must run after mRequest holds all its fields. The body sign is computed from the current
     * fields and added before anything else, so it never covers itself. The header sign is a
     * lowercase MD5 of site key, app secret and ticks, with the token appended when the login
     * preference is 1; that branch also sends authToken.
     */
    public static <T> void getRequest(Context baseContext, CustomHttpListener<T> customHttpListener, boolean isloading) {
        mRequest.add("sign", getSign(mRequest));
        // One ticks value feeds both the ticks header and the header sign, so the two agree.
        String ticks = Nonce.gettimes();
        mRequest.addHeader("siteKey", "YOUR_SITE_KEY");
        mRequest.addHeader("source", "1");
        mRequest.addHeader("ticks", ticks);
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            mRequest.addHeader("authToken", PreferencesUtils.getString(baseContext, "token"));
            mRequest.addHeader("sign", MD5Utils.md5Password("sitekey:YOUR_SITE_KEY;appsecret:YOUR_APP_SECRET;ticksstr:" + ticks + ";authtoken:" + PreferencesUtils.getString(baseContext, "token")).toLowerCase());
        } else {
            mRequest.addHeader("sign", MD5Utils.md5Password("sitekey:YOUR_SITE_KEY;appsecret:YOUR_APP_SECRET;ticksstr:" + ticks).toLowerCase());
        }
        CallServer.getRequestInstance().add(baseContext, mRequest, customHttpListener, isloading);
    }

    /**
     * Same steps as the CustomHttpListener overload, for listeners of type
     * CustomHttpListenermoney.
     */
    public static <T> void getRequest(Context baseContext, CustomHttpListenermoney<T> customHttpListener, boolean isloading) {
        mRequest.add("sign", getSign(mRequest));
        String ticks = Nonce.gettimes();
        mRequest.addHeader("siteKey", "YOUR_SITE_KEY");
        mRequest.addHeader("source", "1");
        mRequest.addHeader("ticks", ticks);
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            mRequest.addHeader("authToken", PreferencesUtils.getString(baseContext, "token"));
            mRequest.addHeader("sign", MD5Utils.md5Password("sitekey:YOUR_SITE_KEY;appsecret:YOUR_APP_SECRET;ticksstr:" + ticks + ";authtoken:" + PreferencesUtils.getString(baseContext, "token")).toLowerCase());
        } else {
            mRequest.addHeader("sign", MD5Utils.md5Password("sitekey:YOUR_SITE_KEY;appsecret:YOUR_APP_SECRET;ticksstr:" + ticks).toLowerCase());
        }
        CallServer.getRequestInstance().add(baseContext, mRequest, customHttpListener, isloading);
    }

    /**
     * Like getRequest, but it always uses the token-free header sign and never sends authToken,
     * whatever the login state.
     */
    public static <T> void getRequestno(Context baseContext, CustomHttpListenermoney<T> customHttpListener, boolean isloading) {
        mRequest.add("sign", getSign(mRequest));
        String ticks = Nonce.gettimes();
        mRequest.addHeader("siteKey", "YOUR_SITE_KEY");
        mRequest.addHeader("source", "1");
        mRequest.addHeader("ticks", ticks);
        mRequest.addHeader("sign", MD5Utils.md5Password("sitekey:YOUR_SITE_KEY;appsecret:YOUR_APP_SECRET;ticksstr:" + ticks).toLowerCase());
        CallServer.getRequestInstance().add(baseContext, mRequest, customHttpListener, isloading);
    }


    public interface BriCallBack {
        void doWork(String data);
    }

    public interface BriCallBack2 {
        void doWork(String status, String count);
    }
}
