// Part of the stand-in for the app's server: login and account (ui/login, ui/mine): verification codes, password
// and code login, visitors, third-party sign-in, tokens, user info, follows and fans, collections, history,
// messages, sign-ins, feedback and the country/province dictionaries.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import stubserver.StubServer.Request;

final class MineRoutes extends Part {
    private final Random random = new Random();

    MineRoutes(StubServer s) { super(s); }

    static void register(StubServer s) { new MineRoutes(s).routes(); }

    void routes() {
        // Codes: a 6-digit code per phone, kept in StubServer.smsCodes (the test reads it there).
        post("authentication/sms/every/captcha", r -> {
            String phone = phone(r);
            if (phone == null) return fail("请输入手机号");
            s.smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
            return ok();
        });
        post("media/permission/verify/every/sms", r -> codeOk(r, phone(r)) ? ok() : fail("验证码错误"));
        get("auth/v1/HKBBXWSSK/check", r -> ok(find("users", "phone", phone(r)) != null));
        post("authentication/login", this::login);
        post("media/ugc/register", this::register);
        post("authentication/every/grant", this::thirdParty);
        post("authentication/change/account", r -> { JsonObject u = find("users", "pgcId", str(r, "pgcId"));
            return u != null && str(r, "password") != null && str(r, "password").equals(s(u, "password")) ? ok(signIn(u)) : fail("账号或密码错误"); });
        get("media/ugc/pgcs", r -> ok(publicUsers(filter(s.list("users"), u -> "pgc".equals(s(u, "mediaType"))), r)));
        post("authentication/token/refresh", this::refresh);
        get("authentication/token/refresh", this::refresh);
        post("media/ugc/retrieve/every/pwd", r -> {
            JsonObject u = find("users", "phone", phone(r));
            String pass = str(r, "newPass", "password", "newPwd");
            if (u == null || !codeOk(r, s(u, "phone"))) return fail("验证码错误");
            if (pass == null || (str(r, "passConfirm") != null && !pass.equals(str(r, "passConfirm")))) return fail("两次密码不一致");
            u.addProperty("password", pass);
            return ok();
        });
        post("media/ugc/cancel", r -> { JsonObject u = me(r);
            if (u == null || !codeOk(r, s(u, "phone"))) return fail("验证码错误");
            s.list("users").remove(u); return ok(); });
        put("media/ugc/online/change/phone", r -> { JsonObject u = me(r); String to = str(r, "changePhone");
            if (u == null || to == null || !codeOk(r, to)) return fail("验证码错误");
            if (find("users", "phone", to) != null) return fail("手机号已注册");
            u.addProperty("phone", to); return ok(); });
        // User info: read, amend (JSON body or form fields), and the search/media lists that show users.
        get("media/ugc/{id}", r -> { JsonObject u = find("users", "mediaId", r.vars.get("id")); return u == null ? fail("用户不存在") : ok(publicUser(u, r)); });
        post("media/ugc/{id}", this::amend);
        post("media/v1/HKBBXWSSK/media/info/update", this::amend);
        post("search/every/mediaSearch", r -> {
            String id = str(r, "entityId", "memberId", "mediaId"), word = str(r, "word", "keyword", "content", "searchText");
            return ok(publicUsers(paged(filter(s.list("users"), u -> !"visitor".equals(s(u, "mediaType")) && (id == null || id.equals(s(u, "mediaId")))
                    && (word == null || has(s(u, "mediaName"), word))), r), r));
        });
        post("media/v1/HKBBXWSSK/media/query/list", r -> ok(publicUsers(paged(filter(s.list("users"), u -> !"visitor".equals(s(u, "mediaType"))), r), r)));
        get("media/v1/HKBBXWSSK/media/random", r -> { String me = uid(r);
            return ok(publicUsers(filter(s.list("users"), u -> !"visitor".equals(s(u, "mediaType")) && !s(u, "mediaId").equals(me) && !marked("follow", me, s(u, "mediaId"))), r)); });
        // Follows: attentionType "1" cancels, else follows (none: flips). The answer's attentionType: 1 followed, 2 mutual, 3 cancelled.
        post("sns/snsFollow", this::follow);
        delete("sns/snsFollow", r -> { mark("follow", uid(r), str(r, "tomemberId", "followedMediaId"), false); return ok(obj("attentionType", "3")); });
        post("sns/snsFollow/page", r -> ok(publicUsers(ids(paged(marks("follow", who(r), null), r)), r)));
        post("sns/fans/page", r -> ok(publicUsers(ids(paged(marks("follow", null, who(r)), r)), r)));
        // Collections (behaviorValue 0 cancels) and view history, newest first.
        post("self/every/selfCollection", r -> { String me = uid(r); if (me == null) return StubServer.fail("401", "请先登录");
            mark("collect", me, str(r, "contentCode", "contentId"), !"0".equals(str(r, "behaviorValue"))); return ok(); });
        post("self/selfCollection/pageQuery", r -> ok(views(paged(contentsOf(marks("collect", uid(r), null)), r), r)));
        delete("self/selfCollection/{contentCodes}", r -> { for (String c : r.vars.get("contentCodes").split(",")) mark("collect", uid(r), c, false); return ok(); });
        post("search/viewHistroySearch", r -> ok(views(paged(contentsOf(marks("history", uid(r), null)), r), r)));
        post("search/deleteViewHistroy", r -> { String ids = str(r, "ids");
            for (JsonElement c : marks("history", uid(r), null)) if (ids == null || ids.contains(c.getAsString())) mark("history", uid(r), c.getAsString(), false);
            return ok(); });
        // Messages to the signed-in user.
        post("message/contents/count/total", r -> ok(mine(r, null).size() - filter(mine(r, null), m -> "1".equals(s(m, "isRead"))).size()));
        post("message/contents/count/type", r -> { JsonArray out = new JsonArray(); JsonObject seen = new JsonObject();
            for (JsonElement e : mine(r, null)) if (!seen.has(s(e.getAsJsonObject(), "messageType"))) { seen.addProperty(s(e.getAsJsonObject(), "messageType"), 1); out.add(e); }
            return ok(out); });
        post("message/contents/page", r -> ok(paged(filter(mine(r, str(r, "messageType")), m -> str(r, "isRead") == null || str(r, "isRead").equals(s(m, "isRead"))), r)));
        put("message/contents/read", r -> { for (JsonElement m : mine(r, null)) if (str(r, "ids") == null || str(r, "ids").contains(s(m.getAsJsonObject(), "messageId"))) m.getAsJsonObject().addProperty("isRead", "1"); return ok(new JsonArray()); });
        post("message/contents/delete", r -> { String ids = String.valueOf(str(r, "ids")); s.list("messages").asList().removeIf(m -> ids.contains(s(m.getAsJsonObject(), "messageId"))); return ok(new JsonArray()); });
        post("message/contents/clear", r -> { JsonArray mine = mine(r, str(r, "messageType")); s.list("messages").asList().removeAll(mine.asList()); return ok(new JsonArray()); });
        post("hk-service-message/messages/page", r -> ok(paged(mine(r, str(r, "messagetype", "messageType")), r)));
        put("hk-service-message/message/read", r -> { for (JsonElement m : mine(r, null)) m.getAsJsonObject().addProperty("isRead", "1"); return ok(); });
        delete("hk-service-message/messages/array/{ids}", r -> { String ids = r.vars.get("ids"); s.list("messages").asList().removeIf(m -> ids.contains(s(m.getAsJsonObject(), "messageId"))); return ok(); });
        // Sign-ins (a day's place), feedback, appeals, third-party bindings.
        post("hk-service-self/userSign", r -> { s.list("signs").add(obj("mediaId", uid(r), "address", str(r, "address"), "latitude", str(r, "latitude"),
                "longitude", str(r, "longitude"), "createTime", System.currentTimeMillis())); return ok(); });
        post("hk-service-self/userSign/aMonth", r -> { String me = uid(r); long from = System.currentTimeMillis() - 31L * 86400000;
            return ok(filter(s.list("signs"), g -> s(g, "mediaId") != null && s(g, "mediaId").equals(me) && g.get("createTime").getAsLong() > from)); });
        post("self/feedback", r -> { s.list("feedback").add(body(r)); return ok(); });
        post("media/every/accountAppeal", r -> { s.list("appeals").add(body(r)); return ok(); });
        get("media/authorization/list", r -> { JsonArray out = new JsonArray();
            for (JsonElement t : marks("bind", uid(r), null)) out.add(obj("loginType", t.getAsString())); return ok(out); });
        put("media/authorization/binding", r -> { mark("bind", uid(r), str(r, "loginType"), true); return ok(obj("loginType", str(r, "loginType"))); });
        put("media/authorization/relieve", r -> { mark("bind", uid(r), str(r, "loginType"), false); return ok(); });
        // Dictionaries: countries (both AddressResponse and CountryCodeResponse read this list), provinces, cities, schools.
        get("dictionary/dicCountrys/every/list", r -> ok(s.list("countries")));
        get("dictionary/circle/dicCountrys/every/list", r -> ok(s.list("countries")));
        get("dictionary/dicCountrys/every/hot", r -> ok(s.list("countries")));
        post("material/location/every/phonecode", r -> { JsonObject c = s.list("countries").get(0).getAsJsonObject();
            return ok(obj("countryName", s(c, "countryName"), "countryCode2", s(c, "countryId"), "phoneCode", s(c, "countryCode"))); });
        get("dictionary/dicCountryDistricts/provinces/list/every/{country}", r -> ok(districts(r.vars.get("country"), "省")));
        get("dictionary/dicCountryDistricts/city/list/every/{code}", r -> ok(districts(r.vars.get("code"), "市")));
        get("sns/circles/school/every/{code}", r -> ok(filter(s.list("circles"), c -> true)));
    }

