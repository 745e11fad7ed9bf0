/*
 * A LinearLayout that shows lines of text one at a time in a ViewFlipper. Building the view
 * inflates the flipper layout, sets its in and out animations and starts flipping while the
 * flipper is still empty. setData later fills it with one TextView per string. Tapping a line
 * passes that TextView to the caller's listener. clearViewFlipper stops and empties the flipper
 * and sets it to null, so setData must not be called after it.
 */
package com.sollerio.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sollerio.news.R;

/**
 * viewflipper实现信息滚动效果,并添加多个TextView，实现点击事件功能.
 */

public class MarqueeTextView extends LinearLayout{

    private String[] strs;
    private ViewFlipper mViewFlipper;
    private Context mContext;
    private View mView;
    private OnTextClickListener mOnTextClickListener;

    public MarqueeTextView(Context context) {
        // Delegates to the two-argument constructor, which already stores the context and builds
        // the flipper.
        this(context, null);
        mContext = context;
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initBasicView();
    }

    public void setData(String[] strs, OnTextClickListener onTextClickListener) {
        this.strs = strs;
        mOnTextClickListener = onTextClickListener;
        initViewFipper();
    }

    private void initBasicView() {
        // Inflated without a parent, so the layout's root params are dropped and replaced by the
        // full-width params in addView.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_viewflipper, null);
        mViewFlipper = mView.findViewById(R.id.viewflipper);

        mViewFlipper.setInAnimation(mContext, R.anim.notify_in_anim);// 设置进入的动画
        mViewFlipper.setOutAnimation(mContext, R.anim.notify_out_anim);//设置退出的动画

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mView,params);
        // Flipping begins before any child exists; children added by setData join the running
        // cycle.
        mViewFlipper.startFlipping();
    }

    public void clearViewFlipper(){
        if (mView != null) {
            if (mViewFlipper != null) {
                mViewFlipper.stopFlipping();
                mViewFlipper.removeAllViews();
                mViewFlipper = null;
            }
            mView = null;
        }
    }

    private void initViewFipper(){
        // An empty array returns early and leaves the previous lines in place.
        if (strs.length == 0) return;
        // Clears old children, so calling setData again replaces the lines instead of appending
        // them.
        mViewFlipper.removeAllViews();
        for (int i = 0; i < strs.length; i++) {
            final TextView tv = new TextView(mContext);
            tv.setText(strs[i]);
            // The listener captures its own tv, so the callback receives the exact line that was
            // tapped.
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTextClickListener != null) {
                        mOnTextClickListener.onClick(tv);
                    }
                }
            });
            mViewFlipper.addView(tv);
        }
    }

    public interface OnTextClickListener{
        void onClick(View view);
    }
}
