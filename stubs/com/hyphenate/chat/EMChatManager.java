// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): conversations and messages. Sending
// passes a message (its file uploaded first) to the chat server stand-in, which delivers it to
// the other account's (or the group members') conversations; what arrives goes to the registered
// message listeners.
package com.hyphenate.chat;

import android.app.ActivityThread;
import android.app.Application;
import android.net.Uri;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMFileHelper;
import com.hyphenate.util.PathUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    /** The local store: each account's conversations, kept when it signs out, for as long as the app runs. */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private Application app;
    private Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = conversations.get(id);
        if (c == null && createIfNotExists && id != null) {
            c = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
            conversations.put(id, c);
        }
        return c;
    }

    /** Brings the conversations up to date with the chat server. */
    public void loadAllConversations() {
        if (client.getAccessToken() == null) return;
        try {
            client.sync(false);
        } catch (HyphenateException e) {
            com.hyphenate.util.EMLog.e("EMChatManager", "loadAllConversations: " + e.getDescription());
        }
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation c = conversations.remove(id);
        if (c != null && deleteMessages) c.clearAllMessages();
        return c != null;
    }

    public synchronized EMMessage getMessage(String msgId) {
        // Searches only the current account's in-memory conversations, while the SDK also looks
        // the message up in its local database.
        for (EMConversation c : conversations.values()) {
            EMMessage m = c.getMessage(msgId, false);
            if (m != null) return m;
        }
        return null;
    }

    /** Keeps a message made here (a system notice, say) in its conversation. */
    public void saveMessage(EMMessage message) {
        store(message);
    }

    public boolean updateMessage(EMMessage message) {
        EMConversation c = getConversation(message.conversationId());
        return c != null && c.replace(message);
    }

    public void setVoiceMessageListened(EMMessage message) {
        message.setListened(true);
    }

    /**
     * Sends a message: it shows in its conversation at once (in progress); its file is uploaded,
     * the server takes it, and its status callback hears the outcome.
     */
    public void sendMessage(EMMessage message) {
        if (message.getFrom() == null) message.setFrom(client.getCurrentUser());
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) store(message);
        EMClient.executor.execute(() -> {
            try {
                if (client.getAccessToken() == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "用户未登录");
                if (message.getBody() instanceof EMFileMessageBody) upload(message);
                JSONObject data = (JSONObject) client.call("POST", "im/messages", message.toJson());
                message.setMsgTime(data.optLong("time", message.getMsgTime()));
                message.progress = 100;
                message.setStatus(EMMessage.Status.SUCCESS);
                if (message.callback != null) message.callback.onSuccess();
            } catch (HyphenateException | org.json.JSONException e) {
                message.setStatus(EMMessage.Status.FAIL);
                int code = e instanceof HyphenateException ? ((HyphenateException) e).getErrorCode() : EMError.MESSAGE_INVALID;
                if (message.callback != null) message.callback.onError(code, e.getMessage());
            }
        });
    }

    private void upload(EMMessage message) throws HyphenateException {
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        if (body.remoteUrl.isEmpty() && body.localUri != null) {
            body.remoteUrl = client.upload(message.getMsgId() + extension(body.fileName), read(body.localUri));
            if (body instanceof EMImageMessageBody) ((EMImageMessageBody) body).thumbnailUrl = body.remoteUrl;
        }
        if (body instanceof EMVideoMessageBody) {
            EMVideoMessageBody video = (EMVideoMessageBody) body;
            if (video.thumbnailUrl.isEmpty() && video.localThumbUri != null) {
                video.thumbnailUrl = client.upload(message.getMsgId() + "-thumb.jpg", read(video.localThumbUri));
            }
        }
        // Progress is set to 50 here and to 100 on success, but no onProgress callback is made,
        // unlike the SDK, which reports upload progress through it.
        message.progress = 50;
    }

    private static byte[] read(Uri uri) throws HyphenateException {
        byte[] bytes = EMFileHelper.getInstance().read(uri);
        if (bytes == null) throw new HyphenateException(EMError.FILE_NOT_FOUND, "文件不存在：" + uri);
        return bytes;
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
    }

    /** Fetches a received message's file into the SDK's folders; the message's status callback hears the outcome. */
    public void downloadAttachment(EMMessage message) {
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        body.downloadStatus = EMFileMessageBody.EMDownloadStatus.DOWNLOADING;
        EMClient.executor.execute(() -> {
            try {
                File dir = message.getType() == EMMessage.Type.IMAGE ? PathUtil.getInstance().getImagePath()
                        : message.getType() == EMMessage.Type.VOICE ? PathUtil.getInstance().getVoicePath()
                        : message.getType() == EMMessage.Type.VIDEO ? PathUtil.getInstance().getVideoPath() : PathUtil.getInstance().getFilePath();
                body.localUri = Uri.fromFile(save(new File(dir, message.getMsgId() + "-" + body.fileName), client.download(body.remoteUrl)));
                body.downloadStatus = EMFileMessageBody.EMDownloadStatus.SUCCESSED;
                if (body instanceof EMImageMessageBody) {
                    ((EMImageMessageBody) body).thumbnailLocalUri = body.localUri;
                    ((EMImageMessageBody) body).thumbnailDownloadStatus = EMFileMessageBody.EMDownloadStatus.SUCCESSED;
                }
                if (message.callback != null) message.callback.onSuccess();
            } catch (HyphenateException e) {
                body.downloadStatus = EMFileMessageBody.EMDownloadStatus.FAILED;
                if (message.callback != null) message.callback.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    /** Fetches the thumbnail of a received image or video. */
    public void downloadThumbnail(EMMessage message) {
        EMClient.executor.execute(() -> thumbnail(message));
    }

    private void thumbnail(EMMessage message) {
        EMMessageBody body = message.getBody();
        try {
            if (body instanceof EMImageMessageBody) {
                EMImageMessageBody image = (EMImageMessageBody) body;
                image.thumbnailDownloadStatus = EMFileMessageBody.EMDownloadStatus.DOWNLOADING;
                File f = new File(PathUtil.getInstance().getImagePath(), "thumb-" + message.getMsgId() + "-" + image.fileName);
                image.thumbnailLocalUri = Uri.fromFile(save(f, client.download(image.thumbnailUrl)));
                image.thumbnailDownloadStatus = EMFileMessageBody.EMDownloadStatus.SUCCESSED;
            } else if (body instanceof EMVideoMessageBody) {
                EMVideoMessageBody video = (EMVideoMessageBody) body;
                video.thumbnailDownloadStatus = EMFileMessageBody.EMDownloadStatus.DOWNLOADING;
                File f = new File(PathUtil.getInstance().getVideoPath(), "thumb-" + message.getMsgId() + ".jpg");
                video.localThumbUri = Uri.fromFile(save(f, client.download(video.thumbnailUrl)));
                video.thumbnailDownloadStatus = EMFileMessageBody.EMDownloadStatus.SUCCESSED;
            }
            if (message.callback != null) message.callback.onSuccess();
        } catch (HyphenateException e) {
            if (body instanceof EMImageMessageBody) ((EMImageMessageBody) body).thumbnailDownloadStatus = EMFileMessageBody.EMDownloadStatus.FAILED;
            if (body instanceof EMVideoMessageBody) ((EMVideoMessageBody) body).thumbnailDownloadStatus = EMFileMessageBody.EMDownloadStatus.FAILED;
            if (message.callback != null) message.callback.onError(e.getErrorCode(), e.getDescription());
        }
    }

    private static File save(File f, byte[] bytes) throws HyphenateException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
            return f;
        } catch (IOException e) {
            throw new HyphenateException(EMError.FILE_DOWNLOAD_FAILED, "文件保存失败：" + e.getMessage());
        }
    }

    /** Takes back a message sent less than two minutes ago, on both sides. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        client.call("POST", "im/recall", EMClient.json("msgId", message.getMsgId()));
        EMConversation c = getConversation(message.conversationId());
        if (c != null) c.removeMessage(message.getMsgId());
    }

    /** Sends the other side a read receipt for the conversation. */
    public void ackConversationRead(String conversationId) throws HyphenateException {
        read(conversationId, true);
    }

    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        // messageId is ignored and the whole conversation with to is acknowledged, while the SDK
        // sends a receipt for that one message.
        read(to, true);
    }

    void read(String conversationId, boolean ack) throws HyphenateException {
        client.call("POST", "im/read", EMClient.json("conversationId", conversationId, "ack", ack));
    }

    /** A page of a conversation's history from the chat server, older than startMsgId (the newest if empty). */
    public void asyncFetchHistoryMessage(String conversationId, EMConversation.EMConversationType type, int pageSize, String startMsgId,
                                         EMValueCallBack<EMCursorResult<EMMessage>> callback) {
        EMClient.executor.execute(() -> {
            try {
                JSONObject data = (JSONObject) client.call("GET", "im/history?conversationId=" + Uri.encode(conversationId) + "&pageSize=" + pageSize
                        + "&startMsgId=" + Uri.encode(startMsgId == null ? "" : startMsgId), null);
                List<EMMessage> list = new ArrayList<>();
                JSONArray a = data.optJSONArray("list");
                for (int i = 0; a != null && i < a.length(); i++) {
                    EMMessage m = EMMessage.fromJson(a.optJSONObject(i), client.getCurrentUser());
                    EMMessage known = getMessage(m.getMsgId());
                    if (known == null) store(m);
                    list.add(known != null ? known : m);
                }
                EMCursorResult<EMMessage> result = new EMCursorResult<>();
                result.setCursor(data.optString("cursor"));
                result.setData(list);
                callback.onSuccess(result);
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    // ---------------------------------------------------------------- from the client

    private void store(EMMessage m) {
        EMConversation c = getConversation(m.conversationId(), EMConversation.typeOf(m.getChatType()), true);
        if (c != null) c.add(m);
    }

    /** Takes up the account's local store (none for null); an app started anew has no stores yet. */
    synchronized void open(String user) {
        // The stores live in memory only, so a new Application drops them, whereas the SDK keeps
        // conversations in its local database across restarts.
        if (app != ActivityThread.currentApplication()) {
            app = ActivityThread.currentApplication();
            stores.clear();
        }
        conversations = user == null ? new LinkedHashMap<>() : stores.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    /**
     * Messages fetched from the server: the first fetch loads them, and hands the listeners those
     * still unread (the messages that came while signed out, as the SDK delivers them at sign-in);
     * later fetches are news for the listeners.
     */
    void fetched(JSONArray messages, String me, boolean initial) {
        List<EMMessage> received = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        for (int i = 0; i < messages.length(); i++) {
            EMMessage m = EMMessage.fromJson(messages.optJSONObject(i), me);
            if (m.getType() == EMMessage.Type.CMD) {
                if (!initial && m.direct() == EMMessage.Direct.RECEIVE) commands.add(m);
                continue;
            }
            if (getMessage(m.getMsgId()) != null) continue;
            store(m);
            // the options' auto-download: a received picture or video comes with its thumbnail
            if (m.direct() == EMMessage.Direct.RECEIVE && client.getOptions().getAutodownloadThumbnail()
                    && (m.getType() == EMMessage.Type.IMAGE || m.getType() == EMMessage.Type.VIDEO)) thumbnail(m);
            if ((!initial || m.isUnread()) && m.direct() == EMMessage.Direct.RECEIVE) received.add(m);
        }
        if (!received.isEmpty()) for (EMMessageListener l : listeners) l.onMessageReceived(received);
        if (!commands.isEmpty()) for (EMMessageListener l : listeners) l.onCmdMessageReceived(commands);
    }

    /** A read receipt or a recall from the other side. */
    void handle(JSONObject e) {
        if (e.optString("kind").equals("read")) {
            EMConversation c = getConversation(e.optString("from"));
            if (c == null) return;
            List<EMMessage> read = new ArrayList<>();
            for (EMMessage m : c.getAllMessages()) {
                // Any read receipt marks every unacked sent message as read, whereas the SDK's
                // per-message receipt reports only the acknowledged message.
                if (m.direct() == EMMessage.Direct.SEND && !m.isAcked()) {
                    m.setAcked(true);
                    read.add(m);
                }
            }
            if (!read.isEmpty()) for (EMMessageListener l : listeners) l.onMessageRead(read);
        } else {
            EMMessage m = getMessage(e.optString("msgId"));
            if (m == null) return;
            EMConversation c = getConversation(m.conversationId());
            if (c != null) c.removeMessage(m.getMsgId());
            for (EMMessageListener l : listeners) l.onMessageRecalled(Collections.singletonList(m));
        }
    }
}
