/*
 * Lists the system notification messages held by EaseSystemMsgManager and marks them all read once
 * the list is built. onCreate copies the messages into a local list and feeds them to a delegate
 * adapter that chooses a row type per message. An empty hint is shown when there are none. Rows
 * that no delegate claims fall back to the inner TextMsgDelegate, which prints the message content
 * and time.
 */
package com.hyphenate.easeim.section.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.section.message.delegates.InviteMsgDelegate;
import com.hyphenate.easeim.section.message.delegates.OtherMsgDelegate;
import com.hyphenate.easeui.adapter.EaseBaseDelegate;
import com.hyphenate.easeui.adapter.EaseBaseDelegateAdapter;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 系统消息（好友申请、群邀请等通知）列表，打开后全部标为已读
 */
public class SystemMsgsActivity extends AppCompatActivity {
    /**
     * Local copy handed to the adapter. It is filled once in onCreate and not refreshed while the
     * screen stays open.
     */
    private final List<EMMessage> messages = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, SystemMsgsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_system_msgs);
        EaseTitleBar titleBar = findViewById(R.id.title_bar_system_msgs);
        titleBar.setTitle(getString(R.string.em_system_msgs_title));
        titleBar.setOnBackPressListener(view -> finish());
        View emptyView = findViewById(R.id.tv_system_msgs_empty);
        RecyclerView rvList = findViewById(R.id.rv_system_msgs);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        List<EMMessage> allMessages = EaseSystemMsgManager.getInstance().getAllMessages();
        // A null result from the manager is treated as no messages.
        if (allMessages != null) {
            messages.addAll(allMessages);
        }
        // 收到的好友申请和群邀请由InviteMsgDelegate显示（可同意或拒绝），其结果由OtherMsgDelegate显示，其余的显示消息内容
        EaseBaseDelegateAdapter<EMMessage> adapter = new EaseBaseDelegateAdapter<EMMessage>() {
        };
        adapter.addDelegate(new InviteMsgDelegate());
        adapter.addDelegate(new OtherMsgDelegate());
        // Used for any message that neither delegate above accepts.
        adapter.setFallbackDelegate(new TextMsgDelegate());
        // The adapter's own empty view is switched off, because emptyView below covers the empty
        // case.
        adapter.hideEmptyView(true);
        adapter.setData(messages);
        rvList.setAdapter(adapter);
        // Decided once after loading; the hint does not change if rows change later.
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        // Called after the list has been built, so opening this screen is what clears the unread
        // state.
        EaseSystemMsgManager.getInstance().markAllMessagesAsRead();
    }

    /**
     * An inner class rather than static, so its holder can use SystemMsgsActivity.this as the
     * context when formatting times.
     */
    private class TextMsgDelegate extends EaseBaseDelegate<EMMessage, TextMsgDelegate.MsgHolder> {

        @Override
        protected int getLayoutId() {
            return R.layout.demo_item_system_msg;
        }

        @Override
        protected MsgHolder createViewHolder(View view) {
            return new MsgHolder(view);
        }

        class MsgHolder extends EaseBaseRecyclerViewAdapter.ViewHolder<EMMessage> {
            TextView message;
            TextView time;

            MsgHolder(@NonNull View itemView) {
                super(itemView);
            }

            @Override
            public void initView(View itemView) {
                message = itemView.findViewById(R.id.tv_system_msg_content);
                time = itemView.findViewById(R.id.tv_system_msg_time);
            }

            @Override
            public void setData(EMMessage item, int position) {
                // The text comes from the manager's getMessageContent, not straight from the
                // message body.
                message.setText(EaseSystemMsgManager.getInstance().getMessageContent(item));
                // getMsgTime is in milliseconds, which is the unit the Date constructor takes.
                time.setText(EaseDateUtils.getTimestampString(SystemMsgsActivity.this, new Date(item.getMsgTime())));
            }
        }
    }
}
