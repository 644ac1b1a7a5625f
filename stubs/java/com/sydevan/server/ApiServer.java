/*
 * Each request is handled under one lock: query-string and form-body parameters are merged into
 * one map, with a body value replacing a query value of the same key, and the path picks a
 * handler. Each handler returns a status/message/data map that Gson turns into JSON, with 0 for
 * success, 1 for a refused request and 2 when the token does not match the user_id sent;
 * /v1/agreement answers HTML and any other path gets a 404. A login needs the code last stored by
 * send_code for that tel, gives a new tel the next user id, and issues a fresh token each time.
 * Publish and order_list check that token, and list endpoints return pages of ten rows.
 */
package com.sydevan.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's API server (the real one behind ApiUrl cannot be had). It answers every
 * /v1 endpoint of ApiUrl on 127.0.0.1 from its own data file (class-path resource /api-data.json)
 * and keeps users, SMS codes, tokens and posted demands in memory. Run it alone with main, or in
 * process with start(0) and point the app at getBaseUrl() through the api.url setting.
 */
public class ApiServer {

    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String AGREEMENT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<title>用户协议</title></head><body><h3>用户协议</h3>"
            + "<p>一、本应用为用户与家政服务企业提供信息发布与查询服务，用户发布的需求将转交所选企业。</p>"
            + "<p>二、用户应填写真实的联系人、电话与地址，因信息不实造成的后果由用户自行承担。</p>"
            + "<p>三、服务的价格、时间与质量由用户与企业自行约定，平台提供企业认证信息与用户评价供参考。</p>"
            + "<p>四、我们仅为提供服务而使用您的手机号码，不会向无关第三方透露。</p>"
            + "<p>五、使用本应用即表示您同意本协议。</p></body></html>";

    /** tel -> last code sent to it: the stand-in's SMS gateway, which tests read. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** phone -> bought course category ids. Starts empty; only a test adds to it (courses are bought by phone call). */
    public final Map<String, Set<Integer>> purchases = new ConcurrentHashMap<>();

    private final JsonObject db;
    private final Map<String, Integer> userIds = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Posted demands, oldest first; each row carries the poster's user_id and its own id. */
    private final List<JsonObject> demands = new ArrayList<>();
    private final Random random = new Random();
    private HttpServer server;

