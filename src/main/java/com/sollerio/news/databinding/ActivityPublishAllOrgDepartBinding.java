/*
 * Exposes the six views of the activity_publish_all_org_depart layout: a header view, two plain
 * views named lineView and lineView1, and three RecyclerViews. Callers obtain an instance through
 * inflate or bind; the component-free overloads fetch DataBindingUtil's default component and
 * forward to the component-taking overloads, which pass this layout's id to inflateInternal or
 * bind. The fields are final and assigned only in the protected constructor, which the concrete
 * subclass calls with the views it found.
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

import com.sollerio.news.R;

public abstract class ActivityPublishAllOrgDepartBinding extends ViewDataBinding {
  @NonNull
  public final View header;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView1;

  @NonNull
  public final RecyclerView rcyCurOffice;

  @NonNull
  public final RecyclerView rcyDepart;

  @NonNull
  public final RecyclerView rcyOffice;

  /**
   * Views arrive by position (header, lineView, lineView1, rcyCurOffice, rcyDepart, rcyOffice), so
   * changing this order requires the same change in the subclass's super call.
   */
  protected ActivityPublishAllOrgDepartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View header, View lineView, View lineView1, RecyclerView rcyCurOffice,
      RecyclerView rcyDepart, RecyclerView rcyOffice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.lineView = lineView;
    this.lineView1 = lineView1;
    this.rcyCurOffice = rcyCurOffice;
    this.rcyDepart = rcyDepart;
    this.rcyOffice = rcyOffice;
  }

  @NonNull
  public static ActivityPublishAllOrgDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; attachToRoot decides whether the inflated tree is added to
    // root or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishAllOrgDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishAllOrgDepartBinding>inflateInternal(inflater, R.layout.activity_publish_all_org_depart, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishAllOrgDepartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the returned root is not inside any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishAllOrgDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishAllOrgDepartBinding>inflateInternal(inflater, R.layout.activity_publish_all_org_depart, null, false, component);
  }

  public static ActivityPublishAllOrgDepartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishAllOrgDepartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding tied to a view inflated from this layout id, cast to this type.
    return (ActivityPublishAllOrgDepartBinding)bind(component, view, R.layout.activity_publish_all_org_depart);
  }
}
