/*
 * Extends the library conversation list screen. It puts a header view holding a search box and two
 * entry points above the list and registers a chat SDK message listener while the view exists. It
 * also observes a view model and a set of named event channels so that updates from elsewhere
 * reload the list. Events reach loadList or refreshList, which call
 * conversationListLayout.loadDefaultData. The listener field is set in initView and cleared in
 * onDestroyView, so those two calls must stay paired. Deleting a conversation posts to the
 * "conversation_delete" channel and sends an UnReadMsgEvent(0) on EventBus.
 */
package com.hyphenate.easeim.section.conversation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.DemoHelper;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.common.livedatas.LiveDataBus;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.hyphenate.easeim.event.UnReadMsgEvent;
import com.hyphenate.easeim.section.base.BaseActivity;
import com.hyphenate.easeim.section.chat.viewmodel.MessageViewModel;
import com.hyphenate.easeim.section.conversation.viewmodel.ConversationListViewModel;
import com.hyphenate.easeim.section.dialog.DemoDialogFragment;
import com.hyphenate.easeim.section.dialog.SimpleDialogFragment;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.widget.EaseSearchTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationListFragment extends EaseConversationListFragment implements View.OnClickListener {
    /**
     * Header inflated in initView and added to llRoot; it stays null until initView has run.
     */
    protected View topView;
    protected View scribtView;
    protected EaseSearchTextView tvSearch;
    private ConversationListViewModel mViewModel;
    /**
     * Kept so onDestroyView can unregister the same instance; it stays null if the chat manager
     * was missing at registration.
     */
    private IMessageListener mIMessageListener;

    @Override
    public void initView(Bundle savedInstanceState) {
        // llRoot and conversationListLayout are used only after the superclass setup has returned.
        super.initView(savedInstanceState);
        topView = LayoutInflater.from(mContext).inflate(R.layout.demo_layout_conversation_top, null);
        scribtView = topView.findViewById(R.id.scribtView);
        // Index 0 places the header above every other child of llRoot, so it sits on top of the
        // list.
        llRoot.addView(topView, 0);
        tvSearch = topView.findViewById(R.id.tv_search);
        View myFriendView = topView.findViewById(R.id.myFriendView);
        View myOrgUnitView = topView.findViewById(R.id.myOrgUnitView);
        tvSearch.setOnClickListener(this);
        myFriendView.setOnClickListener(this);
        myOrgUnitView.setOnClickListener(this);
        // The empty layout is set before refreshList so that an empty first refresh already shows
        // it.
        conversationListLayout.getListAdapter().setEmptyLayoutId(R.layout.ease_layout_default_no_data);
        conversationListLayout.refreshList();
        setMessageListener();
        // Runs last because its observers use getViewLifecycleOwner, which needs the view that
        // initView is building.
        this.initViewModel();
    }

    /**
     * The cast assumes llRoot is a LinearLayout, since topView gets its layout params from being
     * added there; calling this before initView hits a null topView.
     */
    protected void setTopViewHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();

        layoutParams.height = height;
        topView.setLayoutParams(layoutParams);
    }

    private void setMessageListener() {
        // With no chat manager, nothing is registered and onDestroyView skips removal.
        EMChatManager emChatManager = DemoHelper.getInstance().getEMClient().chatManager();

        if (emChatManager != null) {
            mIMessageListener = new IMessageListener();
            emChatManager.addMessageListener(mIMessageListener);
        }
    }

    protected void hideEmptyView() {
        conversationListLayout.getListAdapter().hideEmptyView(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item, int position) {
        // Only items wrapping an EMConversation get the pin, unpin and delete actions; any other
        // item or menu id goes to the superclass.
        EaseConversationInfo info = conversationListLayout.getItem(position);

        if (info.getInfo() instanceof EMConversation) {
            int itemId = item.getItemId();

            if (itemId == R.id.action_con_make_top) {
                conversationListLayout.makeConversationTop(position, info);
                return true;
            } else if (itemId == R.id.action_con_cancel_top) {
                conversationListLayout.cancelConversationTop(position, info);
                return true;
            } else if (itemId == R.id.action_con_delete) {
                showDeleteDialog(position, info);
                return true;
            }
        }

        return super.onMenuItemClick(item, position);
    }

    private void showDeleteDialog(int position, EaseConversationInfo info) {
        // Nothing is deleted until the user confirms; cancelling just closes the dialog.
        new SimpleDialogFragment.Builder((AppCompatActivity) requireActivity())
                .setTitle(R.string.delete_conversation)
                .setOnConfirmClickListener(R.string.delete, new DemoDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        conversationListLayout.deleteConversation(position, info);
                        // After the row is removed, other screens are told through the
                        // "conversation_delete" channel, and the unread badge is prompted to
                        // recount via UnReadMsgEvent(0).
                        LiveDataBus.get().with("conversation_delete").postValue(new EaseEvent("conversation_delete", EaseEvent.TYPE.MESSAGE));
                        EventBus.getDefault().post(new UnReadMsgEvent(0));
                    }
                })
                .showCancelButton(true)
                .show();
    }

    @Override
    public void initListener() {
        super.initListener();
        tvSearch.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // On a first install with no conversations in memory, conversations are loaded from the
        // database in the background and the flag is cleared, so this branch runs only once;
        // super.initData is skipped in that case.
        if (DemoHelper.getInstance().isFirstInstall() && EMClient.getInstance().chatManager().getAllConversations().isEmpty()) {
            loadDbData();
            DemoHelper.getInstance().makeNotFirstInstall();
        } else {
            super.initData();
        }
    }

    private void initViewModel() {
        // register the event observable
        mViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        // Delete results are routed through parseResource, and a success here changes nothing on
        // screen.
        mViewModel.getDeleteObservable().observe(getViewLifecycleOwner(),
                response -> parseResource(response, new OnResourceParseCallback<EaseEvent>() {
                    @Override
                    public void onSuccess(@Nullable EaseEvent data) {

                    }
                }));
        mViewModel.getReadObservable().observe(getViewLifecycleOwner(),
                response -> parseResource(response, new OnResourceParseCallback<EaseEvent>() {
                    @Override
                    public void onSuccess(@Nullable EaseEvent data) {
                        // notifyAllChange also posts UnReadMsgEvent(0), so a read-state change
                        // updates the unread count as well.
                        notifyAllChange();
                    }
                }));
        mViewModel.getConversationInfoObservable().observe(getViewLifecycleOwner(),
                response -> parseResource(response, new OnResourceParseCallback<List<EaseConversationInfo>>(true) {
                    @Override
                    public void onSuccess(@Nullable List<EaseConversationInfo> data) {
                        conversationListLayout.loadDefaultData();
                    }
                }));
        // The MessageViewModel is scoped to the activity, so its channels can be shared with other
        // screens of the same activity.
        LiveDataBus messageChange = new ViewModelProvider(requireActivity()).get(MessageViewModel.class).getMessageChange();
        messageChange.with("notify_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> loadList(event));
        messageChange.with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> loadList(event));
        messageChange.with("group_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> loadList(event));
        messageChange.with("chat_room_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> loadList(event));
        messageChange.with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), event -> loadList(event));
        messageChange.with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), event -> loadList(event));
        messageChange.with("contact_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> loadList(event));
        messageChange.with("contact_add", EaseEvent.class).observe(getViewLifecycleOwner(), event -> loadList(event));
        messageChange.with("contact_update", EaseEvent.class).observe(getViewLifecycleOwner(), event -> loadList(event));
        // These two channels carry a Boolean flag instead of an EaseEvent and go through
        // refreshList.
        messageChange.with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), b -> refreshList(b));
        messageChange.with("message_not_send", Boolean.class).observe(getViewLifecycleOwner(), b -> refreshList(b));
    }

    private void refreshList(Boolean b) {
        // A null or false flag is ignored; only true triggers a reload from the layout's default
        // data.
        if (b == null) return;

        if (b) {
            conversationListLayout.loadDefaultData();
        }
    }

    private void loadList(EaseEvent event) {
        if (event == null) return;

        // Message, notify, group-leave, chat-room-leave and contact changes, and any event of type
        // CHAT_ROOM, trigger a reload; any other type is ignored. For example, a "message_change"
        // event created with TYPE.MESSAGE reloads the list if isMessageChange holds for it.
        if (event.isMessageChange() || event.isNotifyChange()
                || event.isGroupLeave() || event.isChatRoomLeave()
                || event.isContactChange() || event.type == EaseEvent.TYPE.CHAT_ROOM) {

            conversationListLayout.loadDefaultData();
        } else if (event.isGroupChange()) {
            conversationListLayout.loadDefaultData();
        }
    }

    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        // When mContext is not a BaseActivity, the response is dropped and the callback is never
        // called.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).parseResource(response, callback);
        }
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
    }

    @Override
    public void notifyItemChange(int position) {
        super.notifyItemChange(position);
        // A single row change also triggers a "message_change" broadcast so that other observers
        // can react.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }

    @Override
    public void notifyAllChange() {
        super.notifyAllChange();
        // Every full refresh posts UnReadMsgEvent(0) on the default EventBus.
        EventBus.getDefault().post(new UnReadMsgEvent(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mIMessageListener != null) {
            // Unregistering here stops the listener from touching conversationListLayout after the
            // view is gone, and clearing the field lets a new view register again.
            DemoHelper.getInstance().getEMClient().chatManager().removeMessageListener(mIMessageListener);
            mIMessageListener = null;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh also reloads every conversation from the database in the background.
        loadDbData();
    }

    private void loadDbData() {
        // Each call starts a new thread so the database load stays off the main thread; nothing
        // here posts a result back to the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMChatManager chatManager = EMClient.getInstance().chatManager();

                if (chatManager != null) {
                    chatManager.loadAllConversations();
                }
            }
        }).start();
    }

    /**
     * An inner class, so it can reach the fragment's conversationListLayout directly.
     */
    class IMessageListener implements EMMessageListener {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The list is refreshed for each incoming batch, whatever the message types are.
            conversationListLayout.refreshList();
            // "message_change" reloads it, so a new conversation gets its row.
            LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));

            for (EMMessage message : messages) {
                // Only text messages are checked. A body containing either of two fixed phrases
                // resets the app notifier; an empty body is skipped.
                if (message.getType() == EMMessage.Type.TXT) {
                    String body = message.getBody().toString();

                    if (!TextUtils.isEmpty(body)) {
                        if (body.contains("语音通话") || body.contains("视频通话")) {
                            DemoHelper.getInstance().getNotifier().reset();
                        }
                    }
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    }
}
