/*
 * Holds the five views of subscribe_msg_list_item, plus static factories that inflate that layout
 * or bind an existing view of it. Overloads without a component forward with DataBindingUtil's
 * default component. Inflating ends in inflateInternal and binding in the base bind, each given
 * R.layout.subscribe_msg_list_item. The protected constructor only stores the views; the data
 * binding library chooses the concrete class that finds them from the layout id.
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

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

/**
 * Views of subscribe_msg_list_item: push time, account logo and name, text and cover picture.
 */
public abstract class SubscribeMsgListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CnoTextView tvContent;

  @NonNull
  public final CnoTextView tvDateTime;

  @NonNull
  public final CnoTextView tvTitle;

  protected SubscribeMsgListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover,
      ImageView ivLogo,
      CnoTextView tvContent,
      CnoTextView tvDateTime,
      CnoTextView tvTitle) {
    // Forwards the observable field count unchanged; the constructor keeps no other state.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivLogo = ivLogo;
    this.tvContent = tvContent;
    this.tvDateTime = tvDateTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SubscribeMsgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false only borrows its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscribeMsgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubscribeMsgListItemBinding>inflateInternal(inflater, R.layout.subscribe_msg_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SubscribeMsgListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscribeMsgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflateInternal path as the four-argument form, with root null and attachToRoot false.
    return ViewDataBinding.<SubscribeMsgListItemBinding>inflateInternal(inflater, R.layout.subscribe_msg_list_item, null, false, component);
  }

  public static SubscribeMsgListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscribeMsgListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of subscribe_msg_list_item for the cast to fit.
    return (SubscribeMsgListItemBinding)bind(component, view, R.layout.subscribe_msg_list_item);
  }
}
