/*
 * Gives typed access to the six interactive views of fragment_login: the telephone edit text, the
 * login button, the privacy check box with the userTerms and tvYinSi texts, and tvPwdLogin. The
 * static inflate overloads build the tree from R.layout.fragment_login, and the bind overloads
 * attach to an existing one. Every overload without a component uses DataBindingUtil's default
 * component and delegates to a deprecated form that calls ViewDataBinding.
 * FragmentLoginBindingImpl fills all six fields in one constructor call.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoEditText;
import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

/**
 * Views of fragment_login: phone number, login button, privacy check box with its two links, and the switch to password login.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Taken from slot 2 of the bound-view array.
   */
  @NonNull
  public final CnoTextView loginButton;

  /**
   * An AppCompatCheckBox, so its checked state can be read directly from this field.
   */
  @NonNull
  public final AppCompatCheckBox privacyChecked;

  /**
   * A CnoEditText, the only editable view in this binding.
   */
  @NonNull
  public final CnoEditText telephone;

  @NonNull
  public final CnoTextView tvPwdLogin;

  /**
   * Taken from slot 5; its name is used as it stands.
   */
  @NonNull
  public final CnoTextView tvYinSi;

  @NonNull
  public final CnoTextView userTerms;

  /**
   * The parameters run loginButton, privacyChecked, telephone, tvPwdLogin, tvYinSi, userTerms, and
   * the subclass must pass its slots in that order.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CnoTextView loginButton,
      AppCompatCheckBox privacyChecked,
      CnoEditText telephone,
      CnoTextView tvPwdLogin,
      CnoTextView tvYinSi,
      CnoTextView userTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.privacyChecked = privacyChecked;
    this.telephone = telephone;
    this.tvPwdLogin = tvPwdLogin;
    this.tvYinSi = tvYinSi;
    this.userTerms = userTerms;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; otherwise root only sizes it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root is free for a fragment to return as its
    // view.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
