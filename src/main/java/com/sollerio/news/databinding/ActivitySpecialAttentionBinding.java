/*
 * Abstract binding for the activity_special_attention layout that exposes a RecyclerView and two
 * CnoTextView fields as public final fields. Each inflate or bind overload passes
 * R.layout.activity_special_attention to ViewDataBinding, which creates the concrete binding. That
 * binding supplies the three views through the protected constructor. Overloads without a
 * component argument fill in DataBindingUtil's default component.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.news.R;

public abstract class ActivitySpecialAttentionBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyView;
    @NonNull
    public final com.sollerio.basemodule.widget.CnoTextView tvEmpty;
    @NonNull
    public final com.sollerio.basemodule.widget.CnoTextView tvUserCount;
    
    protected ActivitySpecialAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount
         , androidx.recyclerview.widget.RecyclerView rcyView
         , com.sollerio.basemodule.widget.CnoTextView tvEmpty
         , com.sollerio.basemodule.widget.CnoTextView tvUserCount) {
        // The views are stored only after the superclass has taken the root and the local field
        // count.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters run rcyView, tvEmpty, tvUserCount; a subclass must pass its slots in that
        // order.
        this.rcyView = rcyView;
        this.tvEmpty = tvEmpty;
        this.tvUserCount = tvUserCount;
    }
    public static ActivitySpecialAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    	// Default-component form of the three-argument inflate.
    	return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySpecialAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root may still be passed to supply layout params without
        // adding the view.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_special_attention, root, attachToRoot, component);
    }
    public static ActivitySpecialAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    	return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySpecialAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Both root and attach are fixed to null and false, so the caller must place the returned
        // view itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_special_attention, null, false, component);
    }
    public static ActivitySpecialAttentionBinding bind(@NonNull View view){
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySpecialAttentionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class for a view inflated elsewhere.
        return (ActivitySpecialAttentionBinding)bind(component, view, R.layout.activity_special_attention);
    }
}
