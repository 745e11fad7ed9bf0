/*
 * Holds typed, final references to the eleven views with ids in the activity_event_notice_detial
 * layout, plus static factories that inflate that layout or attach to a view tree already built
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout id,
 * and every bind overload ends in ViewDataBinding.bind. In both cases the concrete subclass fills
 * the fields through the protected constructor. The non-deprecated overloads differ from their
 * partners only in passing DataBindingUtil.getDefaultComponent() as the component.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

public abstract class ActivityEventNoticeDetialBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout annexView;

  @NonNull
  public final View lineView5;

  @NonNull
  public final RecyclerView rcyAnnex;

  @NonNull
  public final CnoTextView tvAnnex;

  @NonNull
  public final CnoTextView tvEndDate;

  @NonNull
  public final CnoTextView tvJBDate;

  @NonNull
  public final CnoTextView tvJBUnit;

  @NonNull
  public final CnoTextView tvLocal;

  @NonNull
  public final CnoTextView tvRemark;

  @NonNull
  public final CnoTextView tvRemarks;

  @NonNull
  public final CnoTextView tvTitle;

  /**
   * The subclass passes the views by position, so this parameter order is a contract. Adding,
   * removing or reordering a view here must be mirrored in the subclass call. Otherwise two
   * CnoTextView arguments can silently trade places.
   */
  protected ActivityEventNoticeDetialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout annexView, View lineView5, RecyclerView rcyAnnex, CnoTextView tvAnnex,
      CnoTextView tvEndDate, CnoTextView tvJBDate, CnoTextView tvJBUnit, CnoTextView tvLocal,
      CnoTextView tvRemark, CnoTextView tvRemarks, CnoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annexView = annexView;
    this.lineView5 = lineView5;
    this.rcyAnnex = rcyAnnex;
    this.tvAnnex = tvAnnex;
    this.tvEndDate = tvEndDate;
    this.tvJBDate = tvJBDate;
    this.tvJBUnit = tvJBUnit;
    this.tvLocal = tvLocal;
    this.tvRemark = tvRemark;
    this.tvRemarks = tvRemarks;
    this.tvTitle = tvTitle;
  }

  /**
   * A parent is required here. With attachToParent false the parent still shapes the root's layout
   * params, but the root is not added to it.
   */
  @NonNull
  public static ActivityEventNoticeDetialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventNoticeDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventNoticeDetialBinding>inflateInternal(inflater, R.layout.activity_event_notice_detial, parent, attachToParent, component);
  }

  /**
   * With no parent the root stays detached, and layout_ attributes on its root element are not
   * applied until it is added to a container.
   */
  @NonNull
  public static ActivityEventNoticeDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventNoticeDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEventNoticeDetialBinding>inflateInternal(inflater, R.layout.activity_event_notice_detial, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one. The cast relies on this layout id
   * resolving to this class's implementation.
   */
  public static ActivityEventNoticeDetialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventNoticeDetialBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEventNoticeDetialBinding)bind(component, view, R.layout.activity_event_notice_detial);
  }
}
