// Stand-in for FlycoRoundView's RoundTextView (com.flyco.roundview), not served here: a TextView
// (the app only inflates it, sets its text and shows or hides it).
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {
    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
