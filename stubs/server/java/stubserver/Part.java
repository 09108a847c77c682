// Part of the stand-in for the app's server: what the *Routes classes share (routing shorthands, request values
// under the several names the app sends them by, paging, the signed-in user, marks such as likes/collects/follows).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Request;

abstract class Part {
    final StubServer s;

    Part(StubServer s) { this.s = s; }

    void get(String p, Handler h) { s.route("GET", p, h); }
    void post(String p, Handler h) { s.route("POST", p, h); }
    void put(String p, Handler h) { s.route("PUT", p, h); }
    void delete(String p, Handler h) { s.route("DELETE", p, h); }

    static JsonObject ok(Object o) { return StubServer.ok(o); }
    static JsonObject ok() { return StubServer.ok(null); }
    static JsonObject fail(String msg) { return StubServer.fail("500", msg); }
    static JsonObject noLogin() { return StubServer.fail("401", "请先登录"); }

    /** The first non-empty value among the names (query, form, JSON body or path). */
    static String str(Request r, String... names) {
        for (String n : names) {
            String v = r.param(n, null);
            if (v != null && !v.isEmpty() && !"null".equals(v)) return v;
        }
        return null;
    }

    static int num(String v, int def) {
        try { return v == null ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
    }

    static int page(Request r) { return Math.max(1, num(str(r, "pageNo", "pageNum", "current", "currentPage", "page", "pageIndex", "pageNumber"), 1)); }
    static int size(Request r) { return Math.max(1, num(str(r, "pageSize", "size", "rows", "limit"), 10)); }
    static String keyword(Request r) { return str(r, "keyword", "word", "searchText", "searchName", "str", "keyWord", "key"); }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** The page of the list that the request's page and size name. */
    static JsonArray paged(JsonArray all, Request r) {
        JsonArray out = new JsonArray();
        int size = size(r);
        for (int i = (page(r) - 1) * size; i < all.size() && out.size() < size; i++) out.add(all.get(i));
        return out;
    }

    static JsonArray filter(JsonArray a, Predicate<JsonObject> p) { return map(a, o -> p.test(o) ? o : null); }

    /** Each object of a through f (nulls left out). */
    static JsonArray map(JsonArray a, Function<JsonObject, JsonElement> f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) { JsonElement v = f.apply(e.getAsJsonObject()); if (v != null) out.add(v); }
        return out;
    }

    static JsonArray reversed(JsonArray a) { JsonArray out = new JsonArray(); for (int i = a.size() - 1; i >= 0; i--) out.add(a.get(i)); return out; }

