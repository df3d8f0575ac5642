/*
 * Stand-in for the app's backend server (the host behind StringCommons.API_*), which can't be had
 * here. It speaks the app's protocol as ApiRequest/ApiService use it: paths relative to the base
 * URL, form POSTs and GET query maps, multipart uploads to public/file/upload, answers
 * {code, message, data} with code 0 for success and 506001 when a call that needs a user carries
 * no valid "token" header. It keeps what it is sent, in memory: users register with an SMS code
 * and log in with the same password hash; records saved under module/entity/verb come back from
 * that entity's list, detail and delete calls; uploads are kept in a temp dir and served under
 * /files/. Dictionaries, cities and talent areas come from seed.json beside this file.
 * GET /__sms?phone=P (or smsCode(P)) shows the code last sent to P, as the SMS would.
 *
 * rules.json and rules/*.json beside this file map a path to a rule, for what the verb alone
 * doesn't tell:
 *   entity  entity path the records live under (default: the path less its verb; "user": users)
 *   do      save | update | list | detail | delete | latest | ack (default: from the verb, or
 *           update when "id" is given)
 *   id      the parameter holding the target record's id; "@user": the caller's user record
 *   set     fields set on the saved or updated record; "@id", "@user", "@now" stand for the
 *           record's id, the caller's user id and the time
 *   match   list filters, parameter -> record field (by default a parameter filters its namesake)
 *   mine    true: only the caller's records (as for my... verbs)
 *   auth    whether a user is needed (default: yes, except for list and detail not of my...)
 *   reply   data answered instead of the record
 */
