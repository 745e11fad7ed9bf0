/*
 * Holds six views of the activity_friend_list layout: a header, a search container, an empty-list
 * text, the contact list, and a FrameLayout with its letter CnoTextView. Static inflate and bind
 * overloads route through ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. The concrete subclass then supplies the views through the protected constructor in parameter
 * order.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

public abstract class ActivityFriendListBinding extends ViewDataBinding {
  @NonNull
  public final View header;

  /**
   * The field name is the camel-case form of the layout id llyt_tin.
   */
  @NonNull
  public final FrameLayout llytTin;

  @NonNull
  public final RecyclerView rcyContactor;

  @NonNull
  public final FrameLayout searchView;

  @NonNull
  public final TextView tvEmptyFriend;

  @NonNull
  public final CnoTextView tvTinLetter;

  /**
   * The subclass passes views positionally. llytTin and searchView are both FrameLayout, so
   * swapping them here or there compiles but binds the wrong container.
   */
  protected ActivityFriendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View header, FrameLayout llytTin, RecyclerView rcyContactor, FrameLayout searchView,
      TextView tvEmptyFriend, CnoTextView tvTinLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.llytTin = llytTin;
    this.rcyContactor = rcyContactor;
    this.searchView = searchView;
    this.tvEmptyFriend = tvEmptyFriend;
    this.tvTinLetter = tvTinLetter;
  }

  /**
   * A parent is required. With attachToParent false the parent only shapes the root's layout
   * params.
   */
  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendListBinding>inflateInternal(inflater, R.layout.activity_friend_list, parent, attachToParent, component);
  }

  /**
   * The root is not attached anywhere, so its root-level layout_ attributes take no effect until
   * it is added to a parent.
   */
  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendListBinding>inflateInternal(inflater, R.layout.activity_friend_list, null, false, component);
  }

  /**
   * Reuses an already inflated friend-list view tree. The returned binding is cast to this type.
   */
  public static ActivityFriendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFriendListBinding)bind(component, view, R.layout.activity_friend_list);
  }
}
