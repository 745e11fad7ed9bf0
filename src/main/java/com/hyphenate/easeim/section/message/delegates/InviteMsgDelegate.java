/*
 * Draws the rows for incoming friend requests, group invitations and accepted friend requests, and
 * lets the user answer the first two. isForViewType matches a message by its "status" attribute.
 * setData fills time, text, nickname and avatar, and shows agree and refuse buttons unless the
 * status is BEAGREED. answer calls the contact or group manager on an IO thread, rewrites the
 * status to AGREED or REFUSED, saves the message and refreshes the adapter on the main thread;
 * after that the row no longer matches this delegate.
 */
package com.hyphenate.easeim.section.message.delegates;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.DemoApplication;
import com.hyphenate.easeim.DemoHelper;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.common.db.entity.InviteMessageStatus;
import com.hyphenate.easeim.common.manager.PushAndMessageHelper;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.hyphenate.easeui.adapter.EaseBaseDelegate;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.cache.UserCacheHelper;
import com.hyphenate.easeui.cache.UserCacheInfo;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Date;

/**
 * 收到的好友申请和群邀请（同意或拒绝，之后显示新的状态），以及对方同意了好友申请：OtherMsgDelegate不显示的状态。
 * 入群申请（BEAPPLYED）只有公开群才有，本应用的群都是私有群，仍显示为文字。
 */
public class InviteMsgDelegate extends EaseBaseDelegate<EMMessage, InviteMsgDelegate.ViewHolder> {

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // A message without a status attribute yields "" and matches none of the three names.
        String status = item.getStringAttribute("status", "");
        return TextUtils.equals(status, InviteMessageStatus.BEINVITEED.name())
                || TextUtils.equals(status, InviteMessageStatus.GROUPINVITATION.name())
                || TextUtils.equals(status, InviteMessageStatus.BEAGREED.name());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.demo_layout_item_invite_msg_invite;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends EaseBaseRecyclerViewAdapter.ViewHolder<EMMessage> {
        private EaseImageView avatar;
        private TextView name;
        private TextView message;
        private TextView time;
        private View agree;
        private View refuse;
        /**
         * The message most recently bound to this holder. The user-info callback compares against
         * it so a recycled holder ignores results meant for an earlier row.
         */
        private EMMessage boundItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            name = findViewById(R.id.name);
            message = findViewById(R.id.message);
            avatar = findViewById(R.id.avatar);
            time = findViewById(R.id.time);
            agree = findViewById(R.id.agree);
            refuse = findViewById(R.id.refuse);
            // The avatar shape follows the app-wide avatar option. It is set once per holder
            // rather than on every bind.
            avatar.setShapeType(DemoHelper.getInstance().getEaseAvatarOptions().getAvatarShape());
        }

        @Override
        public void setData(EMMessage item, int position) {
            boundItem = item;
            time.setText(EaseDateUtils.getTimestampString(itemView.getContext(), new Date(item.getMsgTime())));
            try {
                // If building the text throws, the exception is printed and the text view is left
                // as it is.
                message.setText(PushAndMessageHelper.getSystemMessage(item));
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // Nickname and avatar arrive through a callback keyed by the "from" attribute.
            // onErrorBack does nothing, so on error the name and avatar views are not touched.
            UserCacheHelper.getInstance().getUserInfo(item.getStringAttribute("from", ""), DemoApplication.getInstance(), new UserCacheHelper.CallBackListener() {
                @Override
                public void onCallBack(UserCacheInfo userCacheInfo) {
                    // The holder may have been rebound to another message before this fires. The
                    // reference comparison drops results for the old one.
                    if (boundItem != item) {
                        return;
                    }
                    name.setText(userCacheInfo.getNickName());
                    // Glide is tied to the application context, not the view. A failed load shows
                    // the default avatar.
                    Glide.with(DemoApplication.getInstance())
                            .load(userCacheInfo.getAvatarUrl())
                            .error(R.drawable.ease_default_avatar)
                            .into(avatar);
                }

                @Override
                public void onErrorBack() {

                }
            });
            // 对方同意了好友申请只是通知，不用回应
            int answer = TextUtils.equals(item.getStringAttribute("status", ""), InviteMessageStatus.BEAGREED.name()) ? View.GONE : View.VISIBLE;
            // Both buttons share one visibility value, so they appear or hide together.
            agree.setVisibility(answer);
            refuse.setVisibility(answer);
            // Listeners are reset on every bind, so they act on the message bound now rather than
            // one from before recycling.
            agree.setOnClickListener(v -> answer(item, true));
            refuse.setOnClickListener(v -> answer(item, false));
        }

        /**
         * 同意或拒绝好友申请（群邀请带groupId），成功后消息改为AGREED或REFUSED，由OtherMsgDelegate显示
         */
        private void answer(EMMessage item, boolean agreed) {
            // Both attributes default to "", and an empty groupId is what marks a friend request
            // rather than a group invitation.
            String from = item.getStringAttribute("from", "");
            String groupId = item.getStringAttribute("groupId", "");
            EaseThreadManager.getInstance().runOnIOThread(() -> {
                try {
                    // The empty groupId and the agreed flag pick one of four calls. For example,
                    // groupId "g1" with agreed false declines the invitation from "from" to g1
                    // with an empty reason.
                    if (groupId.isEmpty() && agreed) {
                        EMClient.getInstance().contactManager().acceptInvitation(from);
                    } else if (groupId.isEmpty()) {
                        EMClient.getInstance().contactManager().declineInvitation(from);
                    } else if (agreed) {
                        EMClient.getInstance().groupManager().acceptInvitation(groupId, from);
                    } else {
                        EMClient.getInstance().groupManager().declineInvitation(groupId, from, "");
                    }
                    // The status changes only after the server call succeeds, so a failed answer
                    // leaves the buttons in place for another try.
                    item.setAttribute("status", (agreed ? InviteMessageStatus.AGREED : InviteMessageStatus.REFUSED).name());
                    EaseSystemMsgManager.getInstance().updateMessage(item);
                    // A full refresh makes the adapter match the row again. With AGREED or REFUSED
                    // it no longer passes isForViewType here.
                    EaseThreadManager.getInstance().runOnMainThread(() -> getAdapter().notifyDataSetChanged());
                } catch (HyphenateException e) {
                    // The toast is shown on the main thread, and the message keeps its old status.
                    EaseThreadManager.getInstance().runOnMainThread(() -> ToastUtils.showToast(e.getDescription()));
                }
            });
        }
    }
}
