// Stand-in for the chat server (the Easemob IM service that the chat SDK talks to), which cannot be
// had here: IM sign-in against the accounts of this backend (the password is the user's phone),
// contacts and friend requests, groups, their members and invitations, message files, delivery
// and fetching, and the backend's notices carried into the five notice conversations. The chat
// SDK stand-in (stubs/com/hyphenate) calls these endpoints with the header "im-token".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.get;
import static backend.Backend.post;
import static backend.Backend.store;
import static backend.Store.l;
import static backend.Store.obj;
import static backend.Store.s;

/**
 * Keeps IM state in the shared store. im/login maps a fresh token to the account in store.imTokens
 * and blanks any older token for it, and im resolves each later call's im-token header, so every
 * other route needs a prior login. Contacts, groups and messages live in store lists, and each
 * change queues events for the users it touches, numbered by store.imSeq, the same counter that
 * numbers messages. im/sync first turns the user's due notices into messages, then returns his
 * messages past the given seq and hands over all his queued events once, removing them.
 */
final class ImServerApi {

    /** The notice conversations, by notice type (NoticeApi.notices): 1 conferences ... 5 important notices. */
    static final String[] NOTICE_CONVERSATIONS = {"", "发布会活动通知", "直播通知", "信息上报通知", "订阅号消息", "重要通知"};

    /** How long after sending a message may be recalled. */
    private static final long RECALL_LIMIT = 120_000L;

    private ImServerApi() {
    }

