/*
 * Exposes the six views of the activity_search_chat layout, a FrameLayout named backView, a
 * CnoEditText search input, two ImageViews, a MagicIndicator and a ViewPager, and provides static
 * factories to reach them. The component-free overloads fetch DataBindingUtil's default component
 * and forward to the overloads that take one, which pass this layout's id to inflateInternal or
 * ViewDataBinding.bind. The views are handed in by a concrete subclass through the protected
 * constructor, which assigns each final field once.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sollerio.basemodule.widget.CnoEditText;
import com.sollerio.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivitySearchChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout backView;

  @NonNull
  public final CnoEditText editSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views come in by position (backView, editSearch, ivClear, ivSearch, magicIndicator,
   * viewPager); a subclass's super call must use the same order.
   */
  protected ActivitySearchChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backView, CnoEditText editSearch, ImageView ivClear, ImageView ivSearch,
      MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.editSearch = editSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySearchChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; attachToRoot decides whether the tree joins root or root
    // only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchChatBinding>inflateInternal(inflater, R.layout.activity_search_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchChatBinding>inflateInternal(inflater, R.layout.activity_search_chat, null, false, component);
  }

  public static ActivitySearchChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from this layout id, cast to this type.
    return (ActivitySearchChatBinding)bind(component, view, R.layout.activity_search_chat);
  }
}
