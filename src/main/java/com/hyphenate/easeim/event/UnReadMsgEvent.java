/*
 * Event carrying an unread message count.
 */
package com.hyphenate.easeim.event;

/**
 * 未读消息数变化：收到后重新统计所有会话的未读数
 */
public class UnReadMsgEvent {
    /**
     * Public and set by the constructor; receivers read it directly.
     */
    public int count;

    public UnReadMsgEvent(int count) {
        this.count = count;
    }
}
