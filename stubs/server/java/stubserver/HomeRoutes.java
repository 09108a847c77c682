// Part of the stand-in for the app's server: the home tab's detail jobs: content details (kept as view history),
// comments and replies, likes, search words, specials, the e-newspaper (NetAPIPaper) and the live room.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Request;

final class HomeRoutes extends Part {
    HomeRoutes(StubServer s) { super(s); }

    static void register(StubServer s) { new HomeRoutes(s).routes(); }

    void routes() {
        // Details: the content by id, seen by the user (a read, and the view history).
        post("search/every/contentDetail", r -> { JsonArray a = contents(r); for (JsonElement c : a) seen(r, c.getAsJsonObject()); return ok(views(paged(a, r), r)); });
        get("hk-service-news/news/publish/{id}", r -> { JsonObject c = find("contents", "id", r.vars.get("id"));
            if (c == null) return fail("内容不存在");
            seen(r, c);
            return ok(view(c, uid(r))); });
        // Comments: top-level ones of a content (CT010: rootId names it) with their replies; CT013: a comment's replies.
        post("search/every/commentSearch", r -> { String root = is("CT013", str(r, "bizType")) ? str(r, "relatedId") : str(r, "commentId"), related = str(r, "rootId", "relatedId", "bizValue", "contentId");
            // One comment by its id (sort "id", bizValue); CT013: the replies of the comment that relatedId names.
            if (is("id", str(r, "sort")) && str(r, "bizValue") != null) return ok(comments(filter(s.list("comments"), c -> is(str(r, "bizValue"), s(c, "id"))), r));
            return ok(comments(paged(reversed(filter(s.list("comments"), c -> root != null ? root.equals(s(c, "parentId"))
                    : (related == null || related.equals(s(c, "relatedId"))) && s(c, "parentId") == null)), r), r)); });
        post("comment/comments", r -> comment(r, str(r, "content")));
        post("comment/replies", r -> find("comments", "id", str(r, "commentId", "parentId")) == null ? fail("评论不存在") : comment(r, str(r, "content")));
        post("comment/comments/every/flashComment", r -> { JsonObject f = find("flashPhrases", "flashCommentId", str(r, "flashCommentId"));
            return f == null ? fail("快评不存在") : comment(r, s(f, "flashCommentContent")); });
        delete("comment/comments/{id}", r -> { String id = r.vars.get("id"); JsonObject c = find("comments", "id", id);
            if (c == null || !is(uid(r), s(c, "mediaId"))) return fail("无权删除");
            s.list("comments").asList().removeIf(e -> is(id, s(e.getAsJsonObject(), "id")) || is(id, s(e.getAsJsonObject(), "parentId")));
            return ok(); });
        // The older comment list (CommentBean).
        get("comment/v1/HKBBXWSSK/list", r -> { String me = uid(r), id = str(r, "contentId", "topicId");
            return ok(obj("comments", map(paged(reversed(filter(s.list("comments"), c -> is(id, s(c, "relatedId")) && s(c, "parentId") == null)), r),
                    c -> with(pick(c, "postId=id,memberId=mediaId,nickName=mediaName,avatar=mediaIcon,content,address,createTime=createTimeStamp"),
                            obj("upNum", String.valueOf(ups(c)), "up", marked("up", me, s(c, "id")) ? "y" : "n", "commentNum", String.valueOf(replies(c).size())))))); });
        // Likes of contents, comments and posts: type 0, or DELETE, takes one back.
        post("sns/likes/every/anyone", r -> like(r, !"0".equals(str(r, "type"))));
        delete("sns/likes/every/anyone", r -> like(r, false));
        // Search words kept per user (see Part.remember), with the hot words.
        get("hk-service-file/search/keyWord", r -> { String me = uid(r);
            return ok(obj("searchHistoryList", reversed(filter(s.list("searches"), e -> is(me, s(e, "mediaId")))), "searchHotWordList", s.list("hotWords"))); });
        delete("hk-service-file/search/keyWord/{id}", r -> { String id = r.vars.get("id");
            s.list("searches").asList().removeIf(e -> is(id, s(e.getAsJsonObject(), "id")) || is(id, s(e.getAsJsonObject(), "searchContent"))); return ok(); });
        // Specials: a special's head and its items (the contents whose inSpecial names it).
        get("hk-service-special/6.0.0/special/client/every/detail", r -> {
            JsonObject sp = find("specials", "specialCode", special(str(r, "specialCode", "categoryId", "specialId", "contentId")));
            if (sp == null) return fail("专题不存在");
            return ok(with(pick(sp, "specialName,summary,logo,logoUrl,specialUrl=shareUrl"), obj("columnSpecial", sp, "subSpecialList", one(with(pick(sp,
                    "specialCode,specialName"), obj("newsInfoList", views(firstPage(filter(s.list("contents"), c -> is(s(sp, "specialCode"), s(c, "inSpecial")))), r))))))); });
        get("hk-service-special/6.0.0/special/android/every/more", r -> { String code = str(r, "specialCode", "categoryId");
            return ok(views(paged(filter(s.list("contents"), c -> is(code, s(c, "inSpecial"))), r), r)); });
        // E-newspaper: issue dates, an issue's pages (layout and directory read the same pages), an article.
        for (String p : new String[]{"prod/common/api/papers/prepaper.php", "behavior/hwb/every/prepaper"}) post(p, r -> ok(s.list("paperDates")));
        for (String p : new String[]{"prod/common/api/papers/paperlist.php", "behavior/hwb/every/paperlist", "behavior/hwb/every/paperlisttwo"})
            post(p, r -> ok(issue(str(r, "date", "currentDate"))));
        post("prod/common/api/papers/paperdetail.php", r -> { JsonObject a = article(str(r, "articleid", "articleId")); // with the e-paper service's result (errorCode 0: found)
            return a == null ? with(fail("文章不存在"), obj("result", obj("errorCode", 1, "errorMsg", "文章不存在"))) : with(ok(a), obj("result", obj("errorCode", 0))); });
        // Live room: barrage history and sending, the quick-comment phrases, the flash comments on a content, reminders.
        post("webcast/barrage/every/history", r -> { String live = str(r, "liveId", "videourl", "id");
            return ok(paged(reversed(filter(s.list("barrages"), b -> live == null || live.equals(s(b, "liveId")))), r)); });
        post("webcast/barrage/every/send", r -> { JsonObject me = me(r);
            if (me == null) return noLogin();
            JsonObject b = with(obj("id", newId("b"), "liveId", str(r, "liveId", "videourl", "id"), "barrageContent", str(r, "barrageContent", "content"),
                    "barrageType", str(r, "barrageType"), "createTime", now(), "status", "1", "auditStatus", "1"), pick(me, "mediaId,mediaName,mediaIcon=icon,mediaType"));
            s.list("barrages").add(b);
            return ok(b); });
        post("webcast/flash/comment/page", r -> ok(paged(s.list("flashPhrases"), r)));
        post("search/comment/every/flashComment", r -> { String id = str(r, "newsId", "relatedId"); // a content's flash phrases (NewsFlashBean)
            return ok(map(s.list("flashPhrases"), f -> obj("id", s(f, "flashCommentId"), "content", s(f, "flashCommentContent"), "contentCode", id, "orderNum", 0))); });
        post("message/subrecords", r -> ok(obj("status", mark("remind", uid(r), str(r, "eventId", "liveId"), null) ? "1" : "0")));
        post("security/reports", r -> { s.list("reports").add(body(r)); return ok(); });
        // A channel's mixed list (topics and contents), and the meetings list: ContentListBean rows.
        get("hk-service-news/channels/mixed/{columnId}", r -> ok(obj("pages", String.valueOf(page(r)), "infos", rows(views(paged(filter(s.list("contents"),
                c -> names(c, "channel", r.vars.get("columnId"))), r), r)), "topics", map(s.list("topics"), t -> with(pick(t, "id=topicId,title,description"),
                obj("thumbUrlList", arr(s(t, "cover")), "freshCount", filter(s.list("contents"), c -> names(c, "relatedTopic", s(t, "topicId"))).size()))))));
        post("recommend/subject_query", r -> { JsonArray rows = rows(views(paged(s.list("contents"), r), r));
            return with(ok(rows), obj("recomLen", rows.size(), "viewTitle", "推荐")); });
    }