    static void routes() {
        post("im/login", r -> {
            String name = r.b("username");
            if (name.isEmpty()) throw new Backend.Fail(101, "用户名不能为空");
            JsonObject u = store.userByIm(name);
            if (u == null) throw new Backend.Fail(204, "用户不存在");
            if (!s(u, "phone").equals(r.b("password"))) throw new Backend.Fail(202, "用户名或密码错误");
            // one session per account: the one of another device ends
            for (Map.Entry<String, String> e : store.imTokens.entrySet()) if (e.getValue().equals(name)) e.setValue("");
            String token = UUID.randomUUID().toString().replace("-", "");
            store.imTokens.put(token, name);
            return obj("token", token, "username", name);
        });
        post("im/logout", r -> {
            im(r);
            store.imTokens.remove(r.header("im-token"));
            return "";
        });

        // ------------------------------------------------------------ contacts and friend requests
        get("im/contacts", r -> friends(store.userByIm(im(r))).deepCopy());
        post("im/contacts/add", r -> {
            String me = im(r);
            String to = r.b("username");
            JsonObject u = store.userByIm(to);
            if (u == null || to.isEmpty()) throw new Backend.Fail(204, "用户不存在");
            if (to.equals(me)) throw new Backend.Fail(1000, "不能添加自己为好友");
            if (friends(u).contains(new JsonPrimitive(me))) throw new Backend.Fail(1000, "对方已是您的好友");
            store.remove("imRequests", x -> s(x, "from").equals(me) && s(x, "to").equals(to));
            store.add("imRequests", obj("from", me, "to", to, "reason", r.b("reason"), "time", System.currentTimeMillis()));
            event(to, "invited", "from", me, "reason", r.b("reason"));
            return "";
        });
        post("im/contacts/accept", r -> {
            String me = im(r);
            String from = request(me, r.b("username"));
            friends(store.userByIm(me)).add(from);
            JsonArray theirs = friends(store.userByIm(from));
            if (!theirs.contains(new JsonPrimitive(me))) theirs.add(me);
            event(from, "accepted", "from", me);
            return "";
        });
        post("im/contacts/decline", r -> {
            String me = im(r);
            event(request(me, r.b("username")), "declined", "from", me);
            return "";
        });
        post("im/contacts/delete", r -> {
            String me = im(r);
            String other = r.b("username");
            JsonObject u = store.userByIm(other);
            if (u == null || other.isEmpty()) throw new Backend.Fail(204, "用户不存在");
            friends(store.userByIm(me)).remove(new JsonPrimitive(other));
            friends(u).remove(new JsonPrimitive(me));
            event(other, "deleted", "from", me);
            return "";
        });

        // ------------------------------------------------------------ groups
        get("im/groups", r -> {
            String me = im(r);
            return Store.arr(store.where("imGroups", g -> g.getAsJsonArray("members").contains(new JsonPrimitive(me))));
        });
        get("im/groups/{groupId}", r -> {
            im(r);
            return group(r.p("groupId"));
        });
        post("im/groups", r -> {
            String me = im(r);
            if (r.b("groupName").isEmpty()) throw new Backend.Fail(110, "群名称不能为空");
            JsonArray members = new JsonArray();
            members.add(me);
            for (String m : users(r)) if (!members.contains(new JsonPrimitive(m))) members.add(m);
            JsonObject g = obj("groupId", store.newId(), "groupName", r.b("groupName"), "description", r.b("description"),
                    "owner", me, "maxUsers", r.b("maxUsers").isEmpty() ? 200 : Store.num(r.b("maxUsers")), "createTime", System.currentTimeMillis());
            g.add("members", members);
            store.add("imGroups", g);
            for (JsonElement m : members) {
                if (m.getAsString().equals(me)) continue;
                event(m.getAsString(), "groupInvited", "groupId", s(g, "groupId"), "inviter", me, "reason", r.b("reason"));
                event(me, "groupInvitationAccepted", "groupId", s(g, "groupId"), "invitee", m.getAsString(), "reason", r.b("reason"));
            }
            return g;
        });
        post("im/groups/{groupId}/members", r -> {
            String me = im(r);
            JsonObject g = group(r.p("groupId"));
            JsonArray members = g.getAsJsonArray("members");
            if (!members.contains(new JsonPrimitive(me))) throw new Backend.Fail(602, "您不在该群组中");
            List<String> added = new ArrayList<>();
            for (String m : users(r)) {
                if (members.contains(new JsonPrimitive(m))) continue;
                if (members.size() >= l(g, "maxUsers")) throw new Backend.Fail(603, "群成员已满");
                members.add(m);
                added.add(m);
            }
            for (JsonElement m : members) {
                String who = m.getAsString();
                if (added.contains(who)) {
                    event(who, "groupInvited", "groupId", s(g, "groupId"), "inviter", me, "reason", r.b("reason"));
                    event(me, "groupInvitationAccepted", "groupId", s(g, "groupId"), "invitee", who, "reason", r.b("reason"));
                } else if (!who.equals(me)) {
                    for (String a : added) event(who, "memberJoined", "groupId", s(g, "groupId"), "member", a);
                }
            }
            return g;
        });
        post("im/groups/{groupId}/invite", r -> {
            String me = im(r);
            JsonObject g = group(r.p("groupId"));
            if (!g.getAsJsonArray("members").contains(new JsonPrimitive(me))) throw new Backend.Fail(602, "您不在该群组中");
            for (String m : users(r)) {
                if (g.getAsJsonArray("members").contains(new JsonPrimitive(m))) continue;
                store.remove("imGroupInvites", x -> s(x, "groupId").equals(s(g, "groupId")) && s(x, "to").equals(m));
                store.add("imGroupInvites", obj("groupId", s(g, "groupId"), "from", me, "to", m));
                event(m, "groupInvitation", "groupId", s(g, "groupId"), "groupName", s(g, "groupName"), "inviter", me, "reason", r.b("reason"));
            }
            return "";
        });
        post("im/groups/{groupId}/accept", r -> {
            String me = im(r);
            JsonObject g = group(r.p("groupId"));
            String inviter = groupInvite(g, me, r.b("inviter"));
            JsonArray members = g.getAsJsonArray("members");
            if (members.size() >= l(g, "maxUsers")) throw new Backend.Fail(603, "群成员已满");
            for (JsonElement m : members) event(m.getAsString(), "memberJoined", "groupId", s(g, "groupId"), "member", me);
            members.add(me);
            event(inviter, "groupInvitationAccepted", "groupId", s(g, "groupId"), "invitee", me, "reason", "");
            return g;
        });
        post("im/groups/{groupId}/decline", r -> {
            String me = im(r);
            JsonObject g = group(r.p("groupId"));
            event(groupInvite(g, me, r.b("inviter")), "groupInvitationDeclined", "groupId", s(g, "groupId"), "invitee", me, "reason", r.b("reason"));
            return "";
        });
        post("im/groups/{groupId}/leave", r -> {
            String me = im(r);
            JsonObject g = group(r.p("groupId"));
            if (s(g, "owner").equals(me)) throw new Backend.Fail(603, "群主不能退出群组，请解散群组");
            if (!g.getAsJsonArray("members").remove(new JsonPrimitive(me))) throw new Backend.Fail(602, "您不在该群组中");
            for (JsonElement m : g.getAsJsonArray("members")) event(m.getAsString(), "memberExited", "groupId", s(g, "groupId"), "member", me);
            return "";
        });
        post("im/groups/{groupId}/destroy", r -> {
            String me = im(r);
            JsonObject g = group(r.p("groupId"));
            if (!s(g, "owner").equals(me)) throw new Backend.Fail(603, "只有群主可以解散群组");
            store.remove("imGroups", x -> s(x, "groupId").equals(s(g, "groupId")));
            for (JsonElement m : g.getAsJsonArray("members")) {
                if (!m.getAsString().equals(me)) event(m.getAsString(), "groupDestroyed", "groupId", s(g, "groupId"), "groupName", s(g, "groupName"));
            }
            return "";
        });

        // ------------------------------------------------------------ messages
        // a message's file, served at files/<key>
        post("im/files/{key}", r -> {
            store.files.put(r.p("key"), r.bytes);
            return "";
        });
        post("im/messages", r -> {
            String me = im(r);
            String to = r.b("to");
            String chatType = r.b("chatType");
            JsonArray rcpt = new JsonArray();
            if (chatType.equals("GroupChat")) {
                JsonArray members = group(to).getAsJsonArray("members");
                if (!members.contains(new JsonPrimitive(me))) throw new Backend.Fail(602, "您不在该群组中");
                for (JsonElement m : members) if (!m.getAsString().equals(me)) rcpt.add(m);
            } else {
                if (to.isEmpty() || store.userByIm(to) == null) throw new Backend.Fail(204, "用户不存在");
                rcpt.add(to);
            }
            String msgId = r.b("msgId").isEmpty() ? store.newId() : r.b("msgId");
            if (store.find("imMessages", "msgId", msgId) != null) throw new Backend.Fail(500, "消息已发送");
            JsonObject m = obj("seq", ++store.imSeq, "msgId", msgId, "from", me, "to", to, "chatType", chatType.isEmpty() ? "Chat" : chatType,
                    "type", r.b("type"), "time", System.currentTimeMillis());
            m.add("body", r.body().has("body") ? r.body().get("body").deepCopy() : new JsonObject());
            m.add("ext", r.body().has("ext") ? r.body().get("ext").deepCopy() : new JsonObject());
            m.add("rcpt", rcpt);
            store.add("imMessages", m);
            return obj("msgId", msgId, "time", l(m, "time"));
        });
        // what is new for the caller since a sequence number: messages to and from him (with his
        // unread state), and his events, which are handed over once
        get("im/sync", r -> {
            String me = im(r);
            notices(me);
            long since = Store.num(r.p("since"));
            JsonArray messages = new JsonArray();
            for (JsonObject m : store.list("imMessages")) if (l(m, "seq") > since && involves(m, me)) messages.add(forUser(m, me));
            JsonArray events = Store.arr(store.where("imEvents", e -> s(e, "to").equals(me)));
            store.remove("imEvents", e -> s(e, "to").equals(me));
            JsonObject o = obj("seq", store.imSeq);
            o.add("messages", messages);
            o.add("events", events);
            return o;
        });
        // a page of a conversation's history, older than startMsgId (the newest if none)
        get("im/history", r -> {
            String me = im(r);
            String conversation = r.p("conversationId");
            JsonObject start = r.p("startMsgId").isEmpty() ? null : store.find("imMessages", "msgId", r.p("startMsgId"));
            List<JsonObject> list = store.where("imMessages", m -> involves(m, me) && conversation(m, me).equals(conversation)
                    && !s(m, "type").equals("CMD") && (start == null || l(m, "seq") < l(start, "seq")));
            List<JsonObject> page = list.subList(Math.max(0, list.size() - Math.max(1, r.intP("pageSize", 20))), list.size());
            JsonArray out = new JsonArray();
            for (JsonObject m : page) out.add(forUser(m, me));
            JsonObject o = obj("cursor", page.isEmpty() ? "" : s(page.get(0), "msgId"));
            o.add("list", out);
            return o;
        });
        // the caller has read a conversation: his unread state, and a read receipt to the other side
        post("im/read", r -> {
            String me = im(r);
            String conversation = r.b("conversationId");
            String key = me + "/" + conversation;
            store.remove("imReads", x -> s(x, "key").equals(key));
            store.add("imReads", obj("key", key, "time", System.currentTimeMillis()));
            if (Store.bool(r.body(), "ack") && store.userByIm(conversation) != null) event(conversation, "read", "from", me);
            return "";
        });
        post("im/recall", r -> {
            String me = im(r);
            JsonObject m = store.find("imMessages", "msgId", r.b("msgId"));
            if (m == null || !s(m, "from").equals(me)) throw new Backend.Fail(500, "消息不存在");
            if (System.currentTimeMillis() - l(m, "time") > RECALL_LIMIT) throw new Backend.Fail(504, "消息发送已超过2分钟，不能撤回");
            store.remove("imMessages", x -> x == m);
            for (JsonElement to : m.getAsJsonArray("rcpt")) {
                event(to.getAsString(), "recall", "msgId", s(m, "msgId"), "from", me, "to", s(m, "to"), "chatType", s(m, "chatType"));
            }
            return "";
        });
    }

