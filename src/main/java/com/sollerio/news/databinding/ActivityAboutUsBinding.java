/*
 * Binds the activity_about_us layout to four CnoTextView fields so callers reach those views
 * directly instead of finding them by id. Each inflate or bind overload without a component
 * argument forwards to its sibling with DataBindingUtil.getDefaultComponent(). Those siblings call
 * into ViewDataBinding with R.layout.activity_about_us, which returns the concrete binding whose
 * constructor fills the fields.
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

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final CnoTextView tvAppVersion;

  @NonNull
  public final CnoTextView tvCheckApp;

  @NonNull
  public final CnoTextView tvUserXY;

  @NonNull
  public final CnoTextView tvYinsiXY;

  /**
   * Runs super first, then stores each view once; the fields are final and marked NonNull, so a
   * subclass must pass views that exist in the layout.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CnoTextView tvAppVersion, CnoTextView tvCheckApp, CnoTextView tvUserXY,
      CnoTextView tvYinsiXY) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppVersion = tvAppVersion;
    this.tvCheckApp = tvCheckApp;
    this.tvUserXY = tvUserXY;
    this.tvYinsiXY = tvYinsiXY;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root view without a parent, so the caller
    // must add binding.getRoot() to its own container.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
