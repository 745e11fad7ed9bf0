/*
 * A VideoView whose measured size comes straight from the parent's measure specs rather than from
 * the video's aspect ratio, so it stretches to fill the space it is given.
 */
package com.sollerio.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 系统提供的VideoView，通过onMeasure()方法来确定显视频画面的宽和高，故可通过该方法对其进行调整。
 */
public class fullScreen extends VideoView {

    public fullScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public fullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public fullScreen(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the spec size for EXACTLY or AT_MOST, and the default 0 for
        // UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
