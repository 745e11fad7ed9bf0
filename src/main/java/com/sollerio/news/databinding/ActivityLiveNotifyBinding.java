/*
 * Exposes the refresh layout and list of activity_live_notify as non-null public fields, along
 * with the static inflate and bind entry points for the binding. Both inflate forms without a
 * component use DataBindingUtil.getDefaultComponent() and reach inflateInternal with
 * R.layout.activity_live_notify. Both bind forms reach ViewDataBinding.bind with the same layout
 * id and cast the result. Only a subclass can run the protected constructor, which sets each field
 * once.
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
import com.sollerio.news.R;

/**
 * Views of activity_live_notify: the refresh layout and the reminder list inside it.
 */
public abstract class ActivityLiveNotifyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcyView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The subclass passes rcyView and smartRefreshLayout in this parameter order, whatever their
   * slots.
   */
  protected ActivityLiveNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcyView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyView = rcyView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityLiveNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveNotifyBinding>inflateInternal(inflater, R.layout.activity_live_notify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller adds it, for example via setContentView.
    return ViewDataBinding.<ActivityLiveNotifyBinding>inflateInternal(inflater, R.layout.activity_live_notify, null, false, component);
  }

  public static ActivityLiveNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is this layout's root.
    return (ActivityLiveNotifyBinding)bind(component, view, R.layout.activity_live_notify);
  }
}
