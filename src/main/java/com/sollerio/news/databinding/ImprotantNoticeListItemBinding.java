/*
 * Holds typed references to the six views of the improtant_notice_list_item layout and creates
 * instances either by inflating that layout or by binding a view already inflated from it. Each
 * overload without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards
 * to its deprecated sibling. That sibling hands the layout id to ViewDataBinding, and the concrete
 * subclass fills the fields through the protected constructor. The fields are final and set once
 * during construction, so callers can read them as soon as a static factory returns.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

/**
 * 重要通知列表item
 */

public abstract class ImprotantNoticeListItemBinding extends ViewDataBinding {
    /**
     * A plain View rather than a text view; the subclass takes it from slot 5 of its mapped view
     * array.
     */
    @NonNull
    public final View lineView;
    @NonNull
    public final View msgNitifyView;
    @NonNull
    public final CnoTextView tvCheckDetial;
    @NonNull
    public final CnoTextView tvContent;
    @NonNull
    public final CnoTextView tvDateTime;
    @NonNull
    public final CnoTextView tvTitle;

    /**
     * Stores each view reference as given. Callers pass the views by position, so the order of the
     * view parameters here must not change without changing every caller. localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ImprotantNoticeListItemBinding(Object bindingComponent,
                                             @NonNull
                                             View root_, int localFieldCount, @NonNull
                                             View lineView, @NonNull
                                             View msgNitifyView, @NonNull
                                             CnoTextView tvCheckDetial,
                                             @NonNull
                                             CnoTextView   tvContent,
                                             @NonNull
                                             CnoTextView   tvDateTime,
                                             @NonNull
                                             CnoTextView   tvTitle) {
        // The superclass must be initialised first, which is why the field assignments follow this
        // call.
        super(bindingComponent, root_, localFieldCount);
        this.lineView = lineView;
        this.msgNitifyView = msgNitifyView;
        this.tvCheckDetial = tvCheckDetial;
        this.tvContent = tvContent;
        this.tvDateTime = tvDateTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the default component. When attachToRoot is true the new row is added to root; when it
     * is false, root only supplies layout parameters, and a null root supplies none.
     */
    @NonNull
    public static ImprotantNoticeListItemBinding inflate
            (@NonNull
             LayoutInflater inflater,
             @Nullable
             ViewGroup root, boolean attachToRoot) {
        return ImprotantNoticeListItemBinding.inflate
                (inflater, root, attachToRoot,
                        DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on improtant_notice_list_item producing a binding of this type inside
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ImprotantNoticeListItemBinding inflate
            (@NonNull
             LayoutInflater inflater,
             @Nullable
             ViewGroup root, boolean attachToRoot,
             @Nullable
             Object bindingComponent) {
        return (ImprotantNoticeListItemBinding)
                ViewDataBinding.<ImprotantNoticeListItemBinding>inflateInternal
                        (inflater, R.layout.improtant_notice_list_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent; the deprecated overload below passes a null root and false for
     * attachToRoot.
     */
    @NonNull
    public static ImprotantNoticeListItemBinding inflate
            (@NonNull
             LayoutInflater inflater) {
        return ImprotantNoticeListItemBinding.inflate
                (inflater,
                        DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument inflate with root fixed to null, so the row is detached and its
     * root layout parameters are not resolved against any parent.
     */
    @Deprecated
    @NonNull
    public static ImprotantNoticeListItemBinding inflate
            (@NonNull
             LayoutInflater inflater,
             @Nullable
             Object bindingComponent) {
        return (ImprotantNoticeListItemBinding)
                ViewDataBinding.<ImprotantNoticeListItemBinding>inflateInternal
                        (inflater, R.layout.improtant_notice_list_item, null, false, bindingComponent);
    }

    /**
     * For a view that has already been inflated from this layout, such as a recycled row; uses the
     * default component.
     */
    public static ImprotantNoticeListItemBinding bind(@NonNull
                                                      View view) {
        return ImprotantNoticeListItemBinding.bind
                (view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an improtant_notice_list_item layout, or the cast of the
     * returned binding does not hold.
     */
    @Deprecated
    public static ImprotantNoticeListItemBinding bind(@NonNull
                                                      View view,
                                                      @Nullable
                                                      Object bindingComponent) {
        return (ImprotantNoticeListItemBinding)
                ViewDataBinding.<ImprotantNoticeListItemBinding>bind
                        (bindingComponent, view, R.layout.improtant_notice_list_item);
    }
}
