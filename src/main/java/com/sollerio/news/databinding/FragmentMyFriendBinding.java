/*
 * Gives typed access to four views of fragment_my_friend: the rcyContactor list, the tvEmptyFriend
 * text, the llytTin FrameLayout and the tvTinLetter text inside it. The static inflate methods
 * build the tree from R.layout.fragment_my_friend, and bind wraps one that already exists. The
 * overloads that take no component pass DataBindingUtil's default one on to the deprecated forms,
 * which call ViewDataBinding. FragmentMyFriendBindingImpl supplies the views in constructor order.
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

/**
 * Views of fragment_my_friend: the friend list, its empty text and the floating letter header.
 */
public abstract class FragmentMyFriendBinding extends ViewDataBinding {
  /**
   * A FrameLayout filled from slot 3 of the bound-view array.
   */
  @NonNull
  public final FrameLayout llytTin;

  @NonNull
  public final RecyclerView rcyContactor;

  /**
   * A plain TextView, unlike the CnoTextView in tvTinLetter.
   */
  @NonNull
  public final TextView tvEmptyFriend;

  /**
   * Filled from slot 4; the id is tv_tin_letter.
   */
  @NonNull
  public final CnoTextView tvTinLetter;

  /**
   * Views arrive as llytTin, rcyContactor, tvEmptyFriend, tvTinLetter, and the subclass must match
   * this order.
   */
  protected FragmentMyFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout llytTin,
      RecyclerView rcyContactor,
      TextView tvEmptyFriend,
      CnoTextView tvTinLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llytTin = llytTin;
    this.rcyContactor = rcyContactor;
    this.tvEmptyFriend = tvEmptyFriend;
    this.tvTinLetter = tvTinLetter;
  }

  @NonNull
  public static FragmentMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, and the attach rules of LayoutInflater apply to root
    // and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyFriendBinding>inflateInternal(inflater, R.layout.fragment_my_friend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so attaching the result is left to the caller.
    return ViewDataBinding.<FragmentMyFriendBinding>inflateInternal(inflater, R.layout.fragment_my_friend, null, false, component);
  }

  public static FragmentMyFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when view is the root of fragment_my_friend; the result is cast to this type.
    return (FragmentMyFriendBinding)bind(component, view, R.layout.fragment_my_friend);
  }
}
