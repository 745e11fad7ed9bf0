// Stand-in for the JPush client SDK (cn.jpush.android.api.CustomMessage), not served here: a
// custom (pass-through) message, which JPush hands to the app without showing it.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    /** The extras the message carries, as a JSON object. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='"
                + message + "', extra='" + extra + "'}";
    }
}
