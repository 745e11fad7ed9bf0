// Stand-in for the MiPush SDK (com.xiaomi.mipush.sdk.MiPushCommandMessage), not served here: the
// result of a command (such as registering) sent to the Xiaomi push server. There is no such
// server here, so none is ever made.
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
}
