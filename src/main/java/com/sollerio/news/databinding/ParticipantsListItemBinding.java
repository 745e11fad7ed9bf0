/*
 * Holds the head picture, name and status views of participants_list_item, plus static factories
 * to inflate that layout or bind a view of it. Each overload without a component passes
 * DataBindingUtil's default component to its twin. Inflating therefore ends in inflateInternal and
 * binding in the base bind, both with R.layout.participants_list_item. The protected constructor
 * just stores the views a subclass found.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of participants_list_item: head picture, name and the status shown for people who cannot be picked.
 */
public abstract class ParticipantsListItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civHeadView;

  @NonNull
  public final CnoTextView tvName;

  @NonNull
  public final CnoTextView tvStatus;

  protected ParticipantsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civHeadView,
      CnoTextView tvName,
      CnoTextView tvStatus) {
    // The count of observable fields, 0 from the subclass, goes to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.civHeadView = civHeadView;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ParticipantsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; with false, root only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParticipantsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ParticipantsListItemBinding>inflateInternal(inflater, R.layout.participants_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ParticipantsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row lacks parent layout params until added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParticipantsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ParticipantsListItemBinding>inflateInternal(inflater, R.layout.participants_list_item, null, false, component);
  }

  public static ParticipantsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParticipantsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view by layout id; the cast fits only if view came from
    // participants_list_item.
    return (ParticipantsListItemBinding)bind(component, view, R.layout.participants_list_item);
  }
}
