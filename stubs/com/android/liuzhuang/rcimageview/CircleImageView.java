// Stand-in for RCImageView's CircleImageView (com.android.liuzhuang.rcimageview), not served here: an
// ImageView (the app only inflates it and loads an image into it).
package com.android.liuzhuang.rcimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
