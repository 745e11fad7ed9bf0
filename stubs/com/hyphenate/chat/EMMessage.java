// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): a message, with its body, attributes
// (ext), direction, state and times. Parcelled by id (the receiving side reads it back from
// EMChatManager).
package com.hyphenate.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private String msgId = UUID.randomUUID().toString().replace("-", "");
    private String from;
    private String to;
    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private Direct direct;
    private Status status = Status.CREATE;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private long msgTime = System.currentTimeMillis();
    private long localTime = msgTime;
    private boolean unread;
    private boolean listened;
    private boolean acked;
    private boolean needGroupAck;
    int progress;
    EMCallBack callback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.to = EMClient.getInstance().getCurrentUser();
        m.unread = true;
        return m;
    }

    private static EMMessage send(Type type, String to, EMMessageBody body) {
        EMMessage m = createSendMessage(type);
        m.to = to;
        m.body = body;
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return send(Type.TXT, to, new EMTextMessageBody(content));
    }

    public static EMMessage createImageSendMessage(Uri imageUri, boolean sendOriginalImage, String to) {
        EMImageMessageBody body = new EMImageMessageBody(imageUri);
        body.setSendOriginalImage(sendOriginalImage);
        return send(Type.IMAGE, to, body);
    }

    public static EMMessage createVoiceSendMessage(Uri voiceUri, int timeLength, String to) {
        return send(Type.VOICE, to, new EMVoiceMessageBody(voiceUri, timeLength));
    }

    public static EMMessage createVideoSendMessage(Uri videoUri, String thumbPath, int timeLength, String to) {
        return send(Type.VIDEO, to, new EMVideoMessageBody(videoUri, thumbPath, timeLength, 0));
    }

    public static EMMessage createFileSendMessage(Uri fileUri, String to) {
        return send(Type.FILE, to, new EMNormalFileMessageBody(fileUri));
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String buildingName, String to) {
        return send(Type.LOCATION, to, new EMLocationMessageBody(latitude, longitude, address, buildingName));
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isListened() {
        return listened;
    }

    void setListened(boolean listened) {
        this.listened = listened;
    }

    /** The other side has read it. */
    public boolean isAcked() {
        return acked;
    }

    void setAcked(boolean acked) {
        this.acked = acked;
    }

    public boolean isDelivered() {
        // Delivered and read are the same flag here, so this is true only once the other side has
        // read the message; the SDK tracks a delivery acknowledgement apart from the read one.
        return acked;
    }

    public boolean isNeedGroupAck() {
        return needGroupAck;
    }

    public void setIsNeedGroupAck(boolean needGroupAck) {
        this.needGroupAck = needGroupAck;
    }

    /** Group read receipts are not kept: none is counted. */
    public int groupAckCount() {
        return 0;
    }

    public int progress() {
        return progress;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    /** The conversation it belongs to: the group, or the other side. */
    public String conversationId() {
        if (chatType != ChatType.Chat) return to;
        return direct == Direct.SEND ? to : from;
    }

    // ---------------------------------------------------------------- attributes

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, long value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONArray value) {
        attributes.put(key, value);
    }

    public Map<String, Object> ext() {
        return attributes;
    }

    private Object need(String key) throws HyphenateException {
        Object v = attributes.get(key);
        if (v == null) throw new HyphenateException(500, "attribute " + key + " not found");
        return v;
    }

    public String getStringAttribute(String key) throws HyphenateException {
        return String.valueOf(need(key));
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attributes.get(key);
        return v == null ? defaultValue : String.valueOf(v);
    }

    public int getIntAttribute(String key) throws HyphenateException {
        Object v = need(key);
        if (v instanceof Number) return ((Number) v).intValue();
        throw new HyphenateException(500, "attribute " + key + " is not a number");
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object v = attributes.get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long getLongAttribute(String key, long defaultValue) {
        Object v = attributes.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public boolean getBooleanAttribute(String key) throws HyphenateException {
        Object v = need(key);
        if (v instanceof Boolean) return (Boolean) v;
        throw new HyphenateException(500, "attribute " + key + " is not a boolean");
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object v = attributes.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object v = need(key);
        try {
            return v instanceof JSONObject ? (JSONObject) v : new JSONObject(v.toString());
        } catch (JSONException e) {
            throw new HyphenateException(500, "attribute " + key + " is not a JSON object");
        }
    }

    public JSONArray getJSONArrayAttribute(String key) throws HyphenateException {
        Object v = need(key);
        try {
            return v instanceof JSONArray ? (JSONArray) v : new JSONArray(v.toString());
        } catch (JSONException e) {
            throw new HyphenateException(500, "attribute " + key + " is not a JSON array");
        }
    }

    // ---------------------------------------------------------------- wire format

    JSONObject toJson() throws JSONException {
        JSONObject ext = new JSONObject();
        for (Map.Entry<String, Object> e : attributes.entrySet()) ext.put(e.getKey(), e.getValue());
        return new JSONObject().put("msgId", msgId).put("to", to).put("chatType", chatType.name()).put("type", type.name())
                .put("body", body == null ? new JSONObject() : body.toJson()).put("ext", ext);
    }

    /** A message as the chat server stand-in hands it to the account me. */
    static EMMessage fromJson(JSONObject o, String me) {
        Type type = Type.valueOf(o.optString("type", "TXT"));
        String from = o.optString("from");
        EMMessage m = new EMMessage(type, from.equals(me) ? Direct.SEND : Direct.RECEIVE);
        m.msgId = o.optString("msgId");
        m.from = from;
        m.to = o.optString("to");
        m.chatType = ChatType.valueOf(o.optString("chatType", "Chat"));
        m.msgTime = o.optLong("time");
        m.localTime = m.msgTime;
        m.unread = o.optBoolean("unread");
        m.status = Status.SUCCESS;
        m.body = EMMessageBody.fromJson(type, o.optJSONObject("body") == null ? new JSONObject() : o.optJSONObject("body"));
        JSONObject ext = o.optJSONObject("ext");
        if (ext != null) {
            for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
                String k = keys.next();
                m.attributes.put(k, ext.opt(k));
            }
        }
        return m;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", body:" + body + "}";
    }

    // ---------------------------------------------------------------- Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return EMClient.getInstance().chatManager().getMessage(in.readString());
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };

}
