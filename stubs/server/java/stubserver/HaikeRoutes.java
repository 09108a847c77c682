// Stand-in for the app's server: the haike/ paths of the older screens (com.ralrobex.haike.manager.Api), answered in
// their own envelope (errorCode "0" and data; the account calls answer a "result" code as the screens read it).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer.Request;

final class HaikeRoutes extends Part {
    HaikeRoutes(StubServer s) { super(s); }

    static void register(StubServer s) { new HaikeRoutes(s).routes(); }

    static JsonObject data(Object d) { return with(obj("errorCode", "0", "msg", "success"), obj("data", d)); }

    void routes() {
        for (String p : new String[]{"haike/getCustChannel", "haike/getCharacteristicChannel"})
            get(p, r -> data(obj("channelArray", map(s.list("channels"), c -> obj("channelID", num(s(c, "channelCode"), 0),
                    "channelType", 1, "channelName", s(c, "channelName"))))));
        get("haike/updateVersion", r -> data(obj("isUpdate", false)));
        // A channel's news after the anchor news (0: from the first), count at most; its top news as the focus pictures.
        get("haike/getChannelNews", r -> {
            String ch = str(r, "channelID");
            long anchor = num(str(r, "anchorNewsID"), 0);
            JsonArray all = filter(s.list("contents"), c -> names(c, "channel", ch)), list = new JsonArray();
            boolean after = anchor == 0;
            for (int i = 0; i < all.size() && list.size() < num(str(r, "count"), 20); i++) {
                JsonObject n = news(all.get(i).getAsJsonObject());
                if (after) list.add(n);
                after |= n.get("newsID").getAsLong() == anchor;
            }
            return data(obj("newsList", list, "topPic", map(filter(all, c -> is("1", s(c, "isTop"))),
                    c -> with(news(c), obj("picUrl", first(c))))));
        });
        get("haike/getNewsContent", r -> {
            JsonObject c = find("contents", "id", "c" + str(r, "newsID"));
            return c == null ? obj("errorCode", "-1", "msg", "no news") : with(pick(c, "title,content,summary,source=mediaName,time=releaseTime,shareUrl"), obj("newsID", num(str(r, "newsID"), 0)));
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
        // result: uid, username, password, email, -, gender, province, nickname, -, head icon
        post("haike/doLogin", r -> {
            JsonObject u = find("haikeUsers", "email", str(r, "email"));
            if (u == null) u = find("haikeUsers", "username", str(r, "username"));
            if (u == null) return obj("result", "", "errorCode", -10);
            if (!is(s(u, "password"), str(r, "password"))) return obj("result", "", "errorCode", -9);
            return obj("errorCode", 0, "result", arr(s(u, "uid"), s(u, "username"), s(u, "password"), s(u, "email"), "",
                    s(u, "gender") == null ? "0" : s(u, "gender"), s(u, "province"), s(u, "username"), "", s(u, "head_icon")).toString());
        });
    }

    /** 1 when the email is free, -4 when it is malformed, -6 when it is taken. */
    int checkEmail(String email) {
        return email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? -4 : find("haikeUsers", "email", email) != null ? -6 : 1;
    }

    static String first(JsonObject c) { JsonArray a = c.getAsJsonArray("cover"); return a == null || a.isEmpty() ? null : a.get(0).getAsString(); }

    /** A content as the screens' NewsInfo: its number as newsID, its detail at haike/getNewsContent. */
    static JsonObject news(JsonObject c) {
        String id = s(c, "id").replaceAll("\\D", "");
        return obj("newsID", Long.parseLong(id), "newsTitle", s(c, "title"), "summary", s(c, "summary"), "thumbUrl", first(c),
                "newsTime", Long.parseLong(s(c, "releaseTimeStamp")), "newsType", 1, "newsLink", s(c, "shareUrl"), "shareUrl", s(c, "shareUrl"),
                "newsLinkJson", StubServer.address() + "haike/getNewsContent?newsID=" + id);
    }
}
