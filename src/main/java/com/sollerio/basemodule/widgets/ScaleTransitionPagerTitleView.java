/*
 * Tab title for the MagicIndicator navigator. onSelected and onDeselected set the text colour at
 * once. onEnter and onLeave get a 0 to 1 fraction during a swipe; they blend the colour with
 * ColorEval and scale the text between minScale and 1. The colours live in fields the caller sets:
 * the normal colour applies at once, the selected one only at the next callback.
 */
package com.sollerio.basemodule.widgets;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 标签页标题：滑动时文字颜色在普通色与选中色之间渐变，同时在 minScale 与1之间缩放
 */
public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private int normalColor;
    private int selectedColor;
    /**
     * The scale an unselected title reaches. It is not applied until the first onLeave or onEnter,
     * so titles start at full size.
     */
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // 10dp of horizontal padding, truncated to whole pixels.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ColorEval.eval(leavePercent, selectedColor, normalColor));
        // A leavePercent of 0 keeps scale 1, and 1 reaches minScale. With the default 0.75, half
        // way gives 0.875.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorEval.eval(enterPercent, normalColor, selectedColor));
        // The mirror of onLeave: 0 gives minScale, 1 gives full size, and 0.5 gives 0.875 with the
        // default.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /**
     * 两个颜色按比例混合
     */
    static class ColorEval {
        /**
         * Blends each 8-bit channel separately, truncating the step. Black to white at 0.5 gives 0
         * + (int) 127.5 = 127 per colour channel, which is 0xFF7F7F7F.
         */
        static int eval(float fraction, int startValue, int endValue) {
            int startA = (startValue >> 24) & 0xff;
            int startR = (startValue >> 16) & 0xff;
            int startG = (startValue >> 8) & 0xff;
            int startB = startValue & 0xff;
            int endA = (endValue >> 24) & 0xff;
            int endR = (endValue >> 16) & 0xff;
            int endG = (endValue >> 8) & 0xff;
            int endB = endValue & 0xff;
            return ((startA + (int) (fraction * (endA - startA))) << 24)
                    | ((startR + (int) (fraction * (endR - startR))) << 16)
                    | ((startG + (int) (fraction * (endG - startG))) << 8)
                    | (startB + (int) (fraction * (endB - startB)));
        }
    }
}
