// Stand-in for the hot-fix SDK's stub Application (com.taobao.sophix). As the SDK does, it creates
// the class that its nested @SophixEntry names, hands it the base context and its onCreate, and
// passes it the activity life-cycle events, so that the real application runs behind this one.
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public abstract class SophixApplication extends Application {

    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            realApplication = (Application) entryClass().getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the @SophixEntry application", e);
        }
    }

    private Class<?> entryClass() {
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) {
                return entry.value();
            }
        }
        throw new IllegalStateException("no @SophixEntry class in " + getClass().getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new Forwarder());
        realApplication.onCreate();
    }

    /** Hands each activity event on to the callbacks that the real application registered on itself. */
    private final class Forwarder implements ActivityLifecycleCallbacks {

        @SuppressWarnings("unchecked")
        private Object[] callbacks() {
            try {
                Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
                field.setAccessible(true);
                List<ActivityLifecycleCallbacks> list = (List<ActivityLifecycleCallbacks>) field.get(realApplication);
                synchronized (list) {
                    return list.toArray();
                }
            } catch (ReflectiveOperationException e) {
                return new Object[0];
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (Object c : callbacks()) ((ActivityLifecycleCallbacks) c).onActivityCreated(activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (Object c : callbacks()) ((ActivityLifecycleCallbacks) c).onActivityStarted(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (Object c : callbacks()) ((ActivityLifecycleCallbacks) c).onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (Object c : callbacks()) ((ActivityLifecycleCallbacks) c).onActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (Object c : callbacks()) ((ActivityLifecycleCallbacks) c).onActivityStopped(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (Object c : callbacks()) ((ActivityLifecycleCallbacks) c).onActivitySaveInstanceState(activity, outState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (Object c : callbacks()) ((ActivityLifecycleCallbacks) c).onActivityDestroyed(activity);
        }
    }
}
