// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): groups through the chat server
// stand-in (create, add members, invite and answer invitations, leave, dissolve, the ones joined),
// with a cache of those known.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite, EMGroupStylePublicJoinNeedApproval, EMGroupStylePublicOpenJoin
    }

    public static class EMGroupOptions {
        public int maxUsers = 200;
        public EMGroupStyle style = EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
        public boolean inviteNeedConfirm;
    }

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** The groups known here (fetched or created this session). */
    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    private synchronized EMGroup keep(JSONObject o) {
        String id = o.optString("groupId");
        EMGroup g = groups.get(id);
        if (g == null) groups.put(id, g = new EMGroup(id));
        return g.update(o);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        JSONArray a = (JSONArray) client.call("GET", "im/groups", null);
        List<EMGroup> out = new ArrayList<>();
        synchronized (this) {
            groups.clear();
            for (int i = 0; i < a.length(); i++) out.add(keep(a.optJSONObject(i)));
        }
        return out;
    }

    public void asyncGetJoinedGroupsFromServer(EMValueCallBack<List<EMGroup>> callback) {
        EMClient.executor.execute(() -> {
            try {
                callback.onSuccess(getJoinedGroupsFromServer());
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return keep((JSONObject) client.call("GET", "im/groups/" + android.net.Uri.encode(groupId), null));
    }

    /** The group with its members (they always come with it here). */
    public EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        // fetchMembers is ignored here, whereas the SDK fetches the member list only when it is
        // true.
        return getGroupFromServer(groupId);
    }

    /** Creates a group of the current user with the given members, who join at once. */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        // Of the options only maxUsers is sent, and a null option gives 200; style and
        // inviteNeedConfirm are ignored, unlike the SDK, where they decide who may join or invite
        // and whether invitees must confirm.
        JSONObject body = EMClient.json("groupName", groupName, "description", desc == null ? "" : desc, "reason", reason == null ? "" : reason,
                "maxUsers", option == null ? 200 : option.maxUsers, "members", members(allMembers));
        return keep((JSONObject) client.call("POST", "im/groups", body));
    }

    /** The owner adds members. */
    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        keep((JSONObject) client.call("POST", "im/groups/" + android.net.Uri.encode(groupId) + "/members", EMClient.json("members", members(newMembers))));
    }

    /** A member invites others, who join once they accept (at once where their options accept group invitations always). */
    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws HyphenateException {
        client.call("POST", "im/groups/" + android.net.Uri.encode(groupId) + "/invite",
                EMClient.json("members", members(beInvitedUsernames), "reason", reason == null ? "" : reason));
    }

    /** Accepts inviter's invitation to the group: we join it. */
    public EMGroup acceptInvitation(String groupId, String inviter) throws HyphenateException {
        return keep((JSONObject) client.call("POST", "im/groups/" + android.net.Uri.encode(groupId) + "/accept", EMClient.json("inviter", inviter)));
    }

    public void declineInvitation(String groupId, String inviter, String reason) throws HyphenateException {
        client.call("POST", "im/groups/" + android.net.Uri.encode(groupId) + "/decline",
                EMClient.json("inviter", inviter, "reason", reason == null ? "" : reason));
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        client.call("POST", "im/groups/" + android.net.Uri.encode(groupId) + "/leave", null);
        synchronized (this) {
            groups.remove(groupId);
        }
    }

    public void destroyGroup(String groupId) throws HyphenateException {
        client.call("POST", "im/groups/" + android.net.Uri.encode(groupId) + "/destroy", null);
        synchronized (this) {
            groups.remove(groupId);
        }
    }

    private static JSONArray members(String[] names) {
        JSONArray a = new JSONArray();
        if (names != null) for (String n : names) if (n != null) a.put(n);
        return a;
    }

    synchronized void clear() {
        groups.clear();
    }

    /** A group event from the server, for the listeners. */
    void handle(JSONObject e) {
        String groupId = e.optString("groupId");
        switch (e.optString("kind")) {
            case "groupInvited":
                refresh(groupId);
                for (EMGroupChangeListener l : listeners) l.onAutoAcceptInvitationFromGroup(groupId, e.optString("inviter"), e.optString("reason"));
                break;
            case "groupInvitation":
                if (!client.getOptions().isAutoAcceptGroupInvitation()) {
                    for (EMGroupChangeListener l : listeners) l.onInvitationReceived(groupId, e.optString("groupName"), e.optString("inviter"), e.optString("reason"));
                    break;
                }
                try {
                    acceptInvitation(groupId, e.optString("inviter"));
                    for (EMGroupChangeListener l : listeners) l.onAutoAcceptInvitationFromGroup(groupId, e.optString("inviter"), e.optString("reason"));
                } catch (HyphenateException ex) {
                    EMLog.e("EMGroupManager", "accept " + groupId + ": " + ex.getDescription());
                }
                break;
            case "groupInvitationAccepted":
                for (EMGroupChangeListener l : listeners) l.onInvitationAccepted(groupId, e.optString("invitee"), e.optString("reason"));
                break;
            case "groupInvitationDeclined":
                for (EMGroupChangeListener l : listeners) l.onInvitationDeclined(groupId, e.optString("invitee"), e.optString("reason"));
                break;
            case "memberJoined":
                refresh(groupId);
                for (EMGroupChangeListener l : listeners) l.onMemberJoined(groupId, e.optString("member"));
                break;
            case "memberExited":
                refresh(groupId);
                for (EMGroupChangeListener l : listeners) l.onMemberExited(groupId, e.optString("member"));
                break;
            case "groupDestroyed":
                synchronized (this) {
                    groups.remove(groupId);
                }
                for (EMGroupChangeListener l : listeners) l.onGroupDestroyed(groupId, e.optString("groupName"));
                break;
            default:
                EMLog.e("EMGroupManager", "unknown event " + e);
        }
    }

    private void refresh(String groupId) {
        try {
            getGroupFromServer(groupId);
        } catch (HyphenateException ex) {
            EMLog.e("EMGroupManager", "group " + groupId + ": " + ex.getDescription());
        }
    }
}
