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
import javax.imageio.ImageIO;

import stubserver.StubServer.Request;

final class CoreRoutes extends Part {
    CoreRoutes(StubServer s) { super(s); }

    static void register(StubServer s) { new CoreRoutes(s).routes(); }

    void routes() {
        get("files/{name}", this::file);
        get("self/theme/every/{productCode}", r -> ok(s.data.get("theme")));
        get("material/region/every/list", r -> ok(s.data.get("oss")));
        get("self/product/protocol/every/{productCode}", r -> ok(s.data.get("protocol")));
        post("self/product/protocol/every/detailUrl", r -> ok(s.data.get("protocolUrls")));
        post("self/productVersion/every/verifyLastVersion", this::version);
        post("security/uninterested/item/every/page", r -> ok(s.list("shieldItems")));
        post("security/uninterested", r -> { mark("uninterested", uid(r), str(r, "contentId"), true); return ok(); });
        // Push messages newer than the last one the app has seen (laseTime, ms), and the alerts tab's list
        // (type, start/end in seconds, or page).
        post("message/pushs/every/message", r -> { long t = Long.parseLong(String.valueOf(num(str(r, "laseTime", "lastTime"), 0)));
            return ok(filter(s.list("pushes"), p -> p.get("sendTime").getAsLong() > t)); });
        post("message/pushs/every/page", this::alerts);
        post("message/pushs/every/click", r -> { mark("pushClick", uid(r), str(r, "messageId", "id"), true); return ok(); });
        // Channels: the user's saved order, else the defaults (isDefault 1 shown, the others hidden).
        post("column/channels/subscribes/every/list", this::channels);
        post("column/channels/subscribes/every/save", this::saveChannels);
        post("column/info/list/every/tree", this::columns);
        post("column/info/list/every/normal", this::columns);
        get("search/hotWordList/every/{productCode}", r -> ok(s.list("hotWords")));
        // Feeds (BaseSearchResponse: a list of content items whose contentType and cover count pick the holder).
        post("search/recommend/every/recommendSearch", r -> ok(views(paged(filter(contents(r), c -> !"CT008".equals(s(c, "contentType"))), r), r)));
        post("search/recommend/every/showTop", r -> ok(views(filter(s.list("contents"), c -> "1".equals(s(c, "isTop"))), r)));
        post("search/recommend/every/videoRecommend", this::videos);
        post("search/recommend/every/video", this::videos);
        post("search/every/videoSearch", this::videos);
        post("search/recommend/every/relatedRecommend", r -> ok(views(paged(filter(s.list("contents"), c -> !c.get("id").getAsString().equals(str(r, "contentCode"))
                && (str(r, "contentType") == null || str(r, "contentType").equals(s(c, "contentType")))), r), r)));
        post("search/recommend/every/special", r -> ok(views(paged(filter(contents(r), c -> "CT005".equals(s(c, "contentType"))), r), r)));
        post("search/recommend/every/recommendCard", r -> ok(obj("likeCircle", s.list("circles").get(0), "circle", s.list("circles"),
                "live", views(filter(s.list("contents"), c -> "CT017".equals(s(c, "contentType"))), r))));
        post("search/every/contentSearch", this::feed);
        post("search/every/liveSearch", r -> ok(views(paged(filter(contents(r), c -> "CT017".equals(s(c, "contentType"))), r), r)));
        post("query/query/article", this::feed);
        post("content/v1/HKBBXWSSK/video/find", r -> ok(views(paged(filter(s.list("contents"), c -> "CT008".equals(s(c, "contentType"))), r), r)));
        get("content/v1/video/find", r -> ok(views(paged(filter(s.list("contents"), c -> "CT008".equals(s(c, "contentType"))), r), r)));
        // Ads: positions (AdResponse: position, advertOpen, contentMaterialList), one advert by id, and the
        // statistics calls (NetAPIAdStatistics), counted per ad and kind.
        post("column/adverts/positions/every/materials", this::adPosition);
        get("search/recommend/every/advert", this::adPosition);
        post("column/adverts/positions/every/list", r -> ok(s.list("ads")));
        get("search/advert/every/advertDetail", r -> { String id = str(r, "id", "positionId", "fk");
            JsonObject a = find("adverts", "positionId", id); return a == null ? StubServer.fail("404", "no advert " + id) : ok(a); });
        get("search/recommend/every/advertOut", r -> ok(obj("android", "0", "type", "0")));
        for (String kind : new String[]{"read", "valid/play", "play", "click"}) get("/api/ad/" + kind, r -> count(r, kind));
        post("search//advert/noInterested", r -> { mark("adUninterested", uid(r), str(r, "id", "advertId", "materialId"), true); return ok(); });
        post("search/advert/reportAdd", r -> { s.list("adReports").add(body(r)); return ok(); });
    }

