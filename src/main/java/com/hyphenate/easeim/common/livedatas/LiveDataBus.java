/*
 * Keeps one LiveData per string key, so unrelated screens can publish and observe events by name
 * through one process-wide instance.
 */
package com.hyphenate.easeim.common.livedatas;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局事件总线：每个key一个LiveData，postValue发出，observe接收
 */
public class LiveDataBus {
    private static volatile LiveDataBus instance;
    /**
     * Entries are added on first use of a key and never removed.
     */
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        if (instance == null) {
            synchronized (LiveDataBus.class) {
                if (instance == null) {
                    instance = new LiveDataBus();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that two threads asking for a new key at the same time get the same
     * LiveData, not two.
     */
    public synchronized MutableLiveData<Object> with(String key) {
        MutableLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            bus.put(key, liveData);
        }
        return liveData;
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The same underlying object as with(key) is returned, and type only drives inference, so
        // a mismatched value type fails at the observer, not here.
        return (MutableLiveData<T>) (MutableLiveData<?>) with(key);
    }
}
