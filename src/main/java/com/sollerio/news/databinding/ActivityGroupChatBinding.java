/*
 * Exposes five views of the activity_group_chat layout as public final fields. These are a
 * MagicIndicator, a ViewPager, a search FrameLayout and two CnoTextView labels. The static inflate
 * and bind overloads all pass this layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The concrete subclass then provides the views through the protected
 * constructor.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityGroupChatBinding extends ViewDataBinding {
  /**
   * This view comes from the magicindicator library, so the layout must declare that exact class
   * for the subclass cast to succeed.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout searchView;

  @NonNull
  public final CnoTextView tvOK;

  @NonNull
  public final CnoTextView tvSelUserCount;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The subclass relies on this exact order. tvOK and tvSelUserCount share the CnoTextView type,
   * so swapping them would not be caught by any cast.
   */
  protected ActivityGroupChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, FrameLayout searchView, CnoTextView tvOK,
      CnoTextView tvSelUserCount, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.searchView = searchView;
    this.tvOK = tvOK;
    this.tvSelUserCount = tvSelUserCount;
    this.viewpager = viewpager;
  }

  /**
   * The parent is non-null here. attachToParent decides whether the inflated root becomes its
   * child.
   */
  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupChatBinding>inflateInternal(inflater, R.layout.activity_group_chat, parent, attachToParent, component);
  }

  /**
   * Inflates with a null parent and attachToParent false, leaving the root detached.
   */
  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupChatBinding>inflateInternal(inflater, R.layout.activity_group_chat, null, false, component);
  }

  /**
   * Wraps an existing group-chat view tree rather than inflating one. The result is cast to this
   * binding type.
   */
  public static ActivityGroupChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupChatBinding)bind(component, view, R.layout.activity_group_chat);
  }
}
