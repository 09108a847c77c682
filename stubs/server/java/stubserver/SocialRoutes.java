// Part of the stand-in for the app's server: circles (lists, join/leave, their posts), user posts (CT007 contents,
// also in the older "topic" and "fresh news" shapes), nearby people, news and map clusters, and map events.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;

import stubserver.StubServer.Request;

final class SocialRoutes extends Part {
    SocialRoutes(StubServer s) { super(s); }

    static void register(StubServer s) { new SocialRoutes(s).routes(); }

    void routes() {
        // Circles (each with its posts): all (by name), mine (liked), one; liking is a collect (CT015), joining a check-in.
        for (String p : new String[]{"sns/circles/every/page", "search/circle/every/allCircle", "search/circle/every/allImgCircle", "search/circle/every/hotCircle"})
            post(p, r -> ok(circles(paged(filter(s.list("circles"), c -> has(s(c, "circleName"), str(r, "searchName", "keyword", "word"))), r), r)));
        post("search/circle/likeCircle", r -> { String me = uid(r); return ok(circles(paged(filter(s.list("circles"), c -> marked("collect", me, s(c, "id"))), r), r)); });
        get("sns/circles/every/{circleId}", r -> { JsonObject c = find("circles", "id", r.vars.get("circleId"));
            return c == null ? fail("圈子不存在") : ok(with(circles(HomeRoutes.one(c), r).get(0).getAsJsonObject(),
                    obj("contents", views(filter(s.list("contents"), x -> names(x, "relatedCircle", s(c, "id"))), r)))); });
        post("sns/circles/every/media", r -> { String me = uid(r), id = str(r, "circleId");
            if (me == null) return noLogin();
            return find("circles", "id", id) == null ? fail("圈子不存在") : ok(obj("status", mark("join", me, id, null) ? "1" : "0")); });
        post("search/circle/every/contentList", this::feed);
        post("search/every/hotCircleRecommendSearch", this::feed);
        post("search/circle/every/contentLikeList", r -> { String me = uid(r);
            return ok(views(paged(filter(s.list("contents"), c -> filter(s.list("circles"), x -> marked("collect", me, s(x, "id")) && names(c, "relatedCircle", s(x, "id"))).size() > 0), r), r)); });
        // Posts as "fresh news" (TopicsBean): near a place, of a topic; map events are posts with a place.
        post("hk-service-file/es/sns/queryFreshnews", r -> ok(fresh(paged(near(posts(), r), r), r)));
        post("hk-service-file/es/sns/queryFreshnewsByTopic", r -> ok(fresh(paged(contents(r), r), r)));
        get("app/event/eventAggregateMap.do", r -> ok(fresh(near(posts(), r), r)));
        get("app/event/trackTracing.do", r -> ok(fresh(paged(near(posts(), r), r), r)));
        post("app/event/eventCollect", r -> { if (uid(r) == null) return noLogin();
            mark("event", uid(r), str(r, "eventId"), !"0".equals(str(r, "isCollecting"))); return ok(); });
        // Posts in the older topic shape (DynamicBean): near, one, a member's (and those they liked), of the followed.
        post("sns/topic/nearTopics.do", r -> ok(dyn(paged(near(posts(), r), r), r)));
        post("sns/topic/detail.do", r -> { JsonObject c = find("contents", "id", str(r, "topicId")); return c == null ? fail("内容不存在") : ok(with(dyn(HomeRoutes.one(c), r).get(0).getAsJsonObject(), obj("sp", map(reversed(filter(s.list("comments"),
                x -> is(s(c, "id"), s(x, "relatedId")) && s(x, "parentId") == null)), x -> pick(x, "postId=id,topicId=relatedId,memberId=mediaId,nickName=mediaName,"
                + "avatar=mediaIcon,content,address,createTime=createTimeStamp,upNum=upCount"))))); });
        post("sns/topic/memberTopics.do", r -> { String m = str(r, "memberId") != null ? str(r, "memberId") : uid(r);
            return ok(obj("memberTopics", dyn(paged(filter(posts(), c -> is(m, s(c, "mediaId"))), r), r), "upTopics", dyn(filter(posts(), c -> marked("up", m, s(c, "id"))), r))); });
        post("sns/topic/loadConcernTopics.do", r -> { String me = uid(r);
            return with(ok(dyn(paged(filter(posts(), c -> marked("follow", me, s(c, "mediaId"))), r), r)), obj("concernCount", String.valueOf(marks("follow", me, null).size()))); });
        // Deleting one's own post.
        delete("sns/contents/{id}", r -> deletePost(r, r.vars.get("id")));
        delete("sns/contents", r -> deletePost(r, str(r, "id", "topicId", "contentId")));
        post("sns/post/deletePost.do", r -> deletePost(r, str(r, "topicId", "postId")));
        // Nearby: people (users with a place, nearest first), news with a place (NewsBean), hot news, map clusters.
        post("app/nearby/persons.do", r -> { String me = uid(r);
            return ok(paged(map(near(filter(s.list("users"), u -> u.has("latitude") && !is(me, s(u, "mediaId"))), r), u -> with(pick(u,
                    "memberId=mediaId,nickName=mediaName,avatar=icon,address,latitude,longitude"), obj("concernType", marked("follow", me, s(u, "mediaId")) ? "1" : "0"))), r)); });
        post("app/nearby/nearByNews", r -> ok(news(paged(near(s.list("contents"), r), r))));
        post("cms/content/loadHotSpotsMore.do", r -> ok(news(paged(s.list("contents"), r))));
        post("app/nearby/aggregateMap.do", r -> ok(map(near(s.list("contents"), r), c -> { double lat = c.get("latitude").getAsDouble(), lon = c.get("longitude").getAsDouble();
            return obj("scale", num(str(r, "scale"), 10), "imgUrl", s(c, "cover").length() > 2 ? c.getAsJsonArray("cover").get(0) : null, "imgLat", lat, "imgLon", lon,
                    "topLeftLat", lat + 1, "topLeftLon", lon - 1, "bottomRightLat", lat - 1, "bottomRightLon", lon + 1, "number", 1); })));
    }