    static JsonArray one(JsonObject o) { JsonArray a = new JsonArray(); a.add(o); return a; }

    static JsonArray rows(JsonArray a) { return map(a, c -> obj("contentType", s(c, "contentType"), "newsInfo", c)); }

    void seen(Request r, JsonObject c) {
        c.addProperty("readCount", String.valueOf(num(s(c, "readCount"), 0) + 1));
        String me = uid(r);
        if (me != null) { mark("history", me, s(c, "id"), false); mark("history", me, s(c, "id"), true); }
    }

    int ups(JsonObject c) { return num(s(c, "upCount"), 0) + marks("up", null, s(c, "id")).size(); }

    JsonArray replies(JsonObject c) { return filter(s.list("comments"), x -> is(s(c, "id"), s(x, "parentId"))); }

    /** Stores a comment (or, with commentId/parentId, a reply) by the signed-in user and tells the author it answers. */
    Object comment(Request r, String text) {
        JsonObject me = me(r);
        if (me == null) return noLogin();
        if (text == null || text.trim().isEmpty()) return fail("评论内容不能为空");
        JsonObject parent = find("comments", "id", str(r, "commentId", "parentId")), answered = find("comments", "id", str(r, "parentId", "commentId")); // a reply to a reply answers that one
        if (answered == null) answered = parent;
        String related = parent != null ? s(parent, "relatedId") : str(r, "relatedId", "topicId", "contentId", "newsId"), id = newId("cm");
        JsonObject c = find("contents", "id", related), to = parent != null ? answered : c == null ? new JsonObject() : pick(c, "mediaId");
        long t = System.currentTimeMillis();
        JsonObject cm = with(obj("id", id, "commentId", id, "relatedId", related, "relatedType", str(r, "relatedType", "contentType"), "content", text,
                "address", str(r, "address"), "createTime", now(), "releaseTime", now(), "createTimeStamp", t, "releaseTimeStamp", t, "upCount", 0,
                "commentType", str(r, "flashCommentId") != null ? "flash" : null, "auditStatus", "1"), pick(me, "mediaId,mediaName,mediaIcon=icon,mediaType,pgcId"));
        if (c != null) with(cm, pick(c, "relatedTitle=title,relatedMediaId=mediaId"));
        if (parent != null) with(cm, with(pick(parent, "parentId=id,replyId=id"), pick(answered, "toMediaId=mediaId,toMediaName=mediaName,toMediaIcon=mediaIcon,toMediaType=mediaType,toContent=content")));
        s.list("comments").add(cm);
        notify(s(to, "mediaId"), "comment", me, obj("commentContent", text, "contentCode", related, "sourceContentCode", related, "sourceTitle", c == null ? null : s(c, "title")));
        return ok(with(cm.deepCopy(), obj("createTime", t, "upNum", "0")));
    }

