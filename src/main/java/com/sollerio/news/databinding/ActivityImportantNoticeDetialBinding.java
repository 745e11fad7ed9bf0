/*
 * Abstract binding for activity_important_notice_detial that holds its three views with ids; a
 * concrete subclass supplies the binding logic. Every static inflate and bind overload funnels
 * into inflateInternal or bind with this layout id. When no component is passed, DataBindingUtil's
 * default component is used.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

/**
 * Views of activity_important_notice_detial: the title, the date and the frame the WebView is added to.
 */
public abstract class ActivityImportantNoticeDetialBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final CnoTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are final public fields, so they stay fixed for the life of the binding.
   */
  protected ActivityImportantNoticeDetialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout parentView,
      CnoTextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentView = parentView;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityImportantNoticeDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImportantNoticeDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads accept the component as a plain Object; the others pass the default
    // component.
    return ViewDataBinding.<ActivityImportantNoticeDetialBinding>inflateInternal(inflater, R.layout.activity_important_notice_detial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImportantNoticeDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImportantNoticeDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so layout_ attributes on the XML root are not applied.
    return ViewDataBinding.<ActivityImportantNoticeDetialBinding>inflateInternal(inflater, R.layout.activity_important_notice_detial, null, false, component);
  }

  public static ActivityImportantNoticeDetialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImportantNoticeDetialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityImportantNoticeDetialBinding)bind(component, view, R.layout.activity_important_notice_detial);
  }
}
