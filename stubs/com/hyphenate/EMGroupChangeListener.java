// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): group changes
// (EMGroupManager.addGroupChangeListener). Only the changes the chat server stand-in sends are here.
package com.hyphenate;

public interface EMGroupChangeListener {
    /** We were added to a group by inviter (invitations are accepted on our behalf). */
    void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage);

    /** invitee accepted our invitation to the group (the server accepts on the invitee's behalf). */
    void onInvitationAccepted(String groupId, String invitee, String reason);

    void onGroupDestroyed(String groupId, String groupName);

    void onMemberJoined(String groupId, String member);

    void onMemberExited(String groupId, String member);
}
