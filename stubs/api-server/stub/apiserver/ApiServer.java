/*
 * Stand-in for the app's backend server (the host behind StringCommons.API_*), which can't be had
 * here. It speaks the app's protocol as ApiRequest/ApiService use it: paths relative to the base
 * URL, form POSTs and GET query maps, multipart uploads to public/file/upload, answers
 * {code, message, data} with code 0 for success and 506001 when a call that needs a user carries
 * no valid "token" header. It keeps what it is sent, in memory: users register with an SMS code
 * and log in with the same password hash; records saved under module/entity/verb come back from
 * that entity's list, detail and delete calls; uploads are kept in a temp dir and served under
 * /files/. Dictionaries, cities and talent areas come from seed.json beside this file. Follows
 * between users (blog/attentionInfo), a user's blog catalogs with their counts, the talent pool,
 * its free-contact quota and third-party accounts bound to users have their own code (follows,
 * catalogs, talents, letters, bind; user/userThirdpartInfo/login answers the session of the user
 * a bound account belongs to, no data when none is bound).
 * GET /__sms?phone=P (or smsCode(P)) shows the code last sent to P, as the SMS would; codes have
 * four digits, as the app's code pad takes them.
 * GET /__review?userId=U&userState=S (or review(U, S)) gives the back office's verdict on U's
 * submitted profile (2: verified). judge(bizId, ...) gives the platform's ruling on a complaint,
 * audit(entity, id, fields...) its verdict on another record (e.g. a question it reviewed),
 * add(entity, fields...) a record it adds (e.g. an app version it releases).
 * notice(userId, ...) is a notice the platform sends a user, kept as that user's record under
 * message/noticePushRecord.
 *
 * rules.json and rules/*.json beside this file map a path to a rule, for what the verb alone
 * doesn't tell (user/userAuth/getUserBaseInfo takes its rule's names and tally):
 *   entity  entity path the records live under (default: the path less its verb; "user": users)
 *   do      save | update | list | detail | delete | latest | ack | toggle (default: from the verb, or
 *           update when "id" is given)
 *   id      the parameter holding the target record's id; "@user": the caller's user record
 *   set     fields set on the saved or updated record; "@id", "@user", "@now" stand for the
 *           record's id, the caller's user id and the time; a value {"by": parameter, value:
 *           field value..., "else": field value} picks by the value of the parameter sent;
 *           "$p" in a text stands for the parameter p, "$p:entity:field" is that field of the
 *           entity's record whose id is p, "@file:p" the url of the upload (or of the first file
 *           of the batch) that p names ("" if none); a parameter ...BatchNo also gives the batch
 *           as filesArr; a "by" of "@f" picks by the record's field f as it was before the call;
 *           {"add": p} ({"add": "-p"}) is the field's number plus (less) p, to two decimals
 *   init    fields a save gives a record it creates (e.g. a view count of 0)
 *   also    further rules of the call, each giving its "set" fields to the record of its entity
 *           whose id is its "id" parameter (or field of the call's record), or with "do": "save"
 *           to a new record there
 *   code    the parameter holding the SMS code last sent to the caller's phone; a wrong one is
 *           refused, a right one is used up
 *   match   list filters, parameter -> record field (by default a parameter filters its namesake;
 *           "f|g": either field); a value "a|b" sent matches either; {value sent: {field: value}}
 *           filters those fields instead ("@user": the caller), a value not named nothing; a
 *           field ">=f" ("<=f"): the record's f is not before (after) the value sent, compared
 *           over its length; ">f" ("<f"): after (before) it, compared whole
 *   via     {entity, key, user, not}: list only the records named by id in field key of a user's
 *           records under entity, and none so named under not; the user: parameter user if sent
 *           (then no filter), else the caller
 *   mine    true: only the caller's records (as for my... verbs); false: not so for my...
 *   each    true: an update gives its "set" fields to every record a list would give, not one
 *   need    [fields]: list only the records that have them; {field: value}: that hold them
 *           ("a|b": either); an update of a record that doesn't hold them is refused
 *   one     true: the caller keeps one record under the entity, which a save updates
 *   none    data answered by a detail of my... (or "mine") when the caller has no record
 *   find    {parameter: [fields]}: list only the records with the text sent in one of the fields
 *   sort    {parameter: {value sent: field or -field}}: list order by the field's number (-: down)
 *   counts  {name: [parameter, value]}: the list answer also tells how many records match all
 *           but that parameter and hold the value in its field
 *   owner   {entity: {field: its field}}: answered records get fields of their owner's (their
 *           createUserId's) newest record under entity ("user": the owner); "entity@f": of
 *           the user named in field f; "entity@f:k": the newest record whose field k holds their
 *           field f; a {name: its field} gives an object of those fields, [{name: its field}] a
 *           list of it (empty without that record)
 *   names   {field: dictionary}: answered records get field+"Cn", the name of the field's value;
 *           {field: [dictionary, name field]}: under that name; [dictionary, name field, parent
 *           field]: the name among the children of the top entry valued as the parent field
 *   flags   {field: [entity, key, f]}: answered records get "1" when the caller has a record
 *           under entity whose key holds their id (or their field f), else "0"
 *   tally   {field: [entity, key, f, {field: value}]}: answered records get the number of records
 *           under entity whose key holds their id (or their field f) and that hold those values
 *   lists   {name: {field: value}}: the list answer is, under each name, the records that hold
 *           those values
 *   show    {field: as in names}: the list answer gives, in copies of the records, the name in
 *           place of the field's value
 *   bare    true: the list answer is the records alone, unpaged
 *   bump    [fields]: a detail call counts one more in each of the record's fields (e.g. views)
 *   wrap    [names]: the list or detail answer is given under each of these names
 *   off     do toggle: the caller's records like the parameters are deleted, answering off, or
 *           else one is saved
 *   auth    whether a user is needed (default: yes, except for list and detail not of my...)
 *   reply   data answered instead of the record; {"by": parameter, value: data..., "else": data}
 *           answers by the value of the parameter sent; in an object, "@today:entity" stands for
 *           the number of the caller's records under entity made today ("n-@today:entity": n less
 *           that number), "@user:f" for the caller's field f
 *   by      parameter: the rule is the one given under the value sent (or under "else")
 */
