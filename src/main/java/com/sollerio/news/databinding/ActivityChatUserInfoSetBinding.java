/*
 * Binds the activity_chat_user_info_set layout to six view fields, two Buttons, a Switch, two
 * CnoTextViews and a FrameLayout, so callers use them without id lookups. Each overload without a
 * component forwards with DataBindingUtil.getDefaultComponent(). Inflation goes through
 * ViewDataBinding.inflateInternal and binding an existing tree goes through ViewDataBinding.bind.
 * Both are keyed by R.layout.activity_chat_user_info_set and yield the concrete binding that fills
 * the fields.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

public abstract class ActivityChatUserInfoSetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRemoveFriend;

  @NonNull
  public final Button btnUnfriend;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final CnoTextView tvRecommendToFriend;

  @NonNull
  public final CnoTextView tvSet;

  @NonNull
  public final FrameLayout tvSpecialAttention;

  /**
   * Parameters are in alphabetical order of field name; the two Buttons share a type, as do the
   * two CnoTextViews, so swapping either pair would compile and still bind the wrong view.
   */
  protected ActivityChatUserInfoSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRemoveFriend, Button btnUnfriend, Switch switchView,
      CnoTextView tvRecommendToFriend, CnoTextView tvSet, FrameLayout tvSpecialAttention) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoveFriend = btnRemoveFriend;
    this.btnUnfriend = btnUnfriend;
    this.switchView = switchView;
    this.tvRecommendToFriend = tvRecommendToFriend;
    this.tvSet = tvSet;
    this.tvSpecialAttention = tvSpecialAttention;
  }

  @NonNull
  public static ActivityChatUserInfoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatUserInfoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatUserInfoSetBinding>inflateInternal(inflater, R.layout.activity_chat_user_info_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatUserInfoSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatUserInfoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and must be added to a
    // container by the caller.
    return ViewDataBinding.<ActivityChatUserInfoSetBinding>inflateInternal(inflater, R.layout.activity_chat_user_info_set, null, false, component);
  }

  public static ActivityChatUserInfoSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatUserInfoSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_chat_user_info_set.
    return (ActivityChatUserInfoSetBinding)bind(component, view, R.layout.activity_chat_user_info_set);
  }
}
