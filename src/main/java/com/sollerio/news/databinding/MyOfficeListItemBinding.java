/*
 * Holds the two text views of the my_office_list_item layout and offers static factories that
 * either inflate that layout or bind an existing view of it. Each overload without a component
 * fills in DataBindingUtil's default component. As a result, every inflate path ends in
 * inflateInternal and both bind paths in the base bind, always with R.layout.my_office_list_item.
 * The protected constructor only stores the views a subclass found.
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
 * Views of my_office_list_item: the user name and the office (with post) line.
 */
public abstract class MyOfficeListItemBinding extends ViewDataBinding {
  @NonNull
  public final CnoTextView tvName;

  @NonNull
  public final CnoTextView tvOffceName;

  protected MyOfficeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CnoTextView tvName,
      CnoTextView tvOffceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvOffceName = tvOffceName;
  }

  @NonNull
  public static MyOfficeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated row to root; false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyOfficeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyOfficeListItemBinding>inflateInternal(inflater, R.layout.my_office_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyOfficeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyOfficeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyOfficeListItemBinding>inflateInternal(inflater, R.layout.my_office_list_item, null, false, component);
  }

  public static MyOfficeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyOfficeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for view; the cast fits only
    // for a view of this layout.
    return (MyOfficeListItemBinding)bind(component, view, R.layout.my_office_list_item);
  }
}
