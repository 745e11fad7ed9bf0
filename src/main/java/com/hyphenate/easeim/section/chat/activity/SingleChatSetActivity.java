/*
 * Settings screen for one-to-one chat with the user named in the launching Intent. It wires four
 * rows to a click handler that subclasses fill in. clearHistory asks for confirmation, empties the
 * local conversation, posts a "message_change" event on LiveDataBus for other screens and shows a
 * toast.
 */
package com.hyphenate.easeim.section.chat.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.common.livedatas.LiveDataBus;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.hyphenate.easeim.section.base.BaseActivity;
import com.hyphenate.easeim.section.dialog.SimpleDialogFragment;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * 单聊设置：用户资料、查找聊天记录、清空聊天记录、举报；各项点击由子类处理
 */
public class SingleChatSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Protected so subclasses can use the activity as a context, e.g. for dialogs.
     */
    protected BaseActivity mContext;
    protected String toChatUsername;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.demo_activity_single_chat_set);
        // Comes from the "toChatUsername" extra and is null when the launcher omits it. The other
        // methods here use it as the conversation id.
        toChatUsername = getIntent().getStringExtra("toChatUsername");
        EaseTitleBar titleBar = findViewById(R.id.title_bar_single_chat_set);
        // The back arrow behaves like the system back button.
        titleBar.setOnBackPressListener(view -> onBackPressed());
        // All four rows share onClick, which is empty here, so clicks do nothing unless a subclass
        // overrides it.
        findViewById(R.id.item_user_info).setOnClickListener(this);
        findViewById(R.id.item_search_history).setOnClickListener(this);
        findViewById(R.id.item_clear_history).setOnClickListener(this);
        findViewById(R.id.item_report).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 确认后删除和该用户的全部聊天记录
     */
    protected void clearHistory() {
        // Nothing is deleted unless the user presses the confirm button.
        new SimpleDialogFragment.Builder(mContext)
                .setTitle(R.string.em_chat_delete_conversation)
                .setOnConfirmClickListener(R.string.delete, view -> {
                    // The final true asks the SDK to create the conversation when none exists, so
                    // the next line has an object to clear even with no prior messages.
                    EMConversation conversation = EMClient.getInstance().chatManager()
                            .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
                    // Clears only the locally stored messages of this conversation.
                    conversation.clearAllMessages();
                    // Other screens observing the "message_change" key refresh. postValue delivers
                    // on the main thread, whatever thread posts.
                    LiveDataBus.get().with("message_change").postValue(EaseEvent.create("message_change", EaseEvent.TYPE.MESSAGE));
                    ToastUtils.showToast(R.string.em_chat_history_cleared);
                })
                .showCancelButton(true)
                .show();
    }
}
