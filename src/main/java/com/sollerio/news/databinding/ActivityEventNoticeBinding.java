/*
 * Declares the typed view holder for the activity_event_notice layout, holding a RecyclerView, a
 * SmartRefreshLayout and an empty-state CnoTextView. Callers inflate or bind through the static
 * factories and then drive these views themselves, since no data is bound here. Every factory
 * passes this layout id to ViewDataBinding.inflateInternal or to the protected bind.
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

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityEventNoticeBinding extends ViewDataBinding {
  /**
   * Constructor parameters and fields follow name order (rcyView, smartRefreshLayout,
   * tvEmptyView), not the order of slots in the view array.
   */
  @NonNull
  public final RecyclerView rcyView;

  /**
   * Holds the SmartRefreshLayout found for smartRefreshLayout; refresh and load callbacks are not
   * wired in this class.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * A CnoTextView field, but this binding never changes its visibility or text.
   */
  @NonNull
  public final CnoTextView tvEmptyView;

  /**
   * Assigns all three fields only after ViewDataBinding's constructor has returned.
   */
  protected ActivityEventNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcyView, SmartRefreshLayout smartRefreshLayout, CnoTextView tvEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyView = rcyView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmptyView = tvEmptyView;
  }

  /**
   * Delegates with the default component; when attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityEventNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventNoticeBinding>inflateInternal(inflater, R.layout.activity_event_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned tree is detached.
   */
  @Deprecated
  @NonNull
  public static ActivityEventNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEventNoticeBinding>inflateInternal(inflater, R.layout.activity_event_notice, null, false, component);
  }

  public static ActivityEventNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the protected bind, so view must come from activity_event_notice.
   */
  @Deprecated
  public static ActivityEventNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEventNoticeBinding)bind(component, view, R.layout.activity_event_notice);
  }
}