    static String phone(Request r) { return str(r, "phoneNo", "phone", "memberName", "mobile", "str", "beforePhone"); }

    /** Whether any value that the request sends is the code last sent to the phone (the app names the field several ways). */
    boolean codeOk(Request r, String phone) {
        String code = phone == null ? null : s.smsCodes.get(phone);
        if (code == null) return false;
        if (r.params.containsValue(code) || body(r).entrySet().stream().anyMatch(e -> code.equals(s(body(r), e.getKey())))) {
            s.smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    /** loginType "visitor" (deviceId), login-001 (phone + password), login-006 (phone + code in the password field), others third party. */
    Object login(Request r) {
        String type = String.valueOf(str(r, "loginType"));
        if ("visitor".equals(type)) {
            String id = "v" + String.valueOf(str(r, "deviceId", "deviceNo")).hashCode();
            JsonObject u = find("users", "mediaId", id);
            if (u == null) s.list("users").add(u = obj("mediaId", id, "mediaType", "visitor", "mediaName", "游客", "icon", ""));
            return ok(signIn(u));
        }
        if (type.startsWith("login-00") && !"login-001".equals(type) && !"login-006".equals(type)) return thirdParty(r);
        JsonObject u = find("users", "phone", phone(r));
        if ("login-006".equals(type)) {
            if (!codeOk(r, phone(r))) return fail("验证码错误");
            if (u == null) s.list("users").add(u = newUser(phone(r), str(r, "countryId", "countryCode"), null));
            return ok(signIn(u));
        }
        return u != null && String.valueOf(str(r, "password")).equals(s(u, "password")) ? ok(signIn(u)) : fail("账号或密码错误");
    }

    Object register(Request r) {
        String phone = phone(r);
        if (phone == null || !codeOk(r, phone)) return fail("验证码错误");
        if (find("users", "phone", phone) != null) return fail("手机号已注册");
        JsonObject u = newUser(phone, str(r, "countryId", "countryCode"), str(r, "password", "pwd"));
        s.list("users").add(u);
        return ok(signIn(u));
    }

    JsonObject newUser(String phone, String country, String password) {
        String id = newId("u");
        return obj("mediaId", id, "memberId", id, "mediaType", "ugc", "mediaName", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "phone", phone, "countryCode", country, "password", password, "icon", StubServer.address() + "files/" + id + ".png");
    }

    /** Third-party sign-in: the account bound to the platform's id, made on first use. */
    Object thirdParty(Request r) {
        String platform = str(r, "platform", "loginType"), open = str(r, "openId", "thirdCode", "unionId", "weiboToken");
        if (open == null) return fail("授权失败");
        JsonObject u = find("users", "openId", platform + ":" + open);
        if (u == null) {
            String phone = str(r, "phoneNumber", "phoneNo");
            u = phone != null ? find("users", "phone", phone) : null;
            if (u == null) s.list("users").add(u = newUser(phone == null ? open : phone, str(r, "mobilePre"), null));
            u.addProperty("openId", platform + ":" + open);
            if (str(r, "nickName") != null) u.addProperty("mediaName", str(r, "nickName"));
        }
        return ok(signIn(u));
    }

    Object refresh(Request r) {
        JsonElement id = section("refresh").get(String.valueOf(str(r, "refreshToken", "token")));
        JsonObject u = id == null ? null : find("users", "mediaId", id.getAsString());
        return u == null ? StubServer.fail("401", "token expired") : ok(signIn(u).get("tokenInfo"));
    }

    /** Changes the signed-in user's fields from the request (never the id, password or phone). */
    Object amend(Request r) {
        JsonObject u = me(r);
        if (u == null) return StubServer.fail("401", "请先登录");
        JsonObject b = body(r);
        r.params.forEach(b::addProperty);
        for (String k : b.keySet()) if (!k.matches("mediaId|password|phone|tokenInfo|id")) u.add(k, b.get(k));
        if (b.has("mediaName")) u.addProperty("name", s(b, "mediaName"));
        return ok(publicUser(u, r));
    }

    Object follow(Request r) {
        JsonObject me = me(r);
        String who = me != null ? s(me, "mediaId") : str(r, "memberId");
        String to = str(r, "followedMediaId", "tomemberId", "mediaId");
        if (who == null || to == null) return StubServer.fail("401", "请先登录");
        String t = str(r, "attentionType");
        boolean on = mark("follow", who, to, t == null ? null : !"1".equals(t));
        if (on) notify(to, "follow", me, obj("followType", marked("follow", to, who) ? "2" : "0"));
        return ok(obj("mediaId", to, "attentionType", on ? (marked("follow", to, who) ? "2" : "1") : "3", "status", on ? "1" : "0"));
    }

    String who(Request r) { String m = str(r, "mediaId", "memberId"); return m != null ? m : uid(r); }

    JsonArray ids(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) { JsonObject u = find("users", "mediaId", id.getAsString()); if (u != null) out.add(u); }
        return out;
    }

    JsonArray contentsOf(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) { JsonObject c = find("contents", "id", id.getAsString()); if (c != null) out.add(c); }
        return out;
    }

