/*
 * Abstract binding for the activity_update_pwd layout that exposes a submit Button, three
 * CnoEditText fields and a header View as public final fields. Each static inflate or bind
 * overload hands R.layout.activity_update_pwd to ViewDataBinding, which builds the concrete
 * binding. That binding then supplies the five views through the protected constructor. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.news.R;

public abstract class ActivityUpdatePwdBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final com.sollerio.basemodule.widget.CnoEditText editAginPwd;
    @NonNull
    public final com.sollerio.basemodule.widget.CnoEditText editOldPwd;
    @NonNull
    public final com.sollerio.basemodule.widget.CnoEditText editPwd;
    @NonNull
    public final View header;
    
    /**
     * The three CnoEditText parameters share a type, so a caller passing editAginPwd, editOldPwd
     * and editPwd out of order would still compile.
     */
    protected ActivityUpdatePwdBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.Button btnSubmit
         , com.sollerio.basemodule.widget.CnoEditText editAginPwd
         , com.sollerio.basemodule.widget.CnoEditText editOldPwd
         , com.sollerio.basemodule.widget.CnoEditText editPwd
         , View header) {
        // The superclass is set up before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.editAginPwd = editAginPwd;
        // editOldPwd is set in the same order as it appears among the parameters, between
        // editAginPwd and editPwd.
        this.editOldPwd = editOldPwd;
        this.editPwd = editPwd;
        this.header = header;
    }
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    	// Supplies the default component to the four-argument overload.
    	return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot decides whether the inflated layout is added to it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_pwd, root, attachToRoot, component);
    }
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    	return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixed to no parent and no attach, so the caller adds the returned view itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_pwd, null, false, component);
    }
    public static ActivityUpdatePwdBinding bind(@NonNull View view){
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUpdatePwdBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding over a view already inflated from activity_update_pwd.
        return (ActivityUpdatePwdBinding)bind(component, view, R.layout.activity_update_pwd);
    }
}
