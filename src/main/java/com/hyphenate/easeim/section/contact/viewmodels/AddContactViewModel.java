/*
 * Sends friend requests on a background thread and reports the outcome as a Resource through one
 * LiveData. An empty target is rejected at once without calling the server.
 */
package com.hyphenate.easeim.section.contact.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 添加好友：向对方发送好友申请
 */
public class AddContactViewModel extends AndroidViewModel {
    /**
     * Exposed read-only through getAdapter's counterpart getAddContact, so only this class sets
     * values.
     */
    private final MutableLiveData<Resource<Boolean>> addContactObservable = new MutableLiveData<>();

    public AddContactViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<Boolean>> getAddContact() {
        return addContactObservable;
    }

    public void addContact(String username, String reason) {
        // The error uses the SDK's USER_NOT_FOUND code. setValue must run on the main thread,
        // which holds when called from a click handler.
        if (username == null || username.isEmpty()) {
            addContactObservable.setValue(Resource.error(EMError.USER_NOT_FOUND, "该用户没有聊天账号"));
            return;
        }
        // addContact blocks on the network, so it runs off the main thread.
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                EMClient.getInstance().contactManager().addContact(username, reason);
                // postValue because this runs on the IO thread; observers receive the result on
                // the main thread.
                addContactObservable.postValue(Resource.success(true));
            } catch (HyphenateException e) {
                // The SDK's error code and description pass through unchanged to the observer.
                addContactObservable.postValue(Resource.error(e.getErrorCode(), e.getDescription()));
            }
        });
    }
}
