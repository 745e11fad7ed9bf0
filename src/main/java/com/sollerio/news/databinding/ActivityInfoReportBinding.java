/*
 * Holds the refresh layout, its header and the list of activity_info_report as public final
 * fields, set once by the protected constructor, and offers factory methods for the binding. The
 * inflate overloads build a new tree from R.layout.activity_info_report via inflateInternal. The
 * bind overloads wrap a tree that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sollerio.news.R;

/**
 * Views of activity_info_report: the refresh layout, its header and the report list.
 */
public abstract class ActivityInfoReportBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader headView;

  @NonNull
  public final RecyclerView rcyView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The view arguments
   * arrive in the order declared here.
   */
  protected ActivityInfoReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader headView,
      RecyclerView rcyView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headView = headView;
    this.rcyView = rcyView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityInfoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoReportBinding>inflateInternal(inflater, R.layout.activity_info_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInfoReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false) with the default component, so the returned tree has
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoReportBinding>inflateInternal(inflater, R.layout.activity_info_report, null, false, component);
  }

  public static ActivityInfoReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of activity_info_report. A view from another layout does
    // not yield an ActivityInfoReportBinding.
    return (ActivityInfoReportBinding)bind(component, view, R.layout.activity_info_report);
  }
}
