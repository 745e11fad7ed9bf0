/*
 * Declares the typed view holder for the activity_city_county_statistics layout, exposing its
 * FrameLayout and RecyclerView as final fields alongside static factories. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or the protected bind with this layout id. The
 * shorter overloads first fill in DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.news.R;

public abstract class ActivityCityCountyStatisticsBinding extends ViewDataBinding {
  /**
   * Assigned once, in the constructor, from the view the subclass located for the addReport id.
   */
  @NonNull
  public final FrameLayout addReport;

  @NonNull
  public final RecyclerView rcyView;

  /**
   * Subclasses pass views already found in the inflated tree, and _localFieldCount goes unchanged
   * to ViewDataBinding.
   */
  protected ActivityCityCountyStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout addReport, RecyclerView rcyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addReport = addReport;
    this.rcyView = rcyView;
  }

  /**
   * With attachToRoot true the new tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityCityCountyStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCityCountyStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCityCountyStatisticsBinding>inflateInternal(inflater, R.layout.activity_city_county_statistics, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false, through the overload that takes
   * a component.
   */
  @NonNull
  public static ActivityCityCountyStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCityCountyStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCityCountyStatisticsBinding>inflateInternal(inflater, R.layout.activity_city_county_statistics, null, false, component);
  }

  /**
   * The two-argument form casts the result, so view must come from
   * activity_city_county_statistics.
   */
  public static ActivityCityCountyStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCityCountyStatisticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCityCountyStatisticsBinding)bind(component, view, R.layout.activity_city_county_statistics);
  }
}
