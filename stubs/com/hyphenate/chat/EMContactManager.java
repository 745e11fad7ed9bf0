// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): contacts (the friends of the backend
// stand-in's accounts) and friend requests, through the chat server stand-in.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMContactManager {
    private final EMClient client;
    private final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void setContactListener(EMContactListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeContactListener(EMContactListener listener) {
        listeners.remove(listener);
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        JSONArray a = (JSONArray) client.call("GET", "im/contacts", null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.optString(i));
        return out;
    }

    /** No one is blocked here. */
    public List<String> getBlackListFromServer() {
        // The list is built without calling the chat server and no HyphenateException is thrown,
        // unlike the SDK, which fetches the block list from its server and throws on failure.
        return new ArrayList<>();
    }

    /** One device per account: there are no others. */
    public List<String> getSelfIdsOnOtherPlatform() {
        return new ArrayList<>();
    }

    /** Sends a friend request with a reason. */
    public void addContact(String username, String reason) throws HyphenateException {
        client.call("POST", "im/contacts/add", EMClient.json("username", username, "reason", reason == null ? "" : reason));
    }

    public void deleteContact(String username) throws HyphenateException {
        client.call("POST", "im/contacts/delete", EMClient.json("username", username));
    }

    public void acceptInvitation(String username) throws HyphenateException {
        client.call("POST", "im/contacts/accept", EMClient.json("username", username));
    }

    public void declineInvitation(String username) throws HyphenateException {
        client.call("POST", "im/contacts/decline", EMClient.json("username", username));
    }

    /** A contact event from the server, for the listeners (requests are accepted at once if the options say so). */
    void handle(JSONObject e) {
        String from = e.optString("from");
        switch (e.optString("kind")) {
            case "invited":
                if (client.getOptions().getAcceptInvitationAlways()) {
                    try {
                        acceptInvitation(from);
                        for (EMContactListener l : listeners) l.onContactAdded(from);
                    } catch (HyphenateException ex) {
                        EMLog.e("EMContactManager", "accept " + from + ": " + ex.getDescription());
                    }
                } else {
                    for (EMContactListener l : listeners) l.onContactInvited(from, e.optString("reason"));
                }
                break;
            case "accepted":
                for (EMContactListener l : listeners) {
                    l.onFriendRequestAccepted(from);
                    l.onContactAdded(from);
                }
                break;
            case "declined":
                for (EMContactListener l : listeners) l.onFriendRequestDeclined(from);
                break;
            case "deleted":
                for (EMContactListener l : listeners) l.onContactDeleted(from);
                break;
            default:
                EMLog.e("EMContactManager", "unknown event " + e);
        }
    }
}
