/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh.layout.header):
 * the pull-down header with its title and its "last update" line, here a plain vertical
 * pair of TextViews.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassicsHeader extends LinearLayout {
    private final TextView lastUpdateView;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        lastUpdateView = new TextView(context);
        addView(lastUpdateView);
    }

    public ClassicsHeader setLastUpdateText(CharSequence text) {
        lastUpdateView.setText(text);
        return this;
    }
}
