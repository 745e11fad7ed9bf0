// Stand-in for the app's REST backend: press conferences (sign-up, participants, my registrations,
// weekly schedule, related materials) and reporter services (press-card application).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.get;
import static backend.Backend.post;
import static backend.Backend.store;
import static backend.Store.l;
import static backend.Store.obj;
import static backend.Store.s;

final class ConferenceApi {

    /** Registration states: 0 pending review, 1 approved, 2 rejected, 3 withdrawn. */
    static final String[] STATES = {"待审核", "审核通过", "审核未通过", "已撤销"};

    private ConferenceApi() {
    }

    static void routes() {
        get("v2/api/conference/list", r -> {
            long now = System.currentTimeMillis();
            List<JsonObject> list = store.where("conferences", c -> l(c, "holdDate") >= now);
            list.sort(Comparator.comparingLong(c -> l(c, "holdDate")));
            return registration(list);
        });
        get("v2/api/conference/checkPress", r -> {
            JsonObject u = r.user();
            if (!Store.bool(u, "isAuthType") || store.memberships(u).isEmpty()) throw fail("您还未完成单位认证，暂无权限");
            if (!r.p("conferenceId").isEmpty()) {
                JsonObject c = store.need("conferences", "id", r.p("conferenceId"));
                if (System.currentTimeMillis() > l(c, "applyDate")) throw fail("已超过报名截止时间，无法报名");
                JsonObject m = store.memberships(u).get(0);
                if (remain(c, s(m, "officeId")) <= 0) throw fail("单位参会名额已用完");
            }
            return "";
        });
        // the app asks by the option's id (the conference's optionId)
        get("v2/api/conference/option", r -> option(store.need("conferences", "optionId", r.p("id"))));
        get("v2/api/conference/info/{conferenceId}", r -> {
            JsonObject c = conference(r.p("conferenceId"));
            JsonObject o = new JsonObject();
            o.add("conference", bean(c));
            o.add("conferenceFile", files(c));
            return o;
        });
        get("v2/api/conference/checkByEnlistId", r -> {
            JsonObject u = r.user();
            JsonObject c = conference(r.p("conferenceId"));
            JsonArray out = new JsonArray();
            for (JsonObject m : store.memberships(u)) {
                JsonObject p = store.person(u, m);
                int left = remain(c, s(m, "officeId"));
                out.add(obj("officeId", s(m, "officeId"), "officeName", s(p, "officeName"), "parentCode", s(store.office(s(m, "officeId")), "parentCode"),
                        "department", s(p, "depName"), "postName", s(p, "postName"), "userNum", left, "select", left > 0 ? 1 : 0));
            }
            return out;
        });
        get("v2/api/conference/addParticipants", r -> {
            JsonObject u = r.user();
            JsonObject c = conference(r.p("id"));
            JsonObject m = store.memberships(u).isEmpty() ? new JsonObject() : store.memberships(u).get(0);
            JsonObject o = new JsonObject();
            o.add("conference", bean(c));
            o.add("conferenceOption", option(c));
            o.add("conferenceFile", files(c));
            JsonArray types = new JsonArray();
            int i = 0;
            for (JsonObject t : store.list("reporterTypes")) {
                JsonObject x = t.deepCopy();
                x.addProperty("id", String.valueOf(++i));
                x.addProperty("name", s(t, "value"));
                x.addProperty("sort", i);
                types.add(x);
            }
            o.add("types", types);
            o.addProperty("limit", l(c, "limit"));
            o.addProperty("remainLimit", remain(c, s(m, "officeId")));
            o.addProperty("officeId", s(m, "officeId"));
            o.addProperty("officeName", s(store.office(s(m, "officeId")), "officeName"));
            return o;
        });
        get("v2/api/conference/userList", r -> {
            r.user();
            String conferenceId = r.p("conferenceId");
            JsonArray out = new JsonArray();
            for (JsonObject u : store.list("users")) {
                for (JsonObject m : store.memberships(u)) {
                    if (!s(m, "officeId").equals(r.p("officeId"))) continue;
                    JsonObject p = store.person(u, m);
                    boolean in = registered(conferenceId, s(u, "id"));
                    out.add(obj("userId", s(u, "id"), "username", s(u, "username"), "phone", s(u, "phone"), "picture", s(u, "picture"),
                            "postName", s(p, "postName"), "cepId", s(m, "officeId"), "paId", s(u, "id"), "select", in ? 0 : 1,
                            "isSelect", in ? "0" : "1", "isPress", Store.bool(u, "isReporter") ? "1" : "0", "isEnter", false));
                }
            }
            return out;
        });
        post("v2/api/conference/saveParticipants", ConferenceApi::save);
        get("v2/api/conference/queryConferenceByUser", r -> {
            String uid = r.uid();
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject e : Store.newest(store.mine("enlists", uid), "createTime")) ids.add(s(e, "conferenceId"));
            List<JsonObject> list = new ArrayList<>();
            for (String id : ids) list.add(conference(id));
            return registration(list);
        });
        get("v2/api/conference/situation", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject e : store.where("enlists", e -> s(e, "userId").equals(uid) && s(e, "conferenceId").equals(r.p("conferenceId")))) {
                JsonArray group = new JsonArray();
                for (JsonElement x : e.getAsJsonArray("persons")) {
                    JsonObject p = x.getAsJsonObject();
                    int state = (int) l(p, "state");
                    group.add(obj("id", s(p, "id"), "username", s(store.user(uid), "username"), "enlistId", s(e, "id"), "count", l(e, "number"),
                            "realName", s(p, "realName"), "state", state, "state1", STATES[state], "reason", s(p, "reason")));
                }
                out.add(group);
            }
            return out;
        });
        get("v2/api/conference/situation/info", r -> {
            String uid = r.uid();
            JsonObject e = store.need("enlists", "id", r.p("enlistId"));
            if (!s(e, "userId").equals(uid)) throw fail("无权查看该报名");
            JsonArray list = new JsonArray();
            for (JsonElement x : e.getAsJsonArray("persons")) {
                JsonObject p = x.getAsJsonObject().deepCopy();
                p.addProperty("state1", STATES[(int) l(p, "state")]);
                list.add(p);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("problem", s(e, "problem"));
            o.addProperty("optionId", s(e, "optionId"));
            o.addProperty("number", l(e, "number"));
            return o;
        });
        get("v2/api/conference/updateState", r -> {
            String uid = r.uid();
            Set<String> ids = Store.ids(r.p("ids"));
            int n = 0;
            for (JsonObject e : store.mine("enlists", uid)) {
                for (JsonElement x : e.getAsJsonArray("persons")) {
                    JsonObject p = x.getAsJsonObject();
                    if (ids.contains(s(p, "id")) && l(p, "state") != 1 && l(p, "state") != 3) {
                        p.addProperty("state", 3);
                        n++;
                    }
                }
            }
            if (n == 0) throw fail("没有可撤销的报名");
            return "";
        });
        get("v2/api/conference/arrange/date", r -> {
            List<String> days = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject a : arranges()) if (seen.add(Store.day(l(a, "conferenceDate")))) days.add(s(a, "conferenceDate"));
            return Backend.GSON.toJsonTree(days);
        });
        get("v2/api/conference/arrange", r -> {
            String[] ymd = r.p("date").split("\\D+");
            if (ymd.length < 3) throw fail("请选择日期");
            Calendar c = Calendar.getInstance();
            c.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
            String day = Store.day(c.getTimeInMillis());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : arranges()) if (Store.day(l(a, "conferenceDate")).equals(day)) list.add(a);
            list.sort(Comparator.comparingLong(a -> l(a, "conferenceDate")));
            return Store.arr(list);
        });
        get("v2/api/relatedData", r -> {
            String key = r.p("key");
            List<JsonObject> list = Store.newest(store.where("relatedData", d -> key.isEmpty()
                    || (s(d, "title") + s(d, "content") + s(d, "officeName")).contains(key)), "publishDate");
            return Store.arr(Store.page(list, r.pageNo(), r.pageSize()));
        });
        get("v2/api/relatedData/byId", r -> store.need("relatedData", "id", r.p("id")));

        // ------------------------------------------------------------ reporter services
        get("v3/api/press/auth/status", r -> {
            JsonObject a = auth(r.uid());
            if (a == null) return obj("authStatus", -1, "effectiveTime", 0);
            int status = (int) l(a, "authStatus");
            // a card past its term may be renewed
            if ((status == 3 || status == 4) && l(a, "effectiveTime") > 0 && l(a, "effectiveTime") < System.currentTimeMillis()) status = 5;
            return obj("authStatus", status, "effectiveTime", l(a, "effectiveTime"));
        });
        get("v2/api/press/auth", r -> {
            JsonObject u = r.user();
            JsonObject a = auth(s(u, "id"));
            JsonObject o = a == null ? obj("authStatus", -1, "userId", l(u, "id"), "userName", s(u, "username"),
                    "phone", s(u, "phone"), "email", s(u, "email")) : a.deepCopy();
            for (String k : new String[]{"photo", "pressCardPic", "applicationPic"}) o.addProperty(k + "Origin", s(o, k));
            JsonObject dicts = store.data.getAsJsonObject("pressDicts");
            for (String k : new String[]{"cardTypeDict", "pressTypeDict", "sexDict"}) o.add(k, dicts.get(k).deepCopy());
            JsonArray offices = new JsonArray();
            List<JsonObject> posts = store.list("posts");
            for (JsonObject m : store.memberships(u)) {
                JsonObject p = store.person(u, m);
                JsonObject post = posts.get(0);
                for (JsonObject x : posts) if (s(p, "postName").contains(s(x, "postName"))) post = x;
                JsonObject vo = new JsonObject();
                vo.add("officeInfoVO", obj("officeId", s(m, "officeId"), "officeName", s(p, "officeName"), "department", s(p, "depName"),
                        "postName", s(p, "postName"), "parentCode", "", "userNum", 0, "select", 0));
                vo.add("postVO", post.deepCopy());
                offices.add(vo);
            }
            o.add("userOfficeInfoVO", offices);
            return o;
        });
        post("v3/api/press/auth", r -> {
            String uid = r.uid();
            JsonObject old = auth(uid);
            if (old != null && l(old, "authStatus") != 1) throw fail("您已提交申请，请勿重复提交");
            JsonObject a = applied(r, uid);
            a.addProperty("authStatus", 0);
            store.remove("pressAuths", x -> s(x, "userId").equals(uid));
            store.add("pressAuths", a);
            return "";
        });
        post("v3/api/press/auth/renewal", r -> {
            String uid = r.uid();
            JsonObject old = auth(uid);
            long status = old == null ? -1 : l(old, "authStatus");
            boolean expired = old != null && l(old, "effectiveTime") > 0 && l(old, "effectiveTime") < System.currentTimeMillis();
            if (old == null || !(status == 5 || status == 8 || expired)) throw fail("当前状态不能续签");
            for (String k : new String[]{"address", "email", "phone", "postId", "pressCardId", "pressCardNumber", "pressCardPic"}) {
                if (!r.b(k).isEmpty()) old.addProperty(k, r.b(k));
            }
            old.addProperty("authStatus", 6);
            return "";
        });
        post("v2/api/press/auth/cancellation", r -> {
            String uid = r.uid();
            if (auth(uid) == null) throw fail("您还没有记者证");
            store.remove("pressAuths", x -> s(x, "userId").equals(uid));
            return "";
        });
        get("v2/api/press/auth/search/country", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : store.data.getAsJsonArray("countries")) {
                if (c.getAsString().contains(r.p("keyword"))) list.add(obj("name", c.getAsString()));
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.page(list, r.pageNo(), r.pageSize())) out.add(s(c, "name"));
            return out;
        });
    }

    static JsonObject conference(String id) {
        return store.need("conferences", "id", id);
    }

    /** PressConferenceRegistrationModel rows. */
    static JsonArray registration(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            JsonObject o = bean(c);
            o.addProperty("newsTypeId", s(c, "newsTypeId"));
            o.addProperty("newsType", s(c, "newsType"));
            o.addProperty("newsId", s(c, "newsId"));
            out.add(o);
        }
        return out;
    }

    /** ConferenceBean. */
    static JsonObject bean(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("option");
        o.remove("files");
        o.addProperty("totalFileCount", c.getAsJsonArray("files").size());
        return o;
    }

    static JsonObject option(JsonObject c) {
        return c.getAsJsonObject("option").deepCopy();
    }

    static JsonArray files(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("conferenceId", s(c, "id"));
            out.add(f);
        }
        return out;
    }

    /** Places of an office still free for a conference (withdrawn and rejected people don't count). */
    static int remain(JsonObject c, String officeId) {
        int used = 0;
        for (JsonObject e : store.where("enlists", e -> s(e, "conferenceId").equals(s(c, "id")) && s(e, "officeId").equals(officeId))) {
            for (JsonElement p : e.getAsJsonArray("persons")) if (l(p.getAsJsonObject(), "state") <= 1) used++;
        }
        return (int) l(c, "limit") - used;
    }

    static boolean registered(String conferenceId, String uid) {
        for (JsonObject e : store.where("enlists", e -> s(e, "conferenceId").equals(conferenceId))) {
            for (JsonElement p : e.getAsJsonArray("persons")) {
                if (s(p.getAsJsonObject(), "userId").equals(uid) && l(p.getAsJsonObject(), "state") <= 1) return true;
            }
        }
        return false;
    }

    /** POST saveParticipants: a registration of people of an office (or a change to one). */
    private static Object save(Backend.Req r) {
        String uid = r.uid();
        JsonObject c = conference(r.b("conferenceId"));
        if (System.currentTimeMillis() > l(c, "applyDate")) throw fail("已超过报名截止时间，无法报名");
        JsonArray persons = r.body().has("persons") && r.body().get("persons").isJsonArray() ? r.body().getAsJsonArray("persons") : new JsonArray();
        if (persons.size() == 0) throw fail("最少添加一人");
        String officeId = r.b("officeId");
        JsonObject e = r.b("enlistId").isEmpty() ? null : store.need("enlists", "id", r.b("enlistId"));
        int freed = 0;
        if (e != null) for (JsonElement p : e.getAsJsonArray("persons")) if (l(p.getAsJsonObject(), "state") <= 1) freed++;
        if (persons.size() > remain(c, officeId) + freed) throw fail("单位参会名额已用完，不能再添加参会人员");
        JsonArray saved = new JsonArray();
        for (JsonElement x : persons) {
            JsonObject p = x.getAsJsonObject();
            String other = s(p, "otherStr");
            saved.add(obj("id", store.newId(), "realName", s(p, "realName"), "phone", s(p, "phone"), "post", s(p, "post"),
                    "reporterType", s(p, "reporterType"), "reporterTypeName", other.isEmpty() ? s(p, "reporterTypeName") : other,
                    "userId", s(p, "userId"), "state", 0, "reason", ""));
        }
        if (e == null) {
            int number = store.where("enlists", x -> s(x, "conferenceId").equals(s(c, "id")) && s(x, "officeId").equals(officeId)).size() + 1;
            e = obj("id", store.newId(), "conferenceId", s(c, "id"), "officeId", officeId, "officeName", r.b("officeName"), "userId", uid,
                    "noticeUserId", r.b("noticeUserId"), "problem", r.b("problem"), "optionId", r.b("optionId"), "number", number,
                    "createTime", System.currentTimeMillis());
            store.add("enlists", e);
        } else {
            e.addProperty("problem", r.b("problem"));
        }
        e.add("persons", saved);
        // the notice page's form says whether the unit attends, and why not
        if (r.body().has("optionSelectType")) {
            e.addProperty("optionSelectType", r.b("optionSelectType"));
            e.addProperty("optionErrorReason", r.b("optionErrorReason"));
        }
        // the two callers read the reply as the enlist (ExtendBean) or as text
        if (r.body().has("optionSelectType")) return s(e, "id");
        return obj("enlistId", s(e, "id"), "number", l(e, "number"));
    }

    static List<JsonObject> arranges() {
        List<JsonObject> list = new ArrayList<>(store.list("arranges"));
        for (JsonObject c : store.list("conferences")) {
            list.add(obj("name", s(c, "title"), "location", s(c, "address"), "conferenceDate", l(c, "holdDate"), "telephone", s(c, "telephone")));
        }
        return list;
    }

    static JsonObject auth(String uid) {
        return store.find("pressAuths", "userId", uid);
    }

    /** A press-card application from the form (PressAuthUploadParams), its fields checked. */
    static JsonObject applied(Backend.Req r, String uid) {
        String[][] required = {{"enName", "请输入中文姓名拼音/外国姓名"}, {"birthday", "请输入出生年月日"}, {"nationality", "请输入国籍/地区"},
                {"cardNumber", "请输入身份证件号码"}, {"pressCardNumber", "请输入记者证件号码"}, {"postName", "请输入职务"}, {"email", "请输入电子邮箱"},
                {"phone", "请输入联系电话"}, {"photo", "请上传照片"}, {"pressCardPic", "请上传记者证件照"}, {"applicationPic", "请上传申请书扫描文件"}};
        for (String[] f : required) if (r.b(f[0]).isEmpty()) throw fail(f[1]);
        JsonObject a = r.body().deepCopy();
        a.addProperty("userId", uid);
        a.addProperty("authTime", System.currentTimeMillis());
        a.addProperty("effectiveTime", 0);
        a.addProperty("authRemark", "");
        return a;
    }
}
