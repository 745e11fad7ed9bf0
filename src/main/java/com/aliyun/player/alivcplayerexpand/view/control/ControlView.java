/*
 * Builds a horizontal control bar in code: a button, a progress bar that fills the remaining
 * width, and a text with the position and the duration. The owner pushes the duration and the
 * position in milliseconds. Each setter updates the progress bar and rewrites the text, so the two
 * stay in step. The play button's click goes to a listener the owner sets.
 */
package com.aliyun.player.alivcplayerexpand.view.control;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.theme.Theme;

import java.util.Locale;

/**
 * The player's control bar: the play/pause button, the progress and the position text
 * ("01:05/03:20").
 */
public class ControlView extends LinearLayout {

    private final ImageView mPlayStateBtn;
    private final ProgressBar mProgress;
    private final TextView mPositionText;
    private long mVideoPosition;
    private long mDuration;

    public ControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x80000000);

        mPlayStateBtn = new ImageView(context);
        mPlayStateBtn.setImageResource(android.R.drawable.ic_media_play);
        addView(mPlayStateBtn);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Width 0 with weight 1 lets the progress bar take whatever width the button and the text
        // leave.
        addView(mProgress, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mPositionText = new TextView(context);
        mPositionText.setTextColor(Color.WHITE);
        addView(mPositionText);
        // Both times are still 0 here, so the text starts as 00:00/00:00.
        showPosition();
    }

    public void setOnPlayStateClickListener(OnClickListener l) {
        mPlayStateBtn.setOnClickListener(l);
    }

    /** Shows the pause button while playing, the play button otherwise. */
    public void setPlayState(boolean playing) {
        mPlayStateBtn.setImageResource(playing ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }

    public void setTheme(Theme theme) {
        mProgress.setProgressTintList(ColorStateList.valueOf(theme.color));
    }

    /** In milliseconds; 0 for a live stream, which has no end. */
    public void setDuration(long duration) {
        mDuration = duration;
        // The bar's maximum is the duration, so setVideoPosition() uses the same millisecond
        // scale.
        mProgress.setMax((int) duration);
        showPosition();
    }

    public void setVideoPosition(long position) {
        mVideoPosition = position;
        mProgress.setProgress((int) position);
        showPosition();
    }

    /** The position played, in milliseconds. */
    public int getVideoPosition() {
        return (int) mVideoPosition;
    }

    /** Hides the position text, for a live stream. */
    public void hideTextView() {
        mPositionText.setVisibility(GONE);
    }

    private void showPosition() {
        mPositionText.setText(format(mVideoPosition) + "/" + format(mDuration));
    }

    /**
     * Cuts milliseconds to whole seconds, then to minutes and seconds, each at least two digits
     * wide: 65000 gives 01:05, and 6000000 gives 100:00.
     */
    private static String format(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
