/*
 * Binds the activity_article_detial layout to sixteen view fields typed as FrameLayout, TextView,
 * ImageView, RelativeLayout, CnoTextView, MagicIndicator, ViewPager and AliyunVodPlayerView, so
 * callers reach each view directly instead of finding it by id. Overloads without a component
 * forward with DataBindingUtil.getDefaultComponent(). Every path then ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_article_detial, which returns the
 * concrete binding whose constructor fills these fields.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityArticleDetialBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLiveShiftPlayerView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FrameLayout liveTimeRemind;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView refreshLayout;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final RelativeLayout toolbarView;

  @NonNull
  public final CnoTextView tvLiveTimeRemind;

  @NonNull
  public final CnoTextView tvState;

  @NonNull
  public final CnoTextView tvState1;

  @NonNull
  public final CnoTextView tvStateFlag;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final AliyunVodPlayerView vodPlayerView;

  /**
   * Parameters are in alphabetical order of field name, not layout order; a subclass must pass
   * each view in that position, since swapping two ImageView or two CnoTextView arguments would
   * still compile but bind the wrong views.
   */
  protected ActivityArticleDetialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flLiveShiftPlayerView, TextView headerTitle,
      ImageView ivBack, ImageView ivPlay, FrameLayout liveTimeRemind, MagicIndicator magicIndicator,
      ImageView refreshLayout, ImageView rightImg, TextView rightTitle,
      RelativeLayout toolbarView, CnoTextView tvLiveTimeRemind, CnoTextView tvState,
      CnoTextView tvState1, CnoTextView tvStateFlag, ViewPager viewpager,
      AliyunVodPlayerView vodPlayerView) {
    // The super call must come first; the assignments after it are the only writes, since every
    // field is final.
    super(_bindingComponent, _root, _localFieldCount);
    this.flLiveShiftPlayerView = flLiveShiftPlayerView;
    this.headerTitle = headerTitle;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.liveTimeRemind = liveTimeRemind;
    this.magicIndicator = magicIndicator;
    this.refreshLayout = refreshLayout;
    this.rightImg = rightImg;
    this.rightTitle = rightTitle;
    this.toolbarView = toolbarView;
    this.tvLiveTimeRemind = tvLiveTimeRemind;
    this.tvState = tvState;
    this.tvState1 = tvState1;
    this.tvStateFlag = tvStateFlag;
    this.viewpager = viewpager;
    this.vodPlayerView = vodPlayerView;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent() so the caller need not pass a component;
   * attachToRoot true only has an effect with a non-null root.
   */
  @NonNull
  public static ActivityArticleDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetialBinding>inflateInternal(inflater, R.layout.activity_article_detial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArticleDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is left detached, so the caller
    // adds binding.getRoot() to its own container.
    return ViewDataBinding.<ActivityArticleDetialBinding>inflateInternal(inflater, R.layout.activity_article_detial, null, false, component);
  }

  public static ActivityArticleDetialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleDetialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from activity_article_detial, the layout id
    // passed along here.
    return (ActivityArticleDetialBinding)bind(component, view, R.layout.activity_article_detial);
  }
}