package stub.apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    private static final int TOKEN_EXPIRED = 506001;
    private static final Pattern ID_PARAM = Pattern.compile("id|\\w*(Id|No)");
    private static final Pattern MINE = Pattern.compile("(get)?[mM]y[A-Z]\\w*");
    private static final Pattern LIST = Pattern.compile("get\\w*List|list\\w*|my\\w*(List|s)|search\\w*");
    private static final Pattern DETAIL = Pattern.compile("detail|getDetail\\w*|get\\w*Info");
    private static final Pattern SAVE = Pattern.compile("(save|submit|add|create|complete)\\w*");
    private static final Pattern UPDATE = Pattern.compile("update\\w*");
    private static final Pattern DELETE = Pattern.compile("(delete|remove)\\w*");
    private static final List<String> PAGING = Arrays.asList("pageIndex", "pageNum", "pageSize");

    private static HttpServer server;
    private static ExecutorService executor;
    private static File fileDir;
    private static JSONObject seed;
    private static JSONObject rules;
    private static final Map<String, List<JSONObject>> records = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, JSONArray> batches = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static long lastId;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("api-server listening on http://localhost:" + port + "/");
    }

    /**
     * Starts a fresh server (nothing kept) on the port of this machine, 0 for a free one; returns
     * the port. seed.json, rules.json and rules/*.json are read from -Dapiserver.dir, by default
     * stubs/api-server under the working directory.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        File dir = new File(System.getProperty("apiserver.dir", "stubs/api-server"));
        seed = JSON.parseObject(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), UTF_8));
        rules = JSON.parseObject(new String(Files.readAllBytes(new File(dir, "rules.json").toPath()), UTF_8));
        File[] more = new File(dir, "rules").listFiles();
        for (File file : more == null ? new File[0] : more) {
            rules.putAll(JSON.parseObject(new String(Files.readAllBytes(file.toPath()), UTF_8)));
        }
        records.clear();
        tokens.clear();
        passwords.clear();
        smsCodes.clear();
        batches.clear();
        lastId = 1000;
        fileDir = Files.createTempDirectory("api-server").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", ApiServer::exchange);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * The code last sent to the phone, or null.
     */
    public static synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (path.startsWith("files/")) {
            File file = new File(fileDir, path.split("/")[1]);
            send(ex, file.isFile() ? 200 : 404, "application/octet-stream", file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        }
        if (path.equals("__sms")) {
            send(ex, 200, "text/plain; charset=utf-8", String.valueOf(smsCode(params.get("phone"))).getBytes(UTF_8));
            return;
        }
        if (path.startsWith("h5/")) {
            String title = path.replaceAll("[<>&\"]", "");
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(UTF_8));
            return;
        }
        List<Object[]> files = new ArrayList<>();
        if (type.startsWith("multipart/")) {
            files = multipart(body, type, params);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(form(new String(body, UTF_8)));
        }
        JSONObject reply = new JSONObject(true);
        try {
            Object data;
            synchronized (ApiServer.class) {
                data = call(path, params, ex.getRequestHeaders().getFirst("token"), files, ex.getRequestHeaders().getFirst("Host"));
            }
            reply.put("code", 0);
            reply.put("message", "success");
            reply.put("data", data);
        } catch (ApiError e) {
            reply.put("code", e.code);
            reply.put("message", e.getMessage());
        } catch (RuntimeException e) {
            reply.put("code", 500);
            reply.put("message", "服务器错误: " + e);
        }
        send(ex, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(UTF_8));
    }

    private static Object call(String path, Map<String, String> p, String token, List<Object[]> files, String host) throws IOException {
        JSONObject user = token == null ? null : find(table("user"), tokens.get(token));
        switch (path) {
            case "public/validateCode/sendValidateCode":
                return sendCode(p.get("userMobile"), p.get("validateType"));
            case "public/validateCode/verifyValidateCode":
                checkCode(p.get("userMobile"), p.get("validateCode"));
                return null;
            case "user/userAuth/register":
                return register(p);
            case "user/userAuth/login": {
                JSONObject u = userByPhone(p.get("userMobile"));
                if (u == null || !passwords.get(u.getString("id")).equals(p.get("userPassword"))) {
                    throw new ApiError(1003, "手机号或密码错误");
                }
                return session(u);
            }
            case "user/userAuth/resetPwd": {
                checkCode(p.get("userMobile"), p.get("validateCode"));
                JSONObject u = required(userByPhone(p.get("userMobile")), "该手机号未注册");
                passwords.put(u.getString("id"), p.get("newPassword"));
                smsCodes.remove(p.get("userMobile"));
                return null;
            }
            case "user/userAuth/viewUserBaseInfo":
                return required(find(table("user"), p.get("userId")), "用户不存在");
            case "dict/dictCommon/getDicts":
                return dicts(p.get("dictType"), p.get("version"));
            case "dict/dictZone/getList":
                return zones("cities", p.get("version"));
            case "dict/dictZone/talentAreaList":
                return zones("talentAreas", null);
        }
        JSONObject rule = rules.containsKey(path) ? rules.getJSONObject(path) : new JSONObject();
        String verb = path.substring(path.lastIndexOf('/') + 1);
        String act = rule.containsKey("do") ? rule.getString("do") : rule.containsKey("id") ? "update"
                : verb.startsWith("myLatest") ? "latest" : LIST.matcher(verb).matches() ? "list"
                : DETAIL.matcher(verb).matches() ? "detail" : SAVE.matcher(verb).matches() ? "save"
                : UPDATE.matcher(verb).matches() ? "update" : DELETE.matcher(verb).matches() ? "delete" : "";
        boolean mine = rule.getBooleanValue("mine") || MINE.matcher(verb).matches();
        boolean auth = rule.containsKey("auth") ? rule.getBooleanValue("auth")
                : mine || path.startsWith("user/userAuth/") || !(act.equals("list") || act.equals("detail"));
        if (act.isEmpty() && !path.startsWith("user/userAuth/") && !path.startsWith("public/file/")) {
            throw new ApiError(404, "未知接口: " + path);
        }
        if (auth && user == null) {
            throw new ApiError(TOKEN_EXPIRED, "登录已失效，请重新登录");
        }
        Object own = callAsUser(path, p, user, token, files, host);
        if (own != null) {
            return own == Boolean.FALSE ? null : own;
        }
        String entity = rule.containsKey("entity") ? rule.getString("entity")
                : path.substring(0, path.lastIndexOf('/')).replaceAll("/query$", "");
        List<JSONObject> all = table(entity);
        JSONObject record;
        switch (act) {
            case "ack":
                return rule.get("reply");
            case "list":
                return page(filter(all, p, rule, mine ? user : null), p);
            case "latest": {
                List<JSONObject> list = filter(all, p, rule, user);
                return list.isEmpty() ? null : list.get(0);
            }
            case "detail":
                record = target(all, p, rule, user, ID_PARAM, true);
                if (record == null && mine) {
                    List<JSONObject> list = filter(all, p, rule, user);
                    return list.isEmpty() ? null : list.get(0);
                }
                return required(record, "记录不存在");
            case "delete":
                all.remove(required(target(all, p, rule, user, ID_PARAM, false), "记录不存在"));
                return true;
            case "save":
                record = target(all, p, rule, user, Pattern.compile("id"), false);
                if (record == null) {
                    record = new JSONObject(true);
                    record.put("id", nextId());
                    record.put("createUserId", user == null ? null : user.getString("id"));
                    record.put("userId", user == null ? null : user.getString("id"));
                    record.put("createTime", now());
                    all.add(record);
                }
                break;
            case "update":
                record = required(target(all, p, rule, user, ID_PARAM, false), "记录不存在");
                break;
            default:
                throw new ApiError(404, "未知接口: " + path);
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals(rule.getString("id"))) {
                record.put(e.getKey(), e.getValue());
            }
        }
        JSONObject set = rule.containsKey("set") ? rule.getJSONObject("set") : new JSONObject();
        for (Map.Entry<String, Object> e : set.entrySet()) {
            Object v = e.getValue();
            record.put(e.getKey(), "@id".equals(v) ? record.get("id") : "@user".equals(v) ? user.getString("id") : "@now".equals(v) ? now() : v);
        }
        record.put("updateTime", now());
        return rule.containsKey("reply") ? rule.get("reply") : record;
    }

    /**
     * The calls on the caller's own account; null when the path is not one of them, FALSE for
     * an answer without data.
     */
    private static Object callAsUser(String path, Map<String, String> p, JSONObject user, String token, List<Object[]> files, String host) throws IOException {
        switch (path) {
            case "public/file/upload":
                return upload(p, files, host);
            case "public/file/delete":
                for (JSONArray batch : batches.values()) {
                    batch.removeIf(o -> ((JSONObject) o).getString("fileId").equals(p.get("fileId")));
                }
                return true;
            case "user/userAuth/logout":
                tokens.remove(token);
                return Boolean.FALSE;
            case "user/userAuth/getUserBaseInfo":
                return user;
            case "user/userAuth/changePwd":
                if (!passwords.get(user.getString("id")).equals(p.get("oldPassword"))) {
                    throw new ApiError(1004, "原密码错误");
                }
                if (!String.valueOf(p.get("newPassword")).equals(p.get("newPasswordConfirm"))) {
                    throw new ApiError(1005, "两次输入的密码不一致");
                }
                passwords.put(user.getString("id"), p.get("newPassword"));
                return true;
            case "user/userAuth/submitNickname": {
                String avatar = p.get("userAvatar");
                JSONArray batch = batches.get(p.get("batchNo"));
                if (batch != null && !batch.isEmpty()) {
                    avatar = batch.getJSONObject(0).getString("url");
                }
                user.put("nickName", p.get("nickName"));
                user.getJSONObject("userBaseInfo").put("nickName", p.get("nickName"));
                if (avatar != null) {
                    user.put("userAvatar", avatar);
                    user.getJSONObject("userBaseInfo").put("userAvatar", avatar);
                }
                return Boolean.FALSE;
            }
            case "user/userAuth/completeUserBaseInfo":
            case "user/userAuth/completeUserContact": {
                JSONObject info = user.getJSONObject("userBaseInfo");
                JSONObject names = seed.getJSONObject("userBaseInfoNames");
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (e.getKey().equals("userAvatar") && e.getValue().isEmpty()) {
                        continue;
                    }
                    info.put(e.getKey(), e.getValue());
                    if (e.getKey().equals("nickName") || e.getKey().equals("userAvatar")) {
                        user.put(e.getKey(), e.getValue());
                    }
                    if (names.containsKey(e.getKey())) {
                        info.put(e.getKey() + "Cn", nameOf(names.getString(e.getKey()), e.getValue()));
                    }
                }
                return Boolean.FALSE;
            }
            case "user/userAuth/completeUserIntro":
                user.put("userIntro", p.get("introduction"));
                return Boolean.FALSE;
            case "user/userAuth/completeUserSkill":
                user.put("userSkills", JSON.parseArray(p.get("userSkillInfos")));
                return Boolean.FALSE;
            case "user/userAuth/completeUserSample": {
                JSONArray samples = user.getJSONArray("userSampleInfos");
                JSONObject sample = null;
                for (Object o : samples) {
                    if (((JSONObject) o).getString("id").equals(p.get("id"))) {
                        sample = (JSONObject) o;
                    }
                }
                if (sample == null) {
                    sample = new JSONObject(true);
                    sample.put("id", nextId());
                    samples.add(sample);
                }
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (!e.getKey().equals("id")) {
                        sample.put(e.getKey(), e.getValue());
                    }
                }
                return Boolean.FALSE;
            }
            case "user/userAuth/deleteUserSample":
                user.getJSONArray("userSampleInfos").removeIf(o -> ((JSONObject) o).getString("id").equals(p.get("userSampleId")));
                return Boolean.FALSE;
        }
        return null;
    }

    private static Object sendCode(String phone, String validateType) {
        if (phone == null || phone.isEmpty()) {
            throw new ApiError(1000, "手机号不能为空");
        }
        if ("0".equals(validateType) && userByPhone(phone) != null) {
            throw new ApiError(1002, "该手机号已注册");
        }
        if ("1".equals(validateType) && userByPhone(phone) == null) {
            throw new ApiError(1006, "该手机号未注册");
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    private static void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new ApiError(1001, "验证码错误");
        }
    }

    private static Object register(Map<String, String> p) {
        String phone = p.get("userMobile");
        checkCode(phone, p.get("validateCode"));
        if (userByPhone(phone) != null) {
            throw new ApiError(1002, "该手机号已注册");
        }
        JSONObject user = new JSONObject(true);
        user.put("id", nextId());
        user.put("userId", user.getString("id"));
        user.put("userMobile", phone);
        user.put("nickName", "");
        user.put("userAvatar", "");
        user.put("userState", 0);
        user.put("balance", "0.00");
        user.put("userBaseInfo", new JSONObject(true));
        user.put("userSkills", new JSONArray());
        user.put("userSampleInfos", new JSONArray());
        user.put("createTime", now());
        table("user").add(user);
        passwords.put(user.getString("id"), p.get("userPassword"));
        smsCodes.remove(phone);
        return session(user);
    }

    private static JSONObject session(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("id"));
        JSONObject r = new JSONObject(true);
        r.put("token", token);
        r.put("userId", user.getString("id"));
        r.put("nickname", user.getString("nickName"));
        r.put("userAvatar", user.getString("userAvatar"));
        return r;
    }

    private static JSONObject userByPhone(String phone) {
        for (JSONObject u : table("user")) {
            if (u.getString("userMobile").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /**
     * The dictionaries of the "|"-separated types, unless the app already has this version.
     */
    private static Object dicts(String types, String version) {
        JSONObject all = seed.getJSONObject("dicts");
        JSONObject data = new JSONObject(true);
        if (!seed.getString("version").equals(version)) {
            for (String type : String.valueOf(types).split("\\|")) {
                JSONArray rows = all.getJSONArray(type);
                if (rows != null) {
                    for (Object row : rows) {
                        ((JSONObject) row).put("dictType", type);
                    }
                    data.put(type, rows);
                }
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("data", data);
        r.put("version", seed.getString("version"));
        return r;
    }

    private static Object zones(String key, String version) {
        JSONObject r = new JSONObject(true);
        r.put("version", seed.getString("version"));
        if (!seed.getString("version").equals(version)) {
            r.put("data", seed.getJSONArray(key));
        }
        return r;
    }

    private static String nameOf(String type, String value) {
        boolean zones = type.equals("cities");
        JSONArray rows = zones ? seed.getJSONArray(type) : seed.getJSONObject("dicts").getJSONArray(type);
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            if (value.equals(row.getString(zones ? "zoneCode" : "dictValue"))) {
                return row.getString(zones ? "zoneName" : "dictName");
            }
        }
        return "";
    }

    /**
     * Stores the files under the batch (a new one when none is given; multiple 0 replaces its
     * files, deletes names file ids to drop) and answers the batch number and the new files.
     */
    private static Object upload(Map<String, String> p, List<Object[]> files, String host) throws IOException {
        String batchNo = p.get("batchNo") == null || p.get("batchNo").isEmpty() ? "B" + nextId() : p.get("batchNo");
        JSONArray batch = batches.computeIfAbsent(batchNo, k -> new JSONArray());
        if ("0".equals(p.get("multiple"))) {
            batch.clear();
        }
        List<String> deletes = Arrays.asList(String.valueOf(p.get("deletes")).split(","));
        batch.removeIf(o -> deletes.contains(((JSONObject) o).getString("fileId")));
        JSONArray added = new JSONArray();
        for (Object[] file : files) {
            String id = nextId();
            byte[] bytes = (byte[]) file[1];
            Files.write(new File(fileDir, id).toPath(), bytes);
            JSONObject bean = new JSONObject(true);
            bean.put("fileId", id);
            bean.put("fileName", file[0]);
            bean.put("fileSize", String.valueOf(bytes.length));
            bean.put("url", "http://" + host + "/files/" + id + "/" + URLEncoder.encode((String) file[0], "UTF-8"));
            bean.put("batchNo", batchNo);
            added.add(bean);
        }
        batch.addAll(added);
        JSONObject r = new JSONObject(true);
        r.put("batchNo", batchNo);
        r.put("list", added);
        return r;
    }

    /**
     * The records newest first, those of the owner when one is given, whose fields agree with the
     * non-empty parameters (renamed by the rule's "match").
     */
    private static List<JSONObject> filter(List<JSONObject> all, Map<String, String> p, JSONObject rule, JSONObject owner) {
        JSONObject match = rule.containsKey("match") ? rule.getJSONObject("match") : new JSONObject();
        List<JSONObject> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject r = all.get(i);
            boolean ok = owner == null || owner.getString("id").equals(r.getString("createUserId"));
            for (Map.Entry<String, String> e : p.entrySet()) {
                String field = match.containsKey(e.getKey()) ? match.getString(e.getKey()) : e.getKey();
                ok &= PAGING.contains(e.getKey()) || e.getValue().isEmpty() || !r.containsKey(field) || e.getValue().equals(r.getString(field));
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    private static JSONObject page(List<JSONObject> list, Map<String, String> p) {
        int size = Math.max(1, number(p.get("pageSize"), 20));
        int page = Math.max(1, number(p.containsKey("pageNum") ? p.get("pageNum") : p.get("pageIndex"), 1));
        JSONObject r = new JSONObject(true);
        r.put("page", page);
        r.put("count", list.size());
        r.put("list", new ArrayList<>(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))));
        return r;
    }

    /**
     * The record named by the rule's id parameter, or else by a parameter of the given names
     * holding its id (or, byField, its value of that field).
     */
    private static JSONObject target(List<JSONObject> all, Map<String, String> p, JSONObject rule, JSONObject user, Pattern names, boolean byField) {
        String key = rule.getString("id");
        if ("@user".equals(key)) {
            return user;
        }
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject r = all.get(i);
            for (Map.Entry<String, String> e : p.entrySet()) {
                if ((key == null ? names.matcher(e.getKey()).matches() : key.equals(e.getKey()))
                        && (e.getValue().equals(r.getString("id")) || byField && e.getValue().equals(r.getString(e.getKey())))) {
                    return r;
                }
            }
        }
        return null;
    }

    private static JSONObject find(List<JSONObject> all, String id) {
        for (JSONObject r : all) {
            if (r.getString("id").equals(id)) {
                return r;
            }
        }
        return null;
    }

    private static List<JSONObject> table(String entity) {
        return records.computeIfAbsent(entity, k -> new ArrayList<>());
    }

    private static <T> T required(T found, String message) {
        if (found == null) {
            throw new ApiError(404, message);
        }
        return found;
    }

    private static String nextId() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts the plain fields into params and returns the files as {file name, bytes}.
     */
    private static List<Object[]> multipart(byte[] body, String type, Map<String, String> params) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        List<Object[]> files = new ArrayList<>();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = new String(part.substring(0, head).getBytes(ISO_8859_1), UTF_8);
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
            Matcher file = fileName.matcher(headers);
            Matcher field = name.matcher(headers);
            if (file.find()) {
                files.add(new Object[]{file.group(1), content});
            } else if (field.find()) {
                params.put(field.group(1), new String(content, UTF_8));
            }
        }
        return files;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
