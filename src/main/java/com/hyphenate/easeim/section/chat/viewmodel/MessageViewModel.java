/*
 * ViewModel giving screens access to the global LiveDataBus for message change events.
 */
package com.hyphenate.easeim.section.chat.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.hyphenate.easeim.common.livedatas.LiveDataBus;

/**
 * 消息变化的通知，经全局事件总线在各界面之间传递
 */
public class MessageViewModel extends AndroidViewModel {
    /**
     * Holds the process-wide bus, not a per-ViewModel copy, so every MessageViewModel shares the
     * same events.
     */
    private final LiveDataBus messageChangeLiveData = LiveDataBus.get();

    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the whole bus, so callers choose the key, e.g. "message_change".
     */
    public LiveDataBus getMessageChange() {
        return messageChangeLiveData;
    }
}
