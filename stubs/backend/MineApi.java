// Stand-in for the app's REST backend: the mine tab (avatar, nickname and profile changes, unit
// certification, favourites, browse history, training themes and videos).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.get;
import static backend.Backend.post;
import static backend.Backend.store;
import static backend.Store.l;
import static backend.Store.obj;
import static backend.Store.s;

final class MineApi {

    private MineApi() {
    }

    static void routes() {
        post("v1/api/user/updateHeadImg", r -> {
            JsonObject u = r.user();
            if (r.b("headImg").isEmpty()) throw fail("请选择头像");
            u.addProperty("picture", r.b("headImg"));
            return "";
        });
        post("v1/api/user/updateNickname", r -> {
            JsonObject u = r.user();
            if (r.b("nickname").isEmpty()) throw fail("请输入昵称");
            u.addProperty("nickname", r.b("nickname"));
            return "";
        });
        post("v2/api/login/modify/info", r -> {
            JsonObject u = r.user();
            if (!r.b("newPhone").isEmpty()) {
                if (!store.checkCode(r.b("newPhone"), r.b("code"))) throw fail("验证码错误或已过期");
                JsonObject other = store.userByPhone(r.b("newPhone"));
                if (other != null && other != u) throw fail("该手机号已被其他账号使用");
                u.addProperty("phone", r.b("newPhone"));
            }
            if (!r.b("newMail").isEmpty()) {
                if (!r.b("newMail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("请输入正确的邮箱");
                u.addProperty("email", r.b("newMail"));
            }
            if (!r.b("newMobile").isEmpty()) u.addProperty("mobile", r.b("newMobile"));
            if (!r.b("newNickname").isEmpty()) u.addProperty("nickname", r.b("newNickname"));
            return "";
        });
        get("v1/api/user/organization/info", r -> {
            String uid = r.uid();
            List<JsonObject> mine = store.mine("organizationApplies", uid);
            if (mine.isEmpty()) return obj("id", 0, "state", 0, "organization", "", "email", "", "phone", "", "applyScanFile", "", "review", "");
            return mine.get(mine.size() - 1);
        });
        post("v1/api/user/organization/apply", r -> {
            JsonObject u = r.user();
            if (r.b("organization").isEmpty()) throw fail("请输入单位名称");
            if (r.b("applyScanFile").isEmpty()) throw fail("请上传单位证明");
            store.add("organizationApplies", obj("id", Integer.parseInt(store.newId()), "userId", s(u, "id"), "organization", r.b("organization"),
                    "email", r.b("email"), "phone", r.b("phone"), "applyScanFile", r.b("applyScanFile"), "state", 1, "review", "审核中"));
            u.addProperty("unitAuthState", 1);
            return "";
        });

        // ------------------------------------------------------------ favourites and history
        get("v1/api/article/collect/page", r -> {
            String uid = r.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : Store.newest(store.mine("favourites", uid), "createTime")) {
                JsonObject n = store.find("news", "id", s(f, "newsId"));
                if (n == null || !recent(l(f, "createTime"), r.p("timeType"))) continue;
                list.add(obj("id", s(f, "id"), "articleId", s(n, "newsTypeId"), "newsId", s(n, "id"), "newsType", s(n, "newsType"),
                        "title", s(n, "title"), "url", "page/article/" + s(n, "id") + ".html", "officeName", s(n, "officeName"),
                        "publishDate", s(n, "publishDate"), "publishTime", s(n, "publishDate"), "createTime", s(f, "createTime"),
                        "type", NewsApi.v1Type(n), "state", 0));
            }
            return Store.pageObj(list, r.pageNo(), r.pageSize());
        });
        post("v1/api/article/collect/batchDel", r -> {
            String uid = r.uid();
            Set<String> ids = Store.ids(r.b("ids").replaceAll("[\\[\\]\"]", ""));
            if (ids.isEmpty()) throw fail("请选择要删除的收藏");
            store.remove("favourites", f -> s(f, "userId").equals(uid) && (ids.contains(s(f, "id")) || ids.contains(s(f, "newsId"))));
            return "";
        });
        get("v2/api/newsBrowseRecord", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject h : Store.page(Store.newest(store.mine("history", uid), "createTime"), r.pageNo(), r.pageSize())) {
                JsonObject n = store.find("news", "id", s(h, "newsId"));
                out.add(obj("id", s(h, "id"), "newsId", s(h, "newsId"), "newsTypeId", s(n, "newsTypeId"), "newsType", s(n, "newsType"),
                        "title", n == null ? "该内容已删除" : s(n, "title"), "createTime", s(h, "createTime"), "newsState", n == null ? 0 : 3,
                        "newsIsDelete", n == null ? 1 : 0, "imageCover", s(n, "imageCover"), "isEdit", false, "isEnter", false));
            }
            return out;
        });
        get("v2/api/newsBrowseRecord/clear", r -> {
            String uid = r.uid();
            store.remove("history", h -> s(h, "userId").equals(uid));
            return "";
        });
        get("v2/api/newsBrowseRecord/{id}", r -> {
            String uid = r.uid();
            Set<String> ids = Store.ids(r.p("id"));
            store.remove("history", h -> s(h, "userId").equals(uid) && ids.contains(s(h, "id")));
            return "";
        });