    /** A user as others see them: no password, with counts and the signed-in user's follow state. */
    JsonObject publicUser(JsonObject u, Request r) {
        JsonObject v = u.deepCopy();
        String id = s(u, "mediaId"), me = uid(r);
        v.remove("password");
        v.addProperty("name", s(u, "mediaName"));
        v.addProperty("nickName", s(u, "mediaName"));
        v.addProperty("avatar", s(u, "icon"));
        v.addProperty("mediaIcon", s(u, "icon"));
        v.addProperty("followCount", String.valueOf(marks("follow", id, null).size()));
        v.addProperty("beFollowedCount", String.valueOf(marks("follow", null, id).size()));
        v.addProperty("freshCount", String.valueOf(filter(s.list("contents"), c -> id.equals(s(c, "mediaId"))).size()));
        boolean f = marked("follow", me, id), back = marked("follow", id, me);
        v.addProperty("followType", f ? (back ? "2" : "1") : "0");
        v.addProperty("attentionType", f ? (back ? "2" : "1") : "0");
        v.addProperty("concernType", f ? "1" : "0");
        return v;
    }

    JsonArray publicUsers(JsonArray users, Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement u : users) out.add(publicUser(u.getAsJsonObject(), r));
        return out;
    }

    JsonArray mine(Request r, String type) {
        String me = uid(r);
        JsonArray out = new JsonArray();
        JsonArray all = filter(s.list("messages"), m -> s(m, "toMediaId").equals(me) && (type == null || type.equals(s(m, "messageType"))));
        for (int i = all.size() - 1; i >= 0; i--) out.add(all.get(i));
        return out;
    }

    /** Two provinces (or cities) under a code, named after it. */
    static JsonArray districts(String code, String kind) {
        JsonArray out = new JsonArray();
        for (int i = 1; i <= 2; i++) out.add(obj("code", code + "0" + i, "name", code + kind + i, "isHaveChild", "省".equals(kind) ? "1" : "0"));
        return out;
    }
}
