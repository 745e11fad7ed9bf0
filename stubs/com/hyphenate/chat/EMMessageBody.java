// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): the content of a message; each kind
// travels to the chat server stand-in as JSON.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EMMessageBody {

    abstract JSONObject toJson() throws JSONException;

    static EMMessageBody fromJson(EMMessage.Type type, JSONObject o) {
        switch (type) {
            case IMAGE:
                return new EMImageMessageBody(o);
            case VOICE:
                return new EMVoiceMessageBody(o);
            case VIDEO:
                return new EMVideoMessageBody(o);
            case FILE:
                return new EMNormalFileMessageBody(o);
            case LOCATION:
                return new EMLocationMessageBody(o.optDouble("latitude"), o.optDouble("longitude"), o.optString("address"), o.optString("buildingName"));
            case CMD:
                EMCmdMessageBody cmd = new EMCmdMessageBody(o.optString("action"));
                cmd.deliverOnlineOnly(o.optBoolean("deliverOnlineOnly"));
                return cmd;
            case CUSTOM:
                return new EMCustomMessageBody(o.optString("event"));
            default:
                return new EMTextMessageBody(o.optString("message"));
        }
    }
}
