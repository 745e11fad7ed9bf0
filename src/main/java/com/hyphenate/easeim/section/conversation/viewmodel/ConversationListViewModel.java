/*
 * Holds three LiveData results for the conversation list: deletions, read marking and conversation
 * info. Each is exposed to observers only as read-only LiveData.
 */
package com.hyphenate.easeim.section.conversation.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.List;

/**
 * 会话列表的数据：删除、已读和会话信息的结果
 */
public class ConversationListViewModel extends AndroidViewModel {
    /**
     * Each result wraps an EaseEvent, so observers can tell which change happened.
     */
    private final MutableLiveData<Resource<EaseEvent>> deleteObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<EaseEvent>> readObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<EaseConversationInfo>>> conversationInfoObservable = new MutableLiveData<>();

    public ConversationListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returned as LiveData so screens can observe but not set values.
     */
    public LiveData<Resource<EaseEvent>> getDeleteObservable() {
        return deleteObservable;
    }

    public LiveData<Resource<EaseEvent>> getReadObservable() {
        return readObservable;
    }

    /**
     * Carries a whole list of conversation entries in each update.
     */
    public LiveData<Resource<List<EaseConversationInfo>>> getConversationInfoObservable() {
        return conversationInfoObservable;
    }
}
