// Stand-in for the app's REST backend: app start (config, start banner, version, push
// registration, unread count, user info).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Backend.get;
import static backend.Backend.post;
import static backend.Backend.store;
import static backend.Store.s;

final class StartApi {

    private StartApi() {
    }

    static void routes() {
        get("v2/api/config", r -> {
            JsonObject config = store.data.getAsJsonObject("config").deepCopy();
            config.getAsJsonObject("configVOS").addProperty("oss_url", Backend.baseUrl + "files/");
            return config;
        });
        get("v2/api/banner", r -> store.data.get("banner"));
        get("api/version/control/latest/{version}", r -> {
            // the newest release; the app compares its number with its own (e.g. 221)
            JsonObject latest = null;
            for (JsonObject v : store.list("versions")) {
                if (latest == null || Store.l(v, "version") > Store.l(latest, "version")) latest = v;
            }
            return latest;
        });
        post("v2/api/login/push/register", r -> {
            JsonObject u = r.userOrNull();
            store.remove("pushDevices", o -> s(o, "deviceId").equals(r.b("deviceId")));
            store.add("pushDevices", Store.obj("deviceId", r.b("deviceId"), "pushId", r.b("pushId"),
                    "userId", u == null ? "" : s(u, "id")));
            return "";
        });
        get("v2/api/notice/unread/{type}", r -> {
            JsonObject u = r.userOrNull();
            return String.valueOf(u == null ? 0 : NoticeApi.unread(s(u, "id"), r.p("type")));
        });
        get("v1/api/user/info", r -> userBean(r.user()));
    }

    /** A user as the app's UserBean: the stored record without its password, with its offices. */
    static JsonObject userBean(JsonObject u) {
        JsonObject b = u.deepCopy();
        String uid = s(u, "id");
        b.remove("password");
        b.remove("offices");
        b.remove("friends");
        b.remove("concerned");
        b.addProperty("hasPwd", !s(u, "password").isEmpty());
        b.addProperty("collectNum", store.mine("favourites", uid).size());
        JsonArray offices = new JsonArray();
        for (JsonObject m : store.memberships(u)) {
            JsonObject p = store.person(u, m);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"officeId", "officeName", "depName", "postName", "imAccount", "userId"}) {
                o.add(k, p.get(k));
            }
            o.addProperty("deptName", s(p, "depName"));
            o.addProperty("dept", s(p, "depName"));
            o.addProperty("depId", s(m, "depId"));
            o.add("postVO", Store.obj("postId", s(m, "depId"), "postName", s(p, "postName")));
            offices.add(o);
        }
        b.add("userOffices", offices);
        return b;
    }
}
