/*
 * Holds typed references to the seven views of the activity_provincial_departstatistics layout and
 * offers static factories that either inflate that layout or bind a view already inflated from it.
 * The overloads without a component look up DataBindingUtil's default component and forward to the
 * component-taking overloads, which pass this layout's id to inflateInternal or to
 * ViewDataBinding.bind. The fields are filled only through the protected constructor, which a
 * concrete subclass calls with views it found in the inflated tree.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoEditText;
import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

/**
 * Abstract so a concrete subclass can do the view lookup; every field is final and set once in the
 * constructor, so the view references never change for the life of the binding.
 */
public abstract class ActivityProvincialDepartstatisticsBinding extends ViewDataBinding {
  @NonNull
  public final CnoEditText editCount;

  @NonNull
  public final RelativeLayout officeView;

  @NonNull
  public final CnoTextView tvDate;

  @NonNull
  public final CnoTextView tvProvince;

  @NonNull
  public final CnoTextView tvProvinceLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CnoTextView tvUnit;

  /**
   * The subclass passes views by position in the order editCount, officeView, tvDate, tvProvince,
   * tvProvinceLabel, tvTitle, tvUnit, so any reordering here must be mirrored in its super call.
   */
  protected ActivityProvincialDepartstatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CnoEditText editCount, RelativeLayout officeView, CnoTextView tvDate,
      CnoTextView tvProvince, CnoTextView tvProvinceLabel, TextView tvTitle, CnoTextView tvUnit) {
    // The super call stores the binding component, root view and count of observed local fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.editCount = editCount;
    this.officeView = officeView;
    this.tvDate = tvDate;
    this.tvProvince = tvProvince;
    this.tvProvinceLabel = tvProvinceLabel;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static ActivityProvincialDepartstatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the returned root stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProvincialDepartstatisticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProvincialDepartstatisticsBinding>inflateInternal(inflater, R.layout.activity_provincial_departstatistics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProvincialDepartstatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and attachToRoot false, so the returned root view has no
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProvincialDepartstatisticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityProvincialDepartstatisticsBinding>inflateInternal(inflater, R.layout.activity_provincial_departstatistics, null, false, component);
  }

  public static ActivityProvincialDepartstatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProvincialDepartstatisticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view inflated from this layout id and casts it to this
    // type.
    return (ActivityProvincialDepartstatisticsBinding)bind(component, view, R.layout.activity_provincial_departstatistics);
  }
}