    /** The caller's IM account from his im-token; a token that a later login replaced answers 206. */
    static String im(Backend.Req r) {
        String im = store.imTokens.get(r.header("im-token"));
        if (im == null) throw new Backend.Fail(201, "用户未登录");
        if (im.isEmpty()) throw new Backend.Fail(206, "账号已在其他设备登录");
        return im;
    }

    static JsonArray friends(JsonObject u) {
        if (!u.has("friends")) u.add("friends", new JsonArray());
        return u.getAsJsonArray("friends");
    }

    /** Takes the friend request from -> me off the list and returns from; none answers an error. */
    static String request(String me, String from) {
        JsonObject req = null;
        for (JsonObject x : store.list("imRequests")) if (s(x, "from").equals(from) && s(x, "to").equals(me)) req = x;
        if (req == null) throw new Backend.Fail(1000, "没有该好友申请");
        store.remove("imRequests", x -> s(x, "from").equals(from) && s(x, "to").equals(me));
        return from;
    }

    /** Takes inviter's invitation of me to the group off the list and returns inviter; none answers an error. */
    static String groupInvite(JsonObject g, String me, String inviter) {
        if (store.where("imGroupInvites", x -> s(x, "groupId").equals(s(g, "groupId")) && s(x, "from").equals(inviter) && s(x, "to").equals(me)).isEmpty()) {
            throw new Backend.Fail(604, "没有该群邀请");
        }
        store.remove("imGroupInvites", x -> s(x, "groupId").equals(s(g, "groupId")) && s(x, "to").equals(me));
        return inviter;
    }

