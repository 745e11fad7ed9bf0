package com.hyphenate.easeim.common.db.entity;

/**
 * 系统消息（好友申请、群邀请和入群申请）的状态，以名字存在消息的"status"扩展里
 */
public enum InviteMessageStatus {
    //==contact
    /**被邀请为好友*/
    BEINVITEED,
    /**被拒绝*/
    BEREFUSED,
    /**对方同意了好友申请*/
    BEAGREED,

    //==group application
    /**收到入群申请*/
    BEAPPLYED,
    /**同意了*/
    AGREED,
    /**拒绝了*/
    REFUSED,

    //==group invitation
    /**收到群邀请*/
    GROUPINVITATION,
    /**对方接受了群邀请*/
    GROUPINVITATION_ACCEPTED,
    /**对方拒绝了群邀请*/
    GROUPINVITATION_DECLINED
}
