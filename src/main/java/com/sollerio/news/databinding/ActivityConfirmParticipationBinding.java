/*
 * Declares the typed view holder for the activity_confirm_participation layout, holding 27 of its
 * views as final fields. These are text fields and labels from the basemodule widget package,
 * CnoEditText inputs, a RadioGroup with two RadioButtons, a RecyclerView, three FrameLayouts,
 * three plain divider Views and one stock TextView. Callers reach the views through these fields
 * after inflating or binding with the static factories. Every factory passes this layout id to
 * ViewDataBinding.inflateInternal or to the protected bind.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.basemodule.widget.CnoEditText;
import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

public abstract class ActivityConfirmParticipationBinding extends ViewDataBinding {
  /**
   * Typed only as FrameLayout, so callers that need a specific child must look inside it
   * themselves.
   */
  @NonNull
  public final FrameLayout addView;

  @NonNull
  public final FrameLayout concernsView;

  /**
   * Like editNoMeetsDesc, this is a CnoEditText, not a stock EditText, so only that widget's API
   * is available through the field.
   */
  @NonNull
  public final CnoEditText editConcerns;

  @NonNull
  public final CnoEditText editNoMeetsDesc;

  /**
   * Typed as plain View, like lineView2 and lineView3, so only View methods are reachable without
   * a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final View lineView3;

  @NonNull
  public final FrameLayout noMeetsDescView;

  /**
   * Holds the RadioGroup found for rGroupMeet; rbtnMeets and rbtnNoMeets are separate fields, and
   * which button is checked must be read from the group or the buttons at run time.
   */
  @NonNull
  public final RadioGroup rGroupMeet;

  @NonNull
  public final RadioButton rbtnMeets;

  @NonNull
  public final RadioButton rbtnNoMeets;

  /**
   * Holds the layout's RecyclerView; no adapter or layout manager is set anywhere in this binding.
   */
  @NonNull
  public final RecyclerView rcyView;

  @NonNull
  public final CnoTextView tvAddParticipation;

  @NonNull
  public final CnoTextView tvBMTime;

  @NonNull
  public final CnoTextView tvCanHuiIsMeets;

  @NonNull
  public final CnoTextView tvConcerns;

  @NonNull
  public final CnoTextView tvConcernsWordCount;

  @NonNull
  public final CnoTextView tvConfirmParticipation;

  @NonNull
  public final CnoTextView tvJBLocal;

  @NonNull
  public final CnoTextView tvJBLocalLabel;

  @NonNull
  public final CnoTextView tvJBTime;

  @NonNull
  public final CnoTextView tvJBUnit;

  @NonNull
  public final CnoTextView tvJBUnitLabel;

  @NonNull
  public final CnoTextView tvParticipation;

  /**
   * tvTitle is the one stock TextView; every other text field here is a CnoTextView.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CnoTextView tvWordCount;

  @NonNull
  public final CnoTextView tvYiQing;

  /**
   * Parameters come sorted by field name in ASCII order, not in layout order, so a subclass must
   * match each argument to its name. For example, rGroupMeet comes before rbtnMeets because 'G'
   * sorts before 'b'.
   */
  protected ActivityConfirmParticipationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout addView, FrameLayout concernsView,
      CnoEditText editConcerns, CnoEditText editNoMeetsDesc, View lineView, View lineView2,
      View lineView3, FrameLayout noMeetsDescView, RadioGroup rGroupMeet, RadioButton rbtnMeets,
      RadioButton rbtnNoMeets, RecyclerView rcyView, CnoTextView tvAddParticipation,
      CnoTextView tvBMTime, CnoTextView tvCanHuiIsMeets, CnoTextView tvConcerns,
      CnoTextView tvConcernsWordCount, CnoTextView tvConfirmParticipation, CnoTextView tvJBLocal,
      CnoTextView tvJBLocalLabel, CnoTextView tvJBTime, CnoTextView tvJBUnit,
      CnoTextView tvJBUnitLabel, CnoTextView tvParticipation, TextView tvTitle,
      CnoTextView tvWordCount, CnoTextView tvYiQing) {
    // Runs before any field is assigned, so no field may be read from within ViewDataBinding's
    // constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.addView = addView;
    this.concernsView = concernsView;
    this.editConcerns = editConcerns;
    this.editNoMeetsDesc = editNoMeetsDesc;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.lineView3 = lineView3;
    this.noMeetsDescView = noMeetsDescView;
    this.rGroupMeet = rGroupMeet;
    this.rbtnMeets = rbtnMeets;
    this.rbtnNoMeets = rbtnNoMeets;
    this.rcyView = rcyView;
    this.tvAddParticipation = tvAddParticipation;
    this.tvBMTime = tvBMTime;
    this.tvCanHuiIsMeets = tvCanHuiIsMeets;
    this.tvConcerns = tvConcerns;
    this.tvConcernsWordCount = tvConcernsWordCount;
    this.tvConfirmParticipation = tvConfirmParticipation;
    this.tvJBLocal = tvJBLocal;
    this.tvJBLocalLabel = tvJBLocalLabel;
    this.tvJBTime = tvJBTime;
    this.tvJBUnit = tvJBUnit;
    this.tvJBUnitLabel = tvJBUnitLabel;
    this.tvParticipation = tvParticipation;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
    this.tvYiQing = tvYiQing;
  }

  /**
   * Passes DataBindingUtil's default component on to the four-argument overload.
   */
  @NonNull
  public static ActivityConfirmParticipationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConfirmParticipationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmParticipationBinding>inflateInternal(inflater, R.layout.activity_confirm_participation, root, attachToRoot, component);
  }

  /**
   * Creates a detached tree: the next overload passes a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityConfirmParticipationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConfirmParticipationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConfirmParticipationBinding>inflateInternal(inflater, R.layout.activity_confirm_participation, null, false, component);
  }

  /**
   * Binds an existing view. The cast in the two-argument form requires a view inflated from
   * activity_confirm_participation.
   */
  public static ActivityConfirmParticipationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmParticipationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityConfirmParticipationBinding)bind(component, view, R.layout.activity_confirm_participation);
  }
}