    JsonArray posts() { return filter(s.list("contents"), c -> is("CT007", s(c, "contentType"))); }

    Object deletePost(Request r, String id) {
        JsonObject c = find("contents", "id", id);
        if (c == null || !is(uid(r), s(c, "mediaId"))) return fail("无权删除");
        s.list("contents").remove(c);
        return ok();
    }

    /** The items that have a place, nearest to the request's place first (in their order when it names none). */
    static JsonArray near(JsonArray a, Request r) {
        String lat = str(r, "latitude", "currentLat", "locLat", "lat"), lon = str(r, "longitude", "currentLon", "locLon", "lon");
        JsonArray out = filter(a, o -> o.has("latitude"));
        if (lat == null || lon == null) return out;
        double y = Double.parseDouble(lat), x = Double.parseDouble(lon);
        out.asList().sort(Comparator.comparingDouble(e -> Math.hypot(e.getAsJsonObject().get("latitude").getAsDouble() - y, e.getAsJsonObject().get("longitude").getAsDouble() - x)));
        return out;
    }

    JsonArray circles(JsonArray a, Request r) {
        String me = uid(r);
        return map(a, c -> { boolean in = marked("join", me, s(c, "id")); JsonArray likers = marks("collect", null, s(c, "id"));
            return with(c.deepCopy(), obj("isConcern", in ? "1" : "0", "isLike", marked("collect", me, s(c, "id")) ? 1 : 0, "likeCount", String.valueOf(num(s(c, "likeCount"), 0) + likers.size()),
                    "likeUser", map(byIds("users", "mediaId", likers), u -> pick(u, "mediaId,mediaType,icon")), "clockIn", String.valueOf(marks("join", null, s(c, "id")).size()),
                    "contents", views(filter(s.list("contents"), x -> names(x, "relatedCircle", s(c, "id"))), r))); });
    }

    /** Posts as TopicsBean reads them. */
    JsonArray fresh(JsonArray a, Request r) {
        return map(views(a, r), v -> { JsonObject t = with(pick(v, "id,freshnewsId=id,mediaId,userId=mediaId,title,content,summary,imgs=cover,fileList=cover,"
                + "createTime=releaseTime,releaseTime,latitude,longitude,detailedAddress=address,up_count=upCount,upNum=upCount,comment_count=commentCount,"
                + "commentNum=commentCount,view_count=readCount,user_is_up=isUp,contentType,name=mediaName,icon=mediaIcon"), obj("up", v.get("isUp").getAsBoolean() ? "y" : "n",
                "media", with(pick(v, "id=mediaId,name=mediaName,icon=mediaIcon"), obj("followed", is("1", s(v, "followType"))))));
            if (v.has("relatedTopic")) with(t, pick(v.getAsJsonArray("relatedTopic").get(0).getAsJsonObject(), "topicId,topicName=title"));
            if (v.has("video")) t.add("video", pick(v.getAsJsonArray("video").get(0).getAsJsonObject(), "url"));
            return t; });
    }

    /** Posts as the older DynamicBean reads them. */
    JsonArray dyn(JsonArray a, Request r) {
        return map(views(a, r), v -> with(pick(v, "topicId=id,memberId=mediaId,umemberId=mediaId,nickName=mediaName,avatar=mediaIcon,content=summary,"
                + "createTime=releaseTimeStamp,address,latitude,longitude,upNum=upCount,commentNum=commentCount,concernType=followType"),
                obj("topicType", 1, "up", v.get("isUp").getAsBoolean() ? "y" : "n", "url", v.getAsJsonArray("cover").size() > 0 ? v.getAsJsonArray("cover").get(0) : null)));
    }

    /** Contents as the older NewsBean reads them. */
    static JsonArray news(JsonArray a) {
        return map(a, c -> with(pick(c, "contentId=id,title,summary,content,releaseTime,origin=mediaName,memberId=mediaId,nickName=mediaName,avatar=mediaIcon,"
                + "latitude,longitude,location=address,url=shareUrl"), obj("thumbUrl", c.getAsJsonArray("cover").size() > 0 ? c.getAsJsonArray("cover").get(0) : null)));
    }
}
