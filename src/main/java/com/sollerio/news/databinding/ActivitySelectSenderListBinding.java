/*
 * Abstract binding for the activity_select_sender_list layout that exposes its RecyclerView as a
 * public final field. Every static inflate or bind overload ends in a ViewDataBinding call with
 * R.layout.activity_select_sender_list, and that call builds the concrete binding, which passes
 * the view in through the protected constructor. Overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.news.R;

public abstract class ActivitySelectSenderListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyView;
    
    protected ActivitySelectSenderListBinding(Object _bindingComponent, View _root, int _localFieldCount
         , androidx.recyclerview.widget.RecyclerView rcyView) {
        // _localFieldCount is how many observable fields the subclass tracks; the Impl here passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Set once here and never reassigned, so callers can hold the reference for the binding's
        // lifetime.
        this.rcyView = rcyView;
    }
    public static ActivitySelectSenderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    	// Uses the default component so callers that never register one can still inflate.
    	return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectSenderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_sender_list, root, attachToRoot, component);
    }
    public static ActivitySelectSenderListBinding inflate(@NonNull LayoutInflater inflater) {
    	return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectSenderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false means the result has no parent and takes no layout params from a
        // container.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_sender_list, null, false, component);
    }
    public static ActivitySelectSenderListBinding bind(@NonNull View view){
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectSenderListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the runtime which binding class to build around an already inflated
        // view.
        return (ActivitySelectSenderListBinding)bind(component, view, R.layout.activity_select_sender_list);
    }
}
