/*
 * Holds typed references to the six views of the info_report_list_item layout and builds the
 * binding either by inflating the layout or by binding an already inflated root. Overloads without
 * a component argument look up DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overload that takes one, which passes the layout id to ViewDataBinding. The concrete
 * subclass supplies every view through the protected constructor, and each field stays fixed after
 * that.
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

public abstract class InfoReportListItemBinding extends ViewDataBinding {
    /**
     * Declared as a CnoTextView even though its name suggests an image; the subclass casts slot 3
     * to this type.
     */
    @NonNull
    public final CnoTextView ivCover;
    @NonNull
    public final View lineView;
    @NonNull
    public final CnoTextView tvContent;
    @NonNull
    public final CnoTextView tvDateTime;
    @NonNull
    public final CnoTextView tvNowWrite;
    @NonNull
    public final CnoTextView tvTitle;

    /**
     * Assigns each view in parameter order. Callers pass the views by position, so swapping two
     * parameters of the same type would still compile but would bind the wrong views.
     */
    protected InfoReportListItemBinding(Object bindingComponent,
                                        @NonNull
                                        View root_, int localFieldCount, @NonNull
                                        CnoTextView ivCover, @NonNull
                                        View lineView,
                                        @NonNull
                                        CnoTextView   tvContent,
                                        @NonNull
                                        CnoTextView   tvDateTime,
                                        @NonNull
                                        CnoTextView   tvNowWrite,
                                        @NonNull
                                        CnoTextView   tvTitle) {
        super(bindingComponent, root_, localFieldCount);
        this.ivCover = ivCover;
        this.lineView = lineView;
        this.tvContent = tvContent;
        this.tvDateTime = tvDateTime;
        this.tvNowWrite = tvNowWrite;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static InfoReportListItemBinding inflate
            (@NonNull
             LayoutInflater inflater,
             @Nullable
             ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With attachToRoot true the row joins root; with
        // false, root only lends layout parameters, and a null root lends none.
        return InfoReportListItemBinding.inflate
                (inflater, root, attachToRoot,
                        DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InfoReportListItemBinding inflate
            (@NonNull
             LayoutInflater inflater,
             @Nullable
             ViewGroup root, boolean attachToRoot,
             @Nullable
             Object bindingComponent) {
        // Returns whatever inflateInternal builds for info_report_list_item, cast to this type;
        // the cast needs that layout to map to this binding.
        return (InfoReportListItemBinding)
                ViewDataBinding.<InfoReportListItemBinding>inflateInternal
                        (inflater, R.layout.info_report_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static InfoReportListItemBinding inflate
            (@NonNull
             LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return InfoReportListItemBinding.inflate
                (inflater,
                        DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InfoReportListItemBinding inflate
            (@NonNull
             LayoutInflater inflater,
             @Nullable
             Object bindingComponent) {
        // Passes a null root and false, so the new row stays detached until the caller adds it to
        // a parent.
        return (InfoReportListItemBinding)
                ViewDataBinding.<InfoReportListItemBinding>inflateInternal
                        (inflater, R.layout.info_report_list_item, null, false, bindingComponent);
    }

    /**
     * Binds an existing view inflated from info_report_list_item, using the default component.
     */
    public static InfoReportListItemBinding bind(@NonNull
                                                 View view) {
        return InfoReportListItemBinding.bind
                (view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InfoReportListItemBinding bind(@NonNull
                                                 View view,
                                                 @Nullable
                                                 Object bindingComponent) {
        // The view must be the root of info_report_list_item, or the returned binding cannot be
        // cast to this type.
        return (InfoReportListItemBinding)
                ViewDataBinding.<InfoReportListItemBinding>bind
                        (bindingComponent, view, R.layout.info_report_list_item);
    }
}
