/*
 * Exposes the eight id-bearing views of the activity_feedback layout as public final fields. This
 * covers the description and email inputs, the spinner, the image list, the subtitle views, the
 * word-count text and the submit button. Static inflate and bind overloads funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The concrete
 * subclass is then created, and it supplies the views through the protected constructor.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.basemodule.widget.CnoEditText;
import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final CnoEditText EditDesc;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CnoEditText editEmail;

  @NonNull
  public final RecyclerView rcyImg;

  @NonNull
  public final Spinner spinnerView;

  @NonNull
  public final LinearLayout subtitlelayout;

  @NonNull
  public final CnoTextView tvSubTitle;

  @NonNull
  public final CnoTextView tvTextWords;

  /**
   * The parameter order is matched positionally by the subclass. EditDesc and editEmail share the
   * CnoEditText type, so swapping them compiles and binds the wrong inputs.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CnoEditText EditDesc, Button btnSubmit, CnoEditText editEmail, RecyclerView rcyImg,
      Spinner spinnerView, LinearLayout subtitlelayout, CnoTextView tvSubTitle,
      CnoTextView tvTextWords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EditDesc = EditDesc;
    this.btnSubmit = btnSubmit;
    this.editEmail = editEmail;
    this.rcyImg = rcyImg;
    this.spinnerView = spinnerView;
    this.subtitlelayout = subtitlelayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTextWords = tvTextWords;
  }

  /**
   * The parent is mandatory in this overload. When attachToParent is false the root still receives
   * layout params derived from the parent.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, parent, attachToParent, component);
  }

  /**
   * The root is inflated without a parent, so it is detached and its root-level layout_ attributes
   * are not resolved yet.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  /**
   * Binds to a view already inflated from activity_feedback and casts the result to this type.
   */
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
