/*
 * Holds the six views of activity_main_search as public final fields, set once by the protected
 * constructor, and supplies the static inflate and bind factories for the binding. inflate creates
 * a new tree from R.layout.activity_main_search through inflateInternal, and bind wraps an
 * existing one. Overloads without a component use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that accept one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollerio.basemodule.widget.CnoEditText;
import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

/**
 * Views of activity_main_search: the search box with its clear and cancel buttons, the result list and the empty text.
 */
public abstract class ActivityMainSearchBinding extends ViewDataBinding {
  @NonNull
  public final CnoEditText editSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rcyContent;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CnoTextView tvCancel;

  @NonNull
  public final CnoTextView tvEmptyView;

  /**
   * The subclass supplies each view already cast. tvCancel and tvEmptyView share the type
   * CnoTextView, so swapping them would still compile and run.
   */
  protected ActivityMainSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CnoEditText editSearch,
      ImageView ivClear,
      RecyclerView rcyContent,
      SmartRefreshLayout smartRefreshLayout,
      CnoTextView tvCancel,
      CnoTextView tvEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSearch = editSearch;
    this.ivClear = ivClear;
    this.rcyContent = rcyContent;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvEmptyView = tvEmptyView;
  }

  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only lets root supply its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainSearchBinding>inflateInternal(inflater, R.layout.activity_main_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityMainSearchBinding>inflateInternal(inflater, R.layout.activity_main_search, null, false, component);
  }

  public static ActivityMainSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for the root of activity_main_search.
    return (ActivityMainSearchBinding)bind(component, view, R.layout.activity_main_search);
  }
}
