/*
 * Full-screen viewer layered over its parent. Callers configure it with imageLoader, viewData and
 * overlayStatusBar, then call watch(index). watch builds a fresh pager adapter, shows the view and
 * zooms it out from the thumbnail's rectangle. Each page is a plain ImageView filled by the
 * ImageLoader, and tapping it calls close(). close fades the viewer out, hides it, drops the
 * adapter and restores alpha. The listener hears STATUS_OPEN from watch and STATUS_CLOSED once the
 * fade ends.
 */
package com.sollerio.basemodule.widgets.imagepreview.indi.liyi.viewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sollerio.basemodule.widgets.imagepreview.indi.liyi.viewer.listener.OnBrowseStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏大图浏览：黑底左右翻页，显示“当前/总数”，点击图片关闭；打开时从图片原位置放大
 */
public class ImageViewer extends FrameLayout {

    public static final int STATUS_CLOSED = 0;
    public static final int STATUS_OPEN = 1;

    private final ViewPager viewPager;
    private final TextView indexView;
    /**
     * A copy of the caller's list; both the pager adapter and the counter read it.
     */
    private final List<ViewData> viewDataList = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBrowseStatusListener browseStatusListener;
    private boolean overlayStatusBar;

    public ImageViewer(Context context) {
        this(context, null);
    }

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // The viewer starts hidden and is visible only from watch until a close finishes.
        setVisibility(GONE);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexView = new TextView(context);
        indexView.setTextColor(Color.WHITE);
        indexView.setTextSize(16);
        LayoutParams indexParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexParams.topMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(indexView, indexParams);
        // Keeps the counter in step with swipes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
    }

    /**
     * 是否覆盖状态栏(打开时铺满整个窗口)
     */
    public ImageViewer overlayStatusBar(boolean overlay) {
        this.overlayStatusBar = overlay;
        // When not overlaying, the system window insets pad the viewer so the pager sits clear of
        // the status bar.
        setFitsSystemWindows(!overlay);
        return this;
    }

    public ImageViewer imageLoader(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public ImageViewer viewData(List<ViewData> list) {
        // Clearing first makes each call replace the list. Null leaves it empty, and watch then
        // does nothing.
        viewDataList.clear();
        if (list != null) {
            viewDataList.addAll(list);
        }
        return this;
    }

    public void setOnBrowseStatusListener(OnBrowseStatusListener listener) {
        this.browseStatusListener = listener;
    }

    /**
     * 从第index张开始浏览
     */
    public void watch(int index) {
        if (viewDataList.isEmpty()) {
            return;
        }
        // A new adapter each time makes the pager pick up the current list.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(index, false);
        updateIndex(index);
        setVisibility(VISIBLE);
        bringToFront();
        // The index is clamped to the list, so 7 with three items reads item 2.
        ViewData data = viewDataList.get(Math.max(0, Math.min(index, viewDataList.size() - 1)));
        // Without a measured width or a target size the zoom is skipped, which also avoids
        // dividing by zero.
        if (getWidth() > 0 && data.getTargetWidth() > 0) {
            // The pivot sits at the thumbnail's centre, with targetX and targetY read in this
            // view's coordinates: x 100 with width 200 gives pivotX 200.
            setPivotX(data.getTargetX() + data.getTargetWidth() / 2f);
            setPivotY(data.getTargetY() + data.getTargetHeight() / 2f);
            // The view starts shrunk to the thumbnail's size: 200 over a 1000px width gives 0.2.
            // It then grows to 1 in 250ms.
            setScaleX((float) data.getTargetWidth() / getWidth());
            setScaleY(getHeight() > 0 ? (float) data.getTargetHeight() / getHeight() : 1f);
            // setListener(null) clears the listener that close() leaves on the shared animator.
            // Otherwise the end of this zoom would run the close handler and hide the viewer
            // again.
            animate().scaleX(1f).scaleY(1f).setDuration(250).setListener(null).start();
        }
        if (browseStatusListener != null) {
            browseStatusListener.onBrowseStatus(STATUS_OPEN);
        }
    }

    /**
     * 关闭浏览
     */
    public void close() {
        // Alpha fades to 0 over 200ms, and the status is sent only after the fade.
        animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                // Alpha is reset after hiding so the next watch shows an opaque viewer.
                setAlpha(1f);
                // Detaching the adapter removes the page ImageViews.
                viewPager.setAdapter(null);
                if (browseStatusListener != null) {
                    browseStatusListener.onBrowseStatus(STATUS_CLOSED);
                }
            }
        }).start();
    }

    public boolean isBrowsing() {
        return getVisibility() == VISIBLE;
    }

    private void updateIndex(int position) {
        indexView.setText((position + 1) + "/" + viewDataList.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewDataList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> close());
            // With no loader set, the pages stay blank.
            if (imageLoader != null) {
                imageLoader.displayImage(viewDataList.get(position).getImageSrc(), imageView, null);
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
