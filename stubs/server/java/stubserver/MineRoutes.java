// Part of the stand-in for the app's server: login and account (ui/login, ui/mine): verification codes, password
// and code login, visitors, third-party sign-in, tokens, user info, follows and fans, collections, history,
// messages, sign-ins, feedback and the province/city dictionaries.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import stubserver.StubServer.Request;

final class MineRoutes extends Part {
    private final Random random = new Random();

    MineRoutes(StubServer s) { super(s); }

    static void register(StubServer s) { new MineRoutes(s).routes(); }

    void routes() {
        // Codes: a 6-digit code per phone, kept in StubServer.smsCodes (a test reads it there), good once.
        post("authentication/sms/every/captcha", r -> { String phone = phone(r);
            if (phone == null) return fail("请输入手机号");
            s.smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
            return ok(); });
        // Checking a code (before the step that uses it) leaves it good for that step.
        post("media/permission/verify/every/sms", r -> codeSent(r, phone(r)) ? ok() : fail("验证码错误"));
        post("authentication/login", this::login);
        post("media/ugc/register", r -> { String phone = phone(r);
            if (!codeOk(r, phone)) return fail("验证码错误");
            if (find("users", "phone", phone) != null) return fail("手机号已注册");
            return ok(signIn(newUser(phone, str(r, "countryId", "countryCode"), str(r, "password", "pwd")))); });
        post("authentication/every/grant", this::thirdParty);
        post("authentication/change/account", r -> { JsonObject u = find("users", "pgcId", str(r, "pgcId"));
            return u != null && is(str(r, "password"), s(u, "password")) ? ok(signIn(u)) : fail("账号或密码错误"); });
        get("media/ugc/pgcs", r -> ok(users(filter(s.list("users"), u -> is("pgc", s(u, "mediaType"))), r)));
        post("authentication/token/refresh", r -> { JsonElement id = section("refresh").get(r.body != null && r.body.startsWith("\"") ? com.google.gson.JsonParser.parseString(r.body).getAsString() // the app sends the bare token
                : String.valueOf(str(r, "refreshToken", "token")));
            JsonObject u = id == null ? null : find("users", "mediaId", id.getAsString());
            return u == null ? StubServer.fail("401", "token expired") : ok(signIn(u).get("tokenInfo")); });
        post("media/ugc/retrieve/every/pwd", r -> { JsonObject u = find("users", "phone", phone(r));
            String pass = str(r, "newPass", "password", "newPwd");
            if (u == null || !codeOk(r, s(u, "phone"))) return fail("验证码错误");
            if (pass == null || (str(r, "passConfirm") != null && !pass.equals(str(r, "passConfirm")))) return fail("两次密码不一致");
            u.addProperty("password", pass);
            return ok(); });
        post("media/ugc/cancel", r -> { JsonObject u = me(r);
            if (u == null || !codeOk(r, s(u, "phone"))) return fail("验证码错误");
            s.list("users").remove(u);
            return ok(); });
        put("media/ugc/online/change/phone", r -> { JsonObject u = me(r); String to = str(r, "changePhone");
            if (u == null || !codeOk(r, to)) return fail("验证码错误");
            if (find("users", "phone", to) != null) return fail("手机号已注册");
            u.addProperty("phone", to);
            return ok(); });
        // User info: read, amend (the signed-in user's own fields), and the user lists of search.
        get("media/ugc/{id}", r -> { JsonObject u = find("users", "mediaId", r.vars.get("id")); return u == null ? fail("用户不存在") : ok(user(u, r)); });
        post("media/ugc/{id}", r -> { JsonObject u = me(r), b = body(r);
            if (u == null) return noLogin();
            r.params.forEach(b::addProperty);
            for (String k : b.keySet()) if (!k.matches("mediaId|password|phone|tokenInfo|id")) u.add(k, b.get(k));
            if (b.has("mediaName")) u.add("name", b.get("mediaName"));
            return ok(user(u, r)); });
        post("search/every/mediaSearch", r -> { String id = str(r, "entityId", "memberId", "mediaId"), word = str(r, "word", "keyword", "content", "searchText"), type = str(r, "searchType");
            return ok(users(paged(filter(s.list("users"), u -> !is("visitor", s(u, "mediaType")) && (id == null || id.equals(s(u, "mediaId")) || id.equals(s(u, "pgcId"))) && (type == null || has(type, s(u, "mediaType")))
                    && has(s(u, "mediaName"), word)), r), r)); });
        // Follows: attentionType "1" cancels, else follows (none: flips). The answer's attentionType: 1 followed, 2 mutual, 3 cancelled.
        post("sns/snsFollow", r -> { JsonObject me = me(r);
            String who = me != null ? s(me, "mediaId") : str(r, "memberId"), to = str(r, "followedMediaId", "tomemberId", "mediaId"), t = str(r, "attentionType");
            if (who == null || to == null) return noLogin();
            boolean on = mark("follow", who, to, t == null ? null : !"1".equals(t)), back = marked("follow", to, who);
            if (on) notify(to, "follow", me, obj("followType", back ? "2" : "0"));
            return ok(obj("mediaId", to, "attentionType", on ? (back ? "2" : "1") : "3", "status", on ? "1" : "0")); });
        delete("sns/snsFollow", r -> { mark("follow", uid(r), str(r, "tomemberId", "followedMediaId"), false); return ok(obj("attentionType", "3")); });
        post("sns/snsFollow/page", r -> ok(users(byIds("users", "mediaId", paged(marks("follow", who(r), null), r)), r)));
        post("sns/fans/page", r -> ok(users(byIds("users", "mediaId", paged(marks("follow", null, who(r)), r)), r)));
        // Collections (behaviorValue 0 cancels) and the view history, newest first.
        post("self/every/selfCollection", r -> { if (uid(r) == null) return noLogin();
            mark("collect", uid(r), str(r, "contentCode", "contentId"), !"0".equals(str(r, "behaviorValue"))); return ok(); });
        post("self/selfCollection/pageQuery", r -> ok(views(byIds("contents", "id", paged(marks("collect", uid(r), null), r)), r)));
        delete("self/selfCollection/{codes}", r -> { for (String c : r.vars.get("codes").split(",")) mark("collect", uid(r), c, false); return ok(); });
        post("search/viewHistroySearch", r -> ok(views(byIds("contents", "id", paged(marks("history", uid(r), null), r)), r)));
        post("search/deleteViewHistroy", r -> { String ids = str(r, "ids");
            for (JsonElement c : marks("history", uid(r), null)) if (ids == null || ids.contains(c.getAsString())) mark("history", uid(r), c.getAsString(), false);
            return ok(); });
        // Messages to the signed-in user (newest first): counts, by type, pages, read, delete.
        post("message/contents/count/total", r -> ok(filter(mine(r, null), m -> !"1".equals(s(m, "isRead"))).size()));
        post("message/contents/count/type", r -> { Set<String> seen = new HashSet<>(); return ok(filter(mine(r, null), m -> seen.add(s(m, "messageType")))); });
        post("message/contents/page", r -> ok(paged(filter(mine(r, str(r, "messageType")), m -> str(r, "isRead") == null || is(str(r, "isRead"), s(m, "isRead"))), r)));
        post("hk-service-message/messages/page", r -> ok(paged(mine(r, str(r, "messagetype", "messageType")), r)));
        put("message/contents/read", r -> { for (JsonElement m : mine(r, null)) if (str(r, "ids") == null || str(r, "ids").contains(s(m.getAsJsonObject(), "messageId"))) m.getAsJsonObject().addProperty("isRead", "1");
            return ok(new JsonArray()); });
        post("message/contents/delete", r -> { drop(mine(r, null), String.valueOf(str(r, "ids"))); return ok(new JsonArray()); });
        post("message/contents/clear", r -> { drop(mine(r, str(r, "messageType")), null); return ok(new JsonArray()); });
        delete("hk-service-message/messages/array/{ids}", r -> { drop(mine(r, null), r.vars.get("ids")); return ok(); });
        // Sign-ins (a day's place), feedback, appeals, third-party bindings.
        post("hk-service-self/userSign", r -> { s.list("signs").add(obj("mediaId", uid(r), "address", str(r, "address"), "latitude", str(r, "latitude"),
                "longitude", str(r, "longitude"), "createTime", System.currentTimeMillis())); return ok(); });
        for (String p : new String[]{"hk-service-self/userSign/aMonth", "ucenter/sign/listCheck.do"})
            post(p, r -> { String m = who(r); long from = System.currentTimeMillis() - 31L * 86400000;
                return ok(filter(s.list("signs"), g -> is(m, s(g, "mediaId")) && g.get("createTime").getAsLong() > from)); });
        post("self/feedback", r -> { s.list("feedback").add(body(r)); return ok(); });
        post("media/every/accountAppeal", r -> { s.list("appeals").add(body(r)); return ok(); });
        get("media/authorization/list", r -> { JsonArray out = new JsonArray();
            for (JsonElement t : marks("bind", uid(r), null)) out.add(obj("loginType", t)); return ok(out); });
        put("media/authorization/binding", r -> { mark("bind", uid(r), str(r, "loginType"), true); return ok(obj("loginType", str(r, "loginType"))); });
        put("media/authorization/relieve", r -> { mark("bind", uid(r), str(r, "loginType"), false); return ok(); });
        // Dictionaries: the phone code of the first country, two provinces or cities under a code, schools.
        post("material/location/every/phonecode", r -> ok(pick(s.list("countries").get(0).getAsJsonObject(), "countryName,countryCode2=countryId,phoneCode=countryCode")));
        get("dictionary/dicCountryDistricts/provinces/list/every/{code}", r -> ok(districts(r.vars.get("code"), "省")));
        get("dictionary/dicCountryDistricts/city/list/every/{code}", r -> ok(districts(r.vars.get("code"), "市")));
        get("sns/circles/school/every/{code}", r -> ok(s.list("circles")));
        // The study-abroad countries, each also under its three-letter code (codeThree), which the study profile keeps.
        get("dictionary/circle/dicCountrys/every/list", r -> ok(map(s.list("countries"), c -> with(c.deepCopy(), obj("codeThree", new java.util.Locale("", s(c, "codeTwo")).getISO3Country())))));
    }

