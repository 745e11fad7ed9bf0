/*
 * Exposes seven views of fragment_new_data as typed fields: the two calendar image views and
 * tvDate, the BannerViewPager, the RecyclerView, the SmartRefreshLayout and the tvEmptyView text.
 * The static inflate overloads create the tree from R.layout.fragment_new_data, and bind attaches
 * to an inflated one. Overloads without a component pass DataBindingUtil's default component to
 * the deprecated forms, which call ViewDataBinding. A subclass must pass the seven views in the
 * order of the constructor parameters.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Views of fragment_new_data: the date switcher, the banner and news list inside the refresh layout, and the empty text.
 */
public abstract class FragmentNewDataBinding extends ViewDataBinding {
  /**
   * Typed as the banner library's BannerViewPager, so its API can be used without a cast.
   */
  @NonNull
  public final BannerViewPager bannerView;

  /**
   * An ImageView next to calendarP; the names are used as they stand.
   */
  @NonNull
  public final ImageView calendarN;

  @NonNull
  public final ImageView calendarP;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The SmartRefreshLayout from the refresh library, reachable here without a cast.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CnoTextView tvDate;

  /**
   * A CnoTextView, separate from the list, for the empty state.
   */
  @NonNull
  public final CnoTextView tvEmptyView;

  /**
   * The parameter order is bannerView, calendarN, calendarP, recyclerView, smartRefreshLayout,
   * tvDate, tvEmptyView, and the caller must pass views in that order.
   */
  protected FragmentNewDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerView,
      ImageView calendarN,
      ImageView calendarP,
      RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout,
      CnoTextView tvDate,
      CnoTextView tvEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.calendarN = calendarN;
    this.calendarP = calendarP;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvDate = tvDate;
    this.tvEmptyView = tvEmptyView;
  }

  @NonNull
  public static FragmentNewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewDataBinding>inflateInternal(inflater, R.layout.fragment_new_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<FragmentNewDataBinding>inflateInternal(inflater, R.layout.fragment_new_data, null, false, component);
  }

  public static FragmentNewDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when view is the root of fragment_new_data; the binding found or made for it is
    // cast to this type.
    return (FragmentNewDataBinding)bind(component, view, R.layout.fragment_new_data);
  }
}
