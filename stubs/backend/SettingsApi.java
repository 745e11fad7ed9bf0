// Stand-in for the app's REST backend: settings (feedback and its kinds, the news-push switch).
package backend;

import com.google.gson.JsonObject;

import static backend.Backend.fail;
import static backend.Backend.get;
import static backend.Backend.post;
import static backend.Backend.reply;
import static backend.Backend.store;
import static backend.Store.obj;
import static backend.Store.s;

final class SettingsApi {

    private SettingsApi() {
    }

    static void routes() {
        get("v1/api/feedback", r -> Store.arr(store.list("feedbackTypes")));
        post("v1/api/feedback", r -> {
            if (r.b("content").isEmpty()) throw fail("请输入反馈内容");
            JsonObject type = store.find("feedbackTypes", "id", r.b("typeId"));
            if (type == null) throw fail("请选择问题类型");
            return feedback(r, obj("kind", "app", "typeId", r.b("typeId"), "typeName", s(type, "describe"), "extendedInfo", r.b("extendedInfo")));
        });
        post("v1/api/feedback/news", r -> {
            if (r.b("content").isEmpty()) throw fail("请输入反馈内容");
            NewsApi.news(r.b("newsId"), r.b("newsId"));
            return feedback(r, obj("kind", "news", "newsId", r.b("newsId")));
        });
        get("v2/api/user/getUserSetting", r -> {
            JsonObject u = r.userOrNull();
            if (!r.p("userId").isEmpty()) u = store.user(r.p("userId"));
            return u == null || Store.bool(u, "newsPush");
        });
        post("v2/api/user/setUserSetting", r -> {
            JsonObject u = r.user();
            boolean on = !Store.bool(u, "newsPush");
            u.addProperty("newsPush", on);
            return on;
        });
    }

    /** Keeps a feedback; the app takes 201 as done. */
    private static Backend.Reply feedback(Backend.Req r, JsonObject f) {
        JsonObject u = r.userOrNull();
        f.addProperty("id", store.newId());
        f.addProperty("userId", u == null ? "" : s(u, "id"));
        f.addProperty("content", r.b("content"));
        f.addProperty("pic", r.b("pic"));
        f.addProperty("email", r.b("email"));
        f.addProperty("createTime", System.currentTimeMillis());
        store.add("feedbacks", f);
        return reply(201, "提交成功", s(f, "id"));
    }
}
