/*
 * Fetches a group from the server and publishes its member list, owner included, as a Resource
 * through LiveData. getMembers does the blocking fetch on an IO thread. It posts either a success
 * list or an error carrying the SDK's code and description to memberObservable, which the UI reads
 * through getMemberObservable.
 */
package com.hyphenate.easeim.section.group.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员：群主和全部成员
 */
public class GroupMemberAuthorityViewModel extends AndroidViewModel {
    /**
     * Exposed only as read-only LiveData. Each getMembers call replaces the value when it
     * finishes.
     */
    private final MutableLiveData<Resource<List<EaseUser>>> memberObservable = new MutableLiveData<>();

    public GroupMemberAuthorityViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<List<EaseUser>>> getMemberObservable() {
        return memberObservable;
    }

    public void getMembers(String groupId) {
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId, true);
                List<EaseUser> users = new ArrayList<>();
                // The owner goes first, and only if missing from getMembers, so the owner is not
                // listed twice. For example, owner o with members [a, b] gives [o, a, b], and
                // members [o, a] gives [o, a].
                if (group.getOwner() != null && !group.getMembers().contains(group.getOwner())) {
                    users.add(new EaseUser(group.getOwner()));
                }
                for (String member : group.getMembers()) {
                    users.add(new EaseUser(member));
                }
                // postValue rather than setValue, because this runs on a background thread.
                memberObservable.postValue(Resource.success(users));
            } catch (HyphenateException e) {
                // Observers get the SDK error code and description; the previous member list is
                // replaced by this error.
                memberObservable.postValue(Resource.error(e.getErrorCode(), e.getDescription()));
            }
        });
    }
}
