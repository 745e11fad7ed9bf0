/*
 * Event object carrying one flag about group changes.
 */
package com.hyphenate.easeim.event;

/**
 * 群组变化（创建、加人、退出），群列表收到后重新获取
 */
public class GroupEvent {
    /**
     * Public, set only by the constructor here.
     */
    public boolean isChange;

    public GroupEvent(boolean isChange) {
        this.isChange = isChange;
    }
}
