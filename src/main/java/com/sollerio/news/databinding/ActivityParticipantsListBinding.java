/*
 * Exposes the rcyView RecyclerView of the activity_participants_list layout as a typed, non-null
 * field. The static inflate overloads create a new tree from R.layout.activity_participants_list,
 * and bind attaches to a tree that already exists. The overloads that take no component supply
 * DataBindingUtil's default component and forward to the deprecated forms, which call into
 * ViewDataBinding. ActivityParticipantsListBindingImpl supplies the field value.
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

/**
 * Views of activity_participants_list: the list of people who can be picked.
 */
public abstract class ActivityParticipantsListBinding extends ViewDataBinding {
  /**
   * Assigned only in the constructor from the mapped view with id rcyView.
   */
  @NonNull
  public final RecyclerView rcyView;

  /**
   * The subclass passes 0 for _localFieldCount because it watches no observable fields.
   */
  protected ActivityParticipantsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyView = rcyView;
  }

  @NonNull
  public static ActivityParticipantsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout params and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityParticipantsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityParticipantsListBinding>inflateInternal(inflater, R.layout.activity_participants_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParticipantsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityParticipantsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new tree is neither attached nor sized by a container.
    return ViewDataBinding.<ActivityParticipantsListBinding>inflateInternal(inflater, R.layout.activity_participants_list, null, false, component);
  }

  public static ActivityParticipantsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParticipantsListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_participants_list for the returned binding to match this
    // type.
    return (ActivityParticipantsListBinding)bind(component, view, R.layout.activity_participants_list);
  }
}
