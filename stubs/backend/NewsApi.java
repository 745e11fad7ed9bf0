// Stand-in for the app's REST backend: news (channels, feeds, articles, topics, H5 pages, search,
// sharing, favourites and likes, publisher accounts, spokesmen, photo sets, the v1 article lists).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.Backend.fail;
import static backend.Backend.get;
import static backend.Backend.post;
import static backend.Backend.store;
import static backend.Store.arr;
import static backend.Store.l;
import static backend.Store.obj;
import static backend.Store.s;

final class NewsApi {

    /** keyword -> times searched */
    static final Map<String, Integer> searches = new HashMap<>();

    private NewsApi() {
    }

    static void routes() {
        // ------------------------------------------------------------ channels
        get("v2/api/zgfb/category/{type}", r -> categories("type:" + r.p("type")));
        get("v1/api/category/parentCode/info/{code}", r -> categories(r.p("code")));
        get("v1/api/category/info", r -> categories(r.p("pid")));

        // ------------------------------------------------------------ feeds
        get("v2/api/zgfb/{code}", NewsApi::feed);
        get("v2/api/zgfb/vertical/{categoryId}", r -> {
            JsonObject c = store.need("categories", "id", r.p("categoryId"));
            JsonArray sections = new JsonArray();
            List<JsonObject> posid = new ArrayList<>();
            for (JsonElement id : c.has("sections") ? c.getAsJsonArray("sections") : new JsonArray()) {
                JsonObject sc = store.find("categories", "id", id.getAsString());
                if (sc == null) continue;
                List<JsonObject> items = inCategory(sc, r.p("year"));
                if (s(sc, "code").equals("fbhdyg")) items.sort(Comparator.comparingLong(o -> l(o, "activityStartTime")));
                for (JsonObject n : items) if (Store.bool(n, "posid") && posid.size() < 5) posid.add(n);
                JsonObject section = obj("categoryId", s(sc, "id"), "categoryName", s(sc, "name"), "code", s(sc, "code"),
                        "showModes", s(sc, "showModes"));
                JsonArray rows = items(Store.page(items, 1, 6), r);
                // a section's rows carry the section's id: its "more" list asks for that category
                for (JsonElement e : rows) e.getAsJsonObject().addProperty("categoryId", s(sc, "id"));
                section.add("newsVOS", rows);
                sections.add(section);
            }
            JsonObject o = new JsonObject();
            o.add("articlePosidVO", items(posid, r));
            o.add("newsVOs", sections);
            return o;
        });
        get("v2/api/zgfb/article/activity", r -> {
            boolean upcoming = !r.p("type").equals("0");
            long now = System.currentTimeMillis();
            List<JsonObject> list = filter(activities(), r);
            list.removeIf(n -> upcoming != (l(n, "activityStartTime") >= now));
            list.sort(Comparator.comparingLong(o -> upcoming ? l(o, "activityStartTime") : -l(o, "activityStartTime")));
            return mpPage(list, r);
        });
        get("v2/api/zgfb/list/{newsType}", r -> {
            List<JsonObject> list = Store.newest(store.where("news", n -> ofType(n, r.p("newsType"))
                    && (r.p("mpId").isEmpty() || s(n, "mpId").equals(r.p("mpId")))), "publishDate");
            return items(Store.page(list, r.pageNo(), r.pageSize()), r);
        });

        // ------------------------------------------------------------ articles, topics, H5
        get("v2/api/zgfb/info/article/{newsId}/{newsTypeId}/{newsType}", r -> detail(news(r.p("newsId"), r.p("newsTypeId")), r));
        get("v2/api/zgfb/info/topic/{newsTypeId}", r -> {
            JsonObject t = store.need("topics", "id", r.p("newsTypeId"));
            JsonObject o = obj("id", s(t, "id"), "title", s(t, "title"), "imageCover", s(t, "imageCover"));
            JsonArray sections = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("sections")) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("newsIds")) {
                    JsonObject n = store.find("news", "id", id.getAsString());
                    if (n != null) list.add(n);
                }
                JsonObject section = obj("name", s(e.getAsJsonObject(), "name"));
                section.add("topicNewsVOS", items(list, r));
                sections.add(section);
            }
            o.add("topicCategoryInfoVOS", sections);
            return o;
        });
        get("v2/api/zgfb/info/h5/{newsTypeId}", r -> store.need("h5s", "id", r.p("newsTypeId")));
        get("v1/api/article/collect/isCollect/{articleId}/{newsId}", r -> {
            String uid = r.uid();
            JsonObject n = news(r.p("newsId"), r.p("articleId"));
            return String.valueOf(!store.where("favourites", f -> s(f, "userId").equals(uid) && s(f, "newsId").equals(s(n, "id"))).isEmpty());
        });
        post("v1/api/article/collect/addOrCancel", r -> {
            String uid = r.uid();
            JsonObject n = news(r.b("newsId"), r.b("id"));
            Predicate<JsonObject> mine = f -> s(f, "userId").equals(uid) && s(f, "newsId").equals(s(n, "id"));
            if (store.where("favourites", mine).isEmpty()) {
                store.add("favourites", obj("id", store.newId(), "userId", uid, "newsId", s(n, "id"), "createTime", System.currentTimeMillis()));
                return "true";
            }
            store.remove("favourites", mine);
            return "false";
        });
        post("v2/api/zgfb/article/like/{id}", r -> {
            String uid = r.uid();
            JsonObject n = news(r.p("id"), r.p("id"));
            Predicate<JsonObject> mine = f -> s(f, "userId").equals(uid) && s(f, "newsId").equals(s(n, "id"));
            if (store.where("likes", mine).isEmpty()) {
                store.add("likes", obj("userId", uid, "newsId", s(n, "id")));
                return "true";
            }
            store.remove("likes", mine);
            return "false";
        });

        // ------------------------------------------------------------ sharing
        get("v2/api/zgfb/article/share/{newsId}/{newsTypeId}/{newsType}", r -> share(news(r.p("newsId"), r.p("newsTypeId"))));
        get("v2/api/zgfb/article/share/top", r -> {
            JsonObject t = store.find("topics", "id", r.p("newsTypeId"));
            if (t != null) {
                return obj("title", s(t, "title"), "describe", s(t, "title"), "logo", s(t, "imageCover"),
                        "url", "page/topic/" + s(t, "id") + ".html");
            }
            return share(news(r.p("newsTypeId"), r.p("newsTypeId")));
        });
        get("v2/api/zgfb/article/share/add", r -> {
            JsonObject n = news(r.p("newsId"), r.p("newsId"));
            n.addProperty("shareCount", l(n, "shareCount") + 1);
            return String.valueOf(l(n, "shareCount"));
        });
        post("v1/api/article/sendMail", r -> {
            JsonObject n = news(r.b("id"), r.b("id"));
            mail(r.b("mailAddr"), s(n, "title"), Backend.url("page/article/" + s(n, "id") + ".html"));
            return "";
        });

        // ------------------------------------------------------------ search
        get("v2/api/search", r -> {
            JsonObject o = new JsonObject();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement k : store.data.getAsJsonArray("searchKeywords")) counts.put(k.getAsString(), 0);
            counts.putAll(searches);
            List<String> words = new ArrayList<>(counts.keySet());
            words.sort((a, b) -> counts.get(b) - counts.get(a));
            o.add("keywordList", Backend.GSON.toJsonTree(words.subList(0, Math.min(8, words.size()))));
            List<JsonObject> hot = store.list("news");
            hot.sort(Comparator.comparingLong((JsonObject n) -> l(n, "hits")).reversed());
            JsonArray hotList = new JsonArray();
            for (JsonObject n : Store.page(hot, 1, 5)) {
                hotList.add(obj("articleId", s(n, "id"), "newsId", s(n, "newsTypeId"), "title", s(n, "title"), "newsType", s(n, "newsType")));
            }
            o.add("keywordHotList", hotList);
            return o;
        });
        post("v2/api/search/{keyword}", r -> {
            String key = r.p("keyword").toLowerCase();
            if (key.isEmpty()) throw fail("请输入搜索内容");
            searches.merge(r.p("keyword"), 1, Integer::sum);
            String type = r.p("type");
            List<JsonObject> list = Store.newest(store.where("news", n ->
                    (s(n, "title") + s(n, "description") + s(n, "source")).toLowerCase().contains(key)
                            && (type.isEmpty() || searchType(n).equals(type))), "publishDate");
            return items(Store.page(list, r.pageNo(), r.pageSize()), r);
        });

        // ------------------------------------------------------------ publisher accounts (发布号)
        get("v2/api/mp/group", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : store.list("mpGroups")) {
                JsonObject o = g.deepCopy();
                o.addProperty("isSelect", false);
                o.add("scioMpListVOS", mps(store.where("mps", m -> s(m, "group").equals(s(g, "type"))), r));
                out.add(o);
            }
            return out;
        });
        get("v2/api/mp/list/{type}", r -> mps(Store.page(store.where("mps", m -> s(m, "group").equals(r.p("type"))), r.pageNo(), r.pageSize()), r));
        get("v2/api/mp/list", r -> Backend.GSON.toJson(mps(store.list("mps"), r)));
        post("v2/api/mp/{id}/{type}", r -> {
            String uid = r.uid();
            JsonObject mp = store.need("mps", "id", r.p("id"));
            Predicate<JsonObject> mine = f -> s(f, "userId").equals(uid) && s(f, "mpId").equals(s(mp, "id"));
            store.remove("follows", mine);
            if (r.p("type").equals("1")) store.add("follows", obj("userId", uid, "mpId", s(mp, "id"), "createTime", System.currentTimeMillis()));
            return "";
        });
        get("v2/api/mp/follow/list", r -> {
            String uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject f : store.mine("follows", uid)) {
                JsonObject mp = store.find("mps", "id", s(f, "mpId"));
                if (mp != null) out.add(obj("id", s(mp, "id"), "name", s(mp, "name"), "avatarUrl", s(mp, "avatarUrl"), "summary", s(mp, "summary")));
            }
            return out;
        });
        get("v2/api/mp/follow/news", r -> {
            String uid = r.uid();
            List<String> mps = new ArrayList<>();
            for (JsonObject f : store.mine("follows", uid)) mps.add(s(f, "mpId"));
            return mpPage(Store.newest(store.where("news", n -> mps.contains(s(n, "mpId"))), "publishDate"), r);
        });
        get("v2/api/mp/infoDetail/{mpId}", r -> {
            JsonObject mp = store.need("mps", "id", r.p("mpId"));
            JsonObject o = mps(java.util.Collections.singletonList(mp), r).get(0).getAsJsonObject();
            o.add("mpNewsTypes", mp.get("newsTypes").deepCopy());
            return o;
        });
        get("v2/api/mp/news/type", r -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonObject mp : store.list("mps")) {
                for (JsonElement t : mp.getAsJsonArray("newsTypes")) types.putIfAbsent(s(t.getAsJsonObject(), "type"), t.getAsJsonObject());
            }
            return arr(new ArrayList<>(types.values()));
        });
        get("v2/api/mp/news/{mpId}", r -> mpPage(Store.newest(store.where("news", n -> s(n, "mpId").equals(r.p("mpId"))
                && (r.p("type").isEmpty() || ofType(n, r.p("type")))), "publishDate"), r));

        // ------------------------------------------------------------ spokesmen
        get("v2/api/mp/spokesman/list/{mpId}", r -> arr(Store.page(store.where("spokesmen", p -> s(p, "mpId").equals(r.p("mpId"))),
                r.pageNo(), r.pageSize())));
        get("v2/api/mp/spokesman/list/{mpId}/{spokesmanId}", r -> items(Store.page(Store.newest(store.where("news", n ->
                s(n, "spokesmanId").equals(r.p("spokesmanId"))), "publishDate"), r.pageNo(), r.pageSize()), r));
        get("v2/api/mp/spokesman/info/{spokesmanId}", r -> {
            JsonObject p = store.need("spokesmen", "id", r.p("spokesmanId")).deepCopy();
            p.addProperty("authors", s(p, "post"));
            return p;
        });
        get("v2/api/spokesmanDirectory/info/{id}", r -> {
            JsonObject d = store.need("directories", "id", r.p("id"));
            JsonArray out = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("entries")) {
                // one row per office, its spokesmen under "persons" (the app flattens them)
                if (!s(e.getAsJsonObject(), "spokesmanName").isEmpty()) continue;
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("officeType", s(d, "officeType"));
                JsonArray persons = new JsonArray();
                for (JsonElement x : d.getAsJsonArray("entries")) {
                    JsonObject p = x.getAsJsonObject();
                    if (!s(p, "spokesmanName").isEmpty() && s(p, "officeId").equals(s(row, "officeId"))) {
                        persons.add(obj("id", s(p, "id"), "spokesmanName", s(p, "spokesmanName"), "spokesmanPhone", s(p, "spokesmanPhone"),
                                "spokesmanPost", s(p, "spokesmanPost"), "spokesmanResumeId", s(p, "spokesmanResumeId")));
                    }
                }
                row.add("persons", persons);
                row.addProperty("personsDTOid", s(row, "id"));
                out.add(row);
            }
            return out;
        });
        get("v2/api/spokesmanDirectory/list/{categoryId}", r -> Store.pageObj(directories(r), r.pageNo(), r.pageSize()));
        get("v2/api/spokesmanDirectory/newsList/{categoryId}", r -> {
            List<JsonObject> list = directories(r);
            JsonObject page = new JsonObject();
            page.add("records", arr(Store.page(list, r.pageNo(), r.pageSize())));
            page.addProperty("total", list.size());
            page.addProperty("size", r.pageSize());
            page.addProperty("current", r.pageNo());
            JsonObject o = new JsonObject();
            o.add("list", page);
            List<JsonObject> top = Store.newest(store.where("news", n -> !s(n, "spokesmanId").isEmpty()), "publishDate");
            o.add("articlePosidVO", items(Store.page(top, 1, 3), r));
            return o;
        });

        // ------------------------------------------------------------ photo sets (v1)
        get("v1/api/photo/page", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : Store.newest(store.list("photos"), "createTime")) {
                JsonObject o = p.deepCopy();
                o.remove("pictures");
                o.addProperty("count", p.getAsJsonArray("pictures").size());
                o.addProperty("photoId", l(p, "id"));
                list.add(o);
            }
            return Store.pageObj(list, r.pageNo(), r.pageSize());
        });
        get("v1/api/photo/detail/{id}", r -> {
            JsonObject p = store.need("photos", "id", r.p("id"));
            JsonArray out = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("pictures")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("photoId", l(p, "id"));
                o.addProperty("createTime", l(p, "createTime"));
                o.addProperty("userId", l(p, "userId"));
                out.add(o);
            }
            return out;
        });

        // ------------------------------------------------------------ v1 article lists
        get("v1/api/article/info", r -> {
            JsonObject c = store.find("categories", "id", r.p("categoryId"));
            List<JsonObject> list = c == null ? new ArrayList<>() : inCategory(c, r.p("years"));
            // type 2 asks for the articles, videos included; 3 for picture sets, 5 for videos
            if (r.p("type").matches("\\d+")) list.removeIf(n -> v1Type(n) != Integer.parseInt(r.p("type")) && !(r.p("type").equals("2") && v1Type(n) == 5));
            JsonObject o = new JsonObject();
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject n : list) if (Store.bool(n, "posid")) top.add(n);
            o.add("topArticles", v1(top));
            o.add("articles", v1Page(list, r));
            return o;
        });
        get("v1/api/article/commission/category/info/{categoryCode}", r -> {
            JsonObject o = new JsonObject();
            JsonArray publishes = new JsonArray();
            for (JsonObject n : upcoming()) {
                publishes.add(obj("id", s(n, "id"), "title", s(n, "title"), "url", "page/article/" + s(n, "id") + ".html"));
            }
            o.add("scioPublishes", publishes);
            o.add("topArticles", v1(store.where("news", n -> Store.bool(n, "posid"))));
            JsonArray recommends = new JsonArray();
            for (JsonObject c : store.where("categories", c -> s(c, "parent").equals("type:13"))) {
                JsonObject rc = obj("categoryId", l(c, "id"), "categoryName", s(c, "name"), "categoryCode", s(c, "code"),
                        "url", "", "imageUrl", s(c, "imageUrl"), "showModes", s(c, "showModes"));
                JsonArray articles = v1(Store.page(inCategory(c, ""), 1, 4));
                for (JsonElement a : articles) {
                    JsonObject n = store.find("news", "id", s(a.getAsJsonObject(), "id"));
                    a.getAsJsonObject().add("articleMedias", medias(n));
                }
                rc.add("articleCategories", articles);
                recommends.add(rc);
            }
            o.add("articleRecommends", recommends);
            return o;
        });
        get("v1/api/article/getReleaseNoticeData", r -> {
            JsonObject o = new JsonObject();
            o.add("nowReleaseNotices", v1(upcoming()));
            List<JsonObject> past = new ArrayList<>(activities());
            past.removeIf(n -> l(n, "activityStartTime") >= System.currentTimeMillis());
            o.add("pastReleaseNotices", v1Page(Store.newest(past, "activityStartTime"), r));
            return o;
        });
    }

    // ---------------------------------------------------------------- categories

    static JsonArray categories(String parent) {
        List<JsonObject> list = store.where("categories", c -> s(c, "parent").equals(parent));
        list.sort(Comparator.comparingLong(c -> l(c, "sort")));
        JsonArray out = new JsonArray();
        for (JsonObject c : list) out.add(category(c));
        return out;
    }

    static JsonObject category(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("parent");
        o.remove("sections");
        JsonArray children = categories(s(c, "id"));
        o.add("children", children);
        o.add("child", children.deepCopy());
        if (s(c, "code").equals("bm")) {
            // the department tab strip: one tab per department account
            JsonArray mpList = new JsonArray();
            for (JsonObject mp : store.where("mps", m -> s(m, "officeType").equals("2"))) {
                mpList.add(obj("id", s(mp, "id"), "mpid", s(mp, "id"), "name", s(mp, "name"), "avatarUrl", s(mp, "avatarUrl"), "recommend", s(mp, "recommend"),
                        "code", s(c, "code"), "timeFilter", s(c, "timeFilter"), "layout", "1", "addressid", "", "bannerCategoryId", "",
                        "bannerShowCount", "0"));
            }
            o.add("mpList", mpList);
        }
        return o;
    }

    /** The news of a category and of its sub-categories, newest first, of a year if one is given. */
    static List<JsonObject> inCategory(JsonObject c, String year) {
        List<String> ids = new ArrayList<>();
        ids.add(s(c, "id"));
        for (JsonObject sub : store.where("categories", x -> s(x, "parent").equals(s(c, "id")))) ids.add(s(sub, "id"));
        return Store.newest(store.where("news", n -> {
            for (JsonElement id : n.getAsJsonArray("categoryIds")) if (ids.contains(id.getAsString())) return inYear(n, year);
            return false;
        }), "publishDate");
    }

    static boolean inYear(JsonObject n, String year) {
        return !year.matches("\\d{4}") || Store.year(l(n, "publishDate")) == Integer.parseInt(year);
    }

    /** GET v2/api/zgfb/{code}: a channel's feed (RecommendModel). */
    private static Object feed(Backend.Req r) {
        JsonObject c = store.find("categories", "id", r.p("categoryId"));
        if (c == null) c = store.need("categories", "code", r.p("code"));
        List<JsonObject> list = filter(inCategory(c, r.p("year")), r);
        JsonObject o = new JsonObject();
        List<JsonObject> posid = new ArrayList<>();
        for (JsonObject n : list) if (Store.bool(n, "posid")) posid.add(n);
        list.removeAll(posid);
        if (r.pageNo() == 1) {
            o.add("articlePosidVO", items(posid, r));
            String bannerCategory = r.p("bannerCategoryId");
            int size = r.intP("bannerSize", 0);
            if (!bannerCategory.isEmpty() && !bannerCategory.equals("0") && size > 0) {
                List<JsonObject> banners = store.where("news", n -> n.getAsJsonArray("categoryIds").contains(new com.google.gson.JsonPrimitive(bannerCategory)));
                banners.sort(Comparator.comparingLong(n -> -l(n, "activityStartTime")));
                o.add("banners", items(Store.page(banners, 1, size), r));
            } else {
                o.add("banners", new JsonArray());
            }
        }
        JsonObject page = Store.pageObj(list, r.pageNo(), r.pageSize());
        page.add("items", items(Store.page(list, r.pageNo(), r.pageSize()), r));
        o.add("newsVOs", page);
        return o;
    }

    /** The feed filters: region, publisher account, office type. */
    static List<JsonObject> filter(List<JsonObject> list, Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : list) {
            if (!r.p("cityId").isEmpty() && !s(n, "cityId").equals(r.p("cityId"))) continue;
            if (!r.p("mpId").isEmpty() && !s(n, "mpId").equals(r.p("mpId"))) continue;
            if (!r.p("officeType").isEmpty() && !s(n, "officeType").isEmpty() && !s(n, "officeType").equals(r.p("officeType"))) continue;
            if (!r.p("liveType").isEmpty() && !LiveApi.state(n).equals(r.p("liveType"))) continue;
            out.add(n);
        }
        return out;
    }

    static List<JsonObject> activities() {
        JsonObject c = store.need("categories", "code", "fbhdyg");
        return inCategory(c, "");
    }

    static List<JsonObject> upcoming() {
        List<JsonObject> list = activities();
        list.removeIf(n -> l(n, "activityStartTime") < System.currentTimeMillis());
        list.sort(Comparator.comparingLong(n -> l(n, "activityStartTime")));
        return list;
    }

    /** A page in the shape {records, items, total, count, page, size, current}. */
    static JsonObject mpPage(List<JsonObject> list, Backend.Req r) {
        JsonObject o = Store.pageObj(list, r.pageNo(), r.pageSize());
        JsonArray items = items(Store.page(list, r.pageNo(), r.pageSize()), r);
        o.add("items", items);
        o.add("records", items.deepCopy());
        o.addProperty("size", r.pageSize());
        o.addProperty("current", r.pageNo());
        return o;
    }

    // ---------------------------------------------------------------- news records

    /** The news of an id, or of a type id (article, live, topic...), trying each value given. */
    static JsonObject news(String a, String b) {
        for (String key : new String[]{"id", "newsTypeId"}) {
            for (String v : new String[]{a, b}) {
                JsonObject n = store.find("news", key, v);
                if (n != null) return n;
            }
        }
        throw fail("内容不存在或已下线");
    }

    static boolean ofType(JsonObject n, String type) {
        String t = s(n, "newsType");
        return type.isEmpty() || t.equals(type) || type.equals("article") && t.startsWith("article") || type.equals("article") && t.equals("long_article")
                || type.equals("topic") && t.endsWith("topic");
    }

    /** The search tabs: 1 articles, 2 videos, 3 live, 4 pictures. */
    static String searchType(JsonObject n) {
        String t = s(n, "newsType");
        return t.equals("article_video") ? "2" : t.equals("live") ? "3" : t.equals("img") ? "4" : "1";
    }

    static JsonArray items(List<JsonObject> list, Backend.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject n : list) out.add(item(n));
        return out;
    }

    /** A news record as a feed row (RecommendModel.ItemsDTO). */
    static JsonObject item(JsonObject n) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "newsType", "newsTypeId", "title", "listTitle", "imageCover", "images", "source",
                "officeName", "showOfficeName", "referenceType", "mpId", "cityId", "officeType"}) {
            o.addProperty(k, s(n, k));
        }
        o.addProperty("newsId", s(n, "id"));
        o.addProperty("articleId", s(n, "newsTypeId"));
        o.addProperty("authors", s(n, "authors"));
        o.addProperty("content", s(n, "description"));
        o.addProperty("categoryId", n.getAsJsonArray("categoryIds").size() > 0 ? n.getAsJsonArray("categoryIds").get(0).getAsString() : "");
        o.addProperty("categoryName", "");
        o.addProperty("code", "");
        o.addProperty("type", searchType(n));
        o.addProperty("index_Type", 0);
        o.addProperty("publishDate", s(n, "publishDate"));
        o.addProperty("createTime", s(n, "publishDate"));
        o.addProperty("activityStartTime", l(n, "activityStartTime"));
        o.addProperty("last", false);
        o.addProperty("hits", l(n, "hits"));
        JsonObject live = LiveApi.live(n);
        o.addProperty("liveState", LiveApi.state(n));
        o.addProperty("startTime", live == null ? "" : s(live, "startTime"));
        o.addProperty("preStartTime", live == null ? "" : s(live, "preStartTime"));
        o.add("articleTagsVO", n.has("articleTagsVO") ? n.get("articleTagsVO").deepCopy()
                : obj("tagName", "", "tagFontColor", "", "tagBackgroundColor", ""));
        return o;
    }

    /** ArticleDetailsModel: counts the read and, for a logged-in reader, his browse history. */
    static JsonObject detail(JsonObject n, Backend.Req r) {
        n.addProperty("hits", l(n, "hits") + 1);
        JsonObject u = r.userOrNull();
        String uid = u == null ? "" : s(u, "id");
        if (u != null) {
            store.remove("history", h -> s(h, "userId").equals(uid) && s(h, "newsId").equals(s(n, "id")));
            store.add("history", obj("id", store.newId(), "userId", uid, "newsId", s(n, "id"), "createTime", System.currentTimeMillis()));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s(n, "newsTypeId"));
        o.addProperty("newsId", s(n, "id"));
        o.addProperty("newsTypeId", s(n, "newsTypeId"));
        for (String k : new String[]{"newsType", "title", "content", "source", "authors", "publishDate", "showOfficeName",
                "officeName", "imageCover", "description"}) {
            o.addProperty(k, s(n, k));
        }
        o.addProperty("hits", l(n, "hits"));
        int likes = store.where("likes", x -> s(x, "newsId").equals(s(n, "id"))).size();
        boolean liked = !store.where("likes", x -> s(x, "newsId").equals(s(n, "id")) && s(x, "userId").equals(uid)).isEmpty();
        o.addProperty("likeCount", l(n, "likeCount") + likes);
        o.addProperty("isLike", liked);
        o.addProperty("isIsLike", liked);
        o.addProperty("shareCount", l(n, "shareCount"));
        JsonObject mp = store.find("mps", "id", s(n, "mpId"));
        o.add("mpListVO", mp == null ? obj("id", "", "name", "", "avatarUrl", "", "summary", "", "isFollow", "0")
                : mps(java.util.Collections.singletonList(mp), r).get(0));
        o.add("articleMediaVOS", medias(n));
        return o;
    }

    /** The attachments of a news record (AnnexBean): 1 audio, 2 video, 3 image, 4-6 files. */
    static JsonArray medias(JsonObject n) {
        JsonArray out = new JsonArray();
        if (n != null && n.has("medias")) {
            for (JsonElement e : n.getAsJsonArray("medias")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                // the app downloads and plays fileUrl as it comes, so it is a full address
                m.addProperty("fileUrl", Backend.url(s(m, "fileUrl")));
                m.addProperty("sourceUrl", s(m, "fileUrl"));
                m.addProperty("createTime", l(n, "publishDate"));
                m.addProperty("description", s(m, "description").isEmpty() ? s(m, "title") : s(m, "description"));
                out.add(m);
            }
        }
        return out;
    }

    static JsonObject share(JsonObject n) {
        return obj("title", s(n, "title"), "describe", s(n, "description"), "logo", s(n, "imageCover"),
                "url", "page/article/" + s(n, "id") + ".html");
    }

    /** Publisher accounts with the caller's follow state ("1"/"0"). */
    static JsonArray mps(List<JsonObject> list, Backend.Req r) {
        JsonObject u = r.userOrNull();
        JsonArray out = new JsonArray();
        for (JsonObject mp : list) {
            JsonObject o = mp.deepCopy();
            o.remove("newsTypes");
            boolean follows = u != null && !store.where("follows", f -> s(f, "userId").equals(s(u, "id")) && s(f, "mpId").equals(s(mp, "id"))).isEmpty();
            o.addProperty("isFollow", follows ? "1" : "0");
            o.addProperty("fansCount", store.where("follows", f -> s(f, "mpId").equals(s(mp, "id"))).size());
            out.add(o);
        }
        return out;
    }

    static List<JsonObject> directories(Backend.Req r) {
        return Store.newest(store.where("directories", d -> s(d, "categoryId").equals(r.p("categoryId")) && inYear(d, r.p("year"))), "publishDate");
    }

    // ---------------------------------------------------------------- v1 lists

    static int v1Type(JsonObject n) {
        String t = s(n, "newsType");
        // the v1 list types: 2 text, 3 pictures, 5 video (the v1 adapters show a play icon for 5)
        return t.equals("article_video") ? 5 : t.equals("img") ? 3 : 2;
    }

    /** ArticleInfoBean / TopArticleBean rows. */
    static JsonArray v1(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject n : list) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "description", "authors", "imageCover", "officeName", "source", "publishDate"}) {
                o.addProperty(k, s(n, k));
            }
            // the v1 lists show publishTime as it comes: a date text
            o.addProperty("publishTime", Store.day(l(n, "publishDate")));
            o.addProperty("url", "page/article/" + s(n, "id") + ".html");
            o.addProperty("type", v1Type(n));
            out.add(o);
        }
        return out;
    }

    static JsonObject v1Page(List<JsonObject> list, Backend.Req r) {
        JsonObject o = Store.pageObj(list, r.pageNo(), r.pageSize());
        o.add("items", v1(Store.page(list, r.pageNo(), r.pageSize())));
        return o;
    }

    /** Sends a mail: kept in the store and printed, as the mail gateway would deliver it. */
    static void mail(String to, String subject, String body) {
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("请输入正确的邮箱");
        store.add("mails", obj("to", to, "subject", subject, "body", body, "time", System.currentTimeMillis()));
        System.out.println("backend: mail to " + to + ": " + subject + " " + body);
    }
}
