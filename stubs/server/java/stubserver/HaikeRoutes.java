// Stand-in for the app's server: the haike/ paths of the older screens (com.ralrobex.haike.manager.Api), answered in
// their own envelope (errorCode "0" and data; the account calls answer a "result" code as the screens read it).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import stubserver.StubServer.Request;

final class HaikeRoutes extends Part {
    HaikeRoutes(StubServer s) { super(s); }

    static void register(StubServer s) { new HaikeRoutes(s).routes(); }

    static JsonObject data(Object d) { return with(obj("errorCode", "0", "msg", "success"), obj("data", d)); }

    void routes() {
        for (String p : new String[]{"haike/getCustChannel", "haike/getCharacteristicChannel"})
            get(p, r -> data(obj("channelArray", map(s.list("channels"), c -> obj("channelID", num(s(c, "channelCode"), 0),
                    "channelType", 1, "channelName", s(c, "channelName"), "picchannel", c.get("picchannel"))))));
        get("haike/updateVersion", r -> data(obj("isUpdate", false)));
        // A channel's news after the anchor news (0: from the first), count at most; its top news as the focus pictures.
        get("haike/getChannelNews", r -> {
            String ch = str(r, "channelID");
            long anchor = num(str(r, "anchorNewsID"), 0);
            JsonArray all = filter(s.list("contents"), c -> names(c, "channel", ch)), list = new JsonArray();
            boolean after = anchor == 0;
            // the first page starts with the specials that hold one of the channel's news (newsType 9, its number as newsLink)
            if (after) for (JsonElement e : s.list("specials")) {
                String code = s(e.getAsJsonObject(), "specialCode");
                if (!filter(all, c -> is(code, s(c, "inSpecial"))).isEmpty()) list.add(obj("newsID", 900000 + num(code.replaceAll("\\D", ""), 0),
                        "newsTitle", s(e.getAsJsonObject(), "specialName"), "summary", s(e.getAsJsonObject(), "summary"), "newsType", 9,
                        "newsLink", code.replaceAll("\\D", ""), "thumbUrl", s(e.getAsJsonObject(), "logo")));
            }
            for (int i = 0; i < all.size() && list.size() < num(str(r, "count"), 20); i++) {
                JsonObject n = news(all.get(i).getAsJsonObject());
                if (after) list.add(n);
                after |= n.get("newsID").getAsLong() == anchor;
            }
            return data(obj("newsList", list, "topPic", map(filter(all, c -> is("1", s(c, "isTop"))),
                    c -> with(news(c), obj("picUrl", first(c))))));
        });
        // A special's page: its news, its top news as the focus pictures, its name and summary.
        get("haike/getSpecialPage", r -> {
            JsonObject sp = find("specials", "specialCode", "s" + str(r, "subjectID"));
            if (sp == null) return obj("errorCode", "-1", "msg", "no special");
            JsonArray all = filter(s.list("contents"), c -> is(s(sp, "specialCode"), s(c, "inSpecial")));
            return data(obj("newsList", map(all, HaikeRoutes::news), "topPicNews", map(filter(all, c -> is("1", s(c, "isTop"))), c -> with(news(c), obj("picUrl", first(c)))),
                    "subjectInfo", obj("subjectName", s(sp, "specialName"), "subjectDes", s(sp, "summary"))));
        });
        // A content's detail, and as its relations the other news of its (first) channel, as the news lists give them.
        get("haike/getNewsContent", r -> {
            JsonObject c = find("contents", "id", "c" + str(r, "newsID"));
            if (c == null) return obj("errorCode", "-1", "msg", "no news");
            JsonArray ch = c.getAsJsonArray("channel");
            String first = ch == null || ch.isEmpty() ? null : ch.get(0).getAsString();
            return with(pick(c, "title,content,summary,source=mediaName,time=releaseTime,shareUrl"), obj("newsID", num(str(r, "newsID"), 0),
                    "relations", map(filter(s.list("contents"), o -> o != c && names(o, "channel", first)), HaikeRoutes::news)));
        });
        get("haike/checkEmail", r -> obj("result", checkEmail(str(r, "email"))));
        post("haike/doRegist", r -> {
            String email = str(r, "email"), name = str(r, "username");
            int code = name == null ? -1 : find("haikeUsers", "username", name) != null ? -3 : checkEmail(email);
            if (code != 1) return obj("result", String.valueOf(code));
            String uid = String.valueOf(s.list("haikeUsers").size() + 1);
            s.list("haikeUsers").add(obj("uid", uid, "username", name, "email", email, "password", str(r, "password")));
            return obj("result", uid);
        });
        // The register form's user agreement: a plain HTML page, its title and text from the seed's protocol (as the app's own).
        get("haike/protocol.html", r -> { JsonObject p = s.data.getAsJsonObject("protocol");
            return ("<html><head><meta charset=\"utf-8\"><title>" + s(p, "title") + "</title></head><body><h1>" + s(p, "title") + "</h1><p>"
                    + s(p, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8); });
        // result: uid, username, password, email, -, gender, province, nickname, -, head icon
        post("haike/doLogin", r -> {
            JsonObject u = find("haikeUsers", "email", str(r, "email"));
            if (u == null) u = find("haikeUsers", "username", str(r, "username"));
            if (u == null) return obj("result", "", "errorCode", -10);
            if (!is(s(u, "password"), str(r, "password"))) return obj("result", "", "errorCode", -9);
            return obj("errorCode", 0, "result", arr(s(u, "uid"), s(u, "username"), s(u, "password"), s(u, "email"), "",
                    s(u, "gender") == null ? "0" : s(u, "gender"), s(u, "province"), s(u, s(u, "nickname") == null ? "username" : "nickname"), "", s(u, "head_icon")).toString());
        });
        // Favourites per user (uid; a call without one, as the list's delete, matches by the device's udid, else by the news
        // alone): type 0 asks
        // (status 1 when kept), 1 adds (1), 2 removes (2; 0 when it was not kept).
        post("haike/getUserFavorite", r -> {
            String uid = str(r, "uid"), udid = str(r, "udid"), id = str(r, "newsID");
            int type = num(str(r, "type"), 0);
            JsonObject f = null;
            for (JsonElement e : s.list("haikeFavorites")) {
                JsonObject o = e.getAsJsonObject();
                if (is(id, s(o, "newsID")) && (uid != null ? is(uid, s(o, "uid")) : udid == null || is(udid, s(o, "udid")))) f = o;
            }
            if (type == 1 && f == null && uid != null) {
                JsonObject n = new JsonObject();
                for (String k : "newsID,newsTitle,newsLink,newsLinkJson,thumbUrl,newsTime,newsType,uid,udid".split(",")) n.addProperty(k, str(r, k));
                s.list("haikeFavorites").add(n);
            }
            if (type == 2 && f != null) s.list("haikeFavorites").remove(f);
            return obj("errorCode", 0, "status", type == 2 ? (f == null ? 0 : 2) : type == 1 ? (uid == null ? 0 : 1) : f == null ? 0 : 1);
        });
        get("haike/getFavoriteNews", r -> data(obj("newsList", paged(filter(reversed(s.list("haikeFavorites")), f -> is(str(r, "uid"), s(f, "uid"))), r))));
        get("haike/getApplicationRecommendation", r -> data(obj("appInfo", s.list("haikeApps"))));
        // Questions and answers: 0 all questions, 1 the answered ones (last answered first), 2 my questions, 3 those I answered.
        get("haike/viewPostForum", r -> {
            int type = num(str(r, "type"), 0);
            String uid = str(r, "uid");
            JsonArray all = filter(reversed(s.list("haikeThreads")), t -> type == 0 || type == 1 && t.getAsJsonArray("posts").size() > 1
                    || type == 2 && is(uid, s(t, "authorid")) || type == 3 && uid != null && names(t, "replierIds", uid));
            if (type == 1) all = sorted(all);
            JsonArray list = map(all, t -> pick(t, "tid,subject,message,author,dateline,lastpost,lastposter,user_location"));
            return obj("errorCode", 0, "result", obj(type < 2 ? "post_list" : "list", list));
        });
        get("haike/viewThread", r -> {
            JsonObject t = find("haikeThreads", "tid", str(r, "tid"));
            return t == null ? obj("errorCode", -1) : obj("errorCode", 0, "result", obj("post_list", t.getAsJsonArray("posts")));
        });
        post("haike/postThread", r -> {
            JsonObject u = find("haikeUsers", "uid", str(r, "uid"));
            if (u == null || str(r, "subject") == null) return obj("errorCode", -1, "msg", u == null ? "not logged in" : "no subject");
            String tid = String.valueOf(s.list("haikeThreads").size() + 1);
            s.list("haikeThreads").add(obj("tid", tid, "subject", str(r, "subject"), "message", str(r, "message"), "author", s(u, "username"),
                    "authorid", s(u, "uid"), "dateline", now(), "lastpost", now(), "lastposter", s(u, "username"), "user_location", s(u, "province"),
                    "replierIds", "[]", "posts", new JsonArray()));
            JsonObject t = find("haikeThreads", "tid", tid);
            t.getAsJsonArray("posts").add(post(t, u, str(r, "message")));
            return obj("errorCode", 0, "tid", tid);
        });
        post("haike/replyThread", r -> {
            JsonObject u = find("haikeUsers", "uid", str(r, "uid")), t = find("haikeThreads", "tid", str(r, "tid"));
            if (u == null || t == null || str(r, "message") == null) return obj("errorCode", -1);
            t.getAsJsonArray("posts").add(post(t, u, str(r, "message")));
            JsonArray ids = JsonParser.parseString(s(t, "replierIds")).getAsJsonArray();
            ids.add(s(u, "uid"));
            with(t, obj("lastpost", now(), "lastposter", s(u, "username"), "replierIds", ids.toString()));
            return obj("errorCode", 0);
        });
        // A mail with the password goes to a known email only (kept in haikeMails); else "-30", mail not sent.
        post("haike/forgetPassword", r -> {
            JsonObject u = find("haikeUsers", "email", str(r, "email"));
            if (u == null) return obj("errorCode", "-30");
            s.list("haikeMails").add(obj("to", s(u, "email"), "password", s(u, "password")));
            return obj("errorCode", "0", "result", 1);
        });
        // One field of the account named by username and password: newpw, realname, email, gender, address.
        post("haike/updateUserInfo", r -> {
            JsonObject u = find("haikeUsers", "username", str(r, "username"));
            if (u == null || !is(s(u, "password"), str(r, "password"))) return obj("errorCode", -9, "result", "0");
            String key = str(r, "key"), field = "newpw".equals(key) ? "password" : "realname".equals(key) ? "nickname" : "address".equals(key) ? "province" : key;
            if (!"password,nickname,email,gender,province".contains(field)) return obj("errorCode", -1, "result", "0");
            u.addProperty(field, str(r, "value"));
            return obj("errorCode", 0, "result", "1");
        });
        // The video tab's top card (com.brameria.hai's holder): the circles, no live room, no liked circle.
        post("search/recommend/every/recommendCard", r -> ok(obj("circle", s.list("circles"), "live", new JsonArray())));
        // A news item's like topic (tid: the news' number) and its like count (item id 42); a like adds one.
        get("haike/dianZanLoad", r -> {
            String tid = str(r, "newsID");
            JsonArray list = new JsonArray();
            list.add(obj("id", 42, "number", likes(tid)));
            return obj("tid", num(tid, 0), "list", list);
        });
        post("haike/dianZanSupport", r -> {
            String tid = str(r, "tid");
            if (tid == null || "0".equals(tid)) return obj("errorCode", -1);
            s.list("haikeLikes").add(tid);
            return obj("errorCode", 0, "count", likes(tid));
        });
        // A news page's comment topic (topic_url: the news link): its comments (haikeComments), newest first, latest_size of them,
        // each with its number (its place in haikeComments, from 1) as comment_id and id, its poster's nickname and its likes.
        get("haike/loadTopic", r -> {
            JsonArray all = new JsonArray(), latest = new JsonArray(), kept = s.list("haikeComments");
            for (int i = kept.size() - 1; i >= 0; i--) {
                JsonObject c = kept.get(i).getAsJsonObject();
                String nick = s(c, "nickname") == null ? "网友" : s(c, "nickname");
                if (is(str(r, "topic_url"), s(c, "topic_url"))) all.add(with(c.deepCopy(), obj("comment_id", i + 1, "id", i + 1, "nickname", nick,
                        "passport", obj("nickname", nick), "support_count", num(s(c, "support_count"), 0))));
            }
            for (int i = 0; i < Math.min(all.size(), num(str(r, "latest_size"), 10)); i++) latest.add(all.get(i));
            return obj("topic_url", str(r, "topic_url"), "cmt_sum", all.size(), "comments", latest);
        });
        // The comment editor's post (topic_id: the news' number; reply_id: the comment replied to, 0 for none), kept under the
        // news' link as its topic; an empty text or an unknown news is refused.
        post("haike/postComment", r -> {
            JsonObject c = find("contents", "id", "c" + str(r, "topic_id"));
            if (c == null || str(r, "content") == null) return obj("errorCode", -1, "msg", "no news or no text");
            s.list("haikeComments").add(obj("topic_url", s(c, "shareUrl"), "topic_id", str(r, "topic_id"), "content", str(r, "content"),
                    "reply_id", num(str(r, "reply_id"), 0), "nickname", str(r, "nickname"), "create_time", System.currentTimeMillis()));
            return obj("errorCode", 0, "id", s.list("haikeComments").size());
        });
        // A like on a comment (comment_id: its number from loadTopic): counts one more, answers the count.
        post("haike/commentAction", r -> {
            int id = num(str(r, "comment_id"), 0);
            if (id < 1 || id > s.list("haikeComments").size()) return obj("errorCode", -1, "msg", "no comment");
            JsonObject c = s.list("haikeComments").get(id - 1).getAsJsonObject();
            c.addProperty("support_count", num(s(c, "support_count"), 0) + 1);
            return obj("errorCode", 0, "count", c.get("support_count").getAsInt());
        });
        // The avatar (multipart: username, password, avatar) becomes the account's head_icon.
        post("haike/uploadavatar", r -> {
            String body = new String(r.raw, StandardCharsets.ISO_8859_1);
            JsonObject u = find("haikeUsers", "username", part(body, "username"));
            if (u == null || !is(s(u, "password"), part(body, "password"))) return obj("errorCode", -9);
            JsonObject up = (JsonObject) new MainRoutes(s).upload(r);
            if (!up.has("data")) return obj("errorCode", -1);
            u.addProperty("head_icon", up.getAsJsonArray("data").get(0).getAsString());
            return obj("errorCode", 0, "head_icon", s(u, "head_icon"));
        });
    }

    int likes(String tid) { int n = 0; for (JsonElement e : s.list("haikeLikes")) if (e.getAsString().equals(tid)) n++; return n; }

    static JsonObject post(JsonObject t, JsonObject u, String message) {
        return obj("tid", s(t, "tid"), "author", s(u, "username"), "authorid", s(u, "uid"), "author_avatar", s(u, "head_icon"),
                "message", message, "dateline", now(), "user_location", s(u, "province"));
    }

    /** The threads, last answered first. */
    static JsonArray sorted(JsonArray a) {
        java.util.List<JsonElement> l = new java.util.ArrayList<>();
        a.forEach(l::add);
        l.sort((x, y) -> String.valueOf(s(y.getAsJsonObject(), "lastpost")).compareTo(String.valueOf(s(x.getAsJsonObject(), "lastpost"))));
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    /** A plain field of a multipart body. */
    static String part(String body, String name) {
        int i = body.indexOf("name=\"" + name + "\"");
        if (i < 0) return null;
        int v = body.indexOf("\r\n\r\n", i) + 4;
        return new String(body.substring(v, body.indexOf("\r\n", v)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** 1 when the email is free, -4 when it is malformed, -6 when it is taken. */
    int checkEmail(String email) {
        return email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? -4 : find("haikeUsers", "email", email) != null ? -6 : 1;
    }

    static String first(JsonObject c) { return cover(c, 0); }
    static String cover(JsonObject c, int i) { JsonArray a = c.getAsJsonArray("cover"); return a == null || a.size() <= i ? null : a.get(i).getAsString(); }

    /** A content as the screens' NewsInfo: its number as newsID, its detail at haike/getNewsContent. */
    static JsonObject news(JsonObject c) {
        String id = s(c, "id").replaceAll("\\D", "");
        return obj("newsID", Long.parseLong(id), "newsTitle", s(c, "title"), "summary", s(c, "summary"), "thumbUrl", first(c),
                "thumbUrl2", cover(c, 1), "thumbUrl3", cover(c, 2), "imgcount", c.has("imgList") ? c.getAsJsonArray("imgList").size() : 0,
                "newsTime", Long.parseLong(s(c, "releaseTimeStamp")), "newsType", 1, "newsLink", s(c, "shareUrl"), "shareUrl", s(c, "shareUrl"),
                "newsLinkJson", StubServer.address() + "haike/getNewsContent?newsID=" + id);
    }
}
