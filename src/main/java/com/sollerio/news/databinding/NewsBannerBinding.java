/*
 * Exposes the image and title views of the news_banner layout, plus static factories that produce
 * the binding. The binding comes either from inflating the layout or from wrapping a view already
 * inflated from it. Overloads without a component fill in DataBindingUtil's default component and
 * forward. So each inflate path ends in inflateInternal and each bind path in the base bind, both
 * with the news_banner layout id.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widgets.cropimageview.CropImageView;

/**
 * View fields for news_banner, one banner page: the cover image and the title over it.
 */
public abstract class NewsBannerBinding extends ViewDataBinding {
    @NonNull
    public final CropImageView bannerImg;
    @NonNull
    public final TextView header;

    protected NewsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CropImageView bannerImg
        , TextView header
    ) {
        // The local field count from the subclass tells the base class how many observable fields
        // to watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImg = bannerImg;
        this.header = header;
    }
    @NonNull
    public static NewsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates so the three-argument and four-argument calls share one inflateInternal path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the page view to root; false only applies root's layout params.
        return ViewDataBinding.<NewsBannerBinding>inflateInternal(inflater, com.sollerio.news.R.layout.news_banner, root, attachToRoot, component);
    }
    @NonNull
    public static NewsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the page has no parent layout params until the caller adds it to a container.
        return ViewDataBinding.<NewsBannerBinding>inflateInternal(inflater, com.sollerio.news.R.layout.news_banner, null, false, component);
    }
    public static NewsBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewsBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a news_banner layout for the cast to fit the built binding.
        return (NewsBannerBinding)bind(component, view, com.sollerio.news.R.layout.news_banner);
    }
}
