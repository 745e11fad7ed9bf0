/*
 * Deletes a friend on a background thread: the server-side relation first, then the local
 * conversation. On success it announces "contact_change" on LiveDataBus and posts the result.
 */
package com.hyphenate.easeim.section.contact.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.common.livedatas.LiveDataBus;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 好友：删除好友（服务器上的好友关系和本地的会话）
 */
public class ContactsViewModel extends AndroidViewModel {
    /**
     * Read-only to callers through deleteObservable().
     */
    private final MutableLiveData<Resource<Boolean>> deleteObservable = new MutableLiveData<>();

    public ContactsViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<Boolean>> deleteObservable() {
        return deleteObservable;
    }

    public void deleteContact(String username) {
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                // If the server call throws, the steps below are skipped, so the conversation
                // stays and no change event is sent.
                EMClient.getInstance().contactManager().deleteContact(username);
                // The true argument also removes the conversation's stored messages.
                EMClient.getInstance().chatManager().deleteConversation(username, true);
                // Lists observing "contact_change" reload before the caller sees success.
                LiveDataBus.get().with("contact_change").postValue(EaseEvent.create("contact_change", EaseEvent.TYPE.CONTACT));
                deleteObservable.postValue(Resource.success(true));
            } catch (HyphenateException e) {
                deleteObservable.postValue(Resource.error(e.getErrorCode(), e.getDescription()));
            }
        });
    }
}
