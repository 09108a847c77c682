// Part of the stand-in for the app's server: publishing (uploads, text and picture posts, short videos with their
// upload credentials), topics (huati), my videos, scan login, and the older e-paper paths under i/haiwai/
// (plain JSON, no envelope) that HttpUtils and the haike screens read.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Pattern;

import stubserver.StubServer.Request;

final class MainRoutes extends Part {
    MainRoutes(StubServer s) { super(s); }

    static void register(StubServer s) { new MainRoutes(s).routes(); }

    void routes() {
        // Uploads (multipart, parts named "file"): kept and served back under files/; the answer lists their URLs.
        post("material/materials", this::upload);
        // A post (PublishRequestBean) becomes a CT007 content of the signed-in user, in its circle and topics.
        post("sns/contents", this::publish);
        // Short videos: upload credentials (a new video id, or the one to refresh), then the content record.
        for (String kind : new String[]{"video", "image"}) post("material/certificate/" + kind, r -> { String id = str(r, "videoId") != null ? str(r, "videoId") : newId(kind);
            return ok(obj("videoId", id, "uploadAddress", StubServer.address() + "files/" + id + ("video".equals(kind) ? ".mp4" : ".png"), "uploadAuth", UUID.randomUUID().toString())); });
        post("content/edit/info/add", this::video);
        // Object storage (the "oss" upload type): STS credentials for a signed-in user (OSSProvider sends its token as
        // access_token), and the objects PUT under the app's folder for direct uploads (hk60/), kept by their key with the other uploads.
        get("material/oss/sts", r -> { String t = r.headers.get("access_token");
            if (me(r) == null && (t == null || !section("sessions").has(t))) return noLogin();
            return ok(obj("credentials", obj("accessKeyId", "STS." + newId("k"), "accessKeySecret", UUID.randomUUID().toString(), "securityToken", UUID.randomUUID().toString(),
                    "expiration", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()))); });
        put("hk60/{name}", r -> { s.files.put("hk60/" + r.vars.get("name"), r.raw); return new byte[0]; });
        get("content/v1/HKBBXWSSK/video/find/me", r -> { String me = uid(r);
            return ok(views(paged(filter(s.list("contents"), c -> is(me, s(c, "mediaId")) && s(c, "contentType").matches("CT003|CT008")), r), r)); });
        // Topics (huati): create (or the one of that title), one with its count, search by words, the list near a place.
        post("sns/topics", r -> { JsonObject me = me(r), old = find("topics", "title", str(r, "title"));
            if (me == null) return noLogin();
            if (str(r, "title") == null) return fail("话题名称不能为空");
            if (old == null) s.list("topics").add(old = obj("topicId", newId("t"), "title", str(r, "title"), "description", str(r, "description"), "mediaId", s(me, "mediaId"),
                    "createTime", now(), "cover", "", "shareUrl", StubServer.address() + "share/topic"));
            return ok(topic(old)); });
        get("sns/topics/every/{topicId}", r -> { JsonObject t = find("topics", "topicId", r.vars.get("topicId")); return t == null ? fail("话题不存在") : ok(topic(t)); });
        post("sns/topics/pageForApp", r -> ok(map(paged(filter(s.list("topics"), t -> has(s(t, "title"), str(r, "searchText", "keyword", "word"))), r), this::topic)));
        get("hk-service-file/search/comprehensive", r -> ok(map(paged(s.list("topics"), r), this::topic)));
        // Scan login and member requests need a signed-in user.
        // Scan login: the signed-in user authorises the code that the other screen shows (kept as code -> user).
        post("authentication/every/scan", r -> { String me = uid(r), code = str(r, "qrCode");
            if (me == null || code == null) return obj("code", me == null ? 401 : 400);
            section("scanLogins").addProperty(code, me);
            return obj("code", 200); });
        post("media/member/admin", r -> obj("code", me(r) == null ? 401 : 200));
        // An operator invite accepted: the body is the inviting pgc's id; kept as the user's operator mark on it.
        post("media/member/add", r -> { JsonObject me = me(r); if (me == null) return noLogin(); mark("operator", s(me, "mediaId"), r.body.trim(), true); return ok(); });
        // i/haiwai/: issue dates, an issue's pages with their article areas, its directory by page (times as the areas give them), an article.
        get("i/haiwai/getprepaper.json", r -> map(s.list("paperDates"), d -> pick(d, "title,date")));
        get("i/haiwai/getnews.json", r -> map(issue(r), p -> with(pick(p, "pagenum=pageNum,pagename=pageName,periodnum=periodNum,img=pagePic"),
                obj("areas", map(p.getAsJsonArray("items"), i -> with(pick(i, "newsid=articleId,item_id=articleId,title,points"), obj("time", Long.parseLong(s(i, "newsTimestamp")) / 1000,
                        "detail_url", StubServer.address() + "i/haiwai/getdetail.json?itemid=" + s(i, "articleId"), "share_url", StubServer.address() + "share/" + s(i, "articleId"))))))));
        get("i/haiwai/getdirectory.json", r -> obj("title", "海外日报", "data", map(issue(r), p -> obj("title", s(p, "pageName"), "data", map(p.getAsJsonArray("items"), i -> with(article(i), obj("time", Long.parseLong(s(i, "newsTimestamp")) / 1000)))))));
        get("i/haiwai/getdetail.json", r -> { JsonObject a = new HomeRoutes(s).article(str(r, "itemid", "item_id")); return a == null ? fail("no article") : article(a); });
        // The map SDK stand-in's POI search: the places whose name or address holds the keyword, in the city when one is named.
        get("place/poi", r -> ok(paged(filter(s.list("pois"), p -> (has(s(p, "name"), keyword(r)) || has(s(p, "address"), keyword(r))) && has(s(p, "city"), str(r, "city"))), r)));
    }

