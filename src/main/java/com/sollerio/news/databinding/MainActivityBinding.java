/*
 * Holds typed references to the 22 views of the main_activity layout. These are two ViewPagerFixed
 * pagers, several layout containers, image views, a RoundTextView, a CircleImageView and
 * CnoTextView labels. The binding is created by inflating that layout or by binding its existing
 * root. Overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads, which pass the layout id to ViewDataBinding. The concrete
 * subclass fills every final field through the protected constructor, which keeps one parameter
 * per view in a fixed order.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.basemodule.widget.ViewPagerFixed;
import com.sollerio.news.R;
import com.flyco.roundview.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MainActivityBinding extends ViewDataBinding {
    /**
     * Both this field and contentViewPager have type ViewPagerFixed, so the subclass must pass
     * them in the right order for each to hold the intended pager.
     */
    @NonNull
    public final ViewPagerFixed calendar;
    @NonNull
    public final ViewPagerFixed contentViewPager;
    /**
     * One of four LinearLayout fields; parentView, not this one, is the layout's root.
     */
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final ImageView ivAddcontact;
    @NonNull
    public final ImageView ivCenter;
    @NonNull
    public final ImageView ivContactorList;
    @NonNull
    public final LinearLayout layoutAll;
    @NonNull
    public final RelativeLayout llContact;
    @NonNull
    public final FrameLayout llData;
    @NonNull
    public final FrameLayout llMainCenter;
    @NonNull
    public final FrameLayout llNews;
    @NonNull
    public final FrameLayout llPublishFamily;
    /**
     * The root view of the layout; the subclass passes slot 0 here instead of keeping a separate
     * root field.
     */
    @NonNull
    public final LinearLayout parentView;
    /**
     * A RoundTextView taken from the library imported from com.flyco.roundview.
     */
    @NonNull
    public final RoundTextView rtvUnreadCount;
    @NonNull
    public final FrameLayout searchView;
    /**
     * Typed as ImageView despite the tv prefix; the subclass casts slot 2 to ImageView.
     */
    @NonNull
    public final ImageView tvChinePublish;
    @NonNull
    public final CnoTextView tvContact;
    @NonNull
    public final CnoTextView tvMainData;
    @NonNull
    public final CnoTextView tvNews;
    @NonNull
    public final CnoTextView tvPublishFamily;
    @NonNull
    public final CnoTextView tvSearch;
    /**
     * A CircleImageView from the de.hdodenhof.circleimageview library.
     */
    @NonNull
    public final CircleImageView userProfile;

    /**
     * Takes the 22 views positionally after localFieldCount. Many parameters share a type (four
     * FrameLayouts, five CnoTextViews, three ImageViews), so reordering them would compile but
     * bind the wrong views.
     */
    protected MainActivityBinding(Object bindingComponent,
                                  @NonNull
                                  View root_, int localFieldCount, @NonNull
                                  ViewPagerFixed calendar,
                                  @NonNull
                                  ViewPagerFixed   contentViewPager,
                                  @NonNull
                                  LinearLayout   header,
                                  @NonNull
                                  ImageView   ivAddcontact, @NonNull
                                  ImageView ivCenter, @NonNull
                                  ImageView ivContactorList, @NonNull
                                  LinearLayout layoutAll, @NonNull
                                  RelativeLayout llContact,
                                  @NonNull
                                  FrameLayout   llData,
                                  @NonNull
                                  FrameLayout   llMainCenter,
                                  @NonNull
                                  FrameLayout   llNews,
                                  @NonNull
                                  FrameLayout   llPublishFamily,
                                  @NonNull
                                  LinearLayout   parentView, @NonNull
                                  RoundTextView rtvUnreadCount,
                                  @NonNull
                                  FrameLayout   searchView,
                                  @NonNull
                                  ImageView tvChinePublish,
                                  @NonNull
                                  CnoTextView   tvContact,
                                  @NonNull
                                  CnoTextView   tvMainData,
                                  @NonNull
                                  CnoTextView   tvNews,
                                  @NonNull
                                  CnoTextView   tvPublishFamily,
                                  @NonNull
                                  CnoTextView   tvSearch, @NonNull
     CircleImageView userProfile) {
        // Must come first; the field assignments below can only run after ViewDataBinding is set
        // up.
        super(bindingComponent, root_, localFieldCount);
        this.calendar = calendar;
        this.contentViewPager = contentViewPager;
        this.header = header;
        this.ivAddcontact = ivAddcontact;
        this.ivCenter = ivCenter;
        this.ivContactorList = ivContactorList;
        this.layoutAll = layoutAll;
        this.llContact = llContact;
        this.llData = llData;
        this.llMainCenter = llMainCenter;
        this.llNews = llNews;
        this.llPublishFamily = llPublishFamily;
        this.parentView = parentView;
        this.rtvUnreadCount = rtvUnreadCount;
        this.searchView = searchView;
        this.tvChinePublish = tvChinePublish;
        this.tvContact = tvContact;
        this.tvMainData = tvMainData;
        this.tvNews = tvNews;
        this.tvPublishFamily = tvPublishFamily;
        this.tvSearch = tvSearch;
        this.userProfile = userProfile;
    }

    @NonNull
    public static MainActivityBinding inflate
            (@NonNull
             LayoutInflater inflater,
             @Nullable
             ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true the whole screen joins root; with
        // false, root only supplies layout parameters, and a null root supplies none.
        return MainActivityBinding.inflate
                (inflater, root, attachToRoot,
                        DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainActivityBinding inflate
            (@NonNull
             LayoutInflater inflater,
             @Nullable
             ViewGroup root, boolean attachToRoot,
             @Nullable
             Object bindingComponent) {
        // Casts the result of inflateInternal for main_activity; the cast needs that layout to map
        // to this binding type.
        return (MainActivityBinding)
                ViewDataBinding.<MainActivityBinding>inflateInternal
                        (inflater, R.layout.main_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainActivityBinding inflate
            (@NonNull
             LayoutInflater inflater) {
        // Inflates the screen without a parent, using the default component; an activity can then
        // pass the binding's root to setContentView.
        return MainActivityBinding.inflate
                (inflater,
                        DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainActivityBinding inflate
            (@NonNull
             LayoutInflater inflater,
             @Nullable
             Object bindingComponent) {
        // A null root and false for attachToRoot leave the inflated tree detached, with root
        // layout parameters unresolved until it is placed.
        return (MainActivityBinding)
                ViewDataBinding.<MainActivityBinding>inflateInternal
                        (inflater, R.layout.main_activity, null, false, bindingComponent);
    }

    public static MainActivityBinding bind(@NonNull
                                           View view) {
        // Binds a view tree already inflated from main_activity, using the default component.
        return MainActivityBinding.bind
                (view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityBinding bind(@NonNull
                                           View view,
                                           @Nullable
                                           Object bindingComponent) {
        // The view must be the root of main_activity, or the binding returned cannot be cast to
        // this type.
        return (MainActivityBinding)
                ViewDataBinding.<MainActivityBinding>bind
                        (bindingComponent, view, R.layout.main_activity);
    }
}
