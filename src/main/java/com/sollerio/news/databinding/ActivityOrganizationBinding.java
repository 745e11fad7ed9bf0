/*
 * Gives typed access to the single RecyclerView of the activity_organization layout and offers
 * static ways to get that access. inflate builds a new view tree from
 * R.layout.activity_organization, and bind wraps a tree that is already inflated. Each
 * non-deprecated overload passes DataBindingUtil's default component to a deprecated overload,
 * which does the work through ViewDataBinding. ActivityOrganizationBindingImpl fills the field
 * from its bound-view array, so callers only handle this abstract type.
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
 * Views of activity_organization: the office and department tree list.
 */
public abstract class ActivityOrganizationBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so it is safe to cache.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is how many observable fields the binding watches;
   * ActivityOrganizationBindingImpl passes 0.
   */
  protected ActivityOrganizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the new tree is added to root, and when false
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrganizationBinding>inflateInternal(inflater, R.layout.activity_organization, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent and attachToRoot false, so the returned
    // tree is detached.
    return ViewDataBinding.<ActivityOrganizationBinding>inflateInternal(inflater, R.layout.activity_organization, null, false, component);
  }

  public static ActivityOrganizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrganizationBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for view as the root of activity_organization, then casts it to
    // this type.
    return (ActivityOrganizationBinding)bind(component, view, R.layout.activity_organization);
  }
}
