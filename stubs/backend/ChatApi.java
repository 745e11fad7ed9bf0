// Stand-in for the app's REST backend: chat users, friends and special attention, and the
// organisation (offices, departments, their people). Also serves the chat client's user look-up
// (RetrofitNetServiceManager / IMModel.getIMUser).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.get;
import static backend.Backend.post;
import static backend.Backend.store;
import static backend.Store.obj;
import static backend.Store.s;

final class ChatApi {

    private ChatApi() {
    }

    static void routes() {
        get("v1/api/im/check", r -> {
            JsonObject u = r.user();
            return String.valueOf(Store.bool(u, "isAuthType") && !s(u, "imAccount").isEmpty());
        });
        get("v1/api/im/friends", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonElement im : u.getAsJsonArray("friends")) {
                JsonObject f = store.userByIm(im.getAsString());
                if (f == null) continue;
                JsonObject p = store.person(f, null);
                p.addProperty("letter", s(f, "letter").isEmpty() ? "#" : s(f, "letter"));
                p.addProperty("isLetter", false);
                out.add(p);
            }
            return out;
        });
        get("v1/api/im/getIMUser", r -> {
            JsonArray out = new JsonArray();
            for (String im : Store.ids(r.p("users"))) {
                JsonObject u = store.userByIm(im);
                if (u != null) out.add(store.person(u, null));
            }
            return out;
        });
        get("v1/api/search/user", r -> {
            JsonObject me = r.user();
            String key = r.p("condition");
            if (key.isEmpty()) throw fail("请输入搜索内容");
            return people(store.where("users", u -> u != me && (s(u, "username").contains(key) || s(u, "phone").equals(key)
                    || s(u, "imAccount").equals(key))));
        });
        post("v1/api/im/delFriend", r -> {
            JsonObject me = r.user();
            JsonObject f = store.userByIm(r.b("friendUsername"));
            if (f == null) throw fail("好友不存在");
            me.getAsJsonArray("friends").remove(new JsonPrimitive(s(f, "imAccount")));
            f.getAsJsonArray("friends").remove(new JsonPrimitive(s(me, "imAccount")));
            return "";
        });
        get("v1/api/im/checkFriendsOffice", r -> {
            JsonObject f = store.userByIm(r.p("imAccount"));
            return String.valueOf(f != null && sameOffice(r.user(), f));
        });
        get("v2/api/search/relationUser", r -> {
            JsonObject me = r.user();
            String key = r.p("keyword");
            return people(store.where("users", u -> u != me && (key.isEmpty() || s(u, "username").contains(key) || s(u, "phone").contains(key))
                    && (Store.bool(me, "isSeeOtherOffice") || sameOffice(me, u))));
        });
        get("v2/api/user/userDetail", r -> {
            r.user();
            return employer(store.need("users", "id", r.p("userId")), null);
        });
        get("v1/api/user/userOfficeDetail", r -> {
            r.user();
            JsonObject u = store.need("users", "id", r.p("userId"));
            return employer(u, r.p("officeId"));
        });
        get("v2/api/office/checkUserOffice", r -> {
            JsonObject other = store.need("users", "id", r.p("checkUserId"));
            return String.valueOf(sameOffice(r.user(), other));
        });

        // ------------------------------------------------------------ organisation
        get("v1/api/office/getUserOffice", r -> {
            JsonObject me = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject m : store.memberships(me)) {
                JsonObject o = office(s(m, "officeId"), false);
                JsonArray deps = new JsonArray();
                JsonObject off = store.office(s(m, "officeId"));
                for (JsonElement d : off.getAsJsonArray("departments")) {
                    String depId = s(d.getAsJsonObject(), "depId");
                    deps.add(obj("depId", depId, "depName", s(d.getAsJsonObject(), "depName"), "depUserNum", members(s(m, "officeId"), depId, me).size()));
                }
                o.add("officeDepartments", deps);
                out.add(o);
            }
            return out;
        });
        get("v1/api/office/getOffice", r -> {
            JsonObject me = r.user();
            JsonObject o = office(r.p("officeId"), true);
            o.add("offices", o.get("subordinateOffices").deepCopy());
            o.add("officeUsers", Store.arr(members(r.p("officeId"), null, me)));
            return o;
        });
        get("v1/api/office/getAllOffice", r -> {
            r.user();
            JsonObject o = obj("officeId", "0", "officeName", "全部单位", "parentCode", "", "userNum", String.valueOf(store.list("users").size()));
            JsonArray tops = new JsonArray();
            for (JsonObject off : store.where("offices", x -> s(x, "parentCode").equals("1365551587773943808"))) tops.add(office(s(off, "officeId"), true));
            o.add("offices", tops);
            o.add("subordinateOffices", tops.deepCopy());
            o.add("officeUsers", new JsonArray());
            return o;
        });
        get("v1/api/office/getDepartmentPerson", r -> Store.arr(members(r.p("officeId"), r.p("depId"), r.user())));
        get("v2/api/office/myCompany", r -> {
            JsonObject me = r.user();
            JsonArray out = new JsonArray();
            if (!r.p("officeId").isEmpty()) {
                out.add(office(r.p("officeId"), true));
            } else {
                for (JsonObject m : store.memberships(me)) out.add(office(s(m, "officeId"), true));
            }
            return out;
        });
        post("v1/api/office/quitOffice", r -> {
            JsonObject me = r.user();
            JsonArray offices = me.getAsJsonArray("offices");
            for (int i = offices.size() - 1; i >= 0; i--) {
                if (s(offices.get(i).getAsJsonObject(), "officeId").equals(r.b("officeId"))) {
                    offices.remove(i);
                    return "";
                }
            }
            throw fail("您不在该单位");
        });

        // ------------------------------------------------------------ special attention
        get("v2/api/concerned/isConcerned", r -> String.valueOf(r.user().getAsJsonArray("concerned").contains(new JsonPrimitive(r.p("userId")))));
        post("v2/api/concerned/addUserConcerned", r -> {
            JsonArray mine = r.user().getAsJsonArray("concerned");
            for (String id : userIds(r)) {
                store.need("users", "id", id);
                if (!mine.contains(new JsonPrimitive(id))) mine.add(id);
            }
            return "true";
        });
        post("v2/api/concerned/removeConcerned", r -> {
            JsonArray mine = r.user().getAsJsonArray("concerned");
            for (String id : userIds(r)) mine.remove(new JsonPrimitive(id));
            return "true";
        });
        get("v2/api/concerned/concernedList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : r.user().getAsJsonArray("concerned")) {
                JsonObject u = store.user(id.getAsString());
                if (u != null) out.add(obj("concernedId", Store.num(s(u, "id")), "username", s(u, "username"), "picture", s(u, "picture")));
            }
            return out;
        });
    }

    static Set<String> userIds(Backend.Req r) {
        String v = r.b("userIds").replaceAll("[\\[\\]\"]", "");
        Set<String> ids = Store.ids(v);
        if (ids.isEmpty()) throw fail("请选择用户");
        return ids;
    }

    static JsonArray people(List<JsonObject> users) {
        JsonArray out = new JsonArray();
        for (JsonObject u : users) out.add(store.person(u, null));
        return out;
    }

    static boolean sameOffice(JsonObject a, JsonObject b) {
        for (JsonObject x : store.memberships(a)) {
            for (JsonObject y : store.memberships(b)) if (s(x, "officeId").equals(s(y, "officeId"))) return true;
        }
        return false;
    }

    /** EmplpyerBean: a user's contact card with his posts. */
    static JsonObject employer(JsonObject u, String officeId) {
        JsonObject o = obj("userId", s(u, "id"), "username", s(u, "username"), "imAccount", s(u, "imAccount"), "picture", s(u, "picture"),
                "phone", s(u, "phone"), "email", s(u, "email"), "telephone", s(u, "mobile"));
        JsonArray posts = new JsonArray();
        for (JsonObject m : store.memberships(u)) {
            if (officeId != null && !officeId.isEmpty() && !s(m, "officeId").equals(officeId)) continue;
            JsonObject p = store.person(u, m);
            posts.add(obj("officeId", s(m, "officeId"), "officeName", s(p, "officeName"), "parentCode", s(store.office(s(m, "officeId")), "parentCode"),
                    "department", s(p, "depName"), "postName", s(p, "postName"), "userNum", 0, "select", 0));
        }
        o.add("officePostInfos", posts);
        return o;
    }

    /** The people of an office (of one department if given), as DepartBean. */
    static List<JsonObject> members(String officeId, String depId, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.list("users")) {
            for (JsonObject m : store.memberships(u)) {
                if (!s(m, "officeId").equals(officeId) || depId != null && !depId.isEmpty() && !s(m, "depId").equals(depId)) continue;
                JsonObject p = store.person(u, m);
                p.addProperty("isMe", u == me ? "1" : "0");
                out.add(p);
            }
        }
        return out;
    }

    /** OrgOfficeBean: an office with its people and, if asked, its subordinate offices. */
    static JsonObject office(String officeId, boolean tree) {
        JsonObject off = store.office(officeId);
        if (off == null) throw fail("单位不存在");
        List<JsonObject> users = members(officeId, null, null);
        JsonObject o = obj("officeId", officeId, "officeName", s(off, "officeName"), "parentCode", s(off, "parentCode"),
                "userNum", String.valueOf(users.size()));
        o.add("users", Store.arr(users));
        JsonArray subs = new JsonArray();
        int sum = users.size();
        if (tree) {
            for (JsonObject sub : store.where("offices", x -> s(x, "parentCode").equals(officeId))) {
                JsonObject so = office(s(sub, "officeId"), true);
                sum += (int) Store.l(so, "officeUserSumNum");
                subs.add(so);
            }
        }
        o.add("subordinateOffices", subs);
        o.addProperty("officeUserSumNum", sum);
        return o;
    }
}