    private ApiServer() {
        db = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port). */
    public static ApiServer start(int port) throws IOException {
        ApiServer api = new ApiServer();
        api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api.server.createContext("/", api::handle);
        api.server.start();
        return api;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("api.port", "8080"));
        System.out.println("API server stand-in on " + start(port).getBaseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = ex.getRequestURI().getPath();
        if (path.equals("/v1/agreement")) {
            send(ex, 200, "text/html; charset=utf-8", AGREEMENT);
            return;
        }
        Object answer;
        switch (path) {
            case "/v1/send_code": answer = sendCode(p); break;
            case "/v1/login": answer = login(p); break;
            case "/v1/center_index": answer = centerIndex(p); break;
            case "/v1/company_list": answer = companyList(p); break;
            case "/v1/company_info": answer = companyInfo(p); break;
            case "/v1/more_comment": answer = moreComment(p); break;
            case "/v1/return_service_list": answer = serviceList(p); break;
            case "/v1/publish": answer = publish(p); break;
            case "/v1/order_list": answer = orderList(p); break;
            case "/v1/video_type": answer = videoType(p); break;
            case "/v1/video_list": answer = videoList(p); break;
            default:
                send(ex, 404, "text/plain; charset=utf-8", "not found");
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer));
    }

    private Object sendCode(Map<String, String> p) {
        String tel = p.getOrDefault("tel", "");
        if (!tel.matches("1[3-9]\\d{9}")) {
            return answer(1, "手机号码格式不正确", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, code);
        System.out.println("SMS to " + tel + ": 您的验证码是 " + code);
        return answer(0, "验证码已发送", null);
    }

    private Object login(Map<String, String> p) {
        String tel = p.getOrDefault("tel", "");
        String code = codes.get(tel);
        if (code == null || !code.equals(p.get("code"))) {
            return answer(1, "验证码错误", null);
        }
        Integer userId = userIds.get(tel);
        if (userId == null) {
            userId = userIds.size() + 1;
            userIds.put(tel, userId);
            if (p.containsKey("password")) {
                passwords.put(tel, p.get("password"));
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", userId);
        data.put("token", token);
        data.put("phone", tel);
        data.put("have_class", haveClass(tel));
        return answer(0, "登录成功", data);
    }

    private Object centerIndex(Map<String, String> p) {
        List<JsonObject> all = companies();
        all.sort((a, b) -> b.get("order_total").getAsInt() - a.get("order_total").getAsInt());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : page(all, p)) {
            rows.add(companyRow(c));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("have_class", haveClass(p.get("phone")));
        data.put("company", rows);
        return answer(0, "获取成功", data);
    }

    private Object companyList(Map<String, String> p) {
        int serviceId = toInt(p.get("service_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : companies()) {
            if (offers(c, serviceId)) {
                rows.add(companyRow(c));
            }
        }
        return answer(0, "获取成功", Collections.singletonMap("data", page(rows, p)));
    }

    private Object companyInfo(Map<String, String> p) {
        JsonObject c = company(p);
        if (c == null) {
            return answer(1, "企业不存在", null);
        }
        JsonObject data = companyRow(c);
        data.add("company_address", c.get("company_address"));
        data.add("company_tel", c.get("company_tel"));
        JsonArray comments = c.getAsJsonArray("comments");
        data.addProperty("comment_total", comments.size());
        JsonArray first = new JsonArray();
        for (int i = 0; i < Math.min(3, comments.size()); i++) {
            first.add(comments.get(i));
        }
        data.add("comment", first);
        return answer(0, "获取成功", data);
    }

    private Object moreComment(Map<String, String> p) {
        JsonObject c = company(p);
        if (c == null) {
            return answer(1, "企业不存在", null);
        }
        List<JsonElement> rows = new ArrayList<>();
        c.getAsJsonArray("comments").forEach(rows::add);
        return answer(0, "获取成功", Collections.singletonMap("data", page(rows, p)));
    }

    private Object serviceList(Map<String, String> p) {
        JsonObject c = company(p);
        if (c == null) {
            return answer(1, "企业不存在", null);
        }
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement s : db.getAsJsonArray("services")) {
            if (offers(c, s.getAsJsonObject().get("id").getAsInt())) {
                rows.add(s);
            }
        }
        return answer(0, "获取成功", rows);
    }

    private Object publish(Map<String, String> p) {
        if (!loggedIn(p)) {
            return answer(2, "登录已失效,请重新登录", null);
        }
        JsonObject c = company(p);
        if (c == null) {
            return answer(1, "企业不存在", null);
        }
        if (c.get("is_authority").getAsInt() != 1) {
            return answer(1, "企业还未认证", null);
        }
        int serviceId = toInt(p.get("service_id"));
        if (!offers(c, serviceId)) {
            return answer(1, "该企业不提供此服务", null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", demands.size() + 1);
        d.addProperty("user_id", toInt(p.get("user_id")));
        for (JsonElement s : db.getAsJsonArray("services")) {
            if (s.getAsJsonObject().get("id").getAsInt() == serviceId) {
                d.add("service_name", s.getAsJsonObject().get("service_name"));
            }
        }
        d.add("company_name", c.get("company_name"));
        for (String key : new String[]{"city", "contacts", "tel", "salary", "content"}) {
            d.addProperty(key, p.getOrDefault(key, ""));
        }
        d.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        demands.add(d);
        return answer(0, "发布成功", null);
    }

    private Object orderList(Map<String, String> p) {
        if (!loggedIn(p)) {
            return answer(2, "登录已失效,请重新登录", null);
        }
        int userId = toInt(p.get("user_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = demands.size() - 1; i >= 0; i--) {
            if (demands.get(i).get("user_id").getAsInt() == userId) {
                JsonObject row = demands.get(i).deepCopy();
                row.remove("user_id");
                rows.add(row);
            }
        }
        return answer(0, "获取成功", Collections.singletonMap("data", page(rows, p)));
    }

    private Object videoType(Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("course_categories")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("name", e.getAsJsonObject().get("name").getAsString());
            row.put("yes", bought(p.get("phone"), id) ? 1 : 0);
            rows.add(row);
        }
        return answer(0, "获取成功", rows);
    }

    private Object videoList(Map<String, String> p) {
        int typeId = toInt(p.get("type_id"));
        if (!bought(p.get("phone"), typeId)) {
            return answer(1, "请先购买该课程", null);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("category_id").getAsInt() == typeId) {
                JsonObject row = new JsonObject();
                row.add("id", c.get("id"));
                row.add("name", c.get("name"));
                row.add("chapter_time", c.get("chapter_time"));
                row.addProperty("video_url", getBaseUrl() + c.get("video_url").getAsString());
                rows.add(row);
            }
        }
        return answer(0, "获取成功", Collections.singletonMap("data", page(rows, p)));
    }

    /** A company as the lists show it, with its photo under this server's address. */
    private JsonObject companyRow(JsonObject c) {
        JsonObject row = new JsonObject();
        row.add("id", c.get("id"));
        row.add("company_name", c.get("company_name"));
        row.addProperty("company_photo", getBaseUrl() + c.get("company_photo").getAsString());
        row.add("star_level", c.get("star_level"));
        row.add("order_total", c.get("order_total"));
        row.add("is_authority", c.get("is_authority"));
        return row;
    }

    private List<JsonObject> companies() {
        List<JsonObject> list = new ArrayList<>();
        db.getAsJsonArray("companies").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** The company named by the company_id param, or null. */
    private JsonObject company(Map<String, String> p) {
        int id = toInt(p.get("company_id"));
        for (JsonObject c : companies()) {
            if (c.get("id").getAsInt() == id) {
                return c;
            }
        }
        return null;
    }

    private static boolean offers(JsonObject company, int serviceId) {
        for (JsonElement s : company.getAsJsonArray("services")) {
            if (s.getAsInt() == serviceId) {
                return true;
            }
        }
        return false;
    }

    /** True when the token was given at a login of the user_id sent. */
    private boolean loggedIn(Map<String, String> p) {
        Integer userId = tokens.get(p.getOrDefault("token", ""));
        return userId != null && userId == toInt(p.get("user_id"));
    }

    private boolean bought(String phone, int categoryId) {
        Set<Integer> ids = phone == null ? null : purchases.get(phone);
        return ids != null && ids.contains(categoryId);
    }

    private int haveClass(String phone) {
        Set<Integer> ids = phone == null ? null : purchases.get(phone);
        return ids != null && !ids.isEmpty() ? 1 : 0;
    }

    /** Rows of the page param (from 1, ten a page); a page past the end is empty. */
    private static <T> List<T> page(List<T> rows, Map<String, String> p) {
        int from = (Math.max(toInt(p.getOrDefault("page", "1")), 1) - 1) * PAGE_SIZE;
        return from >= rows.size() ? new ArrayList<T>()
                : new ArrayList<>(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())));
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Map<String, Object> answer(int status, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
