/*
 * Renders invitation and system messages in a recycler list, for every status other than the four
 * pending-invite ones. isForViewType reads the message's "status" attribute and accepts the
 * message unless that status is BEINVITEED, BEAPPLYED, GROUPINVITATION or BEAGREED; the adapter
 * then inflates the agree layout and binds through ViewHolder. setData sets the timestamp right
 * away, then asks UserCacheHelper for a user's nickname and avatar through a callback. Each
 * callback checks boundItem so that a reused holder is not overwritten by a lookup started for an
 * earlier message.
 */
package com.hyphenate.easeim.section.message.delegates;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.DemoApplication;
import com.hyphenate.easeim.DemoHelper;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.common.db.entity.InviteMessageStatus;
import com.hyphenate.easeim.common.manager.PushAndMessageHelper;
import com.hyphenate.easeui.adapter.EaseBaseDelegate;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.cache.UserCacheHelper;
import com.hyphenate.easeui.cache.UserCacheInfo;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Date;
import java.util.Map;

public class OtherMsgDelegate extends EaseBaseDelegate<EMMessage, OtherMsgDelegate.ViewHolder> {

    /**
     * The status string must exactly match an InviteMessageStatus constant name, because
     * Enum.valueOf resolves by exact name.
     */
    @Override
    public boolean isForViewType(EMMessage item, int position) {
        String status = null;
        try {
            status = item.getStringAttribute("status");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        InviteMessageStatus messageStatus = InviteMessageStatus.valueOf(status);
        if (messageStatus == InviteMessageStatus.BEINVITEED ||
                messageStatus == InviteMessageStatus.BEAPPLYED ||
                messageStatus == InviteMessageStatus.GROUPINVITATION ||
                messageStatus == InviteMessageStatus.BEAGREED) {
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.demo_layout_item_invite_msg_agree;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holds the row's views and the message the row currently shows.
     */
    public class ViewHolder extends EaseBaseRecyclerViewAdapter.ViewHolder<EMMessage> {
        private EaseImageView avatar;
        private TextView name;
        private TextView message;
        private TextView time;
        /**
         * The message most recently bound. Callbacks compare against it by reference to drop
         * results meant for an earlier item.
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
            // The avatar shape comes from the app-wide avatar options and is set once per holder,
            // not on every bind.
            avatar.setShapeType(DemoHelper.getInstance().getEaseAvatarOptions().getAvatarShape());

        }

        @Override
        public void setData(EMMessage item, int position) {
            // Recorded before any lookup starts, so callbacks that fire later can tell whether
            // this holder still shows item.
            boundItem = item;
            try {
                time.setText(EaseDateUtils.getTimestampString(itemView.getContext(), new Date(item.getMsgTime())));
                Map map2 = item.ext();
                String msgBody = item.getBody().toString();
                Log.e("test", "OtherMsgDelegate map2 : " + map2 + " body : " + msgBody);
                // Reads status and inviter straight from the ext map, cast to String.
                String status = (String) map2.get("status");
                String inviteMessage = (String) map2.get("inviter");
                // Group-invitation outcomes with a known inviter look up the inviter and build
                // their own text. Every other message looks up the "from" user instead.
                if ((TextUtils.equals(status, "REFUSED") || TextUtils.equals(status, "GROUPINVITATION_ACCEPTED")) && !TextUtils.isEmpty(inviteMessage)) {
                    UserCacheHelper.getInstance().getUserInfo(inviteMessage, DemoApplication.getInstance(), new UserCacheHelper.CallBackListener() {
                        @Override
                        public void onCallBack(UserCacheInfo userCacheInfo) {
                            if (boundItem != item) {
                                return;
                            }
                            Glide.with(DemoApplication.getInstance())
                                    .load(userCacheInfo.getAvatarUrl())
                                    .error(R.drawable.ease_default_avatar)
                                    .into(avatar);
                            String userName = userCacheInfo.getNickName();
                            name.setText(userName);
                            String allMessage = "";
                            // status is the value captured from setData, so both texts are chosen
                            // per bound message.
                            if (TextUtils.equals(status, "REFUSED")) {
                                allMessage = "已拒绝Ta的加群邀请";
                            } else {
                                allMessage = "您的加群邀请已经被" + userName + "接受";
                            }
                            message.setText(allMessage);
                        }

                        // On lookup failure nothing is reset, so the name and avatar keep whatever
                        // this holder showed before.
                        @Override
                        public void onErrorBack() {

                        }
                    });
                } else {
                    // A HyphenateException here jumps to the catch block, which skips both the
                    // lookup and the message text.
                    String fromId = item.getStringAttribute("from");
                    UserCacheHelper.getInstance().getUserInfo(fromId, DemoApplication.getInstance(), new UserCacheHelper.CallBackListener() {
                        @Override
                        public void onCallBack(UserCacheInfo userCacheInfo) {
                            if (boundItem != item) {
                                return;
                            }
                            name.setText(userCacheInfo.getNickName());
                            Glide.with(DemoApplication.getInstance())
                                    .load(userCacheInfo.getAvatarUrl())
                                    .error(R.drawable.ease_default_avatar)
                                    .into(avatar);
                        }

                        @Override
                        public void onErrorBack() {

                        }
                    });
                    // The message text is set at once and does not wait for the user lookup.
                    String result = PushAndMessageHelper.getSystemMessage(item);
                    if (result.contains("已拒绝好友申请")) {
                        // Keeps only the first seven characters when the refusal phrase appears.
                        // For example, a 12-character text becomes its first 7.
                        result = result.substring(0, 7);
                    }
                    message.setText(result);
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }


    }
}
