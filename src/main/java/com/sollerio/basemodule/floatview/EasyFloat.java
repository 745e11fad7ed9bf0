/*
 * Builder-style overlay that inflates one layout into an Activity's android.R.id.content
 * FrameLayout. Each instance keeps its own view, so show on a second Activity removes the view
 * from the first and inflates a new one. Static collections shared by all instances hold
 * registered Activities and blacklisted Activity classes; show consults only the class blacklist.
 */
package com.sollerio.basemodule.floatview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 页面内悬浮窗：把一个布局加到Activity的内容区上层；同时记录已登记的Activity和黑名单
 */
public class EasyFloat {

    /** 登记过的页面 */
    private static final List<Activity> activities = new ArrayList<>();
    /** 不显示悬浮窗的页面类 */
    private static final Set<Class<?>> blackList = new HashSet<>();

    private FrameLayout.LayoutParams layoutParams;
    private int layoutId;
    private OnViewCreatedListener listener;
    /**
     * The overlay that is currently attached, or null after dismiss; a new one replaces it on each
     * show.
     */
    private View floatView;

    public interface OnViewCreatedListener {
        void onViewCreated(View view);
    }

    private EasyFloat(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public static EasyFloat layoutParams(FrameLayout.LayoutParams layoutParams) {
        return new EasyFloat(layoutParams);
    }

    public EasyFloat layout(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyFloat listener(OnViewCreatedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 在该页面上显示悬浮窗
     */
    public void show(Activity activity) {
        // The class match is exact, so a subclass of a blacklisted Activity is still shown.
        if (activity == null || blackList.contains(activity.getClass())) {
            return;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        // Inflating against content with attachToRoot false gives the view params without adding
        // it; the params passed to addView below replace them.
        floatView = LayoutInflater.from(activity).inflate(layoutId, content, false);
        if (listener != null) {
            // The listener runs before the view is attached, so it can bind data but the view has
            // no parent yet.
            listener.onViewCreated(floatView);
        }
        // The same layoutParams object is reused on every show; without one, the view wraps its
        // content at the FrameLayout's top start corner.
        FrameLayout.LayoutParams params = layoutParams != null ? layoutParams
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(floatView, params);
    }

    /**
     * 从该页面移除悬浮窗
     */
    public void dismiss(Activity activity) {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        // Cleared even when the view was not attached, so a second dismiss does nothing.
        floatView = null;
    }

    /**
     * 页面类加入黑名单
     */
    public static void black(Class<?> clazz) {
        blackList.add(clazz);
    }

    /**
     * 登记页面
     */
    public static void black(Activity activity) {
        // Skips an Activity that is already in the list, so each one is stored once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static List<Activity> getActivity() {
        // Returns a copy, so changing the returned list does not change the registry.
        return new ArrayList<>(activities);
    }
}