    static String s(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean is(String a, String b) { return a != null && a.equals(b); }
    static boolean has(String text, String part) { return part == null || (text != null && text.toLowerCase().contains(part.toLowerCase())); }
    /** Whether a list field (as JSON text) names the id. */
    static boolean names(JsonObject o, String field, String id) { return id != null && has(s(o, field), "\"" + id + "\""); }
    static JsonArray arr(String... v) { JsonArray a = new JsonArray(); for (String x : v) a.add(x); return a; }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    /** A new object of src's fields as the spec names them: "to=from" or "name", comma separated. */
    static JsonObject pick(JsonObject src, String spec) {
        JsonObject o = new JsonObject();
        for (String f : spec.split(",")) {
            String[] p = f.split("=");
            JsonElement v = src.get(p[p.length - 1]);
            if (v != null) o.add(p[0], v);
        }
        return o;
    }

    static JsonObject with(JsonObject o, JsonObject more) { more.entrySet().forEach(e -> o.add(e.getKey(), e.getValue())); return o; }

    /** The request's JSON body as an object (empty when it is not one). */
    static JsonObject body(Request r) {
        try { return JsonParser.parseString(r.body).getAsJsonObject(); } catch (RuntimeException e) { return new JsonObject(); }
    }

    JsonObject find(String coll, String field, String value) {
        for (JsonElement e : s.list(coll)) if (is(value, s(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    JsonObject section(String name) {
        if (!s.data.has(name)) s.data.add(name, new JsonObject());
        return s.data.getAsJsonObject(name);
    }

    String newId(String prefix) {
        JsonObject seq = section("seq");
        int n = seq.has(prefix) ? seq.get(prefix).getAsInt() + 1 : 1000;
        seq.addProperty(prefix, n);
        return prefix + n;
    }

    /** The user whose token the request carries (Authorization header, as RetrofitUtils sends it, or a token param). */
    JsonObject me(Request r) {
        String token = r.headers.get("authorization");
        if (token == null) token = str(r, "token");
        JsonElement id = token == null ? null : section("sessions").get(token.replaceFirst("^Bearer ", ""));
        return id == null ? null : find("users", "mediaId", id.getAsString());
    }

    /** The signed-in user's id, else the member id the request names. */
    String uid(Request r) {
        JsonObject me = me(r);
        return me != null ? s(me, "mediaId") : str(r, "memberId", "userId", "mediaId", "media_id", "umemberId");
    }

    /** A new token for the user, and the user as the app's LoginBean (with tokenInfo). */
    JsonObject signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        section("sessions").addProperty(token, s(user, "mediaId"));
        section("refresh").addProperty("r" + token, s(user, "mediaId"));
        JsonObject bean = user.deepCopy();
        bean.remove("password");
        bean.add("tokenInfo", obj("token", token, "refreshToken", "r" + token));
        return bean;
    }

    /** A kept mark (a like, collect, follow, join ...) of user on target: on = null flips it. Returns the new state. */
    boolean mark(String kind, String user, String target, Boolean on) {
        JsonObject m = section("marks");
        if (!m.has(kind)) m.add(kind, new JsonArray());
        JsonArray a = m.getAsJsonArray(kind);
        boolean was = a.asList().removeIf(e -> e.getAsString().equals(user + "|" + target));
        boolean now = on == null ? !was : on;
        if (now) a.add(user + "|" + target);
        return now;
    }

    boolean marked(String kind, String user, String target) {
        JsonObject m = section("marks");
        return m.has(kind) && m.getAsJsonArray(kind).asList().stream().anyMatch(e -> e.getAsString().equals(user + "|" + target));
    }

    /** Targets that user marked (newest first), or with user null, the users who marked target. */
    JsonArray marks(String kind, String user, String target) {
        JsonArray out = new JsonArray();
        JsonObject m = section("marks");
        if (!m.has(kind)) return out;
        for (JsonElement e : reversed(m.getAsJsonArray(kind))) {
            String[] k = e.getAsString().split("\\|", 2);
            if (user != null ? k[0].equals(user) : k[1].equals(target)) out.add(k[user != null ? 1 : 0]);
        }
        return out;
    }

    /** The objects of coll whose field is one of the ids, in the ids' order. */
    JsonArray byIds(String coll, String field, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) { JsonObject o = find(coll, field, id.getAsString()); if (o != null) out.add(o); }
        return out;
    }

    /** A content item as the signed-in user sees it: their like/collect/follow state and the live counts. */
    JsonObject view(JsonObject c, String uid) {
        JsonObject v = c.deepCopy();
        String id = s(c, "id");
        boolean up = marked("up", uid, id);
        v.addProperty("isUp", up);
        v.addProperty("up", String.valueOf(up));
        v.addProperty("isLike", up ? 1 : 0);
        v.addProperty("isCollect", marked("collect", uid, id));
        v.addProperty("upCount", String.valueOf(num(s(c, "upCount"), 0) + marks("up", null, id).size()));
        v.addProperty("commentCount", String.valueOf(filter(s.list("comments"), m -> is(id, s(m, "relatedId"))).size()));
        if (s(c, "mediaId") != null) v.addProperty("followType", marked("follow", uid, s(c, "mediaId")) ? "1" : "0");
        return v;
    }

    JsonArray views(JsonArray a, Request r) { String uid = uid(r); return map(a, c -> view(c, uid)); }

    /** The contents that the request's filters name (type, channel or column, keyword, author, circle, topic, ids). */
    JsonArray contents(Request r) { // a "channel" of CTxxx is the type the video detail sends there
        String type = str(r, "contentType"), channel = str(r, "channelId", "columnId", "channel", "channelCode");
        String word = keyword(r), media = str(r, "mediaId", "media_id", "travelMediaId"), circle = str(r, "circleId");
        String topic = str(r, "topicId"), ids = str(r, "ids");
        return filter(s.list("contents"), c -> (type == null || !type.startsWith("CT") || type.contains(s(c, "contentType")))
                && (channel == null || channel.startsWith("CT") || names(c, "channel", channel) || channel.equals(s(c, "columnId")))
                && (word == null || has(s(c, "title"), word) || has(s(c, "summary"), word) || has(s(c, "content"), word))
                && (media == null || media.equals(s(c, "mediaId"))) && (circle == null || names(c, "relatedCircle", circle))
                && (topic == null || names(c, "relatedTopic", topic)) && (ids == null || ids.contains(String.valueOf(s(c, "id")))));
    }

    /** Handler: the request's page of the filtered contents, as a BaseSearchResponse (data: list). */
    Object feed(Request r) { remember(r); String me = uid(r); boolean follows = has(str(r, "baseSwitch"), "\"filterFollowSwitch\":true"); // only the followed authors' contents
        return ok(has(str(r, "contentType"), "CT006") ? topics(r) : views(paged(filter(contents(r), c -> !follows || marked("follow", me, s(c, "mediaId"))), r), r)); }

    /** The topics whose title holds the word, as the search's CT006 rows (with their count of contents). */
    JsonArray topics(Request r) {
        return map(paged(filter(s.list("topics"), t -> has(s(t, "title"), keyword(r))), r), t -> obj("id", s(t, "topicId"), "contentCode", s(t, "topicId"), "contentType", "CT006",
                "title", s(t, "title"), "cover", arr(s(t, "cover")), "contentCount", String.valueOf(filter(s.list("contents"), c -> names(c, "relatedTopic", s(t, "topicId"))).size())));
    }

    /** Keeps the signed-in user's search word (newest last, no repeats). */
    void remember(Request r) {
        String me = uid(r), word = keyword(r);
        if (me == null || word == null) return;
        s.list("searches").asList().removeIf(e -> me.equals(s(e.getAsJsonObject(), "mediaId")) && word.equals(s(e.getAsJsonObject(), "searchContent")));
        s.list("searches").add(obj("id", newId("k"), "mediaId", me, "searchContent", word));
    }

    /** A message to a user (a new fan, a comment or like on their content), shown in their message lists. */
    void notify(String to, String type, JsonObject from, JsonObject fields) {
        if (to == null || from == null || to.equals(s(from, "mediaId"))) return;
        s.list("messages").add(with(with(obj("messageId", newId("m"), "messageType", type, "templateCode", type, "toMediaId", to,
                "sendTime", System.currentTimeMillis(), "isRead", "0"), pick(from, "fromMediaId=mediaId,fromMediaType=mediaType,fromUserName=mediaName,"
                + "fromPgcName=mediaName,fromUserAvatar=icon,fromPgcAvatar=icon")), fields));
    }
}
