/*
 * Turns an invite or application system message into display text. It reads the status name and
 * the optional group name and reason from the message's attributes.
 */
package com.hyphenate.easeim.common.manager;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.common.db.entity.InviteMessageStatus;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 系统消息的显示文字：按消息"status"扩展的状态，带上群名和理由
 */
public class PushAndMessageHelper {

    public static String getSystemMessage(EMMessage msg) throws HyphenateException {
        // valueOf throws IllegalArgumentException for a name that matches no constant. The
        // one-argument getter is the read that can raise the declared HyphenateException, while
        // the two reads below fall back to "".
        InviteMessageStatus status = InviteMessageStatus.valueOf(msg.getStringAttribute("status"));
        String groupName = msg.getStringAttribute("name", "");
        String reason = msg.getStringAttribute("reason", "");
        switch (status) {
            case BEINVITEED:
                return "请求加您为好友";
            case BEREFUSED:
                return "拒绝了您的好友申请";
            case BEAGREED:
                return "同意了您的好友申请";
            case BEAPPLYED:
                return "申请加入群：" + groupName;
            case AGREED:
                return "已同意";
            case REFUSED:
                // The reason is appended only when non-empty.
                return "已拒绝好友申请" + (reason.isEmpty() ? "" : "：" + reason);
            case GROUPINVITATION:
                return "邀请您加入群：" + groupName;
            case GROUPINVITATION_ACCEPTED:
                return "接受了您的群邀请：" + groupName;
            case GROUPINVITATION_DECLINED:
                // E.g. name "G1" and reason "busy" give "拒绝了您的群邀请：G1，理由：busy"; with an empty
                // reason the text ends after "G1".
                return "拒绝了您的群邀请：" + groupName + (reason.isEmpty() ? "" : "，理由：" + reason);
            default:
                return "";
        }
    }
}
