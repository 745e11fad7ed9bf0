/*
 * Keeps a static reference to itself, set in onCreate, and tracks the most recently resumed
 * Activity through lifecycle callbacks. The chat SDK is not set up in onCreate; that happens only
 * when initSdk() is called.
 */
package com.hyphenate.easeim;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sollerio.basemodule.common.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * 应用的Application基类：全局实例，当前前台的Activity，聊天SDK初始化
 */
public class DemoApplication extends BaseApplication {

    /**
     * Null until onCreate has run.
     */
    private static DemoApplication instance;

    /**
     * Held weakly, so the tracked Activity can still be garbage-collected after it is destroyed.
     */
    private WeakReference<Activity> curRunningActivity;

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume replaces the tracked Activity, so it is always the one resumed last.
                curRunningActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only if the destroyed Activity is still the tracked one; if another
                // Activity has resumed since, that one stays tracked.
                if (getCurRuningActivity() == activity) {
                    curRunningActivity = null;
                }
            }
        });
    }

    /**
     * 初始化聊天SDK
     */
    public void initSdk() {
        DemoHelper.getInstance().init(this);
    }

    /**
     * 当前处于前台（最后一个onResume）的Activity，没有时为null
     */
    public Activity getCurRuningActivity() {
        return curRunningActivity == null ? null : curRunningActivity.get();
    }
}
