/*
 * Holds typed references to the eight views of the live_notify_list_item layout, one an ImageView
 * and the rest text or plain views. It creates the binding by inflating that layout or by binding
 * an existing root. Factories without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated siblings, which hand the
 * layout id to ViewDataBinding. The concrete subclass fills all eight final fields through the
 * protected constructor before any factory returns.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

/**
 * 直播通知列表item
 */

public abstract class LiveNotifyListItemBinding extends ViewDataBinding {
    /**
     * The only ImageView in this row; the subclass takes it from slot 3.
     */
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final View lineView;
    @NonNull
    public final CnoTextView tvContent;
    @NonNull
    public final CnoTextView tvDateTime;
    @NonNull
    public final CnoTextView tvKnow;
    @NonNull
    public final CnoTextView tvLiveTime;
    @NonNull
    public final CnoTextView tvTips;
    @NonNull
    public final CnoTextView tvTitle;

    /**
     * Copies the eight views in parameter order. Because callers supply them positionally,
     * reordering parameters of the same type here would silently swap views.
     */
    protected LiveNotifyListItemBinding(Object bindingComponent,
                                        @NonNull
                                        View root_, int localFieldCount, @NonNull
                                        ImageView ivCover, @NonNull
                                        View lineView, @NonNull
                                        CnoTextView tvContent, @NonNull
                                        CnoTextView tvDateTime,
                                        @NonNull
                                        CnoTextView   tvKnow,
                                        @NonNull
                                        CnoTextView   tvLiveTime,
                                        @NonNull
                                        CnoTextView  tvTips,
                                        @NonNull
                                        CnoTextView tvTitle) {
        // Must run before the field assignments, since Java requires the superclass constructor
        // first.
        super(bindingComponent, root_, localFieldCount);
        this.ivCover = ivCover;
        this.lineView = lineView;
        this.tvContent = tvContent;
        this.tvDateTime = tvDateTime;
        this.tvKnow = tvKnow;
        this.tvLiveTime = tvLiveTime;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LiveNotifyListItemBinding inflate
            (@NonNull
             LayoutInflater inflater,
             @Nullable
             ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether root receives the new row or
        // only lends it layout parameters; a null root lends none.
        return LiveNotifyListItemBinding.inflate
                (inflater, root, attachToRoot,
                        DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveNotifyListItemBinding inflate
            (@NonNull
             LayoutInflater inflater,
             @Nullable
             ViewGroup root, boolean attachToRoot,
             @Nullable
             Object bindingComponent) {
        // The cast relies on live_notify_list_item mapping to this binding inside inflateInternal.
        return (LiveNotifyListItemBinding)
                ViewDataBinding.<LiveNotifyListItemBinding>inflateInternal
                        (inflater, R.layout.live_notify_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LiveNotifyListItemBinding inflate
            (@NonNull
             LayoutInflater inflater) {
        // Inflates detached from any parent, using the default component.
        return LiveNotifyListItemBinding.inflate
                (inflater,
                        DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveNotifyListItemBinding inflate
            (@NonNull
             LayoutInflater inflater,
             @Nullable
             Object bindingComponent) {
        // Fixes root to null and attachToRoot to false, so the row is not added anywhere and its
        // root layout parameters are left unresolved.
        return (LiveNotifyListItemBinding)
                ViewDataBinding.<LiveNotifyListItemBinding>inflateInternal
                        (inflater, R.layout.live_notify_list_item, null, false, bindingComponent);
    }

    /**
     * For an existing view inflated from this layout; uses the default component.
     */
    public static LiveNotifyListItemBinding bind(@NonNull
                                                 View view) {
        return LiveNotifyListItemBinding.bind
                (view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveNotifyListItemBinding bind(@NonNull
                                                 View view,
                                                 @Nullable
                                                 Object bindingComponent) {
        // The view must be the root of live_notify_list_item for the returned binding to cast to
        // this type.
        return (LiveNotifyListItemBinding)
                ViewDataBinding.<LiveNotifyListItemBinding>bind
                        (bindingComponent, view, R.layout.live_notify_list_item);
    }
}
