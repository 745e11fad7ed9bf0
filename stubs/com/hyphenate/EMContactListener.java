// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): contact changes and friend requests
// (EMContactManager.setContactListener).
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
