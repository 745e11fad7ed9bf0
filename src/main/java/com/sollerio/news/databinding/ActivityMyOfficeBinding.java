/*
 * Exposes the one RecyclerView of activity_my_office as a public final field, along with the
 * static ways to get the binding: inflate builds a new tree, and bind wraps an existing one. Each
 * path passes R.layout.activity_my_office to ViewDataBinding. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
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

import com.sollerio.news.R;

/**
 * Views of activity_my_office: the list of the user's offices.
 */
public abstract class ActivityMyOfficeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcyView;

  /**
   * Only subclasses construct the binding; rcyView is set once here and never changes.
   */
  protected ActivityMyOfficeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyView = rcyView;
  }

  @NonNull
  public static ActivityMyOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout params but the tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyOfficeBinding>inflateInternal(inflater, R.layout.activity_my_office, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root.
    return ViewDataBinding.<ActivityMyOfficeBinding>inflateInternal(inflater, R.layout.activity_my_office, null, false, component);
  }

  public static ActivityMyOfficeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyOfficeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of activity_my_office.
    return (ActivityMyOfficeBinding)bind(component, view, R.layout.activity_my_office);
  }
}
