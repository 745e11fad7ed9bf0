// Stand-in for the app's REST backend: the message centre (conference, live, information-report,
// subscription, important and push notices, read and unread) and information reporting.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.get;
import static backend.Backend.post;
import static backend.Backend.store;
import static backend.Store.l;
import static backend.Store.obj;
import static backend.Store.s;

final class NoticeApi {

    private NoticeApi() {
    }

    static void routes() {
        get("v2/api/notice/list/{type}", r -> {
            String uid = r.uid();
            List<JsonObject> list = Store.newest(notices(uid, r.p("type")), "pushTime");
            List<JsonObject> page = Store.page(list, r.pageNo(), r.pageSize());
            JsonObject o = Store.pageObj(list, r.pageNo(), r.pageSize());
            o.add("items", Store.arr(page));
            o.addProperty("timestamp", System.currentTimeMillis());
            // what has been listed has been read
            for (JsonObject n : page) read(uid, s(n, "id"));
            return o;
        });
        get("v2/api/importantNotice", r -> {
            String uid = r.uid();
            JsonObject n = importantNotice(uid, r.p("id"));
            read(uid, "5" + s(n, "id"));
            JsonObject o = new JsonObject();
            JsonObject notice = n.deepCopy();
            notice.remove("files");
            notice.remove("userIds");
            notice.addProperty("totalFileCount", n.getAsJsonArray("files").size());
            o.add("importantNotice", notice);
            o.add("importantNoticeFile", n.get("files").deepCopy());
            return o;
        });
        post("v2/api/importantNotice/sendMail", r -> {
            JsonObject n = importantNotice(r.uid(), r.b("id"));
            StringBuilder body = new StringBuilder(s(n, "title")).append('\n');
            for (JsonElement f : n.getAsJsonArray("files")) {
                body.append(s(f.getAsJsonObject(), "fileName")).append(' ').append(Backend.url(s(f.getAsJsonObject(), "fileUrl"))).append('\n');
            }
            NewsApi.mail(r.b("mailAddr"), s(n, "title"), body.toString());
            return "";
        });

        // ------------------------------------------------------------ information reporting
        get("v2/api/infoReport", r -> {
            String uid = r.uid();
            if (r.p("id").isEmpty()) {
                JsonArray out = new JsonArray();
                for (JsonObject rec : reportRecords(uid, null)) out.add(rec);
                return out;
            }
            JsonObject rep = store.need("infoReports", "id", r.p("id"));
            JsonObject o = rep.deepCopy();
            o.remove("officeIds");
            o.addProperty("officeName", s(store.office(r.p("officeId")), "officeName"));
            JsonObject saved = saved(s(rep, "id"), r.p("officeId"));
            o.add("infoReportPeople", saved == null ? new JsonArray() : saved.get("infoReportPeople").deepCopy());
            return o;
        });
        get("v2/api/infoReport/list/{type}", r -> {
            List<JsonObject> list = reportRecords(r.uid(), r.p("type").equals("1"));
            JsonObject o = new JsonObject();
            o.add("records", Store.arr(Store.page(list, r.pageNo(), r.pageSize())));
            o.addProperty("total", list.size());
            o.addProperty("size", r.pageSize());
            o.addProperty("current", r.pageNo());
            return o;
        });
        post("v2/api/infoReport/reportSave", r -> {
            String uid = r.uid();
            JsonObject rep = store.need("infoReports", "id", r.b("infoReportId"));
            String officeId = r.b("officeId");
            boolean mine = false;
            for (JsonObject m : store.memberships(store.user(uid))) mine |= s(m, "officeId").equals(officeId);
            if (!mine) throw fail("您不是该单位人员，不能填报");
            JsonArray rows = r.body().has("infoReportPeople") && r.body().get("infoReportPeople").isJsonArray()
                    ? r.body().getAsJsonArray("infoReportPeople") : new JsonArray();
            if (rows.size() == 0) throw fail("请填写相关的信息");
            if (rows.size() > l(rep, "limit")) throw fail("最多填写" + l(rep, "limit") + "条");
            store.remove("reports", x -> s(x, "infoReportId").equals(s(rep, "id")) && s(x, "officeId").equals(officeId));
            JsonObject saved = obj("infoReportId", s(rep, "id"), "officeId", officeId, "userId", uid, "reportCount", r.b("reportCount"),
                    "createTime", System.currentTimeMillis());
            saved.add("infoReportPeople", rows.deepCopy());
            store.add("reports", saved);
            return "";
        });
    }

