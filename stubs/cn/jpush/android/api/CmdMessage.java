// Stand-in for the JPush client SDK (cn.jpush.android.api.CmdMessage), not served here: the result
// of a command sent to the JPush server. The app sends none, so none is ever made here.
package cn.jpush.android.api;

public class CmdMessage {
}
