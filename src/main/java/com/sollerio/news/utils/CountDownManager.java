/*
 * Runs one process-wide countdown in seconds on RxJava and reports to whichever Callback is
 * currently set. startCountDown stops any running countdown first. It then emits the seconds left
 * once per second on the main thread and calls onComplete at the end. The callback is read on each
 * tick, so a callback set mid-countdown receives the remaining ticks.
 */
package com.sollerio.news.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 倒计时(秒)：每秒回调剩余秒数，结束回调onComplete；同一时间只有一个倒计时
 */
public class CountDownManager {

    public interface Callback {
        void onNext(Long time);

        void onComplete();
    }

    private static CountDownManager instance;

    private Callback callback;
    private Disposable disposable;

    public static synchronized CountDownManager getInstance() {
        if (instance == null) {
            instance = new CountDownManager();
        }
        return instance;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 从seconds秒开始倒数
     */
    public void startCountDown(final long seconds) {
        destory();
        // Tick n, counted from 0, maps to seconds - n - 1. For example, 3 gives 2, 1 and 0 one
        // second apart, followed by completion. take rejects a negative count by throwing.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .map(tick -> seconds - tick - 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(left -> {
                    if (callback != null) {
                        callback.onNext(left);
                    }
                }, Throwable::printStackTrace, () -> {
                    // Clearing disposable on completion makes isCountdowning return false. Errors
                    // are only printed and never reach the callback.
                    disposable = null;
                    if (callback != null) {
                        callback.onComplete();
                    }
                });
    }

    public boolean isCountdowning() {
        return disposable != null && !disposable.isDisposed();
    }

    /**
     * 停止倒计时
     */
    public void destory() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
