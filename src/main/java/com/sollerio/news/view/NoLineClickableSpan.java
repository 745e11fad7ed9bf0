/*
 * A clickable span drawn in the paint's link colour with no underline; onClick is empty, so a tap
 * does nothing unless it is overridden.
 */
package com.sollerio.news.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoLineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {

    }
}
