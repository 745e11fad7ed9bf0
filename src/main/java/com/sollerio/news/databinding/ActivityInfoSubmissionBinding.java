/*
 * Gives typed access to the tab strip and pager of activity_info_submission, and the usual ways to
 * obtain that binding. inflate creates the view tree from the layout resource, and bind wraps a
 * tree that is already inflated. Every overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_info_submission. The component argument defaults to
 * DataBindingUtil.getDefaultComponent() where the caller gives none.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sollerio.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_info_submission: the tab strip and its pages.
 */
public abstract class ActivityInfoSubmissionBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * The pager is exposed under the name vppgaer, matching its id in the layout.
   */
  @NonNull
  public final ViewPager vppgaer;

  protected ActivityInfoSubmissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator,
      ViewPager vppgaer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.vppgaer = vppgaer;
  }

  @NonNull
  public static ActivityInfoSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root means there is no parent to take layout params from and nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoSubmissionBinding>inflateInternal(inflater, R.layout.activity_info_submission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInfoSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoSubmissionBinding>inflateInternal(inflater, R.layout.activity_info_submission, null, false, component);
  }

  public static ActivityInfoSubmissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoSubmissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of activity_info_submission.
    return (ActivityInfoSubmissionBinding)bind(component, view, R.layout.activity_info_submission);
  }
}
