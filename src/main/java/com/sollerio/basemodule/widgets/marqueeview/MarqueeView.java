/*
 * ViewFlipper that holds one single-line TextView per message. startWithList stops any running
 * flip and rebuilds the children from the new list. With two or more messages it sets slide-up
 * animations and flips every 3 seconds. Each view keeps its own position, so a click reports the
 * index of the message shown.
 */
package com.sollerio.basemodule.widgets.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动的单行公告：每3秒换一条，点击回调当前条目
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /**
     * Milliseconds between flips, set once in the constructor.
     */
    private static final int INTERVAL = 3000;
    /**
     * Each slide lasts half a second.
     */
    private static final int ANIM_DURATION = 500;

    private final List<String> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Read when each TextView is built; setTextSize(float) treats 14 as sp.
     */
    private float textSize = 14;
    private int textColor = 0xFF333333;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The live backing list, not a copy.
     */
    public List<String> getMessages() {
        return messages;
    }

    /**
     * 用新的公告列表重新开始滚动
     */
    public void startWithList(List<String> list) {
        // Stopping, removing views and clearing the animation first lets a repeated call start
        // from a clean state.
        stopFlipping();
        removeAllViews();
        clearAnimation();
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        // Empty or null input leaves the view blank and stopped.
        if (messages.isEmpty()) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            addView(createTextView(messages.get(i), i));
        }
        // A single message is shown statically, with no animation and no flipping.
        if (messages.size() > 1) {
            // Incoming text slides up into place from one of its own heights below. Outgoing text
            // slides up by one of its own heights, so messages move upward.
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(ANIM_DURATION);
            Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
            out.setDuration(ANIM_DURATION);
            setInAnimation(in);
            setOutAnimation(out);
            startFlipping();
        }
    }

    private TextView createTextView(String text, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The lambda captures position, so the view at index 2 always reports 2.
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, textView);
            }
        });
        return textView;
    }
}
