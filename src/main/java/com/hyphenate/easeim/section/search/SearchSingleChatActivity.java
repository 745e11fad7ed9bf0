/*
 * Searches the local database for text messages in the one-to-one conversation with a given user.
 * actionStart passes the user name, and initIntent reads it before the views exist. searchMessages
 * clears old results, queries the conversation, and shows the hits or the empty hint.
 * MessageAdapter renders each hit as sender, text and time; tapping a hit does nothing.
 */
package com.hyphenate.easeim.section.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.utils.EaseDateUtils;

import java.util.Date;
import java.util.List;

/**
 * 查找单聊的聊天记录：按关键字搜索该会话的文字消息
 */
public class SearchSingleChatActivity extends SearchActivity {
    /**
     * Set in initIntent, which SearchActivity.onCreate calls before any view or search exists.
     */
    private String toUsername;

    public static void actionStart(Context context, String toUsername) {
        Intent intent = new Intent(context, SearchSingleChatActivity.class);
        intent.putExtra("toUsername", toUsername);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        toUsername = intent.getStringExtra("toUsername");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Runs after super.initView, because titleBar is only found there.
        titleBar.setTitle(getString(R.string.em_search_chat_history));
    }

    @Override
    protected EaseBaseRecyclerViewAdapter getAdapter() {
        return new MessageAdapter();
    }

    @Override
    public void searchMessages(String query) {
        // Old results are cleared first, so an empty query leaves the list empty.
        adapter.clearData();
        // Nothing is searched for an empty query.
        if (query == null || query.isEmpty()) {
            return;
        }
        // The last argument asks for the conversation to be created when it does not exist yet.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toUsername, EMConversation.EMConversationType.Chat, true);
        // Searches backward (UP) from the current time for at most 100 messages, with no sender
        // filter (null).
        List<EMMessage> messages = conversation.searchMsgFromDB(query, System.currentTimeMillis(), 100, null, EMConversation.EMSearchDirection.UP);
        adapter.addData(messages);
        // The empty hint is shown when the search returned no messages, and hidden otherwise.
        tvEmptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onChildItemClick(View view, int position) {
    }

    /**
     * Static, so it holds no reference to the activity. The same anonymous holder type is built
     * whatever viewType is.
     */
    private static class MessageAdapter extends EaseBaseRecyclerViewAdapter<EMMessage> {
        @Override
        public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder<EMMessage>(LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_item_search_message, parent, false)) {
                private TextView tvFrom;
                private TextView tvContent;
                private TextView tvTime;

                @Override
                public void initView(View itemView) {
                    tvFrom = findViewById(R.id.tv_search_msg_from);
                    tvContent = findViewById(R.id.tv_search_msg_content);
                    tvTime = findViewById(R.id.tv_search_msg_time);
                }

                @Override
                public void setData(EMMessage item, int position) {
                    tvFrom.setText(item.getFrom());
                    // The body is cast to EMTextMessageBody, in line with a search over text
                    // messages.
                    tvContent.setText(((EMTextMessageBody) item.getBody()).getMessage());
                    // The millisecond timestamp is formatted with the row's own context.
                    tvTime.setText(EaseDateUtils.getTimestampString(itemView.getContext(), new Date(item.getMsgTime())));
                }
            };
        }
    }
}
