package backend;

import com.google.gson.JsonObject;

import static backend.Backend.store;
import static backend.Store.s;

final class LiveApi {
    static void routes() {
    }

    static JsonObject live(JsonObject n) {
        return s(n, "newsType").equals("live") ? store.find("lives", "id", s(n, "newsTypeId")) : null;
    }

    static String state(JsonObject n) {
        JsonObject l = live(n);
        return l == null ? "" : s(l, "liveState");
    }
}
