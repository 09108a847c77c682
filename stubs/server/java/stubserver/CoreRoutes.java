// Part of the stand-in for the app's server: what the app calls at start (SplashActivity, MainActivity) and on the
// first show of its five tabs (channels, the recommend feed, ads, alerts, discover, video columns), and the
// small PNG images and files that the seed's URLs point at.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

import stubserver.StubServer.Request;

final class CoreRoutes extends Part {
    CoreRoutes(StubServer s) { super(s); }

    static void register(StubServer s) { new CoreRoutes(s).routes(); }

    void routes() {
        get("files/{name}", this::file);
        get("share/{id}", this::share);
        // Seed sections answered as they are.
        String[][] fixed = {{"self/theme/every/{p}", "theme"}, {"material/region/every/list", "oss"}, {"self/product/protocol/every/{p}", "protocol"},
                {"search/hotWordList/every/{p}", "hotWords"}, {"dictionary/dicCountrys/every/list", "countries"},
                {"dictionary/dicCountrys/every/hot", "countries"}};
        for (String[] f : fixed) get(f[0], r -> ok(s.data.get(f[1])));
        String[][] fixedPost = {{"self/product/protocol/every/detailUrl", "protocolUrls"}, {"security/uninterested/item/every/page", "shieldItems"},
                {"column/adverts/positions/every/list", "ads"}, {"dictionary/dictionarys/page", "questions"}, {"app/local/countryList.do", "countries"}};
        for (String[] f : fixedPost) post(f[0], r -> ok(s.data.get(f[1])));
        // haveUpdated is true when the versionCode the app sends is no older than the offered one (seed "version").
        post("self/productVersion/every/verifyLastVersion", r -> { JsonObject v = s.data.getAsJsonObject("version").deepCopy();
            v.addProperty("haveUpdated", num(str(r, "versionCode"), 0) >= v.get("versionCode").getAsInt());
            return ok(v); });
        post("security/uninterested", r -> { mark("uninterested", uid(r), str(r, "contentId"), true); return ok(); });
        // Push messages newer than the last one the app has seen (laseTime, ms); the alerts tab's list (type, start/end in s, or page).
        post("message/pushs/every/message", r -> { String lt = str(r, "laseTime", "lastTime"); long t = lt == null ? 0 : (long) Double.parseDouble(lt);
            return ok(filter(s.list("pushes"), p -> p.get("sendTime").getAsLong() > t)); });
        post("message/pushs/every/page", r -> { String type = str(r, "type");
            long from = num(str(r, "start"), 0) * 1000L, to = str(r, "end") == null ? Long.MAX_VALUE : num(str(r, "end"), 0) * 1000L;
            JsonArray all = filter(s.list("pushes"), p -> (type == null || type.equals(s(p, "type"))) && p.get("sendTime").getAsLong() >= from && p.get("sendTime").getAsLong() <= to);
            return ok(str(r, "start") != null ? all : paged(all, r)); });
        // Channels: the user's saved order, else the defaults (isDefault 1 shown, the others hidden).
        post("column/channels/subscribes/every/list", r -> { String uid = uid(r);
            JsonElement saved = uid == null ? null : section("userChannels").get(uid);
            return ok(saved != null ? saved : obj("showList", filter(s.list("channels"), c -> "1".equals(s(c, "isDefault"))),
                    "hiddenList", filter(s.list("channels"), c -> !"1".equals(s(c, "isDefault"))))); });
        post("column/channels/subscribes/every/save", r -> { String uid = uid(r);
            if (uid == null) return noLogin();
            JsonElement b = JsonParser.parseString(r.body);
            section("userChannels").add(uid, b.isJsonObject() ? b : obj("showList", b, "hiddenList", filter(s.list("channels"), c -> !names(obj("l", b), "l", s(c, "channelCode")))));
            return ok(); });
        // Columns under the channel or column that the request names; without one, the video tab's columns.
        for (String p : new String[]{"column/info/list/every/tree", "column/info/list/every/normal"})
            post(p, r -> { String parent = str(r, "channelCode", "columnId", "parentId", "columnCode");
                return ok(filter(s.list("columns"), c -> parent == null ? "video".equals(s(c, "group")) : parent.equals(s(c, "parent")))); });
        // Feeds (BaseSearchResponse: a list of content items whose contentType and cover count pick the holder).
        // The recommend feed (pinned items come from showTop): batches of 6; each item's recommendInfo names the next batch (current) and this batch's lastTime.
        post("search/recommend/every/recommendSearch", r -> { int p = Math.max(1, num(str(r, "current"), 1));
            JsonArray all = views(filter(contents(r), c -> !is("CT008", s(c, "contentType")) && !is("1", s(c, "isTop"))), r), out = new JsonArray();
            for (int i = (p - 1) * 6; i < all.size() && out.size() < 6; i++)
                out.add(with(all.get(i).getAsJsonObject(), obj("recommendInfo", obj("current", p + 1, "lastTime", String.valueOf(p), "refreshCode", "1"))));
            return ok(out); });
        post("search/recommend/every/showTop", r -> ok(views(filter(s.list("contents"), c -> "1".equals(s(c, "isTop"))), r)));
        for (String p : new String[]{"search/recommend/every/videoRecommend", "search/every/videoSearch"}) post(p, r -> { JsonObject o = (JsonObject) list(r, c -> is("CT003", s(c, "contentType")));
            // The recommend engine's cursor (page, time) rides on each item: the video tab pages on from the last one.
            o.getAsJsonArray("data").forEach(e -> e.getAsJsonObject().add("recommendInfo", obj("current", page(r), "lastTime", String.valueOf(System.currentTimeMillis() / 1000))));
            return o; });
        post("search/recommend/every/special", r -> list(r, c -> is("CT005", s(c, "contentType"))));
        post("search/every/liveSearch", r -> list(r, c -> is("CT017", s(c, "contentType"))));
        post("search/recommend/every/relatedRecommend", r -> ok(views(paged(filter(s.list("contents"), c -> !is(s(c, "id"), str(r, "contentCode"))
                && (str(r, "contentType") == null || is(str(r, "contentType"), s(c, "contentType")))), r), r)));
        post("search/recommend/every/recommendCard", r -> ok(obj("likeCircle", s.list("circles").get(0), "circle", s.list("circles"),
                "live", views(filter(s.list("contents"), c -> is("CT017", s(c, "contentType"))), r))));
        post("query/query/article", this::feed);
        // The consular safety reminders (the one contentSearch that asks for no page) read each channel as {id, title}.
        post("search/every/contentSearch", r -> str(r, "pageNum") != null ? feed(r) : ok(map(paged(contents(r), r), c -> { JsonObject v = c.deepCopy(); JsonArray ch = new JsonArray();
            if (c.has("channel")) c.getAsJsonArray("channel").forEach(e -> ch.add(obj("id", e.getAsString()))); v.add("channel", ch); return v; })));
        // Ads: a position (AdResponse), one advert by id, and the statistics calls (NetAPIAdStatistics), counted per kind and ad.
        post("column/adverts/positions/every/materials", this::adPosition);
        get("search/recommend/every/advert", this::adPosition);
        get("search/advert/every/advertDetail", r -> { JsonObject a = find("adverts", "positionId", str(r, "id", "positionId", "advId", "advertId", "fk"));
            return a == null ? fail("no advert") : ok(a); });
        get("search/recommend/every/advertOut", r -> { JsonObject o = find("advertOuts", "channelId", str(r, "channelId")); return ok(o != null ? o : obj("android", "0", "type", "0")); });
        // The outside ad service (DeviceUtils.getAdAliUrl): a 16-byte header, then the JSON request naming its slot; answered in the same frame with the slot's ads.
        post("nativead", r -> { String slot = JsonParser.parseString(new String(r.raw, 16, r.raw.length - 16, StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonArray("ad_pos_info").get(0).getAsJsonObject().get("slot_id").getAsString();
            byte[] json = obj("slot_ad", HomeRoutes.one(obj("slot_id", slot, "ad", filter(s.list("nativeAds"), a -> is(slot, s(a, "slot_id")))))).toString().getBytes(StandardCharsets.UTF_8), out = new byte[16 + json.length];
            out[1] = 2;
            System.arraycopy(json, 0, out, 16, json.length);
            return out; });
        for (String kind : new String[]{"read", "valid/play", "play", "click", "win"}) get("api/ad/" + kind, r -> {
            JsonObject c = section("adStats");
            String key = kind + ":" + str(r, "id");
            c.addProperty(key, c.has(key) ? c.get(key).getAsInt() + 1 : 1);
            return ok(); });
        post("search//advert/noInterested", r -> { mark("adUninterested", uid(r), str(r, "id", "advertId", "materialId"), true); return ok(); });
        post("search/advert/reportAdd", r -> { s.list("adReports").add(body(r)); return ok(); });
    }

    Object list(Request r, Predicate<JsonObject> p) { return ok(views(paged(filter(contents(r), p), r), r)); }

    /** An uploaded file, else a small PNG of a colour that the name picks (*.png, *.jpg), else a few bytes. */
    Object file(Request r) {
        String name = r.vars.get("name");
        if (s.files.containsKey(name)) return s.files.get(name);
        if (!name.endsWith(".png") && !name.endsWith(".jpg")) return ("stand-in file " + name).getBytes();
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    /** A content's page (share.html: the app's article page, its `android` bridge), or, for a special (its content or its
     *  code), the special's page listing its contents (special.html, H5SpecialActivity's `webkit` bridge, which adds its
     *  platform parameters after a '&'). The page's data is the content as the viewer sees it, its related contents (the
     *  others of its type) or the special's contents. */
    Object share(Request r) {
        String id = r.vars.get("id").split("&")[0];
        JsonObject byId = find("contents", "id", id), c = byId != null ? byId : find("contents", "specialCode", id);
        if (c == null) return fail("no such content");
        String code = s(c, "specialCode");
        JsonArray list = filter(s.list("contents"), x -> code != null ? is(code, s(x, "inSpecial")) : x != c && is(s(c, "contentType"), s(x, "contentType")));
        try (java.io.InputStream in = CoreRoutes.class.getResourceAsStream(code != null ? "/special.html" : "/share.html")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("/*PAGE*/null", s.gson.toJson(obj("content", view(c, uid(r)), "list", list)))
                    .getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    /** The ad position that the request names (a bare number body, templateCode or position). */
    Object adPosition(Request r) {
        String pos = r.body != null && r.body.matches("\\d+") ? r.body : str(r, "templateCode", "position", "advertCode", "positionId");
        String uid = uid(r);
        JsonArray list = filter(s.list("ads"), a -> (pos == null || pos.equals(s(a, "position"))) && !marked("adUninterested", uid, s(a, "id")));
        return ok(obj("position", num(pos, 0), "advertOpen", list.size() > 0 ? "1" : "0", "contentMaterialList", list));
    }
}
