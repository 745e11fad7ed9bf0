/*
 * Holds typed references to the thirteen views of the event_notice_list_item row: two LinearLayout
 * groups, two plain View references and nine CnoTextView fields, assigned once in the constructor.
 * Static inflate overloads create the row through ViewDataBinding.inflateInternal with the
 * event_notice_list_item layout id, and bind wraps a row that was already inflated. Overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated variants
 * that do the work.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoTextView;

public abstract class EventNoticeListItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout JBUnitView;
    @NonNull
    public final LinearLayout localView;
    @NonNull
    public final View msgNitifyView;
    @NonNull
    public final CnoTextView tvCheckDetial;
    @NonNull
    public final CnoTextView tvCotent;
    @NonNull
    public final CnoTextView tvDateTime;
    @NonNull
    public final CnoTextView tvEndDate;
    @NonNull
    public final CnoTextView tvJBDate;
    @NonNull
    public final CnoTextView tvJBUnit;
    @NonNull
    public final CnoTextView tvLocal;
    @NonNull
    public final CnoTextView tvNotify;
    @NonNull
    public final CnoTextView tvRegistration;
    @NonNull
    public final View vLineView;
    /**
     * The subclass supplies the views already found and cast, in this field order.
     * _localFieldCount is the number of observable fields it tracks.
     */
    protected EventNoticeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout JBUnitView
        , LinearLayout localView
        , View msgNitifyView
        , CnoTextView tvCheckDetial
        , CnoTextView tvCotent
        , CnoTextView tvDateTime
        , CnoTextView tvEndDate
        , CnoTextView tvJBDate
        , CnoTextView tvJBUnit
        , CnoTextView tvLocal
        , CnoTextView tvNotify
        , CnoTextView tvRegistration
        , View vLineView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.JBUnitView = JBUnitView;
        this.localView = localView;
        this.msgNitifyView = msgNitifyView;
        this.tvCheckDetial = tvCheckDetial;
        this.tvCotent = tvCotent;
        this.tvDateTime = tvDateTime;
        this.tvEndDate = tvEndDate;
        this.tvJBDate = tvJBDate;
        this.tvJBUnit = tvJBUnit;
        this.tvLocal = tvLocal;
        this.tvNotify = tvNotify;
        this.tvRegistration = tvRegistration;
        this.vLineView = vLineView;
    }
    @NonNull
    public static EventNoticeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. With attachToRoot true the row is added to root
        // during inflation; with false, root is used only for its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EventNoticeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EventNoticeListItemBinding>inflateInternal(inflater, com.sollerio.news.R.layout.event_notice_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static EventNoticeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller adds the returned root to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EventNoticeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EventNoticeListItemBinding>inflateInternal(inflater, com.sollerio.news.R.layout.event_notice_list_item, null, false, component);
    }
    public static EventNoticeListItemBinding bind(@NonNull View view) {
        // Wraps a view inflated earlier from event_notice_list_item, and the cast in the overload
        // below depends on that.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EventNoticeListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // bind(component, view, layoutId) is the ViewDataBinding helper that maps the view to its
        // binding class by layout id.
        return (EventNoticeListItemBinding)bind(component, view, com.sollerio.news.R.layout.event_notice_list_item);
    }
}