    /** The notices of a type that a user sees, made from the data (NoticeBean). */
    static List<JsonObject> notices(String uid, String type) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject u = store.user(uid);
        long now = System.currentTimeMillis();
        switch (type) {
            case "1":
                for (JsonObject c : store.list("conferences")) {
                    if (l(c, "holdDate") < now - 30L * 86400_000) continue;
                    JsonObject extend = obj("articleId", s(c, "newsTypeId"), "optionId", s(c, "optionId"), "conferenceId", s(c, "id"),
                            "截止报名时间", new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(l(c, "applyDate")),
                            "举办时间", new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(l(c, "holdDate")), "举办单位", s(c, "orgHold"),
                            "发布会地址", s(c, "address"));
                    out.add(notice(uid, "1" + s(c, "id"), 1, l(c, "createTime"), "发布会报名通知：" + s(c, "title"), s(c, "id"), s(c, "newsId"),
                            s(c, "newsType"), extend.toString(), ConferenceApi.registered(s(c, "id"), uid) ? 1 : 0));
                }
                break;
            case "2":
                for (JsonObject live : store.list("lives")) {
                    if (l(live, "startTime") < now) continue;
                    JsonObject n = notice(uid, "2" + s(live, "id"), 2, l(live, "startTime") - 2 * 86400_000L, "直播预告：" + s(live, "title"), s(live, "id"),
                            s(live, "newsId"), "live", obj("articleId", s(live, "id"), "直播时间",
                            new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(l(live, "startTime"))).toString(), 0);
                    // a live notice is operable (its "直播提醒" shows) while no reminder is set; pushType 0 is the notice before the live
                    n.addProperty("isOperation", LiveApi.reminded(uid, s(live, "id")) ? 0 : 1);
                    n.addProperty("pushType", 0);
                    out.add(n);
                }
                break;
            case "3":
                for (JsonObject rec : reportRecords(uid, null)) {
                    JsonObject rep = store.find("infoReports", "id", s(rec, "categoryId"));
                    JsonObject n = notice(uid, s(rec, "id"), 3, l(rep, "createTime"), "信息报送：" + s(rep, "title"), s(rep, "id"), "0", "",
                            obj("type", l(rep, "type")).toString(), saved(s(rep, "id"), s(rec, "officeId")) != null ? 1 : 0);
                    n.addProperty("officeId", s(rec, "officeId"));
                    n.addProperty("remark", s(rep, "remark"));
                    out.add(n);
                }
                break;
            case "4":
                for (JsonObject f : store.mine("follows", uid)) {
                    JsonObject mp = store.find("mps", "id", s(f, "mpId"));
                    for (JsonObject news : store.where("news", x -> s(x, "mpId").equals(s(f, "mpId")) && l(x, "publishDate") <= now)) {
                        JsonObject n = notice(uid, "4" + s(news, "id"), 4, l(news, "publishDate"), s(news, "title"), s(news, "newsTypeId"),
                                s(news, "id"), s(news, "newsType"), obj("articleId", s(news, "newsTypeId")).toString(), 0);
                        n.addProperty("mpId", s(mp, "id"));
                        n.addProperty("mpName", s(mp, "name"));
                        n.addProperty("mpAvatarUrl", s(mp, "avatarUrl"));
                        n.addProperty("pic", s(news, "imageCover"));
                        out.add(n);
                    }
                }
                break;
            case "5":
                for (JsonObject i : store.list("importantNotices")) {
                    if (!visible(i, uid)) continue;
                    JsonObject n = notice(uid, "5" + s(i, "id"), 5, l(i, "createTime"), s(i, "title"), s(i, "id"), "0", "",
                            obj("id", s(i, "id")).toString(), 0);
                    n.addProperty("remark", s(i, "remark"));
                    out.add(n);
                }
                break;
            case "6":
                for (JsonObject p : store.list("pushes")) {
                    JsonObject news = store.find("news", "id", s(p, "newsId"));
                    if (news == null || u == null || !Store.bool(u, "newsPush")) continue;
                    JsonObject n = notice(uid, "6" + s(p, "id"), 6, l(p, "pushTime"), s(news, "title"), s(news, "newsTypeId"), s(news, "id"),
                            s(news, "newsType"), obj("articleId", s(news, "newsTypeId")).toString(), 0);
                    n.addProperty("pic", s(news, "imageCover"));
                    out.add(n);
                }
                break;
            default:
                throw fail("消息类型错误");
        }
        return out;
    }

    private static JsonObject notice(String uid, String id, int type, long time, String content, String categoryId, String newsId,
                                     String newsType, String extend, int operated) {
        JsonObject n = obj("id", id, "categoryType", type, "categoryId", Store.num(categoryId), "newsId", Store.num(newsId),
                "newsType", newsType, "content", content, "newsState", "3", "newsIsDelete", "0", "extend", extend, "pushType", type,
                "pushTime", time, "createTime", String.valueOf(time), "remark", "", "pic", "", "officeId", "", "mpId", "", "mpName", "", "mpAvatarUrl", "");
        n.addProperty("isOperation", operated == 1 || store.find("readNotices", "key", uid + "/op/" + id) != null ? 1 : 0);
        n.addProperty("isRead", store.find("readNotices", "key", uid + "/" + id) != null ? 1 : 0);
        return n;
    }

    static boolean visible(JsonObject i, String uid) {
        JsonArray to = i.getAsJsonArray("userIds");
        return to == null || to.size() == 0 || to.contains(new com.google.gson.JsonPrimitive(uid));
    }

    static JsonObject importantNotice(String uid, String id) {
        JsonObject n = store.need("importantNotices", "id", id);
        if (!visible(n, uid)) throw fail("数据不存在");
        return n;
    }

    static void read(String uid, String id) {
        if (store.find("readNotices", "key", uid + "/" + id) == null) store.add("readNotices", obj("key", uid + "/" + id));
    }

    /** Marks a notice as acted upon (e.g. a reminder set from it). */
    static void operated(String uid, String id) {
        if (store.find("readNotices", "key", uid + "/op/" + id) == null) store.add("readNotices", obj("key", uid + "/op/" + id));
    }

    static int unread(String uid, String type) {
        int n = 0;
        for (JsonObject x : notices(uid, type)) if (l(x, "isRead") == 0) n++;
        return n;
    }

    static JsonObject saved(String reportId, String officeId) {
        for (JsonObject x : store.list("reports")) {
            if (s(x, "infoReportId").equals(reportId) && s(x, "officeId").equals(officeId)) return x;
        }
        return null;
    }

    /** A user's report forms, one per report and office of his (InfoReportModelList.RecordsDTO). */
    static List<JsonObject> reportRecords(String uid, Boolean submitted) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject u = store.user(uid);
        for (JsonObject rep : Store.newest(store.list("infoReports"), "createTime")) {
            for (JsonObject m : store.memberships(u)) {
                if (!rep.getAsJsonArray("officeIds").contains(new com.google.gson.JsonPrimitive(s(m, "officeId")))) continue;
                JsonObject saved = saved(s(rep, "id"), s(m, "officeId"));
                if (submitted != null && submitted != (saved != null)) continue;
                out.add(obj("id", "3" + s(rep, "id") + s(m, "officeId"), "categoryId", s(rep, "id"), "officeId", s(m, "officeId"),
                        "officeName", s(store.office(s(m, "officeId")), "officeName"), "content", s(rep, "title"), "title", s(rep, "title"),
                        "remark", s(rep, "remark"), "type", l(rep, "type"), "type1", s(rep, "title"), "pushTime", l(rep, "createTime"),
                        "isPush", Store.bool(rep, "isPush") ? "1" : "0", "createTime", l(rep, "createTime")));
            }
        }
        return out;
    }
}
