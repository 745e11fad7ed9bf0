// Stand-in for the app's REST backend: its store. The data file (data.json, on the class path) is
// loaded into memory once; what users send is kept beside it for as long as the server runs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    /** The data file, its times made absolute (epoch milliseconds). */
    final JsonObject data;

    /** token -> user id */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> the last code sent to it */
    final Map<String, String> codes = new HashMap<>();
    /** uploaded files: object key -> bytes */
    final Map<String, byte[]> files = new HashMap<>();
    /** object storage: access key id -> secret, as api/oss/upload handed them out */
    final Map<String, String> ossKeys = new HashMap<>();
    /** chat server: IM token -> IM account (one token per account: a new login ends the old one) */
    final Map<String, String> imTokens = new HashMap<>();
    /** chat server: the sequence number of the last message or event */
    long imSeq;
    /** id counter for what users create */
    private long nextId = 90000;
    private final Random random = new Random();

    Store() {
        InputStream in = Store.class.getResourceAsStream("data.json");
        if (in == null) throw new IllegalStateException("backend/data.json is not on the class path");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        times(data);
        for (String name : new String[]{"favourites", "likes", "follows", "reminders", "history", "feedbacks",
                "reports", "enlists", "readNotices", "concerned", "mails", "pushDevices", "views", "applies",
                "imMessages", "imEvents", "imGroups", "imRequests", "imGroupInvites", "imReads", "imNotices"}) {
            if (!data.has(name)) data.add(name, new JsonArray());
        }
    }

    // ---------------------------------------------------------------- times

    private static final Pattern REL = Pattern.compile("^D([+-]\\d+)(?: (\\d\\d):(\\d\\d))?$");
    private static final Pattern ABS = Pattern.compile("^\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d$");

    /**
     * Times in the data file are written "D-3 09:30" (three days before the day the server starts,
     * at 09:30) or "2024-05-20 10:00"; they are served as epoch milliseconds.
     */
    private static void times(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    long t = time(v.getAsString());
                    if (t > 0) en.setValue(new JsonPrimitive(t));
                } else {
                    times(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) times(x);
        }
    }

    static long time(String s) {
        Matcher m = REL.matcher(s);
        if (m.matches()) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
            c.set(Calendar.HOUR_OF_DAY, m.group(2) == null ? 9 : Integer.parseInt(m.group(2)));
            c.set(Calendar.MINUTE, m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }
        if (ABS.matcher(s).matches()) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s).getTime();
            } catch (ParseException e) {
                return -1;
            }
        }
        return -1;
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(t);
    }

    static int year(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        return c.get(Calendar.YEAR);
    }

    // ---------------------------------------------------------------- fields

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String k) {
        try {
            return Long.parseLong(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long num(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String k) {
        String v = s(o, k);
        return v.equals("true") || v.equals("1");
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Backend.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    // ---------------------------------------------------------------- collections

    /** The objects of a top-level array of the data file (live: changes show in the store). */
    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = data.get(name);
        if (e != null) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) if (s(o, key).equals(value)) return o;
        return null;
    }

    /** Like find, but a missing record answers "not found". */
    JsonObject need(String name, String key, String value) {
        JsonObject o = find(name, key, value);
        if (o == null) throw Backend.fail("数据不存在");
        return o;
    }

    void add(String name, JsonObject o) {
        data.getAsJsonArray(name).add(o);
    }

    void remove(String name, Predicate<JsonObject> p) {
        JsonArray a = data.getAsJsonArray(name);
        for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    /** Newest first by the given time field. */
    static List<JsonObject> newest(List<JsonObject> list, String field) {
        list.sort(Comparator.comparingLong((JsonObject o) -> l(o, field)).reversed());
        return list;
    }

    static List<JsonObject> page(List<JsonObject> list, int pageNo, int pageSize) {
        int from = Math.min(list.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    /** {items, count, page, total}: count and total are the number of records. */
    static JsonObject pageObj(List<JsonObject> list, int pageNo, int pageSize) {
        JsonObject o = new JsonObject();
        o.add("items", arr(page(list, pageNo, pageSize)));
        o.addProperty("count", list.size());
        o.addProperty("page", pageNo);
        o.addProperty("total", list.size());
        return o;
    }

    /** The comma-separated ids of a field, as a set. */
    static Set<String> ids(String s) {
        Set<String> out = new LinkedHashSet<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    // ---------------------------------------------------------------- users

    JsonObject user(String id) {
        return find("users", "id", id);
    }

    JsonObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    JsonObject userByIm(String im) {
        return find("users", "imAccount", im);
    }

    JsonObject userByToken(String token) {
        String id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "id"));
        return token;
    }

    /** Makes a six-digit code for a phone and prints it, as the SMS gateway would deliver it. */
    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("backend: SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    boolean checkCode(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    /** A user's office memberships: [{officeId, depId, postName, ...}]. */
    List<JsonObject> memberships(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = user.get("offices");
        if (e != null) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    JsonObject office(String id) {
        return find("offices", "officeId", id);
    }

    String depName(String officeId, String depId) {
        JsonObject o = office(officeId);
        if (o != null && o.has("departments")) {
            for (JsonElement d : o.getAsJsonArray("departments")) {
                if (s(d.getAsJsonObject(), "depId").equals(depId)) return s(d.getAsJsonObject(), "depName");
            }
        }
        return "";
    }

    /** A user as the person records of the chat and organisation screens show him. */
    JsonObject person(JsonObject u, JsonObject membership) {
        JsonObject m = membership != null ? membership : memberships(u).isEmpty() ? new JsonObject() : memberships(u).get(0);
        String officeId = s(m, "officeId");
        JsonObject office = office(officeId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", s(u, "id"));
        o.addProperty("username", s(u, "username"));
        o.addProperty("picture", s(u, "picture"));
        o.addProperty("imAccount", s(u, "imAccount"));
        o.addProperty("phone", s(u, "phone"));
        o.addProperty("telephone", s(u, "mobile"));
        o.addProperty("email", s(u, "email"));
        o.addProperty("officeId", officeId);
        o.addProperty("officeName", s(office, "officeName"));
        o.addProperty("depName", depName(officeId, s(m, "depId")));
        o.addProperty("postName", s(m, "postName"));
        o.addProperty("roleType", s(m, "roleType"));
        o.addProperty("isAdmin", bool(m, "isAdmin") ? 1 : 0);
        return o;
    }

    /** Records of a user's own (favourites, reminders, ...), in the order they were made. */
    List<JsonObject> mine(String name, String uid) {
        return where(name, o -> s(o, "userId").equals(uid));
    }

    static Map<String, String> map(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), s(o, e.getKey()));
        return m;
    }
}
