// Stand-in for SmartRefreshLayout 1.x's classic refresh header (com.scwang.smartrefresh.layout), not
// served here: placed in a SmartRefreshLayout, it shows its "last update" text above the content
// while the content is pulled down.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF999999);
        setVisibility(GONE);
    }

    public ClassicsHeader setLastUpdateText(CharSequence text) {
        setText(text);
        return this;
    }
}
