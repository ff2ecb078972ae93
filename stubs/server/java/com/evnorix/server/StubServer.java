// The replacement of the app's backend: an in-process HTTP server (JDK com.sun.net.httpserver + Gson)
// serving the endpoints HttpIp names (POST /api/<Name>, form params in, JSON out) over an in-memory
// state seeded from seed.json. Also serves placeholder images (/img/*) and plain pages (/web/*).
package com.evnorix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Random random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private JsonObject st;

    /** A refused request: answered with msgcode "0" and this message. */
    private static class Refuse extends RuntimeException {
        Refuse(String msg) {
            super(msg, null, false, false);
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Binds a free loopback port, seeds the state and starts serving. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.reset();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server at " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Reloads the whole state from seed.json. */
    public synchronized void reset() {
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            byte[] bytes = in != null ? readAll(in)
                    : Files.readAllBytes(new File(System.getProperty("stub.seed", "stubs/server/data/seed.json")).toPath());
            text = new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        st = JsonParser.parseString(text.replace("{base}", baseUrl())).getAsJsonObject();
        st.add("sms", new JsonObject());
        stamp(st);
        for (JsonElement e : arr("topics")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray titles = t.getAsJsonArray("lessonTitles");
            JsonArray lessons = new JsonArray();
            int count = t.get("lessonCount").getAsInt();
            for (int n = 1; n <= count; n++) {
                String id = String.valueOf(Integer.parseInt(s(t, "id")) * 1000 + n);
                JsonObject l = new JsonObject();
                l.addProperty("id", id);
                l.addProperty("name", "第" + n + "课 " + titles.get((n - 1) % titles.size()).getAsString());
                l.addProperty("summary", "《" + s(t, "name") + "》第" + n + "课");
                l.addProperty("click", String.valueOf(50 + n * 7));
                l.addProperty("add_time", LocalDateTime.now().minusDays(count - n).format(TIME));
                l.addProperty("img_url", baseUrl() + "img/lesson" + id + ".png");
                l.addProperty("video_url", baseUrl() + "media/lesson" + id + ".mp4");
                lessons.add(l);
            }
            t.add("lessons", lessons);
        }
        for (JsonElement e : arr("users")) {
            balance(e.getAsJsonObject());
        }
    }

    /** The live in-memory store (users, topics, activities, comments, orders, bills, sms, ...). */
    public synchronized JsonObject state() {
        return st;
    }

    /** The last SMS code sent to this mobile for this mark, or null. */
    public synchronized String smsCode(String mobile, String mark) {
        JsonElement c = st.getAsJsonObject("sms").get(mobile + " " + mark);
        return c == null ? null : c.getAsString();
    }

    public synchronized JsonObject user(String id) {
        return find("users", "id", id);
    }

    public synchronized JsonObject order(String orderId) {
        return find("orders", "orderId", orderId);
    }

    /** Marks an order paid, as a payment notice would (tests only: the pay stand-ins never pay). */
    public synchronized void payOrder(String orderId) {
        JsonObject o = order(orderId);
        o.addProperty("status", "1");
        if ("activity".equals(s(o, "mark"))) {
            o.addProperty("offcode", "HD" + (10000000 + Integer.parseInt(orderId)));
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Map<String, String> p = params(ex);
                JsonObject reply;
                synchronized (this) {
                    try {
                        reply = api(path.substring(5), p);
                    } catch (Refuse r) {
                        reply = reply("0", r.getMessage(), new JsonObject());
                    }
                }
                if (reply == null) {
                    send(ex, 404, "application/json", gson.toJson(reply("0", "接口不存在", new JsonObject())).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/web/")) {
                String name = path.substring(5);
                JsonObject pages = st.getAsJsonObject("pages");
                String body = pages.has(name) ? pages.get(name).getAsString() : name;
                String html = "<html><head><meta charset=\"utf-8\"><title>" + body + "</title></head><body><h2>"
                        + body + "</h2></body></html>";
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        if (!p.containsKey("loginuserid") && p.containsKey("loginuserId")) {
            p.put("loginuserid", p.get("loginuserId"));
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject api(String name, Map<String, String> p) {
        JsonObject d = new JsonObject();
        switch (name) {
            case "GetPhoneCode": {
                String mobile = p(p, "mobile"), mark = p(p, "mark");
                if (!mobile.matches("1\\d{10}")) {
                    throw new Refuse("请输入正确的手机号");
                }
                JsonObject owner = find("users", "mobile", mobile);
                if (("getpassword".equals(mark) || "oldphone".equals(mark)) && owner == null) {
                    throw new Refuse("该手机号未注册");
                }
                if ("changephone".equals(mark) && owner != null) {
                    throw new Refuse("该手机号已被绑定");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                st.getAsJsonObject("sms").addProperty(mobile + " " + mark, code);
                System.out.println("SMS " + mobile + " " + mark + " " + code);
                d.addProperty("waitime", "1");
                return ok("验证码已发送", d);
            }
            case "CheckoldPhone":
                checkCode(p(p, "mobile"), "oldphone", p(p, "code"), false);
                return ok("验证成功", d);
            case "ChangePhone": {
                JsonObject u = me(p);
                String mobile = p(p, "mobile");
                JsonObject owner = find("users", "mobile", mobile);
                if (owner != null && owner != u) {
                    throw new Refuse("该手机号已被绑定");
                }
                checkCode(mobile, "changephone", p(p, "code"), true);
                u.addProperty("mobile", mobile);
                return ok("换绑成功", d);
            }
            case "GetPassWord": {
                JsonObject u = find("users", "mobile", p(p, "mobile"));
                if (u == null) {
                    throw new Refuse("该手机号未注册");
                }
                if (p(p, "password").length() < 6) {
                    throw new Refuse("密码格式不正确");
                }
                checkCode(p(p, "mobile"), "getpassword", p(p, "code"), true);
                u.addProperty("password", p(p, "password"));
                return ok("密码已重置", d);
            }
            case "BindPhone":
                return bindPhone(p);
            case "SetPayPassWord": {
                JsonObject u = me(p);
                if (!p(p, "paypassword").matches("\\d{6}")) {
                    throw new Refuse("支付密码须为6位数字");
                }
                checkCode(s(u, "mobile"), "oldphone", p(p, "code"), true);
                u.addProperty("payPassword", p(p, "paypassword"));
                u.addProperty("issetPay", "1");
                return ok("支付密码设置成功", d);
            }
            case "Login": {
                JsonObject u = find("users", "mobile", p(p, "mobile"));
                if (u == null || !s(u, "password").equals(p(p, "password"))) {
                    throw new Refuse("手机号或密码错误");
                }
                u.addProperty("authToken", UUID.randomUUID().toString().replace("-", ""));
                d.add("userModel", userModel(u));
                return ok("登录成功", d);
            }
            case "GetUserModel":
                d.add("userModel", userModel(me(p)));
                return ok("成功", d);
            case "UpdateUser": {
                JsonObject u = me(p);
                String[][] keys = {{"userName", "userName"}, {"sex", "sex"}, {"remarks", "remark"}, {"birthday", "birthDay"}};
                boolean changed = false;
                for (String[] k : keys) {
                    if (p.containsKey(k[0])) {
                        if (k[0].equals("userName") && p(p, k[0]).trim().isEmpty()) {
                            throw new Refuse("昵称不能为空");
                        }
                        u.addProperty(k[1], p(p, k[0]));
                        changed = true;
                    }
                }
                if (!changed) {
                    throw new Refuse("没有要修改的内容");
                }
                return ok("修改成功", d);
            }
            case "GetBase":
                return ok("成功", st.getAsJsonObject("base"));
            case "GetBanner": {
                JsonObject banners = st.getAsJsonObject("banners");
                d.add("list", banners.has(p(p, "mark")) ? banners.get(p(p, "mark")) : new JsonArray());
                return ok("成功", d);
            }
            case "GetIndexCommend": {
                JsonObject index = st.getAsJsonObject("index");
                if (index == null) {
                    throw new Refuse("暂无推荐内容");
                }
                JsonObject tm = new JsonObject();
                tm.addProperty("topicId", s(index, "topicId"));
                tm.add("topicList", index.get("topicList"));
                d.add("topicModel", tm);
                JsonArray acts = new JsonArray();
                for (JsonObject a : page(activities(), 1, index.get("activityCount").getAsInt())) {
                    acts.add(activityItem(a));
                }
                d.add("activitysList", acts);
                return ok("成功", d);
            }
            case "GetActivityList":
                return list(d, activities(), p, this::activityItem);
            case "GetActivityDetail": {
                JsonObject a = need("activities", "id", p(p, "activityId"), "活动不存在");
                JsonObject u = meOrNull(p);
                a.addProperty("click", String.valueOf(Integer.parseInt(s(a, "click")) + 1));
                JsonObject m = new JsonObject();
                for (String k : new String[]{"id", "name", "add_time", "source", "content", "img_url", "prices", "summary", "isSignup", "click"}) {
                    m.addProperty(k, s(a, k));
                }
                m.addProperty("img_url", imgOf(a, "activity"));
                m.addProperty("shareUrl", baseUrl() + "web/share-activity-" + s(a, "id"));
                m.addProperty("isCollect", on("collects", "activity:" + s(a, "id"), u));
                m.addProperty("isPraise", on("praises", "activity:" + s(a, "id"), u));
                m.addProperty("praiseCount", String.valueOf(set("praises", "activity:" + s(a, "id")).size()));
                m.addProperty("commentCount", String.valueOf(comments("activity", s(a, "id")).size()));
                d.add("activityModel", m);
                d.add("praiseUser", praiseUsers("activity:" + s(a, "id")));
                return ok("成功", d);
            }
            case "GetTopicDetail": {
                JsonObject t = need("topics", "id", p(p, "topicId"), "专题不存在");
                JsonObject u = meOrNull(p);
                JsonObject m = new JsonObject();
                for (String k : new String[]{"id", "name", "prices", "tags", "lecturer", "contents", "numbers", "shareUrl", "concertUrl", "concertPrice"}) {
                    m.addProperty(k, s(t, k));
                }
                m.addProperty("isPay", paid(u, "topic", s(t, "id")) ? "1" : "0");
                m.addProperty("isPraise", on("praises", "topic:" + s(t, "id"), u));
                m.addProperty("praiseCount", String.valueOf(set("praises", "topic:" + s(t, "id")).size()));
                m.addProperty("commentCount", String.valueOf(comments("topic", s(t, "id")).size()));
                d.add("topicModel", m);
                List<JsonObject> lessons = objects(t.getAsJsonArray("lessons"));
                d.addProperty("recordCount", String.valueOf(lessons.size()));
                JsonArray first = new JsonArray();
                for (JsonObject l : page(lessons, 1, 10)) {
                    first.add(l);
                }
                d.add("topicList", first);
                d.add("praiseUser", praiseUsers("topic:" + s(t, "id")));
                return ok("成功", d);
            }
            case "GetTopicList": {
                JsonObject t = need("topics", "id", p(p, "topicId"), "专题不存在");
                return list(d, objects(t.getAsJsonArray("lessons")), p, l -> {
                    JsonObject c = l.deepCopy();
                    c.addProperty("check", 0);
                    return c;
                });
            }
            case "GetViewTopicVideo": {
                JsonObject lesson = null;
                for (JsonElement t : arr("topics")) {
                    JsonObject l = findIn(t.getAsJsonObject().getAsJsonArray("lessons"), "id", p(p, "id"));
                    lesson = l != null ? l : lesson;
                }
                if (lesson == null) {
                    throw new Refuse("视频不存在");
                }
                lesson.addProperty("click", String.valueOf(Integer.parseInt(s(lesson, "click")) + 1));
                return ok("成功", d);
            }
            case "UserPraise": {
                JsonObject u = me(p);
                String mark = p(p, "mark"), id = p(p, "relevanceId");
                if (!"comment".equals(mark)) {
                    item(mark, id);
                } else {
                    need("comments", "commentId", id, "评论不存在");
                }
                d.addProperty("status", toggle("praises", mark + ":" + id, s(u, "id")));
                d.addProperty("praiseCount", String.valueOf(set("praises", mark + ":" + id).size()));
                return ok("1".equals(s(d, "status")) ? "点赞成功" : "已取消点赞", d);
            }
            case "EditCollect": {
                JsonObject u = me(p);
                String mark = p(p, "mark").isEmpty() ? "activity" : p(p, "mark"), id = p(p, "relevanceId");
                item(mark, id);
                d.addProperty("status", toggle("collects", mark + ":" + id, s(u, "id")));
                d.addProperty("praiseCount", String.valueOf(set("collects", mark + ":" + id).size()));
                return ok("1".equals(s(d, "status")) ? "收藏成功" : "已取消收藏", d);
            }
            case "GetMyActivityList": {
                JsonObject u = me(p);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : sorted(objects(arr("orders")))) {
                    if (s(o, "userId").equals(s(u, "id")) && "activity".equals(s(o, "mark")) && !"0".equals(s(o, "status"))) {
                        JsonObject row = activityItem(find("activities", "id", s(o, "relevanceId")));
                        row.addProperty("payMoney", s(o, "amount"));
                        row.addProperty("status", s(o, "status"));
                        row.addProperty("offcode", s(o, "offcode"));
                        rows.add(row);
                    }
                }
                return list(d, rows, p, r -> r);
            }
            case "GetCollectList": {
                JsonObject u = me(p);
                List<JsonObject> rows = new ArrayList<>();
                String mark = p(p, "mark").isEmpty() ? "activity" : p(p, "mark");
                for (JsonObject a : activities()) {
                    if ("1".equals(on("collects", mark + ":" + s(a, "id"), u))) {
                        rows.add(activityItem(a));
                    }
                }
                return list(d, rows, p, r -> r);
            }
            case "GetCommentList": {
                JsonObject u = meOrNull(p);
                return list(d, comments(p(p, "mark"), p(p, "relevanceId")), p, c -> {
                    JsonObject author = find("users", "id", s(c, "userId"));
                    JsonObject replied = find("users", "id", s(c, "replyuserId"));
                    JsonObject r = new JsonObject();
                    r.addProperty("commentId", s(c, "commentId"));
                    r.addProperty("userId", s(c, "userId"));
                    r.addProperty("userName", author == null ? "" : s(author, "userName"));
                    r.addProperty("userHead", author == null ? "" : s(author, "userHead"));
                    r.addProperty("replyUser", replied == null ? "" : s(replied, "userName"));
                    r.addProperty("commentContent", s(c, "contents"));
                    r.addProperty("add_time", s(c, "add_time"));
                    r.addProperty("isPraise", on("praises", "comment:" + s(c, "commentId"), u));
                    r.addProperty("praiseCount", String.valueOf(set("praises", "comment:" + s(c, "commentId")).size()));
                    return r;
                });
            }
            case "EditComment": {
                JsonObject u = me(p);
                String mark = p(p, "mark"), id = p(p, "relevanceId"), text = p(p, "contents").trim();
                item(mark, id);
                if (text.isEmpty()) {
                    throw new Refuse("请输入评论内容");
                }
                JsonObject c = new JsonObject();
                c.addProperty("commentId", nextId("comments", "commentId"));
                c.addProperty("mark", mark);
                c.addProperty("relevanceId", id);
                c.addProperty("userId", s(u, "id"));
                if (!p(p, "replyuserId").isEmpty()) {
                    need("users", "id", p(p, "replyuserId"), "回复的用户不存在");
                    c.addProperty("replyuserId", p(p, "replyuserId"));
                }
                c.addProperty("contents", text);
                stampNow(c);
                arr("comments").add(c);
                return ok("评论成功", d);
            }
            case "SaveOrder":
                return saveOrder(me(p), p);
            case "GetPayCode":
                return payCode(me(p), p);
            case "GetMyBrokerage":
                return brokerage(me(p));
            case "GetBrokerageList": {
                JsonObject u = me(p);
                Map<String, JsonArray> days = new LinkedHashMap<>();
                for (JsonObject b : mine("bills", u)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("id", s(b, "id"));
                    r.addProperty("name", ("topic".equals(s(b, "mark")) ? "专题推广：" : "活动推广：") + s(b, "title"));
                    r.addProperty("add_time", s(b, "add_time"));
                    r.addProperty("lastMoney", s(b, "lastMoney"));
                    r.addProperty("credit", s(b, "credit"));
                    days.computeIfAbsent(s(b, "add_time").substring(0, 10), k -> new JsonArray()).add(r);
                }
                List<JsonObject> groups = new ArrayList<>();
                for (Map.Entry<String, JsonArray> e : days.entrySet()) {
                    JsonObject g = new JsonObject();
                    g.addProperty("time", e.getKey());
                    g.add("billList", e.getValue());
                    groups.add(g);
                }
                return list(d, groups, p, g -> g);
            }
            case "GetBrokerageDetail": {
                JsonObject u = me(p);
                JsonObject b = need("bills", "id", p(p, "id"), "记录不存在");
                if (!s(b, "userId").equals(s(u, "id"))) {
                    throw new Refuse("记录不存在");
                }
                JsonObject m = new JsonObject();
                for (String k : new String[]{"mark", "title", "payUser", "add_time"}) {
                    m.addProperty(k, s(b, k));
                }
                m.addProperty("drawMoney", s(b, "credit"));
                d.add("brokerageModel", m);
                return ok("成功", d);
            }
            case "GetApplyList":
                return list(d, mine("withdrawals", me(p)), p, w -> w);
            case "GetApplyDetail": {
                JsonObject u = me(p);
                JsonObject w = need("withdrawals", "id", p(p, "applyId"), "记录不存在");
                if (!s(w, "userId").equals(s(u, "id"))) {
                    throw new Refuse("记录不存在");
                }
                d.add("drawModel", w);
                return ok("成功", d);
            }
            case "FeedBackList": {
                JsonObject u = me(p);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject f : sorted(objects(arr("feedback")))) {
                    if (s(f, "owner").equals(s(u, "id"))) {
                        rows.add(f);
                    }
                }
                List<JsonObject> pg = page(rows, num(p, "pageindex", 1), num(p, "pagesize", 10));
                JsonArray list = new JsonArray();
                for (int i = pg.size() - 1; i >= 0; i--) {
                    list.add(pg.get(i));
                }
                d.add("list", list);
                return ok("成功", d);
            }
            case "AddFeedBack": {
                JsonObject u = me(p);
                if (p(p, "remark").trim().isEmpty()) {
                    throw new Refuse("请输入您的意见");
                }
                JsonObject f = new JsonObject();
                f.addProperty("id", nextId("feedback", "id"));
                f.addProperty("owner", s(u, "id"));
                f.addProperty("userId", s(u, "id"));
                f.addProperty("msgContent", p(p, "remark").trim());
                f.addProperty("source", p(p, "source"));
                stampNow(f);
                arr("feedback").add(f);
                return ok("提交成功，感谢您的反馈", d);
            }
            default:
                return null;
        }
    }

    private JsonObject bindPhone(Map<String, String> p) {
        String mobile = p(p, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refuse("请输入正确的手机号");
        }
        JsonObject u = find("users", "mobile", mobile);
        if (u == null && p(p, "password").length() < 6) {
            throw new Refuse("密码格式不正确");
        }
        checkCode(mobile, "authorize", p(p, "code"), true);
        if (u == null) {
            u = new JsonObject();
            String id = nextId("users", "id");
            u.addProperty("id", id);
            u.addProperty("identitys", "0");
            u.addProperty("mobile", mobile);
            u.addProperty("password", p(p, "password"));
            u.addProperty("userName", p(p, "nickname").isEmpty() ? "用户" + mobile.substring(7) : p(p, "nickname"));
            u.addProperty("userHead", p(p, "headimg"));
            u.addProperty("sex", "");
            u.addProperty("birthDay", "");
            u.addProperty("remark", "");
            u.addProperty("userMoney", "0");
            u.addProperty("issetPay", "0");
            u.addProperty("promotioncode", "TJ" + (100000 + Integer.parseInt(id)));
            arr("users").add(u);
        }
        if (!p(p, "openid").isEmpty()) {
            u.addProperty(p(p, "mark") + "Openid", p(p, "openid"));
        }
        if (!p(p, "unionid").isEmpty()) {
            u.addProperty(p(p, "mark") + "Unionid", p(p, "unionid"));
        }
        u.addProperty("authToken", UUID.randomUUID().toString().replace("-", ""));
        JsonObject d = new JsonObject();
        d.add("userModel", userModel(u));
        return ok("绑定成功", d);
    }

    private JsonObject saveOrder(JsonObject u, Map<String, String> p) {
        String mark = p(p, "mark"), id = p(p, "relevanceId");
        JsonObject item = item(mark, id);
        JsonObject o = new JsonObject();
        BigDecimal amount;
        if ("activity".equals(mark)) {
            if ("0".equals(s(item, "isSignup"))) {
                throw new Refuse("报名已截止");
            }
            int number = num(p, "number", 1);
            if (number < 1) {
                throw new Refuse("请选择报名人数");
            }
            amount = new BigDecimal(s(item, "prices")).multiply(BigDecimal.valueOf(number));
            o.addProperty("number", String.valueOf(number));
            o.addProperty("remarks", p(p, "remarks"));
        } else {
            if (paid(u, "topic", id)) {
                throw new Refuse("您已购买该专题");
            }
            amount = new BigDecimal(s(item, "prices"));
            if ("1".equals(p(p, "isOffline"))) {
                amount = amount.add(new BigDecimal(s(item, "concertPrice")));
            }
            o.addProperty("number", "1");
            o.addProperty("isOffline", "1".equals(p(p, "isOffline")) ? "1" : "0");
        }
        String orderId = nextId("orders", "orderId");
        o.addProperty("orderId", orderId);
        o.addProperty("userId", s(u, "id"));
        o.addProperty("mark", mark);
        o.addProperty("relevanceId", id);
        o.addProperty("amount", money(amount));
        o.addProperty("status", "0");
        stampNow(o);
        arr("orders").add(o);
        JsonObject d = new JsonObject();
        d.addProperty("orderId", orderId);
        return ok("下单成功", d);
    }

    private JsonObject payCode(JsonObject u, Map<String, String> p) {
        JsonObject o = need("orders", "orderId", p(p, "orderId"), "订单不存在");
        if (!s(o, "userId").equals(s(u, "id"))) {
            throw new Refuse("订单不存在");
        }
        if (!"0".equals(s(o, "status"))) {
            throw new Refuse("订单已支付");
        }
        String subject = s(item(s(o, "mark"), s(o, "relevanceId")), "name");
        JsonObject m = new JsonObject();
        if ("AliPayAPP".equals(p(p, "mark"))) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", s(o, "orderId"));
            biz.addProperty("total_amount", s(o, "amount"));
            biz.addProperty("subject", subject);
            // The order string in this stub carries no sign or sign_type, unlike an Alipay app-pay
            // order string, which a merchant's server signs. The client SDK passes such an order
            // string to Alipay without building or checking one itself.
            m.addProperty("alipayAPPLink", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&timestamp="
                    + LocalDateTime.now().format(TIME) + "&biz_content=" + gson.toJson(biz));
        } else if ("WeiXinAPP".equals(p(p, "mark"))) {
            m.addProperty("appid", "wxstubapp");
            m.addProperty("partnerid", "1000000001");
            m.addProperty("prepayid", "wx" + s(o, "orderId") + "x" + Long.toHexString(random.nextLong() & Long.MAX_VALUE));
            m.addProperty("packageValue", "Sign=WXPay");
            m.addProperty("noncestr", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
            m.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // In this stub, the sign is an MD5 over these fields plus total_fee, with no merchant
            // key. WeChat's APP-pay signature differs: it covers only appid, noncestr, package,
            // partnerid, prepayid and timestamp, sorted by name, and appends the merchant's API
            // key before hashing.
            String raw = "appid=" + s(m, "appid") + "&noncestr=" + s(m, "noncestr") + "&package=Sign=WXPay&partnerid="
                    + s(m, "partnerid") + "&prepayid=" + s(m, "prepayid") + "&timestamp=" + s(m, "timestamp") + "&total_fee=" + s(o, "amount");
            m.addProperty("sign", md5(raw));
        } else {
            throw new Refuse("不支持的支付方式");
        }
        o.addProperty("payMark", p(p, "mark"));
        JsonObject d = new JsonObject();
        d.add("payModel", m);
        return ok("成功", d);
    }

    private JsonObject brokerage(JsonObject u) {
        LocalDate today = LocalDate.now();
        Map<LocalDate, BigDecimal> perDay = new HashMap<>();
        BigDecimal all = BigDecimal.ZERO;
        for (JsonObject b : mine("bills", u)) {
            BigDecimal c = new BigDecimal(s(b, "credit"));
            perDay.merge(LocalDate.parse(s(b, "add_time").substring(0, 10), DAY), c, BigDecimal::add);
            all = all.add(c);
        }
        JsonObject m = new JsonObject();
        m.addProperty("todayMoney", money(perDay.getOrDefault(today, BigDecimal.ZERO)));
        m.addProperty("allMoney", money(all));
        m.addProperty("userMoney", s(u, "userMoney"));
        JsonObject d = new JsonObject();
        d.add("brokerageModel", m);
        d.add("weekList", days(perDay, today, 7));
        d.add("monthList", days(perDay, today, 30));
        d.add("seasonList", months(perDay, today, 3));
        d.add("yearList", months(perDay, today, 12));
        return ok("成功", d);
    }

    private static JsonArray days(Map<LocalDate, BigDecimal> perDay, LocalDate today, int n) {
        JsonArray a = new JsonArray();
        for (int i = n - 1; i >= 0; i--) {
            LocalDate day = today.minusDays(i);
            a.add(point(String.valueOf(day.getDayOfMonth()), perDay.getOrDefault(day, BigDecimal.ZERO)));
        }
        return a;
    }

    private static JsonArray months(Map<LocalDate, BigDecimal> perDay, LocalDate today, int n) {
        JsonArray a = new JsonArray();
        for (int i = n - 1; i >= 0; i--) {
            LocalDate month = today.withDayOfMonth(1).minusMonths(i);
            BigDecimal sum = BigDecimal.ZERO;
            for (Map.Entry<LocalDate, BigDecimal> e : perDay.entrySet()) {
                if (e.getKey().getYear() == month.getYear() && e.getKey().getMonth() == month.getMonth()) {
                    sum = sum.add(e.getValue());
                }
            }
            a.add(point(String.valueOf(month.getMonthValue()), sum));
        }
        return a;
    }

    private static JsonObject point(String time, BigDecimal money) {
        JsonObject o = new JsonObject();
        o.addProperty("time", time);
        o.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).doubleValue());
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject reply(String code, String msg, JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("msgcode", code);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    private static JsonObject ok(String msg, JsonObject data) {
        return reply("1", msg, data);
    }

    /** Pages rows by pageindex (from 1) / pagesize (default 10) into data.list. */
    private JsonObject list(JsonObject d, List<JsonObject> rows, Map<String, String> p, java.util.function.Function<JsonObject, JsonObject> f) {
        JsonArray list = new JsonArray();
        for (JsonObject r : page(rows, num(p, "pageindex", 1), num(p, "pagesize", 10))) {
            list.add(f.apply(r));
        }
        d.add("list", list);
        return ok("成功", d);
    }

    private static List<JsonObject> page(List<JsonObject> rows, int index, int size) {
        int from = Math.max(0, (index - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + Math.max(1, size)));
    }

    private static String p(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null || "null".equals(v) ? "" : v;
    }

    private static int num(Map<String, String> p, String k, int def) {
        try {
            return Integer.parseInt(p(p, k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private JsonArray arr(String name) {
        return st.getAsJsonArray(name);
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static JsonObject findIn(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (value != null && !value.isEmpty() && value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject find(String name, String key, String value) {
        return findIn(arr(name), key, value);
    }

    private JsonObject need(String name, String key, String value, String msg) {
        JsonObject o = find(name, key, value);
        if (o == null) {
            throw new Refuse(msg);
        }
        return o;
    }

    /** The priced item an order, praise, collect or comment refers to. */
    private JsonObject item(String mark, String id) {
        if ("activity".equals(mark)) {
            return need("activities", "id", id, "活动不存在");
        }
        if ("topic".equals(mark)) {
            return need("topics", "id", id, "专题不存在");
        }
        throw new Refuse("参数错误");
    }

    private JsonObject meOrNull(Map<String, String> p) {
        return find("users", "id", p(p, "loginuserid"));
    }

    private JsonObject me(Map<String, String> p) {
        JsonObject u = meOrNull(p);
        if (u == null) {
            throw new Refuse("请先登录");
        }
        return u;
    }

    private void checkCode(String mobile, String mark, String code, boolean consume) {
        String sent = smsCode(mobile, mark);
        if (code.isEmpty() || !code.equals(sent)) {
            throw new Refuse("验证码错误");
        }
        if (consume) {
            st.getAsJsonObject("sms").remove(mobile + " " + mark);
        }
    }

    private JsonArray set(String group, String key) {
        JsonObject g = st.getAsJsonObject(group);
        if (!g.has(key)) {
            g.add(key, new JsonArray());
        }
        return g.getAsJsonArray(key);
    }

    private String on(String group, String key, JsonObject u) {
        return u != null && set(group, key).contains(new JsonPrimitive(s(u, "id"))) ? "1" : "0";
    }

    /** Switches the user in or out of the set; "1" = now on. */
    private String toggle(String group, String key, String userId) {
        JsonArray a = set(group, key);
        if (a.remove(new JsonPrimitive(userId))) {
            return "0";
        }
        a.add(userId);
        return "1";
    }

    private JsonArray praiseUsers(String key) {
        JsonArray a = new JsonArray();
        for (JsonElement id : set("praises", key)) {
            JsonObject u = find("users", "id", id.getAsString());
            JsonObject h = new JsonObject();
            h.addProperty("headImg", s(u, "userHead"));
            a.add(h);
        }
        return a;
    }

    private boolean paid(JsonObject u, String mark, String id) {
        for (JsonObject o : objects(arr("orders"))) {
            if (u != null && s(o, "userId").equals(s(u, "id")) && mark.equals(s(o, "mark"))
                    && id.equals(s(o, "relevanceId")) && !"0".equals(s(o, "status"))) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> comments(String mark, String id) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : sorted(objects(arr("comments")))) {
            if (mark.equals(s(c, "mark")) && id.equals(s(c, "relevanceId"))) {
                l.add(c);
            }
        }
        return l;
    }

    private List<JsonObject> activities() {
        return sorted(objects(arr("activities")));
    }

    private List<JsonObject> mine(String name, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : sorted(objects(arr(name)))) {
            if (s(o, "userId").equals(s(u, "id"))) {
                l.add(o);
            }
        }
        return l;
    }

    private JsonObject activityItem(JsonObject a) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "name", "summary", "click", "add_time"}) {
            r.addProperty(k, s(a, k));
        }
        r.addProperty("img_url", imgOf(a, "activity"));
        r.addProperty("payMoney", s(a, "prices"));
        return r;
    }

    private String imgOf(JsonObject o, String kind) {
        return o.has("img_url") ? s(o, "img_url") : baseUrl() + "img/" + kind + s(o, "id") + ".png";
    }

    private JsonObject userModel(JsonObject u) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", s(u, "id"));
        m.addProperty("userPhone", s(u, "mobile"));
        for (String k : new String[]{"userName", "sex", "userHead", "authToken", "birthDay", "remark", "userMoney", "issetPay", "promotioncode", "identitys"}) {
            m.addProperty(k, s(u, k));
        }
        return m;
    }

    private String nextId(String name, String key) {
        int max = 0;
        for (JsonObject o : objects(arr(name))) {
            max = Math.max(max, Integer.parseInt(s(o, key)));
        }
        return String.valueOf(max + 1);
    }

    /** Newest first (by the hidden "ts"), then by id. */
    private static List<JsonObject> sorted(List<JsonObject> l) {
        l.sort(Comparator.comparingLong((JsonObject o) -> o.has("ts") ? o.get("ts").getAsLong() : 0L).reversed());
        return l;
    }

    /** Turns "daysAgo"/"minutesAgo" of every seeded object into add_time (and a sortable ts). */
    private static void stamp(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                stamp(c);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("daysAgo")) {
                int days = o.remove("daysAgo").getAsInt();
                int minutes = o.has("minutesAgo") ? o.remove("minutesAgo").getAsInt() : 60;
                LocalDateTime t = LocalDateTime.now().minusDays(days).minusMinutes(minutes);
                LocalDateTime dayStart = LocalDate.now().minusDays(days).atStartOfDay();
                setTime(o, t.isBefore(dayStart) ? dayStart : t);
            }
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                stamp(c.getValue());
            }
        }
    }

    private static void setTime(JsonObject o, LocalDateTime t) {
        o.addProperty("add_time", t.format(TIME));
        o.addProperty("ts", t.atZone(ZONE).toInstant().toEpochMilli());
    }

    private static void stampNow(JsonObject o) {
        setTime(o, LocalDateTime.ofInstant(Instant.now(), ZONE));
    }

    /** Sets lastMoney of each bill/withdrawal as the running balance and userMoney as the final one. */
    private void balance(JsonObject u) {
        List<JsonObject> events = new ArrayList<>(mine("bills", u));
        events.addAll(mine("withdrawals", u));
        events.sort(Comparator.comparingLong(o -> o.get("ts").getAsLong()));
        BigDecimal money = BigDecimal.ZERO;
        for (JsonObject o : events) {
            if (o.has("credit")) {
                money = money.add(new BigDecimal(s(o, "credit")));
            } else if (!"2".equals(s(o, "status"))) {
                money = money.subtract(new BigDecimal(s(o, "drawMoney")));
            }
            o.addProperty("lastMoney", money(money));
        }
        u.addProperty("userMoney", money(money));
    }

    private static String money(BigDecimal v) {
        BigDecimal r = v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return r.scale() < 0 ? r.setScale(0).toPlainString() : r.toPlainString();
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02X", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 240x160 two-tone placeholder PNG whose colour follows the file name. */
    private static byte[] png(String name) throws IOException {
        int w = 240, h = 160, hash = name.hashCode();
        int[] rgb = {80 + (hash & 0x7f), 80 + ((hash >> 8) & 0x7f), 80 + ((hash >> 16) & 0x7f)};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                for (int c : rgb) {
                    raw.write(y > h * 2 / 3 ? c / 2 : c);
                }
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