    Object like(Request r, boolean on) {
        String me = uid(r), target = str(r, "relationId", "relatedId", "postId", "topicId", "commentId", "contentId", "id");
        if (me == null) return noLogin();
        if (target == null) return fail("缺少点赞对象");
        boolean was = marked("up", me, target);
        mark("up", me, target, on);
        JsonObject c = find("contents", "id", target);
        if (on && !was && c != null) notify(s(c, "mediaId"), "like", me(r), obj("contentCode", target, "sourceTitle", s(c, "title")));
        return ok();
    }

    /** Comments as CommentListBean reads them: the user's like, the like count and the replies. */
    JsonArray comments(JsonArray list, Request r) {
        String me = uid(r);
        return map(list, c -> with(c.deepCopy(), obj("isUp", marked("up", me, s(c, "id")), "upCount", ups(c), "replyList", replies(c), "commentReply", replies(c),
                "commentCount", replies(c).size(), "isAuthor", is(s(c, "mediaId"), s(c, "relatedMediaId")) ? "1" : "0")));
    }

    /** The pages of the newest issue on or before the date (yyyyMMdd or yyyy-MM-dd; the newest issue without one). */
    JsonArray issue(String date) {
        String d = date == null ? "9" : date.replace("-", "");
        String[] best = {null};
        for (JsonElement e : s.list("paperDates")) { String x = s(e.getAsJsonObject(), "date").replace("-", "");
            if (x.compareTo(d) <= 0 && (best[0] == null || x.compareTo(best[0]) > 0)) best[0] = x; }
        return filter(s.list("papers"), p -> is(best[0], s(p, "date").replace("-", "")));
    }

    JsonObject article(String id) {
        for (JsonElement p : s.list("papers")) for (JsonElement i : p.getAsJsonObject().getAsJsonArray("items"))
            if (is(id, s(i.getAsJsonObject(), "articleId"))) return i.getAsJsonObject();
        return null;
    }

    /** The special that an id names: its own code, or the code of the special content (the feed item) with that id. */
    String special(String id) { JsonObject c = find("contents", "id", id); return c != null && s(c, "specialCode") != null ? s(c, "specialCode") : id; }

    /** A special's first page of items (the page size the app asks its "more" pages by). */
    static JsonArray firstPage(JsonArray a) { JsonArray out = new JsonArray(); for (int i = 0; i < a.size() && i < 5; i++) out.add(a.get(i)); return out; }
}
