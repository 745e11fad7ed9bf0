/*
 * Declares the four view fields of the fragment_transcript layout and the static ways to obtain
 * them: inflating the layout, or binding a view that already holds it. Every path uses
 * R.layout.fragment_transcript. The overloads without a component pass DataBindingUtil's default
 * component to the ones that take it. The constructor is protected, so instances come from
 * ViewDataBinding's inflateInternal or bind, which pick the concrete subclass and supply the
 * views.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Views of fragment_transcript: the banner and news list inside the refresh layout, and the empty text.
 */
public abstract class FragmentTranscriptBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CnoTextView tvEmptyView;

  protected FragmentTranscriptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerView,
      RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout,
      CnoTextView tvEmptyView) {
    // _localFieldCount tells the base class how many observable fields to track; the Impl in this
    // package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmptyView = tvEmptyView;
  }

  @NonNull
  public static FragmentTranscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so both overloads end in one inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTranscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_transcript; a non-null root lends layout params, and attachToRoot
    // true also adds the view to it.
    return ViewDataBinding.<FragmentTranscriptBinding>inflateInternal(inflater, R.layout.fragment_transcript, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTranscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout comes back detached and without parent layout params, so the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentTranscriptBinding>inflateInternal(inflater, R.layout.fragment_transcript, null, false, component);
  }

  public static FragmentTranscriptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTranscriptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout; the base bind builds the binding
    // for it from the layout id.
    return (FragmentTranscriptBinding)bind(component, view, R.layout.fragment_transcript);
  }
}
