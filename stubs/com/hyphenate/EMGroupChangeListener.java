// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): group changes
// (EMGroupManager.addGroupChangeListener). Only the changes the chat server stand-in sends are here.
package com.hyphenate;

public interface EMGroupChangeListener {
    /** inviter invites us to a group; we answer with EMGroupManager.acceptInvitation or declineInvitation. */
    void onInvitationReceived(String groupId, String groupName, String inviter, String reason);

    /** We joined a group: its owner added us, or an invitation was accepted on our behalf (EMOptions.isAutoAcceptGroupInvitation). */
    void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage);

    /** invitee joined the group we created or invited them to. */
    void onInvitationAccepted(String groupId, String invitee, String reason);

    /** invitee declined our invitation to the group. */
    void onInvitationDeclined(String groupId, String invitee, String reason);

    void onGroupDestroyed(String groupId, String groupName);

    void onMemberJoined(String groupId, String member);

    void onMemberExited(String groupId, String member);
}
