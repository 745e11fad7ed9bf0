// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): a file message's content.
package com.hyphenate.chat;

import android.net.Uri;

import org.json.JSONObject;

public class EMNormalFileMessageBody extends EMFileMessageBody {

    public EMNormalFileMessageBody(Uri localUri) {
        super(localUri);
    }

    EMNormalFileMessageBody(JSONObject o) {
        super(o);
    }
}
