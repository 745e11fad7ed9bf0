/*
 * Holds the two CnoTextView buttons of the activity_participation_suc layout, tvCheckDetial and
 * tvGoMainPage, as typed fields. Static inflate overloads create the tree from
 * R.layout.activity_participation_suc, and bind overloads attach to one already inflated. Each
 * overload without a component argument fills in DataBindingUtil's default component and delegates
 * to the deprecated form that calls ViewDataBinding. ActivityParticipationSucBindingImpl decides
 * which mapped view goes into which field by its argument order.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

/**
 * Views of activity_participation_suc: the two buttons under the success message.
 */
public abstract class ActivityParticipationSucBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the bound-view array.
   */
  @NonNull
  public final CnoTextView tvCheckDetial;

  /**
   * Filled from slot 1 of the bound-view array.
   */
  @NonNull
  public final CnoTextView tvGoMainPage;

  /**
   * The two views arrive in the order tvCheckDetial then tvGoMainPage, and the subclass must pass
   * them in that same order.
   */
  protected ActivityParticipationSucBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CnoTextView tvCheckDetial,
      CnoTextView tvGoMainPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCheckDetial = tvCheckDetial;
    this.tvGoMainPage = tvGoMainPage;
  }

  @NonNull
  public static ActivityParticipationSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityParticipationSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityParticipationSucBinding>inflateInternal(inflater, R.layout.activity_participation_suc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParticipationSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityParticipationSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the result.
    return ViewDataBinding.<ActivityParticipationSucBinding>inflateInternal(inflater, R.layout.activity_participation_suc, null, false, component);
  }

  public static ActivityParticipationSucBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParticipationSucBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_participation_suc.
    return (ActivityParticipationSucBinding)bind(component, view, R.layout.activity_participation_suc);
  }
}
