/*
 * Shows an overlay that covers the player with a centred message and up to two buttons, hidden
 * until one of the show methods fills it. Each show method passes its texts and click handlers to
 * show(), which rewires the buttons every time, so only the last tip's handlers stay live. Every
 * button first hides the overlay and then calls the listener set through setOnTipClickListener, if
 * there is one. With no listener, a click only hides the overlay.
 */
package com.aliyun.player.alivcplayerexpand.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The tip shown over the player: a message with one or two buttons (continue or stop on a mobile
 * network, retry after an error, replay at the end). A button hides the tip and tells the listener.
 */
public class TipsView extends RelativeLayout {

    private final TextView mMessageView;
    private final Button mFirstButton;
    private final Button mSecondButton;
    private OnTipClickListener mOnTipClickListener;

    public TipsView(Context context) {
        super(context);
        setBackgroundColor(0xCC000000);
        // Being clickable, the overlay takes touches itself, so taps on it don't reach the
        // controls beneath.
        setClickable(true);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setGravity(Gravity.CENTER);
        content.addView(mMessageView);
        LinearLayout buttons = new LinearLayout(context);
        mFirstButton = new Button(context);
        mSecondButton = new Button(context);
        buttons.addView(mFirstButton);
        buttons.addView(mSecondButton);
        content.addView(buttons);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
        // Starts hidden, and show() makes it visible.
        setVisibility(GONE);
    }

    public void setOnTipClickListener(OnTipClickListener l) {
        mOnTipClickListener = l;
    }

    /** On a mobile network: continue or stop. */
    public void showNetChangeTipView() {
        show("当前为移动网络，是否继续播放？", "继续播放", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding comes before the callback, so a listener that shows another tip is not
                // undone by the hide.
                hideAll();
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onContinuePlay();
                }
            }
        }, "停止播放", new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onStopPlay();
                }
            }
        });
    }

    /**
     * The retry button passes errorCode unchanged to onRetryPlay, so the listener can tell which
     * error it is retrying. This tip has no second button.
     */
    public void showErrorTipView(final int errorCode, String msg) {
        show(msg, "重试", new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onRetryPlay(errorCode);
                }
            }
        }, null, null);
    }

    public void showReplayTipView() {
        show("播放结束", "重播", new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                if (mOnTipClickListener != null) {
                    mOnTipClickListener.onReplay();
                }
            }
        }, null, null);
    }

    public void hideAll() {
        setVisibility(GONE);
    }

    private void show(String msg, String first, OnClickListener firstClick,
                      String second, OnClickListener secondClick) {
        mMessageView.setText(msg);
        mFirstButton.setText(first);
        mFirstButton.setOnClickListener(firstClick);
        // A null second text hides the second button, as for the error and replay tips. Its text
        // and its click listener are still set from the null arguments.
        mSecondButton.setVisibility(second == null ? GONE : VISIBLE);
        mSecondButton.setText(second);
        mSecondButton.setOnClickListener(secondClick);
        setVisibility(VISIBLE);
    }

    /**
     * The player view implements this and either passes the clicks on to its own outside listener
     * or falls back to its own handling.
     */
    public interface OnTipClickListener {
        /** Continue playing on the mobile network. */
        void onContinuePlay();

        /** Stop playing on the mobile network. */
        void onStopPlay();

        /** Retry after the error errorCode. */
        void onRetryPlay(int errorCode);

        /** Play again from the start. */
        void onReplay();

        /** Refresh the STS credentials. */
        void onRefreshSts();

        /** Wait for the network. */
        void onWait();

        /** Leave the player. */
        void onExit();
    }
}