    /** A small PNG of a colour that the name picks (files/*.png), or the bytes of a named file in the seed. */
    Object file(Request r) {
        String name = r.vars.get("name");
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

    /** haveUpdated is true when the version the app sends is the newest; without one the app is taken as current. */
    Object version(Request r) {
        JsonObject v = s.data.getAsJsonObject("version").deepCopy();
        int sent = num(str(r, "versionCode", "version", "appVersion", "versionNum"), Integer.MAX_VALUE);
        v.addProperty("haveUpdated", sent >= v.get("versionCode").getAsInt());
        return ok(v);
    }

    Object alerts(Request r) {
        String type = str(r, "type");
        long start = num(str(r, "start"), 0) * 1000L, end = str(r, "end") == null ? Long.MAX_VALUE : num(str(r, "end"), 0) * 1000L;
        JsonArray all = filter(s.list("pushes"), p -> (type == null || type.equals(s(p, "type"))) && p.get("sendTime").getAsLong() >= start
                && p.get("sendTime").getAsLong() <= end);
        return ok(str(r, "start") != null ? all : paged(all, r));
    }

    Object channels(Request r) {
        String uid = uid(r);
        JsonObject saved = uid == null ? null : section("userChannels").getAsJsonObject(uid);
        if (saved != null) return ok(saved);
        return ok(obj("showList", filter(s.list("channels"), c -> "1".equals(s(c, "isDefault"))),
                "hiddenList", filter(s.list("channels"), c -> !"1".equals(s(c, "isDefault")))));
    }

    /** Keeps the user's channel order: a showList/hiddenList object or a list of the shown channels. */
    Object saveChannels(Request r) {
        String uid = uid(r);
        if (uid == null) return StubServer.fail("401", "not signed in");
        JsonElement b = JsonParser.parseString(r.body);
        JsonObject saved = b.isJsonObject() ? b.getAsJsonObject() : obj("showList", b, "hiddenList", filter(s.list("channels"), c -> !b.toString().contains("\"" + s(c, "channelCode") + "\"")));
        section("userChannels").add(uid, saved);
        return ok();
    }

    /** Columns under the channel or column that the request names; without one, the video tab's columns. */
    Object columns(Request r) {
        String parent = str(r, "channelCode", "columnId", "parentId", "columnCode");
        return ok(filter(s.list("columns"), c -> parent == null ? "video".equals(s(c, "group")) : parent.equals(s(c, "parent"))));
    }

    Object videos(Request r) {
        return ok(views(paged(filter(contents(r), c -> "CT003".equals(s(c, "contentType"))), r), r));
    }

    /** The ad position that the request names (a bare number body, templateCode or position). */
    Object adPosition(Request r) {
        String pos = r.body != null && r.body.matches("\\d+") ? r.body : str(r, "templateCode", "position", "advertCode", "positionId");
        String uid = uid(r);
        JsonArray list = filter(s.list("ads"), a -> (pos == null || pos.equals(s(a, "position"))) && !marked("adUninterested", uid, s(a, "id")));
        return ok(obj("position", pos == null ? 0 : num(pos, 0), "advertOpen", list.size() > 0 ? "1" : "0", "contentMaterialList", list));
    }

    Object count(Request r, String kind) {
        JsonObject c = section("adStats");
        String key = kind + ":" + str(r, "id");
        c.addProperty(key, c.has(key) ? c.get(key).getAsInt() + 1 : 1);
        return ok();
    }
}
