// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): the connection to the chat server
// (EMClient.addConnectionListener).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** errorCode: EMError.NETWORK_ERROR, or EMError.USER_LOGIN_ANOTHER_DEVICE when another login ended ours. */
    void onDisconnected(int errorCode);
}
