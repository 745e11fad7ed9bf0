// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): message translation. No translation
// service is set up here, so it is not initialized and a translation request fails; the kit then
// offers none.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMTranslationManager {
    private final Map<String, EMTranslationResult> results = new LinkedHashMap<>();

    public boolean isInitialized() {
        return false;
    }

    public void translate(String msgId, String conversationId, String message, String language, EMValueCallBack<EMTranslationResult> callback) {
        callback.onError(EMError.SERVER_SERVICE_RESTRICTED, "翻译服务未开通");
    }

    public synchronized EMTranslationResult getTranslationResult(String msgId) {
        return results.get(msgId);
    }

    public synchronized boolean isTranslationResultForMessage(String msgId) {
        return results.containsKey(msgId);
    }

    public synchronized void updateTranslationResult(EMTranslationResult result) {
        results.put(result.msgId(), result);
    }

    public synchronized void removeTranslationResult(String msgId) {
        results.remove(msgId);
    }

    public synchronized void removeResultsByConversationId(String conversationId) {
        for (Iterator<String> it = results.keySet().iterator(); it.hasNext(); ) {
            EMMessage m = EMClient.getInstance().chatManager().getMessage(it.next());
            if (m == null || conversationId.equals(m.conversationId())) it.remove();
        }
    }
}
