/*
 * Abstract binding for the activity_set_pwd layout that exposes a submit Button, two CnoEditText
 * fields and a header View as public final fields. The static inflate and bind overloads all reach
 * ViewDataBinding with R.layout.activity_set_pwd, which builds the concrete binding. That binding
 * then hands the views to the protected constructor in its parameter order. Overloads without a
 * component use DataBindingUtil's default.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.news.R;

public abstract class ActivitySetPwdBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final com.sollerio.basemodule.widget.CnoEditText editAginPwd;
    @NonNull
    public final com.sollerio.basemodule.widget.CnoEditText editPwd;
    @NonNull
    public final View header;
    
    protected ActivitySetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.Button btnSubmit
         , com.sollerio.basemodule.widget.CnoEditText editAginPwd
         , com.sollerio.basemodule.widget.CnoEditText editPwd
         , View header) {
        // The superclass is set up before the view fields, so every field is assigned by the time
        // the constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        // The parameters are in alphabetical order, not layout order, so a subclass must pass its
        // views in this same order or two views of the same type can be swapped silently.
        this.btnSubmit = btnSubmit;
        this.editAginPwd = editAginPwd;
        this.editPwd = editPwd;
        this.header = header;
    }
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    	// Fills in the default component and forwards to the four-argument form.
    	return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot decides whether the new view is added to it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_pwd, root, attachToRoot, component);
    }
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    	return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_pwd, null, false, component);
    }
    public static ActivitySetPwdBinding bind(@NonNull View view){
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySetPwdBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from activity_set_pwd instead of inflating a new one.
        return (ActivitySetPwdBinding)bind(component, view, R.layout.activity_set_pwd);
    }
}
