// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): a command message's content (an action
// that the other side's listeners get through onCmdMessageReceived, shown in no conversation).
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;
    private boolean deliverOnlineOnly;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    public void deliverOnlineOnly(boolean onlineOnly) {
        this.deliverOnlineOnly = onlineOnly;
    }

    public boolean isDeliverOnlineOnly() {
        return deliverOnlineOnly;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("action", action).put("deliverOnlineOnly", deliverOnlineOnly);
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
