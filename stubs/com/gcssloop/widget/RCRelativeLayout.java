// Stand-in for rclayout's RCRelativeLayout (com.gcssloop.widget), not served here: a RelativeLayout
// (the app only inflates it and shows or hides it).
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
    public RCRelativeLayout(Context context) {
        super(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