        // ------------------------------------------------------------ training
        get("v2/api/training/category/list", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonObject c : store.list("trainCategories")) {
                JsonObject o = c.deepCopy();
                o.addProperty("isSel", false);
                out.add(o);
            }
            return out;
        });
        get("v2/api/training/theme/list", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : Store.newest(store.where("themes", t -> r.p("categoryId").isEmpty() || s(t, "categoryId").equals(r.p("categoryId"))), "publishDate")) {
                list.add(obj("id", s(t, "id"), "themeName", s(t, "themeName"), "imageCover", s(t, "imageCover"), "publishDate", s(t, "publishDate"),
                        "sort", l(t, "sort")));
            }
            JsonObject o = new JsonObject();
            o.add("items", Store.arr(Store.page(list, r.pageNo(), r.pageSize())));
            o.addProperty("total", list.size());
            o.addProperty("count", list.size());
            o.addProperty("page", r.pageNo());
            return o;
        });
        get("v2/api/training/theme/info", r -> {
            String uid = r.uid();
            JsonObject t = store.need("themes", "id", r.p("themeId"));
            JsonObject o = obj("id", l(t, "id"), "themeName", s(t, "themeName"), "liability", s(t, "liability"), "remark", s(t, "remark"),
                    "publishDate", s(t, "publishDate"));
            JsonArray videos = new JsonArray();
            JsonObject current = null;
            long last = -1;
            for (JsonElement e : t.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                JsonObject view = store.find("views", "key", uid + "/" + s(v, "id"));
                v.addProperty("isView", view != null);
                v.addProperty("isSel", false);
                if (view != null && l(view, "time") > last) {
                    last = l(view, "time");
                    current = v;
                }
                videos.add(v);
            }
            if (current == null && videos.size() > 0) current = videos.get(0).getAsJsonObject();
            if (current != null) current.addProperty("isSel", true);
            o.add("currentVideo", current == null ? null : current.deepCopy());
            o.add("videos", videos);
            return o;
        });
        post("v2/api/training/video/view", r -> {
            String uid = r.uid();
            String key = uid + "/" + r.b("videoId");
            JsonObject view = store.find("views", "key", key);
            if (view == null) {
                view = obj("key", key, "userId", uid, "videoId", r.b("videoId"), "viewTimes", 0);
                store.add("views", view);
            }
            view.addProperty("viewTimes", l(view, "viewTimes") + Math.max(1, Store.num(r.b("viewTimes"))));
            view.addProperty("time", System.currentTimeMillis());
            return "";
        });
    }

    /** The favourites filter: timeType 1 the last week, 2 the last month, 3 the last year, else all. */
    static boolean recent(long t, String timeType) {
        long day = 86400_000L;
        long span = timeType.equals("1") ? 7 * day : timeType.equals("2") ? 30 * day : timeType.equals("3") ? 365 * day : 0;
        return span == 0 || System.currentTimeMillis() - t <= span;
    }
}
