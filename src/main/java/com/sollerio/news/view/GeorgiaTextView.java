/*
 * A text view that stores the Context it was built with in a package-visible field; each of the
 * three constructors passes its arguments unchanged to AppCompatTextView and adds no styling of
 * its own.
 */
package com.sollerio.news.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GeorgiaTextView extends AppCompatTextView {

    Context context;

    public GeorgiaTextView(Context context) {
        super(context);
        this.context = context;
    }

    public GeorgiaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GeorgiaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
}
