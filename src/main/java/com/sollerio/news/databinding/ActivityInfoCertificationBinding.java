/*
 * Exposes the two ConstraintLayout entries of activity_info_certification as public final fields,
 * and offers static ways to get a binding. inflate builds the view tree through
 * ViewDataBinding.inflateInternal, and bind attaches to a tree that already exists. Each
 * non-deprecated overload fills in DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin, which takes the component explicitly. The fields are set once in the
 * constructor, which only a subclass can call.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.news.R;

/**
 * Views of activity_info_certification: the two certification entries.
 */
public abstract class ActivityInfoCertificationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout unitView;

  @NonNull
  public final ConstraintLayout userCertification;

  protected ActivityInfoCertificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout unitView,
      ConstraintLayout userCertification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unitView = unitView;
    this.userCertification = userCertification;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityInfoCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoCertificationBinding>inflateInternal(inflater, R.layout.activity_info_certification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInfoCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityInfoCertificationBinding>inflateInternal(inflater, R.layout.activity_info_certification, null, false, component);
  }

  public static ActivityInfoCertificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoCertificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_info_certification.
    return (ActivityInfoCertificationBinding)bind(component, view, R.layout.activity_info_certification);
  }
}
