/*
 * Adds picked contacts to a group on an IO thread and reports the outcome through
 * addMembersObservable. The caller's isOwner flag chooses between adding the users directly and
 * sending them invitations. On success a "group_change" event goes out on LiveDataBus before the
 * success result is posted.
 */
package com.hyphenate.easeim.section.group.viewmodels;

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
 * 给群添加成员：群主直接加人，普通成员发邀请
 */
public class GroupPickContactsViewModel extends AndroidViewModel {
    private final MutableLiveData<Resource<Boolean>> addMembersObservable = new MutableLiveData<>();

    public GroupPickContactsViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<Boolean>> getAddMembersObservable() {
        return addMembersObservable;
    }

    public void addGroupMembers(boolean isOwner, String groupId, String[] members) {
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                // isOwner comes from the caller and is not checked against the server here.
                if (isOwner) {
                    EMClient.getInstance().groupManager().addUsersToGroup(groupId, members);
                } else {
                    // No invitation reason is given (null).
                    EMClient.getInstance().groupManager().inviteUser(groupId, members, null);
                }
                // Posted after either branch succeeds, even though invited users have not joined
                // yet.
                LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_change", EaseEvent.TYPE.GROUP));
                // postValue because this runs on the IO thread. Observers see true only when the
                // SDK call did not throw.
                addMembersObservable.postValue(Resource.success(true));
            } catch (HyphenateException e) {
                // No "group_change" event is sent on failure; only the error code and description
                // are reported.
                addMembersObservable.postValue(Resource.error(e.getErrorCode(), e.getDescription()));
            }
        });
    }
}
