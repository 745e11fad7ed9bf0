/*
 * A text view that applies the shared typeface from BaseApp.getSongFont() in each of its three
 * constructors, so the font is set whether the view is built in code or inflated from XML.
 */
package com.sollerio.news.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sollerio.news.BaseApp;

public class SongTextView extends AppCompatTextView {

    public SongTextView(Context context) {
        super(context);
        setTypeface(BaseApp.getSongFont());
    }

    public SongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BaseApp.getSongFont());
    }

    public SongTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(BaseApp.getSongFont());
    }

}
