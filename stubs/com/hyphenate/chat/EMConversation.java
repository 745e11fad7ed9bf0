// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): a conversation (with one account, a
// group, or a notice sender), its messages in time order, its unread count and its extension
// field (the kit keeps pinning there).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    public enum EMSearchDirection {
        UP, DOWN
    }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    static EMConversationType typeOf(EMMessage.ChatType chatType) {
        return chatType == EMMessage.ChatType.GroupChat ? EMConversationType.GroupChat
                : chatType == EMMessage.ChatType.ChatRoom ? EMConversationType.ChatRoom : EMConversationType.Chat;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) if (m.direct() == EMMessage.Direct.RECEIVE && m.isUnread()) n++;
        return n;
    }

    /** Marks every message read, here and on the chat server (so the state outlives this session). */
    public void markAllMessagesAsRead() {
        boolean had = false;
        synchronized (this) {
            for (EMMessage m : messages) {
                had |= m.isUnread();
                m.setUnread(false);
            }
        }
        if (had && EMClient.getInstance().getAccessToken() != null) {
            EMClient.executor.execute(() -> {
                try {
                    EMClient.getInstance().chatManager().read(id, false);
                } catch (HyphenateException e) {
                    com.hyphenate.util.EMLog.e("EMConversation", "markAllMessagesAsRead: " + e.getDescription());
                }
            });
        }
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(msgId)) {
                if (markAsRead) m.setUnread(false);
                return m;
            }
        }
        return null;
    }

    public synchronized void removeMessage(String msgId) {
        messages.removeIf(m -> m.getMsgId().equals(msgId));
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    /** pageSize messages before startMsgId (the newest if it is empty). */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            for (int i = 0; i < messages.size(); i++) if (messages.get(i).getMsgId().equals(startMsgId)) end = i;
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    /** Up to maxCount messages before (UP) or after (DOWN) timeStamp; a timeStamp <= 0 means from the newest. */
    public List<EMMessage> searchMsgFromDB(long timeStamp, int maxCount, EMSearchDirection direction) {
        return searchMsgFromDB(null, timeStamp, maxCount, null, direction);
    }

    /** As above, only text messages containing keywords (and, if from is given, sent by from). */
    public synchronized List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage m : messages) {
            boolean inRange = timeStamp <= 0 || (direction == EMSearchDirection.DOWN ? m.getMsgTime() > timeStamp : m.getMsgTime() < timeStamp);
            if (!inRange || from != null && !from.isEmpty() && !from.equals(m.getFrom())) continue;
            if (keywords != null && !(m.getBody() instanceof EMTextMessageBody && ((EMTextMessageBody) m.getBody()).getMessage().contains(keywords))) continue;
            found.add(m);
        }
        int n = Math.min(found.size(), Math.max(0, maxCount));
        return direction == EMSearchDirection.DOWN ? new ArrayList<>(found.subList(0, n)) : new ArrayList<>(found.subList(found.size() - n, found.size()));
    }

    public synchronized String getExtField() {
        return extField;
    }

    public synchronized void setExtField(String ext) {
        this.extField = ext == null ? "" : ext;
    }

    /** Adds a message in time order; one already there (by id) is left as it is. */
    synchronized boolean add(EMMessage m) {
        for (EMMessage x : messages) if (x.getMsgId().equals(m.getMsgId())) return false;
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > m.getMsgTime()) i--;
        messages.add(i, m);
        return true;
    }

    synchronized boolean replace(EMMessage m) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(m.getMsgId())) {
                messages.set(i, m);
                return true;
            }
        }
        return false;
    }
}
