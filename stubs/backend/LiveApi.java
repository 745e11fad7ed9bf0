// Stand-in for the app's REST backend: live broadcasts (details and state, graphic broadcast,
// replay clips, reminders, mailing clips, the v1 live list).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static backend.Backend.fail;
import static backend.Backend.get;
import static backend.Backend.post;
import static backend.Backend.store;
import static backend.Store.l;
import static backend.Store.obj;
import static backend.Store.s;

final class LiveApi {

    private LiveApi() {
    }

    static void routes() {
        get("v2/api/zgfb/info/live/{newsId}/{newsTypeId}/{newsType}", r -> {
            JsonObject live = byId(r.p("newsTypeId"), r.p("newsId"));
            JsonObject n = store.find("news", "id", s(live, "newsId"));
            if (n != null) NewsApi.detail(n, r);
            JsonObject o = info(live);
            JsonObject u = r.userOrNull();
            o.addProperty("isRemind", u != null && reminded(s(u, "id"), s(live, "id")));
            JsonObject mp = store.find("mps", "id", s(live, "mpId"));
            if (mp != null) o.add("mpListVO", NewsApi.mps(Collections.singletonList(mp), r).get(0));
            return o;
        });
        get("v2/api/zgfb/info/live/status/{newsTypeId}", r -> {
            JsonObject live = byId(r.p("newsTypeId"), r.p("newsTypeId"));
            return obj("id", s(live, "id"), "liveState", state(live, System.currentTimeMillis()), "liveUrl", s(live, "liveUrl"));
        });
        get("v2/api/zgfb/info/live/{liveBroadcastId}", r -> {
            JsonObject live = store.find("lives", "articleId", r.p("liveBroadcastId"));
            if (live == null) live = byId(r.p("liveBroadcastId"), r.p("liveBroadcastId"));
            // the graphic broadcast so far, newest first
            List<JsonObject> posts = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (JsonElement e : live.getAsJsonArray("graphic")) if (l(e.getAsJsonObject(), "time") <= now) posts.add(e.getAsJsonObject());
            Store.newest(posts, "time");
            StringBuilder html = new StringBuilder();
            long updated = 0;
            for (JsonObject p : posts) {
                html.append("<p><b>").append(new java.text.SimpleDateFormat("HH:mm").format(l(p, "time"))).append("</b></p>")
                        .append(pictures(s(p, "content")));
                updated = Math.max(updated, l(p, "time"));
            }
            return obj("articleId", s(live, "articleId"), "content", html.length() == 0 ? "<p>图文直播即将开始</p>" : html.toString(),
                    "esUpdateTime", String.valueOf(updated), "isComment", false);
        });
        get("v2/api/zgfb/info/live/getLiveStripList/{liveId}", r -> {
            JsonObject live = byId(r.p("liveId"), r.p("liveId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : live.getAsJsonArray("strips")) {
                JsonObject st = e.getAsJsonObject();
                out.add(obj("id", l(st, "id"), "liveId", s(live, "id"), "sort", l(st, "sort"), "times", s(st, "times"), "title", s(st, "title")));
            }
            return out;
        });
        get("v2/api/zgfb/info/live/liveStripDetail/{liveStripId}", r -> {
            for (JsonObject live : store.list("lives")) {
                for (JsonElement e : live.getAsJsonArray("strips")) {
                    if (s(e.getAsJsonObject(), "id").equals(r.p("liveStripId"))) {
                        JsonObject o = e.getAsJsonObject().deepCopy();
                        o.addProperty("liveId", s(live, "id"));
                        return o;
                    }
                }
            }
            throw fail("视频不存在");
        });
        post("v2/api/zgfb/info/live/sendToEmail", r -> {
            JsonObject live = byId(r.b("liveId"), r.b("liveId"));
            StringBuilder body = new StringBuilder();
            for (JsonElement e : live.getAsJsonArray("strips")) {
                JsonObject st = e.getAsJsonObject();
                if (Store.ids(r.b("ids")).contains(s(st, "id"))) body.append(s(st, "title")).append(' ').append(Backend.url(s(st, "url"))).append('\n');
            }
            if (body.length() == 0) throw fail("请选择要发送的视频");
            NewsApi.mail(r.b("email"), s(live, "title"), body.toString());
            return "";
        });
        get("v2/api/notice/live/info/{id}/{newsId}/{newsType}", r -> {
            remind(r.uid(), byId(r.p("id"), r.p("newsId")));
            return "";
        });
        get("v2/api/notice/live/{id}/{liveId}", r -> {
            String uid = r.uid();
            remind(uid, byId(r.p("liveId"), r.p("liveId")));
            NoticeApi.operated(uid, r.p("id"));
            return "";
        });
        get("v2/api/notice/list/live/remind", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject rem : Store.newest(store.mine("reminders", uid), "createTime")) {
                JsonObject live = store.find("lives", "id", s(rem, "liveId"));
                JsonObject n = live == null ? null : store.find("news", "id", s(live, "newsId"));
                if (n != null) out.add(NewsApi.item(n));
            }
            return out;
        });
        get("v1/api/live/page", r -> {
            List<JsonObject> list = Store.newest(store.list("lives"), "startTime");
            JsonArray items = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonObject live : Store.page(list, r.pageNo(), r.pageSize())) {
                JsonObject o = info(live);
                o.addProperty("state", 1);
                o.addProperty("createTime", s(live, "publishDate"));
                // the v1 live list shows preStartTime as it comes
                o.addProperty("preStartTime", new java.text.SimpleDateFormat("MM-dd HH:mm").format(l(live, "startTime")));
                o.addProperty("onlineViewers", state(live, now) == 1 ? 100 + l(live, "hits") % 900 : 0);
                o.addProperty("url", "page/article/" + s(live, "newsId") + ".html");
                items.add(o);
            }
            JsonObject page = Store.pageObj(list, r.pageNo(), r.pageSize());
            page.add("items", items);
            return page;
        });
        get("v1/api/live/detail/{id}", r -> Backend.GSON.toJson(info(byId(r.p("id"), r.p("id")))));
    }

    /** The live of a live id, or of its news id. */
    static JsonObject byId(String id, String newsId) {
        JsonObject live = store.find("lives", "id", id);
        if (live == null) live = store.find("lives", "newsId", newsId);
        if (live == null) live = store.find("lives", "newsId", id);
        if (live == null) throw fail("直播不存在");
        return live;
    }

    static JsonObject live(JsonObject n) {
        return s(n, "newsType").equals("live") ? store.find("lives", "id", s(n, "newsTypeId")) : null;
    }

    /** A live's state now: 0 booked, 4 starting within the reminder hours, 1 live, 2 ended, 3 replay. */
    static int state(JsonObject live, long now) {
        if (now >= l(live, "endTime")) return s(live, "videoUrl").isEmpty() ? 2 : 3;
        if (now >= l(live, "startTime")) return 1;
        String hours = s(store.data.getAsJsonObject("config").getAsJsonObject("configVOS"), "live_notice_hour");
        double h = hours.matches("[0-9.]+") ? Double.parseDouble(hours) : 0;
        return l(live, "startTime") - now <= h * 3600_000 ? 4 : 0;
    }

    static String state(JsonObject n) {
        JsonObject live = live(n);
        return live == null ? "" : String.valueOf(state(live, System.currentTimeMillis()));
    }

    /** LiveInfoBean. */
    static JsonObject info(JsonObject live) {
        JsonObject o = live.deepCopy();
        o.remove("graphic");
        o.remove("strips");
        o.addProperty("liveState", state(live, System.currentTimeMillis()));
        o.addProperty("content", pictures(s(live, "content")));
        return o;
    }

    /** The pictures of a live's text are files of this server. */
    static String pictures(String html) {
        return html.replace("src=\"img/", "src=\"" + Backend.url("img/"));
    }

    static boolean reminded(String uid, String liveId) {
        return !store.where("reminders", x -> s(x, "userId").equals(uid) && s(x, "liveId").equals(liveId)).isEmpty();
    }

    static void remind(String uid, JsonObject live) {
        if (System.currentTimeMillis() >= l(live, "startTime")) throw fail("直播已开始，无需预约");
        Predicate<JsonObject> mine = x -> s(x, "userId").equals(uid) && s(x, "liveId").equals(s(live, "id"));
        if (store.where("reminders", mine).isEmpty()) {
            store.add("reminders", obj("userId", uid, "liveId", s(live, "id"), "createTime", System.currentTimeMillis()));
        }
    }
}
