/*
 * Holds the head picture, delete button and name views of special_attention_list_item, plus static
 * factories that inflate that layout or bind a view already inflated from it. Overloads without a
 * component forward with DataBindingUtil's default component. Inflating ends in inflateInternal
 * and binding in the base bind, each with R.layout.special_attention_list_item. The protected
 * constructor stores the three views a subclass found, taking its parameters in alphabetical field
 * order, not layout order.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of special_attention_list_item: head picture, name and the delete button.
 */
public abstract class SpecialAttentionListItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civHeadView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CnoTextView tvName;

  protected SpecialAttentionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civHeadView,
      ImageView ivDelete,
      CnoTextView tvName) {
    // The field count from the subclass is forwarded unchanged; the base class uses it to size its
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.civHeadView = civHeadView;
    this.ivDelete = ivDelete;
    this.tvName = tvName;
  }

  @NonNull
  public static SpecialAttentionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialAttentionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpecialAttentionListItemBinding>inflateInternal(inflater, R.layout.special_attention_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialAttentionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row comes back without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpecialAttentionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpecialAttentionListItemBinding>inflateInternal(inflater, R.layout.special_attention_list_item, null, false, component);
  }

  public static SpecialAttentionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialAttentionListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fits only when view is the root of special_attention_list_item.
    return (SpecialAttentionListItemBinding)bind(component, view, R.layout.special_attention_list_item);
  }
}
