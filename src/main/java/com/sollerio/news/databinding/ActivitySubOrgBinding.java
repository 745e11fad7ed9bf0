/*
 * Abstract binding for the activity_sub_org layout that exposes two divider Views, three
 * RecyclerViews, a FrameLayout and two CnoTextView fields as public final fields. Every inflate or
 * bind overload sends R.layout.activity_sub_org to ViewDataBinding, which builds the concrete
 * binding. That binding passes the eight views through the protected constructor in its parameter
 * order. Overloads without a component supply DataBindingUtil's default.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.news.R;

public abstract class ActivitySubOrgBinding extends ViewDataBinding {

    @NonNull
    public final View lineView;
    @NonNull
    public final View lineView1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyCurOffice;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyDepart;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyOffice;
    @NonNull
    public final android.widget.FrameLayout searchView;
    @NonNull
    public final com.sollerio.basemodule.widget.CnoTextView tvOK;
    @NonNull
    public final com.sollerio.basemodule.widget.CnoTextView tvSelUserCount;
    
    /**
     * Several parameters share a type: two Views, three RecyclerViews and two CnoTextViews.
     * Passing them in the wrong order still compiles but binds the wrong view.
     */
    protected ActivitySubOrgBinding(Object _bindingComponent, View _root, int _localFieldCount
         , View lineView
         , View lineView1
         , androidx.recyclerview.widget.RecyclerView rcyCurOffice
         , androidx.recyclerview.widget.RecyclerView rcyDepart
         , androidx.recyclerview.widget.RecyclerView rcyOffice
         , android.widget.FrameLayout searchView
         , com.sollerio.basemodule.widget.CnoTextView tvOK
         , com.sollerio.basemodule.widget.CnoTextView tvSelUserCount) {
        // The superclass gets the root and field count first; the eight assignments after it only
        // copy the references in.
        super(_bindingComponent, _root, _localFieldCount);
        // Both divider fields are typed as plain View, so only the id assigned in the subclass
        // tells them apart.
        this.lineView = lineView;
        this.lineView1 = lineView1;
        // rcyCurOffice, rcyDepart and rcyOffice are separate lists, each tied to its own id in the
        // subclass table.
        this.rcyCurOffice = rcyCurOffice;
        this.rcyDepart = rcyDepart;
        this.rcyOffice = rcyOffice;
        this.searchView = searchView;
        this.tvOK = tvOK;
        this.tvSelUserCount = tvSelUserCount;
    }
    public static ActivitySubOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    	// Uses the default component, then forwards to the overload that takes one.
    	return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySubOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated layout to root; false only returns it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_sub_org, root, attachToRoot, component);
    }
    public static ActivitySubOrgBinding inflate(@NonNull LayoutInflater inflater) {
    	return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySubOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a container, so the returned root view has no parent.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_sub_org, null, false, component);
    }
    public static ActivitySubOrgBinding bind(@NonNull View view){
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySubOrgBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding over an existing view from this layout instead of inflating a new one.
        return (ActivitySubOrgBinding)bind(component, view, R.layout.activity_sub_org);
    }
}
