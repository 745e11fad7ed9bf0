/*
 * Exposes five views of the activity_forget_pwd layout, holding two buttons, two CnoEditText
 * inputs and a header typed as plain View. Inflate overloads reach ViewDataBinding.inflateInternal
 * with this layout id, and bind overloads reach ViewDataBinding.bind. The concrete subclass then
 * passes the located views into the protected constructor.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoEditText;
import com.sollerio.news.R;

public abstract class ActivityForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CnoEditText editCode;

  @NonNull
  public final CnoEditText editPhone;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View header;

  /**
   * The subclass calls this positionally. btnGetCode and btnNext are both Button and editCode and
   * editPhone are both CnoEditText, so a reorder here without a matching change there swaps them
   * silently.
   */
  protected ActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetCode, Button btnNext, CnoEditText editCode, CnoEditText editPhone, View header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.btnNext = btnNext;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.header = header;
  }

  /**
   * The parent must be non-null. attachToParent alone decides whether the root is added to the
   * parent.
   */
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.activity_forget_pwd, parent, attachToParent, component);
  }

  /**
   * The root is inflated detached, with no parent-derived layout params.
   */
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.activity_forget_pwd, null, false, component);
  }

  /**
   * Attaches to a view that already carries this layout and does not inflate anything.
   */
  public static ActivityForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForgetPwdBinding)bind(component, view, R.layout.activity_forget_pwd);
  }
}