    JsonArray issue(Request r) { return new HomeRoutes(s).issue(str(r, "date")); }

    JsonObject article(JsonObject i) {
        return with(pick(i, "item_id=articleId,title,content_title=title,authors,content,time=newsDatetime,update_time=newsDatetime,comment_num=comment_count"),
                obj("show_type", "1", "image_list", images(i.getAsJsonArray("image")),
                        "share_url", StubServer.address() + "share/" + s(i, "articleId")));
    }

    static JsonArray images(JsonArray urls) { JsonArray out = new JsonArray(); for (JsonElement u : urls) out.add(obj("url", u)); return out; }

    JsonObject topic(JsonObject t) {
        return with(t.deepCopy(), obj("contentCount", String.valueOf(filter(s.list("contents"), c -> names(c, "relatedTopic", s(t, "topicId"))).size())));
    }

    /** Stores each multipart file part (by a new name) and answers their URLs. */
    Object upload(Request r) {
        String type = String.valueOf(r.headers.get("content-type")), body = new String(r.raw, StandardCharsets.ISO_8859_1);
        int b = type.indexOf("boundary=");
        JsonArray urls = new JsonArray();
        for (String part : b < 0 ? new String[0] : body.split(Pattern.quote("--" + type.substring(b + 9).replace("\"", "")))) {
            int h = part.indexOf("\r\n\r\n"), f = part.indexOf("filename=\"");
            if (h < 0 || f < 0 || f > h) continue;
            String file = part.substring(f + 10, part.indexOf('"', f + 10)), name = newId("f") + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : "");
            s.files.put(name, part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            urls.add(StubServer.address() + "files/" + name);
        }
        return urls.size() == 0 ? fail("没有文件") : ok(urls);
    }

    /** A new content of the signed-in user, first in the lists. */
    JsonObject newContent(JsonObject me, String type) {
        long t = System.currentTimeMillis();
        JsonObject c = with(obj("id", newId(type.equals("CT007") ? "p" : "v"), "contentType", type, "releaseTime", now(), "releaseTimeStamp", String.valueOf(t),
                "createTimeStamp", String.valueOf(t), "readCount", "0", "playCount", "0", "upCount", "0", "commentSwitch", "1", "upSwitch", "1", "auditStatus", "1", "channel", new JsonArray(),
                "cover", new JsonArray()), pick(me, "mediaId,mediaName,mediaIcon=icon,mediaType,author=mediaName"));
        s.list("contents").asList().add(0, c);
        return c;
    }

    static JsonArray list(JsonObject b, String f) { return b.has(f) && b.get(f).isJsonArray() ? b.getAsJsonArray(f) : new JsonArray(); }

    Object publish(Request r) {
        JsonObject me = me(r), b = body(r);
        if (me == null) return noLogin();
        String text = str(r, "content", "summary");
        if ((text == null || text.trim().isEmpty()) && list(b, "fileList").size() == 0) return fail("内容不能为空");
        JsonObject c = with(newContent(me, "CT007"), with(obj("title", text, "summary", text, "content", text, "cover", list(b, "fileList")),
                pick(b, "freshType,relatedId,relatedType,relatedTitle,relatedCover")));
        JsonObject circle = b.has("circleBean") && b.get("circleBean").isJsonObject() ? b.getAsJsonObject("circleBean") : new JsonObject();
        if (circle.has("id")) c.add("relatedCircle", HomeRoutes.one(pick(circle, "id,title=circleName")));
        if (list(b, "topicList").size() > 0) c.add("relatedTopic", map(list(b, "topicList"), t -> pick(t, "topicId,title=topicName")));
        JsonObject loc = b.has("location") && b.get("location").isJsonObject() ? b.getAsJsonObject("location") : new JsonObject();
        with(c, pick(loc, loc.has("mLatitude") ? "latitude=mLatitude,longitude=mLongitude" : "latitude,longitude"));
        return ok(obj("id", s(c, "id")));
    }

    /** A short video (CT008) or video (CT003): its materials (URLs or uploaded video ids) and covers; contentCode edits one. */
    Object video(Request r) {
        JsonObject me = me(r), b = body(r), c = find("contents", "id", str(r, "contentCode"));
        if (me == null) return noLogin();
        if (c != null && !is(s(me, "mediaId"), s(c, "mediaId"))) return fail("无权修改");
        if (c == null) c = newContent(me, "CT008");
        with(c, with(obj("contentType", "CT003".equals(str(r, "contentType")) ? "CT003" : "CT008", "cover", list(b, "coverUrlList"), "video", map(list(b, "materialList"), m -> {
            String url = s(m, "materialUrl"), code = s(m, "materialCode");
            return with(pick(m, "materialCode,width,height"), obj("url", url != null && url.startsWith("http") ? url : StubServer.address() + "files/" + (code != null ? code : url) + ".mp4")); })),
                pick(b, "title,summary,auditStatus,latitude,longitude")));
        // a short video goes into the small-video columns (their template "tinyVideo"), which list by channel
        if (is("CT008", s(c, "contentType")) && list(c, "channel").size() == 0) c.add("channel", map(filter(s.list("columns"), k -> has(s(k, "templateType"), "tinyVideo")), k -> k.get("columnId")));
        return ok(obj("id", s(c, "id")));
    }
}
