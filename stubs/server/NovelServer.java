/*
 * Replacement for the app's backend server, which cannot be had. A small HTTP server on loopback that
 * answers the endpoints the app's Retrofit interfaces call, in the JSON shapes its beans read (and the
 * zip and HTML bodies its converters expect), from the data file server/data.json that ships with it.
 * It does the work of each call: login by SMS code gives a token that later calls carry, a posted
 * comment or reply is stored and listed, likes are counted, a search filters by its keyword, messages
 * are marked read or deleted per user, reports and feedback are kept.
 * The app reaches it through the one host setting (system property app.server, see AppPaths).
 * Start it with NovelServer.start(port); `main` runs it on its own (default port 8090).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class NovelServer {
    private static final String[] PREFIXES = {"/backup/static/", "/api/v1/", "/api/", "/static/", "/chapter/", "/"};

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer http;
    private final Random random = new Random();

    private final Map<String, Integer> tokens = new HashMap<>();          // token -> user id
    private final Map<String, String> smsCodes = new HashMap<>();         // mobile -> code
    private final Map<String, Set<Integer>> readMessages = new HashMap<>();  // user or device -> read ids
    private final Map<String, Set<Integer>> deletedMessages = new HashMap<>();
    private final Map<String, Integer> commentLikes = new HashMap<>();    // "user-comment" -> 1
    private final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    private final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    private final List<JsonObject> findBooks = new CopyOnWriteArrayList<>();
    private int nextId = 1000;

    private NovelServer(int port) throws IOException {
        try (InputStream in = NovelServer.class.getResourceAsStream("/server/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static NovelServer start(int port) throws IOException {
        NovelServer server = new NovelServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("novel server on http://localhost:" + (args.length > 0 ? args[0] : "8090"));
    }

    public void stop() {
        http.stop(0);
    }

    /** The code "sent" by SMS to a mobile number (the stand-in has no SMS gateway). */
    public synchronized String smsCodeFor(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Statistics reports received from the app (POST logreport). */
    public List<JsonObject> reports() {
        return reports;
    }

    // ---------------------------------------------------------------- request handling

    private static final class Call {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        Integer userId;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name, int def) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = parse(exchange);
            reply = route(call);
        } catch (RuntimeException e) {
            reply = json(error(500, String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Call parse(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        String path = rawPath;
        for (String prefix : PREFIXES) {
            if (rawPath.startsWith(prefix)) {
                path = rawPath.substring(prefix.length());
                break;
            }
        }
        Call call = new Call(exchange.getRequestMethod(), URLDecoder.decode(path, "UTF-8"));
        readForm(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            if (text.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    call.params.put(e.getKey(), e.getValue().isJsonNull() ? null
                            : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                readForm(text, call.params);
            }
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            synchronized (this) {
                call.userId = tokens.get(auth.substring(7));
            }
        }
        return call;
    }

    private static void readForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private Reply route(Call c) throws IOException {
        String p = c.path;
        Matcher m;
        // static json and files
        if ((m = match("column_index/(\\w+)\\.json", p)) != null) return ok(columns());
        if ((m = match("column/(\\d+)\\.json", p)) != null) return ok(columnBooks(Integer.parseInt(m.group(1))));
        if ((m = match("column/(\\d+)/(\\d+)\\.json", p)) != null) return ok(columnPage(columnBooks(Integer.parseInt(m.group(1))), Integer.parseInt(m.group(2))));
        if ((m = match("banner/(\\w+)/(\\d)/all\\.json", p)) != null) return ok(data.getAsJsonObject("banners").get(m.group(2)));
        if ((m = match("tag/(\\w+)\\.json", p)) != null) return ok(allHeatTags());
        if ((m = match("tag/(\\w+)/(\\d)\\.json", p)) != null) return ok(data.getAsJsonObject("heatTags").get(m.group(2)));
        if ((m = match("book/relationread/(\\d+)\\.json", p)) != null) {
            Matcher g = m;
            return ok(books(b -> b.get("categoryId").getAsInt() == Integer.parseInt(g.group(1))));
        }
        if ((m = match("book/zip/(\\d+)/(\\d+)\\.zip", p)) != null) return bookZip(Long.parseLong(m.group(2)));
        if ((m = match("book/author/(\\w+)\\.json", p)) != null) {
            Matcher g = m;
            return ok(books(b -> md5(b.get("author").getAsString()).equals(g.group(1))));
        }
        if ((m = match("book/tag/\\w+/(\\d+)/(\\d+)\\.json", p)) != null) {
            Matcher g = m;
            return ok(page(books(b -> b.getAsJsonArray("tags").contains(gson.toJsonTree(Integer.parseInt(g.group(1))))), Integer.parseInt(g.group(2))));
        }
        if ((m = match("ranking/\\w+/(\\d)/(\\w+)\\.json", p)) != null) return ok(ranking(Integer.parseInt(m.group(1)), m.group(2)));
        if ((m = match("category/\\w+/(\\d)/all(_ext)?\\.json", p)) != null) return ok(categories(m.group(1), m.group(2) != null));
        if ((m = match("book/new/\\w+/(\\d)/(\\d+)\\.json", p)) != null) return ok(columnPage(sorted(gender(Integer.parseInt(m.group(1))), "updateTime"), Integer.parseInt(m.group(2))));
        if ((m = match("book/category/\\w+/(\\d+)/finish/1\\.json", p)) != null) {
            Matcher g = m;
            return ok(page(books(b -> inCategory(b, Integer.parseInt(g.group(1))) && b.get("status").getAsInt() == 2), 1));
        }
        if ((m = match("book/category/\\w+/(\\d+)/(\\w+)/(\\d+)\\.json", p)) != null) {
            Matcher g = m;
            return ok(page(sorted(books(b -> inCategory(b, Integer.parseInt(g.group(1)))), g.group(2)), Integer.parseInt(g.group(3))));
        }
        if ((m = match("book/heat/\\w+/heat\\.json", p)) != null) return ok(data.get("hotSearch"));
        if ((m = match("comment/\\w+/(\\d+)/(\\w+)/(\\d+)\\.json", p)) != null) return ok(commentPage(Long.parseLong(m.group(1)), m.group(2), Integer.parseInt(m.group(3)), 10));
        if ((m = match("(?:chapter/)?(\\d+)/(\\d+)\\.html", p)) != null) return chapterHtml(Long.parseLong(m.group(1)), m.group(2));
        if ((m = match("font/(\\w+)\\.ttf", p)) != null) return font(m.group(1));
        if ((m = match("website/(\\w+)\\.html", p)) != null) return html("<html><body><h1>" + m.group(1) + "</h1><p>小说</p></body></html>");
        if (p.equals("buly.ini")) return json(remoteConfig());
        // account
        switch (p) {
            case "sendSmsVerifyCode": return sendSms(c);
            case "login": return login(c);
            case "aklogin": return json(error(400, "一键登录不可用，请使用验证码登录"));
            case "thirdparameter": return ok(oneKeySecret());
            case "logout": return logout(c);
            case "member": return member(c);
            case "updateprofile": return updateProfile(c);
            case "memberInfo": return ok(publicUser(c.intParam("memberId", 0)));
            case "logreport": reports.add(gson.toJsonTree(c.params).getAsJsonObject()); return ok("ok");
            case "adreport": case "bookshelfuserstate": case "novelview": case "addchaptercorrect":
            case "reportNovelComment": case "deviceregistration": case "deviceinviteshare": return ok(null);
            case "typelist": return ok(list(data.get(c.intParam("type", 1) == 2 ? "correctTags" : "feedbackTags")));
            case "addfeedback": feedback.add(gson.toJsonTree(c.params).getAsJsonObject()); return json(envelope(200, "感谢你的反馈", null));
            case "feedbacklist": return ok(list(data.get("help")));
            case "font": return ok(data.get("fonts"));
            case "novelsearch": return ok(search(c));
            case "findbook": findBooks.add(gson.toJsonTree(c.params).getAsJsonObject()); return ok(null);
            case "findbook/count": return json(raw(findBooks.size()));
            case "notificationindex": return ok(list(messages(c)));
            case "notificationdetail": return ok(message(c.intParam("id", 0)));
            case "notificationmultiread": return markRead(c);
            case "notificationunread": return json(unread(c));
            case "getRandomWatchWord": return ok(word());
            case "checkUpdate": return ok(new JsonObject());
            case "deviceinvitetime": return ok(freeAdTime(c));
            case "deviceinvitnumandcode": return ok(invite(c));
            case "devicemyinviteuserlist": return ok(list(new JsonArray()));
            case "likeNovelComment": return likeComment(c);
            case "novelreport": return "GET".equals(c.method) ? replies(c) : postReply(c);
            case "novelCommentInfo": return "GET".equals(c.method) ? ok(findComment(c.intParam("commentId", 0))) : postComment(c);
            case "likeNovelCommentReply": return ok(null);
            case "userNovelCommentList": return ok(userComments(c.intParam("memberId", 0)));
            default: break;
        }
        if ((m = match("notificationmultidelete/([\\d,]+)", p)) != null) return deleteMessages(c, m.group(1));
        if ((m = match("novelCommentInfo/(\\d+)", p)) != null) return deleteComment(c, Integer.parseInt(m.group(1)));
        if ((m = match("novelCommentReply/(\\d+)", p)) != null) return deleteReply(c, Integer.parseInt(m.group(1)));
        return new Reply(404, "text/plain", ("no such endpoint: " + c.path).getBytes(StandardCharsets.UTF_8));
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    // ---------------------------------------------------------------- responses

    private JsonObject envelope(int code, String msg, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", payload);
        o.addProperty("serverTime", System.currentTimeMillis() / 1000);
        return o;
    }

    private JsonObject error(int code, String msg) {
        return envelope(code, msg, null);
    }

    private Reply ok(Object payload) {
        return json(envelope(200, "ok", payload instanceof JsonElement ? (JsonElement) payload : gson.toJsonTree(payload)));
    }

    private Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(String body) {
        return new Reply(200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject raw(int count) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("data", count);
        return o;
    }

    private static JsonObject list(JsonElement items) {
        JsonObject o = new JsonObject();
        o.add("list", items);
        return o;
    }

    // ---------------------------------------------------------------- books

    private JsonArray allBooks() {
        return data.getAsJsonArray("books");
    }

    /** A book as the lists show it: everything but its chapters. */
    private JsonObject summary(JsonObject book) {
        JsonObject s = book.deepCopy();
        JsonArray chapters = s.remove("chapters").getAsJsonArray();
        if (chapters.size() > 0) {
            s.add("lastChapter", chapters.get(chapters.size() - 1).getAsJsonObject().get("title"));
        }
        return s;
    }

    private JsonArray books(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : allBooks()) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(summary(e.getAsJsonObject()));
            }
        }
        return out;
    }

    private JsonArray gender(int gender) {
        return books(b -> b.get("gender").getAsInt() == gender);
    }

    private JsonObject book(long id) {
        for (JsonElement e : allBooks()) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Category ids 1 and 2 stand for all of one gender (the classify page asks so), others for one category. */
    private static boolean inCategory(JsonObject book, int id) {
        return id <= 2 ? book.get("gender").getAsInt() == id : book.get("categoryId").getAsInt() == id;
    }

    /** Sorts by a field, highest first ("finish": finished books by heat). */
    private JsonArray sorted(JsonArray books, String order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : books) {
            JsonObject b = e.getAsJsonObject();
            if (!"finish".equals(order) || b.get("status").getAsInt() == 2) {
                list.add(b);
            }
        }
        String field = "new".equals(order) ? "updateTime" : "score".equals(order) ? "score" : order.equals("updateTime") ? "updateTime" : "heat";
        list.sort(Comparator.comparingDouble((JsonObject b) -> b.get(field).getAsDouble()).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private JsonArray ranking(int gender, String order) {
        return sorted(gender(gender), order);
    }

    private static final int PAGE_SIZE = 10;

    private JsonObject page(JsonArray books, int page) {
        JsonObject o = new JsonObject();
        o.addProperty("total", Math.max(1, (books.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        o.add("list", slice(books, page, PAGE_SIZE));
        return o;
    }

    private JsonObject columnPage(JsonArray books, int page) {
        JsonObject o = new JsonObject();
        o.addProperty("pageCount", Math.max(1, (books.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        o.add("novels", slice(books, page, PAGE_SIZE));
        return o;
    }

    private static JsonArray slice(JsonArray items, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(items.size(), page * size); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private JsonObject columns() {
        JsonObject columns = data.getAsJsonObject("columns").deepCopy();
        for (String key : new String[]{"maleItems", "femaleItems"}) {
            for (JsonElement e : columns.getAsJsonArray(key)) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("url", "column/" + item.get("id").getAsInt() + ".json");
                // the column's full list, page by page (BookByOrderFragment)
                item.addProperty("key", "column/" + item.get("id").getAsInt() + "/{page}.json");
            }
        }
        return columns;
    }

    private JsonArray columnBooks(int columnId) {
        JsonObject columns = data.getAsJsonObject("columns");
        for (String key : new String[]{"maleItems", "femaleItems"}) {
            for (JsonElement e : columns.getAsJsonArray(key)) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("id").getAsInt() == columnId) {
                    String order = item.get("key").getAsString();
                    return sorted(gender(key.startsWith("male") ? 1 : 2), "recommend".equals(order) ? "score" : order);
                }
            }
        }
        return new JsonArray();
    }

    private JsonArray allHeatTags() {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("heatTags").entrySet()) {
            out.addAll(e.getValue().getAsJsonArray());
        }
        return out;
    }

    private JsonArray categories(String gender, boolean reversed) {
        JsonArray tags = data.getAsJsonObject("categories").getAsJsonArray(gender);
        if (!reversed) {
            return tags;
        }
        JsonArray out = new JsonArray();
        for (int i = tags.size() - 1; i >= 0; i--) {
            out.add(tags.get(i));
        }
        return out;
    }

    private JsonObject search(Call c) {
        String keyword = c.param("content") == null ? "" : c.param("content");
        JsonArray hits = books(b -> !keyword.isEmpty()
                && (b.get("title").getAsString().contains(keyword) || b.get("author").getAsString().contains(keyword)));
        JsonArray items = new JsonArray();
        for (JsonElement e : hits) {
            JsonObject b = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", b.get("id"));
            item.add("bookName", b.get("title"));
            item.add("author", b.get("author"));
            item.add("intro", b.get("intro"));
            item.add("cover", b.get("cover"));
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("list", slice(items, c.intParam("pageIndex", 1), c.intParam("pageSize", 20)));
        o.addProperty("total", items.size());
        return o;
    }

    /** detail.json (a response envelope) and chapter.json (the chapter list) in one zip. */
    private Reply bookZip(long id) throws IOException {
        JsonObject book = book(id);
        if (book == null) {
            return new Reply(404, "text/plain", new byte[0]);
        }
        JsonArray chapters = new JsonArray();
        for (JsonElement e : book.getAsJsonArray("chapters")) {
            JsonObject chapter = new JsonObject();
            chapter.add("id", e.getAsJsonObject().get("id"));
            chapter.add("title", e.getAsJsonObject().get("title"));
            chapter.addProperty("link", "/chapter/" + id + "/" + e.getAsJsonObject().get("id").getAsString() + ".html");
            chapters.add(chapter);
        }
        JsonObject chapterFile = new JsonObject();
        chapterFile.add("chapters", chapters);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("detail.json"));
            zip.write(gson.toJson(envelope(200, "ok", summary(book))).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("chapter.json"));
            zip.write(gson.toJson(chapterFile).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Reply(200, "application/zip", bytes.toByteArray());
    }

    /** A font file of server/font (AOSP's small AndroidClock.ttf stands in for "宋体"); 404 for a font it lacks. */
    private Reply font(String name) throws IOException {
        try (InputStream in = NovelServer.class.getResourceAsStream("/server/font/" + name + ".ttf")) {
            return in == null ? new Reply(404, "text/plain", new byte[0]) : new Reply(200, "font/ttf", readAll(in));
        }
    }

    private Reply chapterHtml(long bookId, String chapterId) {
        JsonObject book = book(bookId);
        if (book != null) {
            for (JsonElement e : book.getAsJsonArray("chapters")) {
                JsonObject chapter = e.getAsJsonObject();
                if (chapter.get("id").getAsString().equals(chapterId)) {
                    return html("<html><body><h3>" + chapter.get("title").getAsString() + "</h3>"
                            + chapter.get("content").getAsString() + "</body></html>");
                }
            }
        }
        return new Reply(404, "text/plain", new byte[0]);
    }

    /** The remote overlay config that StatisticsReporter fetches: it shows nothing (no show count). */
    private static JsonObject remoteConfig() {
        JsonObject o = new JsonObject();
        o.addProperty("a1", "");
        o.addProperty("a2", "");
        o.addProperty("b1", 0);
        o.addProperty("v2g1", "");
        o.addProperty("cd", 24 * 3600);
        return o;
    }

    private JsonObject word() {
        JsonArray hot = data.getAsJsonArray("hotSearch");
        JsonObject o = new JsonObject();
        o.add("word", hot.get(random.nextInt(hot.size())).getAsJsonObject().get("name"));
        return o;
    }

    // ---------------------------------------------------------------- users

    private JsonObject user(int id) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The one-key sign-in SDK's app secret (its first 6 characters are a prefix the app drops). */
    private static JsonObject oneKeySecret() {
        JsonObject o = new JsonObject();
        o.addProperty("secret", "local:LOCAL-SDK-INFO");
        return o;
    }

    private JsonObject publicUser(int id) {
        JsonObject user = user(id);
        JsonObject o = new JsonObject();
        if (user != null) {
            o.add("id", user.get("id"));
            o.add("nickname", user.get("nickname"));
            o.add("headImg", user.get("avatar"));
        }
        return o;
    }

    private synchronized Reply sendSms(Call c) {
        String mobile = c.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return json(error(400, "手机号格式不正确"));
        }
        smsCodes.put(mobile, String.format("%04d", random.nextInt(10000)));
        return ok(null);
    }

    private synchronized Reply login(Call c) {
        String mobile = c.param("mobile");
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(c.param("captcha"))) {
            return json(error(400, "验证码错误"));
        }
        smsCodes.remove(mobile);
        JsonObject user = null;
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                user = e.getAsJsonObject();
            }
        }
        if (user == null) {
            user = new JsonObject();
            int id = nextId++;
            user.addProperty("id", id);
            user.addProperty("mobile", mobile);
            user.addProperty("displayId", String.valueOf(100000 + id));
            user.addProperty("nickname", "书友" + mobile.substring(7));
            user.addProperty("avatar", "");
            data.getAsJsonArray("users").add(user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        JsonObject info = new JsonObject();
        info.add("nickname", user.get("nickname"));
        info.add("avatar", user.get("avatar"));
        JsonObject o = new JsonObject();
        o.add("id", user.get("id"));
        o.add("displayId", user.get("displayId"));
        o.addProperty("token", token);
        o.add("userInfo", info);
        return ok(o);
    }

    private Reply unauthorized() {
        return json(error(401, "请先登录"));
    }

    private synchronized Reply logout(Call c) {
        if (c.userId == null) {
            return unauthorized();
        }
        tokens.values().removeIf(id -> id.equals(c.userId));
        return ok(null);
    }

    private Reply member(Call c) {
        if (c.userId == null) {
            return unauthorized();
        }
        JsonObject user = user(c.userId);
        JsonObject o = new JsonObject();
        o.add("id", user.get("id"));
        o.add("nickname", user.get("nickname"));
        o.add("avatar", user.get("avatar"));
        o.add("gender", user.get("gender"));
        o.addProperty("readTimeMinutes", 0);
        return ok(o);
    }

    private Reply updateProfile(Call c) {
        if (c.userId == null) {
            return unauthorized();
        }
        JsonObject user = user(c.userId);
        if (c.param("nickname") != null && !c.param("nickname").isEmpty()) {
            user.addProperty("nickname", c.param("nickname"));
        }
        if (c.param("avatar") != null && !c.param("avatar").isEmpty()) {
            user.addProperty("avatar", c.param("avatar"));
        }
        user.addProperty("gender", c.intParam("gender", 0));
        return ok(null);
    }

    private JsonObject freeAdTime(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("time", 0);
        return o;
    }

    private JsonObject invite(Call c) {
        JsonObject o = new JsonObject();
        String owner = c.userId != null ? "u" + c.userId : String.valueOf(c.param("device"));
        o.addProperty("inviteCode", md5(owner).substring(0, 6).toUpperCase());
        o.addProperty("inviteNum", 0);
        return o;
    }

    // ---------------------------------------------------------------- messages

    private String owner(Call c) {
        return c.userId != null ? "u" + c.userId : "d" + c.param("device");
    }

    private synchronized JsonArray messages(Call c) {
        Set<Integer> read = readMessages.getOrDefault(owner(c), new HashSet<>());
        Set<Integer> deleted = deletedMessages.getOrDefault(owner(c), new HashSet<>());
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject message = e.getAsJsonObject().deepCopy();
            int id = message.get("id").getAsInt();
            if (!deleted.contains(id)) {
                message.addProperty("readStatus", read.contains(id) ? 1 : 0);
                out.add(message);
            }
        }
        return out;
    }

    private JsonObject message(int id) {
        for (JsonElement e : data.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized Reply markRead(Call c) {
        Set<Integer> read = readMessages.computeIfAbsent(owner(c), k -> new HashSet<>());
        for (String id : String.valueOf(c.param("ids")).split(",")) {
            if (id.matches("\\d+")) {
                read.add(Integer.parseInt(id));
            }
        }
        return ok(null);
    }

    private synchronized Reply deleteMessages(Call c, String ids) {
        Set<Integer> deleted = deletedMessages.computeIfAbsent(owner(c), k -> new HashSet<>());
        for (String id : ids.split(",")) {
            deleted.add(Integer.parseInt(id));
        }
        return ok(null);
    }

    private JsonObject unread(Call c) {
        int count = 0;
        for (JsonElement e : messages(c)) {
            if (e.getAsJsonObject().get("readStatus").getAsInt() == 0) {
                count++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("count", count);
        return o;
    }

    // ---------------------------------------------------------------- comments

    private JsonArray comments() {
        return data.getAsJsonArray("comments");
    }

    private JsonObject findComment(int id) {
        for (JsonElement e : comments()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized JsonObject commentPage(long bookId, String sort, int page, int size) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : comments()) {
            if (e.getAsJsonObject().get("bookId").getAsLong() == bookId) {
                JsonObject comment = e.getAsJsonObject().deepCopy();
                comment.addProperty("replyCount", comment.getAsJsonArray("replies").size());
                comment.addProperty("type", 2);
                list.add(comment);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> "hot".equals(sort)
                ? o.get("likeCount").getAsLong() : o.get("updateTime").getAsLong())
                .thenComparingInt(o -> o.get("id").getAsInt()).reversed());
        JsonArray all = new JsonArray();
        list.forEach(all::add);
        JsonObject o = new JsonObject();
        o.add("list", slice(all, page, size));
        o.addProperty("total", all.size());
        return o;
    }

    private synchronized Reply postComment(Call c) {
        if (c.userId == null) {
            return unauthorized();
        }
        String content = c.param("content");
        if (content == null || content.trim().isEmpty()) {
            return json(error(400, "评论内容不能为空"));
        }
        JsonObject user = user(c.userId);
        JsonObject comment = new JsonObject();
        int id = nextId++;
        comment.addProperty("id", id);
        comment.addProperty("bookId", Long.parseLong(c.param("bookId")));
        comment.addProperty("userId", c.userId);
        comment.add("nickname", user.get("nickname"));
        comment.add("headImg", user.get("avatar"));
        comment.addProperty("content", content);
        comment.addProperty("score", c.intParam("rank", 0));
        comment.addProperty("updateTime", System.currentTimeMillis() / 1000);
        comment.addProperty("likeCount", 0);
        comment.add("replies", new JsonArray());
        comments().add(comment);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return ok(o);
    }

    private synchronized Reply deleteComment(Call c, int id) {
        JsonObject comment = findComment(id);
        if (c.userId == null) {
            return unauthorized();
        }
        if (comment == null || comment.get("userId").getAsInt() != c.userId) {
            return json(error(403, "只能删除自己的书评"));
        }
        comments().remove(comment);
        return ok(null);
    }

    private synchronized Reply likeComment(Call c) {
        if (c.userId == null) {
            return unauthorized();
        }
        int commentId = c.intParam("commentId", 0);
        JsonObject comment = findComment(commentId);
        if (comment == null) {
            return json(error(404, "书评不存在"));
        }
        String key = c.userId + "-" + commentId;
        boolean before = commentLikes.containsKey(key);
        boolean like = c.intParam("like", 0) == 1;
        if (like != before) {
            if (like) {
                commentLikes.put(key, 1);
            } else {
                commentLikes.remove(key);
            }
            comment.addProperty("likeCount", comment.get("likeCount").getAsInt() + (like ? 1 : -1));
        }
        JsonObject o = new JsonObject();
        o.addProperty("before", before);
        return ok(o);
    }

    private synchronized Reply replies(Call c) {
        JsonObject comment = findComment(c.intParam("commentId", 0));
        JsonArray replies = comment == null ? new JsonArray() : comment.getAsJsonArray("replies");
        JsonObject o = new JsonObject();
        o.add("list", slice(replies, c.intParam("pageIndex", 1), c.intParam("pageSize", 20)));
        o.addProperty("total", replies.size());
        return ok(o);
    }

    private synchronized Reply postReply(Call c) {
        if (c.userId == null) {
            return unauthorized();
        }
        JsonObject comment = findComment(c.intParam("commentId", 0));
        String content = c.param("content");
        if (comment == null || content == null || content.trim().isEmpty()) {
            return json(error(400, "回复失败"));
        }
        JsonObject user = user(c.userId);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", nextId++);
        reply.addProperty("userId", c.userId);
        reply.add("nickname", user.get("nickname"));
        reply.addProperty("content", content);
        reply.addProperty("updateTime", System.currentTimeMillis() / 1000);
        reply.addProperty("status", 2);
        // a reply to a reply quotes it
        for (JsonElement e : comment.getAsJsonArray("replies")) {
            if (e.getAsJsonObject().get("id").getAsInt() == c.intParam("replyId", 0)) {
                JsonObject parent = e.getAsJsonObject().deepCopy();
                parent.remove("parent");
                reply.add("parentId", parent.get("id"));
                reply.add("parent", parent);
            }
        }
        comment.getAsJsonArray("replies").add(reply);
        return ok(null);
    }

    private synchronized Reply deleteReply(Call c, int replyId) {
        if (c.userId == null) {
            return unauthorized();
        }
        for (JsonElement e : comments()) {
            JsonArray replies = e.getAsJsonObject().getAsJsonArray("replies");
            for (JsonElement r : replies) {
                JsonObject reply = r.getAsJsonObject();
                if (reply.get("id").getAsInt() == replyId && reply.get("userId").getAsInt() == c.userId) {
                    replies.remove(r);
                    return ok(null);
                }
            }
        }
        return json(error(403, "只能删除自己的回复"));
    }

    private synchronized JsonObject userComments(int userId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : comments()) {
            JsonObject comment = e.getAsJsonObject();
            if (comment.get("userId").getAsInt() == userId) {
                JsonObject book = book(comment.get("bookId").getAsLong());
                JsonObject item = new JsonObject();
                item.add("id", comment.get("id"));
                item.add("content", comment.get("content"));
                item.add("bookId", comment.get("bookId"));
                item.add("bookName", book == null ? null : book.get("title"));
                item.add("bookCover", book == null ? null : book.get("cover"));
                item.add("createTime", comment.get("updateTime"));
                item.addProperty("replyNum", comment.getAsJsonArray("replies").size());
                item.add("likeNum", comment.get("likeCount"));
                item.add("score", comment.get("score"));
                item.add("bookAuthor", book == null ? null : book.get("author"));
                item.addProperty("bookStatus", book == null ? 0 : 1);
                item.addProperty("status", 1);
                list.add(item);
            }
        }
        JsonObject o = list(list);
        o.addProperty("total", list.size());
        return o;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
