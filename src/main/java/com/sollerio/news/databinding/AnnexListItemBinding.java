/*
 * Declares the typed view holder for the annex_list_item row: four public final references to a
 * divider view, a progress bar and two text views, set once in the constructor. The static inflate
 * overloads build that layout through ViewDataBinding.inflateInternal, and bind wraps a row that
 * is already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated ones that do the work.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoTextView;

public abstract class AnnexListItemBinding extends ViewDataBinding {
    @NonNull
    public final View lineView;
    @NonNull
    public final ProgressBar pbarView;
    @NonNull
    public final CnoTextView tvDownloadState;
    @NonNull
    public final CnoTextView tvItemName;
    /**
     * The subclass passes the views already found and cast. _localFieldCount is the number of
     * observable fields that subclass tracks.
     */
    protected AnnexListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View lineView
        , ProgressBar pbarView
        , CnoTextView tvDownloadState
        , CnoTextView tvItemName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineView = lineView;
        this.pbarView = pbarView;
        this.tvDownloadState = tvDownloadState;
        this.tvItemName = tvItemName;
    }
    @NonNull
    public static AnnexListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AnnexListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AnnexListItemBinding>inflateInternal(inflater, com.sollerio.news.R.layout.annex_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static AnnexListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The row is inflated with no parent and not attached, so the caller must add the returned
        // root to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AnnexListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AnnexListItemBinding>inflateInternal(inflater, com.sollerio.news.R.layout.annex_list_item, null, false, component);
    }
    public static AnnexListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnnexListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an annex_list_item layout, so the library's mapper
        // returns this binding type.
        return (AnnexListItemBinding)bind(component, view, com.sollerio.news.R.layout.annex_list_item);
    }
}
