// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): a message's translation as the kit shows it.
package com.hyphenate.chat;

public class EMTranslationResult {
    private final String msgId;
    private String translatedText = "";
    private boolean showTranslation;
    private int translateCount;

    public EMTranslationResult(String msgId) {
        this.msgId = msgId;
    }

    public String msgId() {
        return msgId;
    }

    public String translatedText() {
        return translatedText;
    }

    public boolean showTranslation() {
        return showTranslation;
    }

    public void setShowTranslation(boolean show) {
        this.showTranslation = show;
    }

    public int translateCount() {
        return translateCount;
    }
}
