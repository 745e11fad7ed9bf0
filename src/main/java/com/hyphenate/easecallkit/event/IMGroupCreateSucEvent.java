/*
 * Holds the id of the group that was created or had people added to it.
 */
package com.hyphenate.easecallkit.event;

/**
 * 群组创建（或加人）成功，主页收到后打开该群的聊天
 */
public class IMGroupCreateSucEvent {
    public String groupId;

    public IMGroupCreateSucEvent(String groupId) {
        this.groupId = groupId;
    }
}
