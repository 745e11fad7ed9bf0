/*
 * Exposes four views of the activity_publish_all_organization layout, a header view, two
 * RecyclerViews and a CnoTextView, and provides static factories to obtain them. The inflate and
 * bind overloads without a component fetch DataBindingUtil's default component and forward to the
 * overloads that take one; those pass this layout's id to inflateInternal or ViewDataBinding.bind.
 * The concrete subclass supplies the views to the protected constructor, which assigns the final
 * fields once.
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

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

public abstract class ActivityPublishAllOrganizationBinding extends ViewDataBinding {
  @NonNull
  public final View header;

  @NonNull
  public final RecyclerView rcyUserView;

  @NonNull
  public final RecyclerView rcyView;

  @NonNull
  public final CnoTextView tvOffice;

  /**
   * Views are received by position (header, rcyUserView, rcyView, tvOffice); the subclass's super
   * call must keep the same order.
   */
  protected ActivityPublishAllOrganizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View header, RecyclerView rcyUserView, RecyclerView rcyView,
      CnoTextView tvOffice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rcyUserView = rcyUserView;
    this.rcyView = rcyView;
    this.tvOffice = tvOffice;
  }

  @NonNull
  public static ActivityPublishAllOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component; attachToRoot chooses between adding the tree to root and
    // using root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishAllOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishAllOrganizationBinding>inflateInternal(inflater, R.layout.activity_publish_all_organization, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishAllOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and attachToRoot false, so the result is a detached root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishAllOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishAllOrganizationBinding>inflateInternal(inflater, R.layout.activity_publish_all_organization, null, false, component);
  }

  public static ActivityPublishAllOrganizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishAllOrganizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from this layout id, cast to this type.
    return (ActivityPublishAllOrganizationBinding)bind(component, view, R.layout.activity_publish_all_organization);
  }
}
