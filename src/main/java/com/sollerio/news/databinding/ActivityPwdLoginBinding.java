/*
 * Exposes the eight views of the activity_pwd_login layout, among them a FrameLayout named
 * btnBack, two CnoEditText inputs, an AppCompatCheckBox and several CnoTextViews, and gives static
 * factories to reach them. The component-free inflate and bind overloads fetch DataBindingUtil's
 * default component and forward to the overloads that take one, which pass this layout's id to
 * inflateInternal or ViewDataBinding.bind. A concrete subclass supplies every view through the
 * protected constructor, which sets the final fields once.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoEditText;
import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

public abstract class ActivityPwdLoginBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final CnoEditText editPhone;

  @NonNull
  public final CnoEditText editPwd;

  @NonNull
  public final CnoTextView loginButton;

  @NonNull
  public final AppCompatCheckBox privacyChecked;

  @NonNull
  public final CnoTextView tvForgetPwd;

  @NonNull
  public final CnoTextView tvYinSi;

  @NonNull
  public final CnoTextView userTerms;

  /**
   * Views arrive by position in the order btnBack, editPhone, editPwd, loginButton,
   * privacyChecked, tvForgetPwd, tvYinSi, userTerms; the subclass's super call must follow this
   * order exactly.
   */
  protected ActivityPwdLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnBack, CnoEditText editPhone, CnoEditText editPwd, CnoTextView loginButton,
      AppCompatCheckBox privacyChecked, CnoTextView tvForgetPwd, CnoTextView tvYinSi,
      CnoTextView userTerms) {
    // The base stores the component, root and observed-field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.editPhone = editPhone;
    this.editPwd = editPwd;
    this.loginButton = loginButton;
    this.privacyChecked = privacyChecked;
    this.tvForgetPwd = tvForgetPwd;
    this.tvYinSi = tvYinSi;
    this.userTerms = userTerms;
  }

  @NonNull
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; when attachToRoot is false, root only provides layout
    // parameters and is not given the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPwdLoginBinding>inflateInternal(inflater, R.layout.activity_pwd_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and attachToRoot false, returning a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPwdLoginBinding>inflateInternal(inflater, R.layout.activity_pwd_login, null, false, component);
  }

  public static ActivityPwdLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPwdLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from this layout id, cast to this type.
    return (ActivityPwdLoginBinding)bind(component, view, R.layout.activity_pwd_login);
  }
}