package stub.apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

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
    private static final Pattern PARAM = Pattern.compile("\\$(\\w+)");
    private static final Pattern REPLY = Pattern.compile("(?:(\\d+)-)?@(today|user):(.+)");
    private static final Pattern BATCH = Pattern.compile("\\w*[bB]atchNo");
    private static final List<String> PAGING = Arrays.asList("pageIndex", "pageNum", "pageSize");
    /** The talent pool's orders by sortField: the field of a talent's row (-: down). */
    private static final Map<String, String> SORTS = new HashMap<>();
    private static final int FREE_CONTACTS = 3;

    static {
        SORTS.put("20", "-finishOrderNums");
        SORTS.put("30", "-workExperience");
        SORTS.put("40", "-daySalary");
        SORTS.put("41", "+daySalary");
    }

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
    private static final Map<String, String> fileUrls = new HashMap<>();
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
        fileUrls.clear();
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

    /**
     * Sets the user's review state, as the back office does after submitUserAuth.
     */
    public static synchronized void review(String userId, int userState) {
        required(find(table("user"), userId), "用户不存在").put("userState", userState);
    }

    /**
     * The back office's verdict on a record under the entity (e.g. a question it reviewed): puts
     * the fields given as name, value, name, value...
     */
    public static synchronized void audit(String entity, String id, Object... fields) {
        JSONObject r = required(find(table(entity), id), "记录不存在");
        for (int i = 0; i + 1 < fields.length; i += 2) {
            r.put((String) fields[i], fields[i + 1]);
        }
    }

    /**
     * A record the back office adds under the entity (e.g. an app version it releases): the fields
     * given as name, value, name, value...; returns its id.
     */
    public static synchronized String add(String entity, Object... fields) {
        JSONObject r = create(table(entity), null);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            r.put((String) fields[i], fields[i + 1]);
        }
        return r.getString("id");
    }

    /**
     * A notice the platform sends the user (as its push system does on an event), unread: noticeType
     * 0 system, 2 project, 3 service; projectId the item it names; pushType its push payload.
     */
    public static synchronized void notice(String userId, int noticeType, String content, String projectId, String pushType) {
        JSONObject n = create(table("message/noticePushRecord"), required(find(table("user"), userId), "用户不存在"));
        n.fluentPut("noticeType", noticeType).fluentPut("noticeContent", content).fluentPut("projectId", projectId)
                .fluentPut("pushType", pushType).fluentPut("readFlag", 0);
    }

    /**
     * The platform's ruling on the latest complaint about bizId (a project or a service order),
     * as its back office gives it: the complaint's state, its name and the remark shown with it.
     */
    public static synchronized void judge(String bizId, int state, String stateName, String remark) {
        List<JSONObject> all = table("public/complainInfo");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (bizId.equals(all.get(i).getString("bizId"))) {
                all.get(i).put("state", state);
                all.get(i).put("stateName", stateName);
                all.get(i).put("remark", remark);
                all.get(i).put("updateTime", now());
                return;
            }
        }
        throw new ApiError(404, "记录不存在");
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
        if (path.equals("__review")) {
            review(params.get("userId"), number(params.get("userState"), 2));
            send(ex, 200, "text/plain; charset=utf-8", "ok".getBytes(UTF_8));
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
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8));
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
                if (u == null) {
                    throw new ApiError(601, "该手机号未注册");
                }
                if (!String.valueOf(p.get("userPassword")).equals(passwords.get(u.getString("id")))) {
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
            case "user/userThirdpartInfo/bind":
                return bind(p, user);
            case "user/userThirdpartInfo/login":
                for (JSONObject link : table("user/userThirdpartInfo")) {
                    if (link.getString("type").equals(p.get("type"))
                            && Arrays.asList(p.get("thirdpartIdentifier"), p.get("unionId")).contains(link.getString("thirdpartIdentifier"))) {
                        return session(find(table("user"), link.getString("createUserId")));
                    }
                }
                return null;
            case "user/userAuth/viewUserBaseInfo":
                return required(find(table("user"), p.get("userId")), "用户不存在");
            case "dict/dictCommon/getDicts":
                return dicts(p.get("dictType"), p.get("version"));
            case "dict/dictZone/getList":
                return zones("cities", p.get("version"));
            case "dict/dictZone/talentAreaList":
                return zones("talentAreas", null);
            case "blog/attentionInfo/follow":
            case "blog/attentionInfo/getPageList":
            case "blog/attentionInfo/queryBlogUserInfo":
                return follows(path, p, user);
            case "blog/catalog/getList":
                return catalogs(p);
            case "user/talent/followTalent":
            case "user/talent/myTalents":
            case "user/talent/searchTalents":
                return talents(path, p, user);
            case "user/letter/getRemainImTimes":
            case "user/letter/refreshImTimes":
                return letters(path, p, user);
            case "hotwords/search/searchAll":
                if ("3".equals(p.get("type"))) {
                    return talents(path, p, user);
                }
        }
        JSONObject given = rules.containsKey(path) ? rules.getJSONObject(path) : new JSONObject();
        JSONObject rule = !given.containsKey("by") ? given
                : obj(given, given.containsKey(p.get(given.getString("by"))) ? p.get(given.getString("by")) : "else");
        String verb = path.substring(path.lastIndexOf('/') + 1);
        String act = rule.containsKey("do") ? rule.getString("do") : rule.containsKey("id") ? "update"
                : verb.startsWith("myLatest") ? "latest" : LIST.matcher(verb).matches() ? "list"
                : DETAIL.matcher(verb).matches() ? "detail" : SAVE.matcher(verb).matches() ? "save"
                : UPDATE.matcher(verb).matches() ? "update" : DELETE.matcher(verb).matches() ? "delete" : "";
        boolean mine = rule.containsKey("mine") ? rule.getBooleanValue("mine") : MINE.matcher(verb).matches();
        boolean auth = rule.containsKey("auth") ? rule.getBooleanValue("auth")
                : mine || path.startsWith("user/userAuth/") || !(act.equals("list") || act.equals("detail"));
        if (act.isEmpty() && !path.startsWith("user/userAuth/") && !path.startsWith("public/file/")) {
            throw new ApiError(404, "未知接口: " + path);
        }
        if (auth && user == null) {
            throw new ApiError(TOKEN_EXPIRED, "登录已失效，请重新登录");
        }
        if (rule.containsKey("code")) {
            checkCode(user.getString("userMobile"), p.remove(rule.getString("code")));
            smsCodes.remove(user.getString("userMobile"));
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
                also(rule, null, p, user);
                return reply(rule, p, user);
            case "list": {
                matchByValue(p, rule, user);
                JSONObject via = rule.getJSONObject("via");
                String owner = via == null ? null : p.containsKey(via.getString("user")) ? p.remove(via.getString("user"))
                        : user == null ? null : user.getString("id");
                all.forEach(r -> derive(r, rule, user));
                List<JSONObject> list = filter(all, p, rule, mine ? user : null);
                if (via != null) {
                    list.removeIf(r -> !named(via.getString("entity"), via.getString("key"), owner, r)
                            || named(via.getString("not"), via.getString("key"), owner, r));
                }
                JSONObject sort = obj(rule, "sort");
                for (String param : sort.keySet()) {
                    String by = sort.getJSONObject(param).getString(String.valueOf(p.get(param)));
                    if (by != null) {
                        Comparator<JSONObject> order = Comparator.comparingDouble(r -> r.getDoubleValue(by.replace("-", "")));
                        list.sort(by.startsWith("-") ? order.reversed() : order);
                    }
                }
                JSONObject show = obj(rule, "show");
                if (!show.isEmpty()) {
                    list = list.stream().map(r -> derive((JSONObject) r.clone(), new JSONObject().fluentPut("names", show), user))
                            .collect(Collectors.toList());
                }
                if (rule.getBooleanValue("bare")) {
                    return list;
                }
                JSONObject lists = obj(rule, "lists");
                if (!lists.isEmpty()) {
                    JSONObject answer = new JSONObject(true);
                    for (String name : lists.keySet()) {
                        answer.put(name, list.stream().filter(r -> holds(r, lists.getJSONObject(name))).collect(Collectors.toList()));
                    }
                    return answer;
                }
                JSONObject answer = page(list, p);
                JSONObject counts = obj(rule, "counts");
                for (String name : counts.keySet()) {
                    JSONArray c = counts.getJSONArray(name);
                    Map<String, String> q = new HashMap<>(p);
                    q.remove(c.getString(0));
                    String field = obj(rule, "match").containsKey(c.getString(0)) ? obj(rule, "match").getString(c.getString(0)) : c.getString(0);
                    answer.put(name, filter(all, q, rule, mine ? user : null).stream().filter(r -> c.getString(1).equals(r.getString(field))).count());
                }
                return wrap(answer, rule);
            }
            case "latest": {
                List<JSONObject> list = filter(all, p, rule, mine ? user : null);
                return list.isEmpty() ? null : list.get(0);
            }
            case "detail":
                record = target(all, p, rule, user, ID_PARAM, true);
                if (record == null && mine) {
                    List<JSONObject> list = filter(all, p, rule, user);
                    if (list.isEmpty()) {
                        return rule.get("none");
                    }
                    record = list.get(0);
                }
                for (Object field : rule.containsKey("bump") ? rule.getJSONArray("bump") : new JSONArray()) {
                    required(record, "记录不存在").put((String) field, record.getIntValue((String) field) + 1);
                }
                return wrap(derive(required(record, "记录不存在"), rule, user), rule);
            case "delete":
                all.remove(required(target(all, p, rule, user, ID_PARAM, false), "记录不存在"));
                return rule.containsKey("reply") ? reply(rule, p, user) : true;
            case "toggle":
                List<JSONObject> same = filter(all, p, rule, user);
                if (!same.isEmpty()) {
                    all.removeAll(same);
                    return rule.get("off");
                }
                // none yet: saved as below
            case "save":
                record = target(all, p, rule, user, Pattern.compile("id"), false);
                if (record == null && rule.getBooleanValue("one")) {
                    List<JSONObject> kept = filter(all, new HashMap<>(), new JSONObject(), user);
                    record = kept.isEmpty() ? null : kept.get(0);
                }
                if (record == null) {
                    record = create(all, user);
                    record.putAll(rule.containsKey("init") ? rule.getJSONObject("init") : new JSONObject());
                }
                break;
            case "update":
                if (rule.getBooleanValue("each")) {
                    for (JSONObject r : filter(all, p, rule, mine ? user : null)) {
                        set(r, rule, p, user);
                    }
                    return rule.containsKey("reply") ? reply(rule, p, user) : true;
                }
                record = required(target(all, p, rule, user, ID_PARAM, false), "记录不存在");
                if (rule.get("need") instanceof JSONObject && !holds(record, rule.getJSONObject("need"))) {
                    throw new ApiError(409, "状态已变更，请刷新后重试");
                }
                break;
            default:
                throw new ApiError(404, "未知接口: " + path);
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals(rule.getString("id"))) {
                record.put(e.getKey(), e.getValue());
            }
            if (BATCH.matcher(e.getKey()).matches() && batches.containsKey(e.getValue())) {
                record.put("filesArr", batches.get(e.getValue()));
            }
        }
        set(record, rule, p, user);
        also(rule, record, p, user);
        return rule.containsKey("reply") ? reply(rule, p, user) : record;
    }

    /**
     * A new record under the entity, made by the user.
     */
    private static JSONObject create(List<JSONObject> all, JSONObject user) {
        JSONObject record = new JSONObject(true);
        record.put("id", nextId());
        record.put("createUserId", user == null ? null : user.getString("id"));
        record.put("userId", user == null ? null : user.getString("id"));
        record.put("createTime", now());
        all.add(record);
        return record;
    }

    /**
     * The rule's reply, or of a reply {"by": parameter, ...} the one for the value sent.
     */
    private static Object reply(JSONObject rule, Map<String, String> p, JSONObject user) {
        Object v = rule.get("reply");
        if (v instanceof JSONObject && ((JSONObject) v).containsKey("by")) {
            JSONObject by = (JSONObject) v;
            v = by.containsKey(p.get(by.getString("by"))) ? by.get(p.get(by.getString("by"))) : by.get("else");
        }
        if (v instanceof JSONObject) {
            JSONObject data = new JSONObject(true);
            for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
                Matcher m = REPLY.matcher(String.valueOf(e.getValue()));
                Object value = e.getValue();
                if (m.matches() && m.group(2).equals("user")) {
                    value = user.get(m.group(3));
                } else if (m.matches()) {
                    int today = count(m.group(3), "createUserId", user.getString("id"), now().substring(0, 10));
                    value = m.group(1) == null ? today : Integer.parseInt(m.group(1)) - today;
                }
                data.put(e.getKey(), value);
            }
            v = data;
        }
        return v;
    }

    /**
     * Puts the rule's "set" fields on the record and stamps it updated.
     */
    private static void set(JSONObject record, JSONObject rule, Map<String, String> p, JSONObject user) {
        JSONObject set = rule.containsKey("set") ? rule.getJSONObject("set") : new JSONObject();
        JSONObject before = (JSONObject) record.clone();
        for (Map.Entry<String, Object> e : set.entrySet()) {
            Object v = e.getValue();
            if (v instanceof JSONObject && ((JSONObject) v).containsKey("add")) {
                String add = ((JSONObject) v).getString("add");
                double sum = before.getDoubleValue(e.getKey()) + (add.startsWith("-") ? -1 : 1) * Double.parseDouble(p.get(add.replace("-", "")));
                v = String.format(Locale.ROOT, "%.2f", sum);
            } else if (v instanceof JSONObject) {
                JSONObject by = (JSONObject) v;
                String key = by.getString("by");
                String sent = key.startsWith("@") ? before.getString(key.substring(1)) : p.get(key);
                v = by.containsKey(sent) ? by.get(sent) : by.get("else");
            }
            if (v instanceof String && ((String) v).startsWith("@file:")) {
                String named = String.valueOf(p.get(((String) v).substring(6)));
                JSONArray batch = batches.get(named);
                v = batch != null ? (batch.isEmpty() ? "" : batch.getJSONObject(0).getString("url")) : fileUrls.getOrDefault(named, "");
            }
            String[] ref = v instanceof String ? ((String) v).split(":") : new String[0];
            if (ref.length == 3 && PARAM.matcher(ref[0]).matches()) {
                JSONObject other = find(table(ref[1]), p.get(ref[0].substring(1)));
                v = other == null ? null : other.get(ref[2]);
            } else if (v instanceof String && ((String) v).contains("$")) {
                Matcher m = PARAM.matcher((String) v);
                StringBuffer text = new StringBuffer();
                while (m.find()) {
                    m.appendReplacement(text, Matcher.quoteReplacement(String.valueOf(p.get(m.group(1)))));
                }
                v = m.appendTail(text).toString();
            }
            record.put(e.getKey(), "@id".equals(v) ? record.get("id") : "@user".equals(v) ? user.getString("id") : "@now".equals(v) ? now() : v);
        }
        record.put("updateTime", now());
    }

    /**
     * Applies the rule's "also" rules, each to the record of its entity named by its "id" among
     * the parameters and the fields of the call's record (or to a new one, for "do": "save");
     * only their "set" fields change.
     */
    private static void also(JSONObject rule, JSONObject record, Map<String, String> p, JSONObject user) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> e : (record == null ? new JSONObject() : record).entrySet()) {
            if (e.getValue() != null) {
                values.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        values.putAll(p);
        for (Object o : rule.containsKey("also") ? rule.getJSONArray("also") : new JSONArray()) {
            List<JSONObject> all = table(((JSONObject) o).getString("entity"));
            JSONObject other = "save".equals(((JSONObject) o).getString("do")) ? create(all, user) : target(all, values, (JSONObject) o, user, ID_PARAM, false);
            if (other != null) {
                set(other, (JSONObject) o, values, user);
            }
        }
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
                return derive(user, obj(rules, path), user);
            case "message/noticePushRecord/setNoticeToRead":
                // A kind is read as the app lists it: service pushes (msg_type 3 or 4) filed as system
                // notices (0) with the service notices (3), not with the system ones.
                for (JSONObject n : table("message/noticePushRecord")) {
                    String push = n.getString("pushType"), type = n.getString("noticeType"), read = p.get("noticeType");
                    boolean service = JSON.isValidObject(push) && Arrays.asList("3", "4").contains(JSON.parseObject(push).getString("msg_type"));
                    if (user.getString("id").equals(n.getString("createUserId"))
                            && ("3".equals(read) ? "3".equals(type) || "0".equals(type) && service : type.equals(read) && !service)) {
                        n.put("readFlag", 1);
                    }
                }
                return true;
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
                JSONArray batch = batches.get(p.containsKey("batchNo") ? p.get("batchNo") : avatar);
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
                }
                // the names of the values sent ("a|b": each), over any ...Cn sent with them
                for (String key : names.keySet()) {
                    if (p.containsKey(key)) {
                        List<String> cn = new ArrayList<>();
                        for (String value : p.get(key).split("\\|")) {
                            cn.add(nameOf(names.getString(key), value));
                        }
                        info.put(key + "Cn", String.join("|", cn));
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
                // the image comes as its upload batch: kept as sampleImageBatchNo, shown by its url
                JSONArray image = batches.get(p.get("sampleImage"));
                if (image != null) {
                    sample.put("sampleImageBatchNo", p.get("sampleImage"));
                    sample.put("sampleImage", image.isEmpty() ? "" : image.getJSONObject(0).getString("url"));
                }
                sample.put("tradeTypeCn", nameOf("industry_type", String.valueOf(p.get("tradeType"))));
                return Boolean.FALSE;
            }
            case "user/userAuth/deleteUserSample":
                user.getJSONArray("userSampleInfos").removeIf(o -> ((JSONObject) o).getString("id").equals(p.get("userSampleId")));
                return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Follows between users, kept under blog/attentionInfo as {createUserId, attentionUserId}:
     * follow toggles the caller's follow of attentionUserId; getPageList pages the users whom
     * userId follows (type 0) or its fans (type 1); queryBlogUserInfo counts a user's articles,
     * questions, answers, follows and fans. "checked"/"followed" tell whether the caller follows.
     */
    private static Object follows(String path, Map<String, String> p, JSONObject user) {
        List<JSONObject> all = table("blog/attentionInfo");
        String me = user == null ? null : user.getString("id");
        if (path.endsWith("/follow")) {
            if (me == null) {
                throw new ApiError(TOKEN_EXPIRED, "登录已失效，请重新登录");
            }
            String other = required(find(table("user"), p.get("attentionUserId")), "用户不存在").getString("id");
            if (other.equals(me)) {
                throw new ApiError(1010, "不能关注自己");
            }
            JSONObject f = follow(me, other);
            if (f == null) {
                f = new JSONObject(true);
                f.put("id", nextId());
                f.put("createUserId", me);
                f.put("attentionUserId", other);
                f.put("createTime", now());
                all.add(f);
            } else {
                all.remove(f);
            }
            return null;
        }
        String id = p.get("userId");
        if (path.endsWith("/queryBlogUserInfo")) {
            return blogInfo(id, me);
        }
        boolean fans = "1".equals(p.get("type"));
        List<JSONObject> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getString(fans ? "attentionUserId" : "createUserId").equals(id)) {
                JSONObject u = find(table("user"), all.get(i).getString(fans ? "createUserId" : "attentionUserId"));
                JSONObject row = blogInfo(u.getString("id"), me);
                row.put("checked", row.remove("followed"));
                row.put("userId", u.getString("id"));
                row.put("nickName", u.getString("nickName"));
                row.put("userAvatar", u.getString("userAvatar"));
                list.add(row);
            }
        }
        return page(list, p);
    }

    /**
     * The blog catalogs of userId with their article counts; showAll 1 puts "全部" (id "": all the
     * user's articles) first. Every user has the default catalog "笔记本" (id "0", not editable)
     * before their own.
     */
    private static Object catalogs(Map<String, String> p) {
        String owner = String.valueOf(p.get("userId"));
        List<JSONObject> list = new ArrayList<>();
        if ("1".equals(p.get("showAll"))) {
            JSONObject all = new JSONObject(true);
            all.put("id", "");
            all.put("name", "全部");
            list.add(all);
        }
        JSONObject notebook = new JSONObject(true);
        notebook.put("id", "0");
        notebook.put("name", "笔记本");
        list.add(notebook);
        for (JSONObject c : table("blog/catalog")) {
            if (owner.equals(c.getString("createUserId"))) {
                list.add(c);
            }
        }
        for (JSONObject c : list) {
            int n = 0;
            for (JSONObject a : table("blog/article")) {
                n += owner.equals(a.getString("createUserId")) && (c.getString("id").isEmpty() || c.getString("id").equals(a.getString("catalogId"))) ? 1 : 0;
            }
            c.put("articleNum", n);
        }
        return page(list, p);
    }

    /**
     * The talent pool: users with a profile (a positionTitle in userBaseInfo), a row each with its
     * fields, the caller's follow (user/talent/follow: createUserId, talentUserId, talentRemark)
     * as followFlag and talentRemark, the user's shop and its services on shelf. followTalent
     * with action 1 or 0 follows or unfollows talentUserId, without one sets the remark;
     * myTalents pages the caller's follows, newest first; the search pages the talents whose name
     * or position holds searchText; searchTalents (the pool) pages the verified ones (userState 2)
     * whose workExperience, positionType ("a|b": either) and city hold the values sent, in the
     * order sortField names (SORTS).
     */
    private static Object talents(String path, Map<String, String> p, JSONObject user) {
        String me = user == null ? null : user.getString("id");
        if (me == null && !path.contains("/search")) {
            throw new ApiError(TOKEN_EXPIRED, "登录已失效，请重新登录");
        }
        List<JSONObject> all = table("user/talent/follow");
        List<JSONObject> list = new ArrayList<>();
        if (path.endsWith("/followTalent")) {
            JSONObject f = talentFollow(me, p.get("talentUserId"));
            if ("0".equals(p.get("action"))) {
                all.remove(f);
            } else if (f == null && "1".equals(p.get("action"))) {
                f = new JSONObject(true);
                f.put("id", nextId());
                f.put("createUserId", me);
                f.put("talentUserId", required(find(table("user"), p.get("talentUserId")), "用户不存在").getString("id"));
                f.put("createTime", now());
                all.add(f);
            }
            if (f != null) {
                f.put("talentRemark", p.containsKey("talentRemark") ? p.get("talentRemark") : "");
            }
            return null;
        } else if (path.endsWith("/myTalents")) {
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getString("createUserId").equals(me)) {
                    list.add(talent(find(table("user"), all.get(i).getString("talentUserId")), me));
                }
            }
        } else {
            boolean pool = path.endsWith("/searchTalents");
            String text = p.containsKey("searchText") ? p.get("searchText") : "";
            for (JSONObject u : table("user")) {
                JSONObject row = talent(u, me);
                boolean held = !pool || u.getIntValue("userState") == 2;
                for (String field : pool ? new String[]{"workExperience", "positionType", "city"} : new String[0]) {
                    String sent = p.containsKey(field) ? p.get(field) : "";
                    held &= sent.isEmpty() || Arrays.asList(String.valueOf(row.get(field)).split("\\|")).contains(sent);
                }
                if (held && !row.getString("positionTitle").isEmpty() && (row.getString("nickName") + row.getString("positionTitle")).contains(text)) {
                    list.add(row);
                }
            }
            String sort = SORTS.get(p.get("sortField"));
            if (pool && sort != null) {
                Comparator<JSONObject> by = Comparator.comparingDouble(r -> r.getDoubleValue(sort.substring(1)));
                list.sort(sort.startsWith("-") ? by.reversed() : by);
            }
        }
        return page(list, p);
    }

    /**
     * The talent pool's monthly free-contact quota, kept under user/letter as {createUserId,
     * toUserId}: a caller opens at most FREE_CONTACTS new contacts a month. getRemainImTimes tells
     * the contacts left (remainder) and whether toUserId is already one of this month's
     * (recordFlag 1); refreshImTimes takes one for toUserId unless it is, and is refused when none
     * are left.
     */
    private static Object letters(String path, Map<String, String> p, JSONObject user) {
        if (user == null) {
            throw new ApiError(TOKEN_EXPIRED, "登录已失效，请重新登录");
        }
        String month = now().substring(0, 7);
        int used = 0;
        boolean known = false;
        for (JSONObject r : table("user/letter")) {
            if (r.getString("createUserId").equals(user.getString("id")) && r.getString("createTime").startsWith(month)) {
                used++;
                known |= r.getString("toUserId").equals(p.get("toUserId"));
            }
        }
        if (path.endsWith("/refreshImTimes") && !known) {
            if (used >= FREE_CONTACTS) {
                throw new ApiError(1201, "你本月免费获取人才的机会已使用完");
            }
            JSONObject r = new JSONObject(true);
            r.put("id", nextId());
            r.put("createUserId", user.getString("id"));
            r.put("toUserId", required(find(table("user"), p.get("toUserId")), "用户不存在").getString("id"));
            r.put("createTime", now());
            table("user/letter").add(r);
            used++;
            known = true;
        }
        JSONObject r = new JSONObject(true);
        r.put("recordFlag", known ? "1" : "0");
        r.put("remainder", String.valueOf(FREE_CONTACTS - used));
        return r;
    }

    private static JSONObject talent(JSONObject u, String me) {
        JSONObject row = new JSONObject(true);
        row.put("positionTitle", "");
        row.putAll(u.getJSONObject("userBaseInfo"));
        row.put("userId", u.getString("id"));
        row.put("nickName", u.getString("nickName"));
        row.put("userAvatar", u.getString("userAvatar"));
        JSONObject f = talentFollow(me, u.getString("id"));
        row.put("followFlag", f == null ? 0 : 1);
        row.put("talentRemark", f == null ? "" : f.getString("talentRemark"));
        for (JSONObject store : table("store/storeBaseInfo")) {
            row.put("storeId", u.getString("id").equals(store.getString("createUserId")) ? store.getString("id") : row.getString("storeId"));
        }
        int products = 0;
        for (JSONObject r : table("store/productBaseInfo")) {
            products += u.getString("id").equals(r.getString("createUserId")) && "1".equals(r.getString("state")) ? 1 : 0;
        }
        row.put("productNum", products);
        return row;
    }

    private static JSONObject talentFollow(String from, String to) {
        for (JSONObject f : table("user/talent/follow")) {
            if (f.getString("createUserId").equals(from) && f.getString("talentUserId").equals(to)) {
                return f;
            }
        }
        return null;
    }

    private static JSONObject follow(String from, String to) {
        for (JSONObject f : table("blog/attentionInfo")) {
            if (f.getString("createUserId").equals(from) && f.getString("attentionUserId").equals(to)) {
                return f;
            }
        }
        return null;
    }

    private static JSONObject blogInfo(String id, String me) {
        JSONObject r = new JSONObject(true);
        r.put("articleNum", count("blog/article", "createUserId", id));
        r.put("questionNum", count("qa/question", "createUserId", id));
        r.put("answerNum", count("qa/answer", "createUserId", id));
        r.put("attentionNum", count("blog/attentionInfo", "createUserId", id));
        r.put("fansNum", count("blog/attentionInfo", "attentionUserId", id));
        r.put("followed", me != null && follow(me, id) != null ? 1 : 0);
        return r;
    }

    private static int count(String entity, String field, String value) {
        return count(entity, field, value, "");
    }

    /**
     * The number of records under entity whose field holds the value, made on the day (a
     * "yyyy-MM-dd" prefix of createTime; "": any day).
     */
    private static int count(String entity, String field, String value, String day) {
        int n = 0;
        for (JSONObject r : table(entity)) {
            n += String.valueOf(value).equals(r.getString(field)) && String.valueOf(r.getString("createTime")).startsWith(day) ? 1 : 0;
        }
        return n;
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
        smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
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

    /**
     * Binds a third-party account (thirdpartIdentifier; type 0 WeChat, 1 QQ, 2 Weibo) to the user
     * of the phone sent, as a record under user/userThirdpartInfo with the account's nickName; a
     * phone not registered yet registers with the account's name and icon (isNewUser "1"). The SMS
     * code is checked unless the caller binds its own phone. Answers that user's session.
     */
    private static Object bind(Map<String, String> p, JSONObject caller) {
        String phone = p.get("telephone");
        boolean own = caller != null && caller.getString("userMobile").equals(phone);
        JSONObject user = own ? caller : userByPhone(phone);
        String isNewUser = user == null ? "1" : "0";
        if (user == null) {
            Map<String, String> form = new HashMap<>();
            form.put("userMobile", phone);
            form.put("validateCode", p.get("validateCode"));
            user = find(table("user"), ((JSONObject) register(form)).getString("userId"));
            user.put("nickName", p.get("nickName"));
            user.put("userAvatar", p.get("userAvatar"));
            user.getJSONObject("userBaseInfo").put("nickName", p.get("nickName"));
        } else if (!own) {
            checkCode(phone, p.get("validateCode"));
            smsCodes.remove(phone);
        }
        JSONObject link = create(table("user/userThirdpartInfo"), user);
        link.put("thirdpartIdentifier", p.get("thirdpartIdentifier"));
        link.put("type", p.get("type"));
        link.put("nickName", p.get("nickName"));
        JSONObject session = session(user);
        session.put("telephone", phone);
        session.put("isNewUser", isNewUser);
        return session;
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
        return nameOf(type, value, null, "dictName");
    }

    /**
     * The key (dictName, dictCode) of the type's entry with the value, among the children of the
     * entry whose code is parent ("": the top level) if one is given.
     */
    private static String nameOf(String type, String value, String parent, String key) {
        boolean zones = type.equals("cities");
        JSONArray rows = zones ? seed.getJSONArray(type) : seed.getJSONObject("dicts").getJSONArray(type);
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            boolean under = parent == null || (parent.isEmpty() ? row.getString("parentCode").length() == 2 : parent.equals(row.getString("parentCode")));
            if (under && value.equals(row.getString(zones ? "zoneCode" : "dictValue"))) {
                return row.getString(zones ? "zoneName" : key);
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
            fileUrls.put(id, bean.getString("url"));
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
                if (field.matches("[<>].*")) {
                    boolean same = field.charAt(1) == '=';
                    String v = String.valueOf(r.get(field.substring(same ? 2 : 1)));
                    int c = (same ? v.substring(0, Math.min(v.length(), e.getValue().length())) : v).compareTo(e.getValue());
                    ok &= e.getValue().isEmpty() || (field.charAt(0) == '>' ? c > 0 : c < 0) || same && c == 0;
                    continue;
                }
                boolean any = false;
                for (String f : field.split("\\|")) {
                    any |= !r.containsKey(f) || e.getValue().equals(r.getString(f))
                            || Arrays.asList(e.getValue().split("\\|")).contains(r.getString(f));
                }
                ok &= PAGING.contains(e.getKey()) || e.getValue().isEmpty() || any;
            }
            Object need = rule.get("need");
            if (need instanceof JSONObject) {
                ok &= holds(r, (JSONObject) need);
            }
            for (Object field : need instanceof JSONArray ? (JSONArray) need : new JSONArray()) {
                ok &= r.containsKey(field);
            }
            JSONObject find = obj(rule, "find");
            for (String param : find.keySet()) {
                String text = p.containsKey(param) ? p.get(param) : "";
                ok &= text.isEmpty() || find.getJSONArray(param).stream().anyMatch(f -> r.get(f) != null && String.valueOf(r.get(f)).contains(text));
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
        r.put("page", (int) ((list.size() + (long) size - 1) / size)); // the number of pages, as the app's lists read it
        r.put("count", list.size());
        r.put("list", new ArrayList<>(list.subList((int) Math.min(list.size(), (page - 1L) * size), (int) Math.min(list.size(), (long) page * size))));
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

    /**
     * Whether one of the owner's records under the entity names the record in its key field.
     */
    private static boolean named(String entity, String key, String owner, JSONObject record) {
        for (JSONObject r : entity == null ? new ArrayList<JSONObject>() : table(entity)) {
            if (r.getString("createUserId").equals(owner) && record.getString("id").equals(r.getString(key))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds to an answered record the fields the rule's owner, names and flags derive.
     */
    private static JSONObject derive(JSONObject r, JSONObject rule, JSONObject user) {
        JSONObject owner = obj(rule, "owner");
        for (String key : owner.keySet()) {
            String[] at = (key.contains("@") ? key : key + "@createUserId").split("[@:]");
            String match = at.length > 2 ? at[2] : at[0].equals("user") ? "id" : "createUserId";
            JSONObject o = null;
            for (JSONObject x : table(at[0])) {
                o = String.valueOf(r.getString(at[1])).equals(x.getString(match)) ? x : o;
            }
            for (Map.Entry<String, Object> f : owner.getJSONObject(key).entrySet()) {
                r.put(f.getKey(), fields(o, f.getValue()));
            }
        }
        JSONObject names = obj(rule, "names");
        for (String field : names.keySet()) {
            JSONArray name = names.get(field) instanceof JSONArray ? names.getJSONArray(field) : null;
            if (r.getString(field) != null) {
                String type = name == null ? names.getString(field) : name.getString(0);
                String parent = name != null && name.size() > 2 ? nameOf(type, String.valueOf(r.getString(name.getString(2))), "", "dictCode") : null;
                r.put(name == null ? field + "Cn" : name.getString(1), "".equals(parent) ? "" : nameOf(type, r.getString(field), parent, "dictName"));
            }
        }
        JSONObject flags = obj(rule, "flags");
        for (String field : flags.keySet()) {
            JSONArray f = flags.getJSONArray(field);
            boolean on = false;
            for (JSONObject x : table(f.getString(0))) {
                on |= user != null && user.getString("id").equals(x.getString("createUserId")) && r.getString(f.size() > 2 ? f.getString(2) : "id").equals(x.getString(f.getString(1)));
            }
            r.put(field, on ? "1" : "0");
        }
        JSONObject tally = obj(rule, "tally");
        for (String field : tally.keySet()) {
            JSONArray t = tally.getJSONArray(field);
            String value = r.getString(t.size() > 2 ? t.getString(2) : "id");
            JSONObject need = t.size() > 3 ? t.getJSONObject(3) : new JSONObject();
            r.put(field, table(t.getString(0)).stream().filter(x -> String.valueOf(value).equals(x.getString(t.getString(1))) && holds(x, need)).count());
        }
        return r;
    }

    /**
     * The record's field of that name, or for {name: field} an object of those fields, for
     * [{name: field}] a list of that object (empty when there is no record).
     */
    private static Object fields(JSONObject o, Object name) {
        if (name instanceof JSONArray) {
            return o == null ? new JSONArray() : new JSONArray().fluentAdd(fields(o, ((JSONArray) name).get(0)));
        }
        if (name instanceof JSONObject) {
            JSONObject picked = new JSONObject(true);
            for (Map.Entry<String, Object> e : ((JSONObject) name).entrySet()) {
                picked.put(e.getKey(), o == null ? null : o.get(e.getValue()));
            }
            return picked;
        }
        return o == null ? null : o.get(name);
    }

    /**
     * Replaces each parameter that the rule's match maps by the value sent ({value: {field:
     * value}}) by those fields; "@user" stands for the caller's id. A value not mapped filters
     * nothing.
     */
    private static void matchByValue(Map<String, String> p, JSONObject rule, JSONObject user) {
        JSONObject match = obj(rule, "match");
        for (String param : match.keySet()) {
            if (match.get(param) instanceof JSONObject && p.containsKey(param)) {
                JSONObject fields = obj(match.getJSONObject(param), p.remove(param));
                for (String f : fields.keySet()) {
                    p.put(f, "@user".equals(fields.getString(f)) ? user.getString("id") : fields.getString(f));
                }
            }
        }
    }

    private static Object wrap(JSONObject data, JSONObject rule) {
        if (!rule.containsKey("wrap")) {
            return data;
        }
        JSONObject r = new JSONObject(true);
        for (Object name : rule.getJSONArray("wrap")) {
            r.put((String) name, data.clone());
        }
        return r;
    }

    /**
     * Whether the record holds each of the values in its fields.
     */
    private static boolean holds(JSONObject r, JSONObject values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (!Arrays.asList(String.valueOf(e.getValue()).split("\\|")).contains(String.valueOf(r.getString(e.getKey())))) {
                return false;
            }
        }
        return true;
    }

    private static JSONObject obj(JSONObject rule, String key) {
        return rule.containsKey(key) ? rule.getJSONObject(key) : new JSONObject();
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