    static JsonObject group(String groupId) {
        JsonObject g = store.find("imGroups", "groupId", groupId);
        if (g == null) throw new Backend.Fail(600, "群组不存在");
        return g;
    }

    /** The IM accounts of the body's "members" array; each must exist. */
    static List<String> users(Backend.Req r) {
        List<String> out = new ArrayList<>();
        JsonElement e = r.body().get("members");
        if (e != null && e.isJsonArray()) {
            for (JsonElement m : e.getAsJsonArray()) {
                if (m.isJsonNull() || store.userByIm(m.getAsString()) == null || m.getAsString().isEmpty()) {
                    throw new Backend.Fail(204, "用户不存在：" + (m.isJsonNull() ? "" : m.getAsString()));
                }
                out.add(m.getAsString());
            }
        }
        return out;
    }

    static void event(String to, String kind, Object... kv) {
        JsonObject e = obj(kv);
        e.addProperty("seq", ++store.imSeq);
        e.addProperty("to", to);
        e.addProperty("kind", kind);
        store.add("imEvents", e);
    }

    static boolean involves(JsonObject m, String im) {
        return s(m, "from").equals(im) || m.getAsJsonArray("rcpt").contains(new JsonPrimitive(im));
    }

    /** The conversation a message belongs to for a user: the group, or the other side. */
    static String conversation(JsonObject m, String im) {
        if (s(m, "chatType").equals("GroupChat")) return s(m, "to");
        return s(m, "from").equals(im) ? s(m, "to") : s(m, "from");
    }

    /** A message as a user gets it: without its recipients, with whether he has still to read it. */
    static JsonObject forUser(JsonObject m, String im) {
        JsonObject o = m.deepCopy();
        o.remove("rcpt");
        o.remove("read");
        JsonObject read = store.find("imReads", "key", im + "/" + conversation(m, im));
        o.addProperty("unread", !s(m, "from").equals(im) && !Store.bool(m, "read") && (read == null || l(read, "time") < l(m, "time")));
        return o;
    }

    /**
     * Carries the backend's notices that are due and not yet delivered to a user into his notice
     * conversations: one text message each, from the conversation's name.
     */
    static void notices(String im) {
        JsonObject u = store.userByIm(im);
        long now = System.currentTimeMillis();
        for (int type = 1; type < NOTICE_CONVERSATIONS.length; type++) {
            for (JsonObject n : NoticeApi.notices(s(u, "id"), String.valueOf(type))) {
                String key = im + "/" + s(n, "id");
                if (l(n, "pushTime") > now || store.find("imNotices", "key", key) != null) continue;
                store.add("imNotices", obj("key", key));
                JsonObject m = obj("seq", ++store.imSeq, "msgId", "notice-" + im + "-" + s(n, "id"), "from", NOTICE_CONVERSATIONS[type], "to", im,
                        "chatType", "Chat", "type", "TXT", "time", l(n, "pushTime"), "read", l(n, "isRead") == 1);
                m.add("body", obj("message", s(n, "content")));
                m.add("ext", obj("noticeId", s(n, "id"), "categoryType", type, "categoryId", s(n, "categoryId"), "newsId", s(n, "newsId")));
                JsonArray rcpt = new JsonArray();
                rcpt.add(im);
                m.add("rcpt", rcpt);
                store.add("imMessages", m);
            }
        }
    }
}