    static String phone(Request r) { return str(r, "phoneNo", "phone", "memberName", "mobile", "str", "changePhone"); }

    String who(Request r) { String m = str(r, "mediaId", "memberId"); return m != null ? m : uid(r); }

    /** Whether a value that the request sends is the code last sent to the phone (the app names the field several ways). */
    boolean codeOk(Request r, String phone) {
        if (!codeSent(r, phone)) return false;
        s.smsCodes.remove(phone);
        return true;
    }

    boolean codeSent(Request r, String phone) {
        String code = phone == null ? null : s.smsCodes.get(phone);
        JsonObject b = body(r);
        return code != null && (r.params.containsValue(code) || b.keySet().stream().anyMatch(k -> code.equals(s(b, k))));
    }

    /** loginType "visitor" (deviceId), login-001 (phone + password), login-006 (phone + code in the password field), others third party. */
    Object login(Request r) {
        String type = String.valueOf(str(r, "loginType")), phone = phone(r);
        if ("visitor".equals(type)) {
            String id = "v" + String.valueOf(str(r, "deviceId")).hashCode();
            JsonObject u = find("users", "mediaId", id);
            if (u == null) s.list("users").add(u = obj("mediaId", id, "mediaType", "visitor", "mediaName", "游客", "icon", ""));
            return ok(signIn(u));
        }
        if (!type.matches("login-00[16]")) return thirdParty(r);
        JsonObject u = find("users", "phone", phone);
        if (u != null && u.has("disabled")) return StubServer.fail("1202", s(u, "disabled")); // a disabled account: the app offers its appeal
        if ("login-006".equals(type)) return !codeOk(r, phone) ? fail("验证码错误") : ok(signIn(u != null ? u : newUser(phone, str(r, "countryId"), null)));
        return u != null && is(str(r, "password"), s(u, "password")) ? ok(signIn(u)) : fail("账号或密码错误");
    }

