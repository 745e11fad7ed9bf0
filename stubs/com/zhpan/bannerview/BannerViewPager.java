// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview), not served here:
// a ViewPager2 of pages made by a BaseBannerAdapter, turning by itself every interval (looping back
// to the first), with a row of indicator marks whose selected one is wider and coloured.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    /** IndicatorStyle: round dots, or round-cornered bars (4). */
    private static final int STYLE_ROUND_RECT = 4;
    /** IndicatorGravity values. */
    private static final int GRAVITY_START = 2;
    private static final int GRAVITY_END = 4;

    private final ViewPager2 mPager;
    private final IndicatorView mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> mAdapter;
    private int mInterval = 3000;
    private boolean mLooping;

    /**
     * Turning goes on here while the user drags the pages, whereas BannerViewPager stops it on
     * touch down and starts it again on release.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) {
                // Past the last page, this wraps to page 0 with a smooth scroll back across every
                // page in between. BannerViewPager, when looping, instead keeps paging forward
                // through an adapter count far larger than the data.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, true);
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager2(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        int margin = dp(10);
        lp.setMargins(margin, margin, margin, margin);
        addView(mIndicator, lp);
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.current = position;
                mIndicator.invalidate();
            }
        });
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /** Stops the turning while the owner is paused and starts it again when it resumes. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    startLoop();
                } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                    stopLoop();
                }
            }
        });
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        mIndicator.style = style;
        mIndicator.requestLayout();
        return this;
    }

    /** The marks move page by page whatever the slide mode. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int normalRadius, int checkedRadius) {
        mIndicator.normalRadius = normalRadius;
        mIndicator.checkedRadius = checkedRadius;
        mIndicator.invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mIndicator.normalColor = normalColor;
        mIndicator.checkedColor = checkedColor;
        mIndicator.invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mIndicator.normalWidth = normalWidth;
        mIndicator.checkedWidth = checkedWidth;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        mIndicator.height = height;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.removeRule(CENTER_HORIZONTAL);
        lp.removeRule(ALIGN_PARENT_START);
        lp.removeRule(ALIGN_PARENT_END);
        lp.addRule(gravity == GRAVITY_START ? ALIGN_PARENT_START : gravity == GRAVITY_END ? ALIGN_PARENT_END : CENTER_HORIZONTAL);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    /** Pages slide plainly, with no scaling or fading between them. */
    public void removeDefaultPageTransformer() {
        mPager.setPageTransformer(null);
    }

    /** Shows these pages from the first one and starts turning them. */
    public void create(List<T> data) {
        if (mAdapter == null) {
            throw new IllegalStateException("call setAdapter() before create()");
        }
        mAdapter.setData(data);
        if (mPager.getAdapter() != mAdapter) {
            mPager.setAdapter(mAdapter);
        }
        mPager.setCurrentItem(0, false);
        mIndicator.count = mAdapter.getItemCount();
        mIndicator.current = 0;
        mIndicator.setVisibility(mIndicator.count > 1 ? View.VISIBLE : View.GONE);
        mIndicator.requestLayout();
        startLoop();
    }

    public List<T> getData() {
        return mAdapter == null ? new ArrayList<T>() : mAdapter.getData();
    }

    public void startLoop() {
        stopLoop();
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            mLooping = true;
            mHandler.postDelayed(mLoopRunnable, mInterval);
        }
    }

    public void stopLoop() {
        mLooping = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAdapter != null && !mLooping) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    /** The row of marks, one per page. */
    private static final class IndicatorView extends View {
        int style;
        int count;
        int current;
        int normalWidth;
        int checkedWidth;
        int height;
        float normalRadius;
        float checkedRadius;
        int normalColor = 0xFF8C6C6D;
        int checkedColor = 0xFFFFFFFF;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        IndicatorView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            normalWidth = checkedWidth = height = (int) (8 * density);
            normalRadius = checkedRadius = 4 * density;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = count <= 0 ? 0 : normalWidth * (count - 1) + checkedWidth + normalWidth * (count - 1);
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = 0;
            for (int i = 0; i < count; i++) {
                boolean checked = i == current;
                int w = checked ? checkedWidth : normalWidth;
                paint.setColor(checked ? checkedColor : normalColor);
                // Only style 4 draws bars in this stub, and every other style, including the dash
                // style (2), is drawn as circles. BannerViewPager draws dashes as flat rectangles.
                if (style == STYLE_ROUND_RECT) {
                    float r = checked ? checkedRadius : normalRadius;
                    rect.set(x, 0, x + w, height);
                    canvas.drawRoundRect(rect, r, r, paint);
                } else {
                    float r = Math.min(w, height) / 2f;
                    canvas.drawCircle(x + w / 2f, height / 2f, r, paint);
                }
                x += w + normalWidth;
            }
        }
    }
}
