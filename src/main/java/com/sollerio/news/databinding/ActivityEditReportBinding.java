/*
 * Declares the typed view holder for the activity_edit_report layout, whose single exposed view is
 * a FrameLayout named conentView. The static inflate and bind overloads all resolve to this layout
 * id, and the shorter ones first supply DataBindingUtil's default component.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.news.R;

public abstract class ActivityEditReportBinding extends ViewDataBinding {
  /**
   * The one view exposed for this layout, assigned once in the constructor.
   */
  @NonNull
  public final FrameLayout conentView;

  /**
   * Receives the FrameLayout already found by the subclass and forwards the binding component,
   * root and field count to ViewDataBinding.
   */
  protected ActivityEditReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout conentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conentView = conentView;
  }

  /**
   * Delegates with the default component; attachToRoot decides whether the inflated tree joins
   * root.
   */
  @NonNull
  public static ActivityEditReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditReportBinding>inflateInternal(inflater, R.layout.activity_edit_report, root, attachToRoot, component);
  }

  /**
   * Produces a detached tree by passing a null parent and attachToRoot false down the chain.
   */
  @NonNull
  public static ActivityEditReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditReportBinding>inflateInternal(inflater, R.layout.activity_edit_report, null, false, component);
  }

  /**
   * Wraps an existing view. The cast in the two-argument form requires that view to come from
   * activity_edit_report.
   */
  public static ActivityEditReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditReportBinding)bind(component, view, R.layout.activity_edit_report);
  }
}