    JsonObject newUser(String phone, String country, String password) {
        String id = newId("n"), icon = StubServer.address() + "files/" + id + ".png", name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        JsonObject u = obj("mediaId", id, "memberId", id, "mediaType", "ugc", "mediaName", name, "name", name, "phone", phone, "countryCode", country,
                "password", password, "icon", icon);
        s.list("users").add(u);
        return u;
    }

    /** Third-party sign-in: the account bound to the platform's id (or to the phone given), made on first use. */
    Object thirdParty(Request r) {
        String open = str(r, "openId", "thirdCode", "unionId", "weiboToken"), key = str(r, "platform", "loginType") + ":" + open, phone = str(r, "phoneNumber", "phoneNo");
        if (open == null) return fail("授权失败");
        JsonObject u = find("users", "openId", key);
        if (u == null) {
            u = phone != null && find("users", "phone", phone) != null ? find("users", "phone", phone) : newUser(phone == null ? open : phone, str(r, "mobilePre"), null);
            u.addProperty("openId", key);
            if (str(r, "nickName") != null) u.addProperty("mediaName", str(r, "nickName"));
        }
        return ok(signIn(u));
    }

    /** A user as others see them: no password (nor phone but to themselves), with counts and the follow state. */
    JsonObject user(JsonObject u, Request r) {
        String id = s(u, "mediaId"), me = uid(r);
        JsonObject v = with(u.deepCopy(), pick(u, "name=mediaName,nickName=mediaName,avatar=icon,mediaIcon=icon,memberId=mediaId"));
        v.remove("password");
        if (!id.equals(me)) v.remove("phone");
        boolean f = marked("follow", me, id), back = marked("follow", id, me);
        return with(v, obj("followCount", String.valueOf(marks("follow", id, null).size()), "beFollowedCount", String.valueOf(marks("follow", null, id).size()),
                "freshCount", String.valueOf(filter(s.list("contents"), c -> id.equals(s(c, "mediaId"))).size()),
                "followType", f ? (back ? "2" : "1") : "0", "attentionType", f ? (back ? "2" : "1") : "0", "concernType", f ? "1" : "0"));
    }

    JsonArray users(JsonArray a, Request r) { return map(a, u -> user(u, r)); }

    JsonArray mine(Request r, String type) {
        String me = uid(r);
        return reversed(filter(s.list("messages"), m -> is(me, s(m, "toMediaId")) && (type == null || type.equals(s(m, "messageType")))));
    }

    /** Removes the messages of the list (those whose id is in ids, when ids is given). */
    void drop(JsonArray list, String ids) {
        for (JsonElement m : list) if (ids == null || ids.contains(s(m.getAsJsonObject(), "messageId"))) s.list("messages").remove(m);
    }

    static JsonArray districts(String code, String kind) {
        JsonArray out = new JsonArray();
        for (int i = 1; i <= 2; i++) out.add(obj("code", code + "0" + i, "name", code + kind + i, "isHaveChild", "省".equals(kind) ? "1" : "0"));
        return out;
    }
}
