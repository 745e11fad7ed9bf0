// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): a custom message's content (its event name).
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class EMCustomMessageBody extends EMMessageBody {
    private final String event;

    public EMCustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("event", event);
    }
}
