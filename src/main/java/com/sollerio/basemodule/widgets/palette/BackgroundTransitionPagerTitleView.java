/*
 * Tab title that blends its text colour between normalColor and selectedColor during swipes. It
 * also fades in a rounded background tinted with the selected colour at low alpha. One
 * GradientDrawable per view is recoloured in each callback, and mix and withAlpha do the channel
 * arithmetic.
 */
package com.sollerio.basemodule.widgets.palette;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 标签页标题：选中时文字为选中色并带同色浅底圆角背景，未选中为普通色无背景；滑动时渐变
 */
public class BackgroundTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    /**
     * Alpha byte of the selected-state background: 26 out of 255.
     */
    private static final int BACKGROUND_ALPHA = 0x1A;

    private int normalColor;
    private int selectedColor;
    /**
     * Every callback recolours this one drawable.
     */
    private final GradientDrawable background = new GradientDrawable();

    public BackgroundTransitionPagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        // The corners are 4dp, and the background stays transparent until the first selection.
        background.setCornerRadius(4 * density);
        background.setColor(Color.TRANSPARENT);
        setBackground(background);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        background.setColor(withAlpha(selectedColor, BACKGROUND_ALPHA));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        background.setColor(Color.TRANSPARENT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(mix(leavePercent, selectedColor, normalColor));
        // The background alpha falls as leavePercent grows: at 0.5 it is (int) (26 × 0.5) = 13.
        background.setColor(withAlpha(selectedColor, (int) (BACKGROUND_ALPHA * (1 - leavePercent))));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(mix(enterPercent, normalColor, selectedColor));
        // The alpha rises with enterPercent and reaches 26 at 1.
        background.setColor(withAlpha(selectedColor, (int) (BACKGROUND_ALPHA * enterPercent)));
    }

    private static int withAlpha(int color, int alpha) {
        // Replaces the top byte: 0xFF112233 with 0x1A gives 0x1A112233. Alpha must fit in 8 bits.
        return (alpha << 24) | (color & 0x00ffffff);
    }

    private static int mix(float fraction, int start, int end) {
        // Blends per channel, casting after the addition. From 255 to 0 at 0.5 this gives 127,
        // where ScaleTransitionPagerTitleView.ColorEval gives 128.
        int a = (int) (((start >> 24) & 0xff) + fraction * (((end >> 24) & 0xff) - ((start >> 24) & 0xff)));
        int r = (int) (((start >> 16) & 0xff) + fraction * (((end >> 16) & 0xff) - ((start >> 16) & 0xff)));
        int g = (int) (((start >> 8) & 0xff) + fraction * (((end >> 8) & 0xff) - ((start >> 8) & 0xff)));
        int b = (int) ((start & 0xff) + fraction * ((end & 0xff) - (start & 0xff)));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // The normal colour applies at once; setSelectedColor waits for the next callback.
        setTextColor(normalColor);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
