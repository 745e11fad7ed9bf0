// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): a voice message's content.
package com.hyphenate.chat;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    /** length: seconds */
    public EMVoiceMessageBody(Uri localUri, int length) {
        super(localUri);
        this.length = length;
    }

    EMVoiceMessageBody(JSONObject o) {
        super(o);
        length = o.optInt("length");
    }

    public int getLength() {
        return length;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return super.toJson().put("length", length);
    }

    @Override
    public String toString() {
        return "voice:" + length + "s";
    }
}
