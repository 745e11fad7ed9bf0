// Stand-in for CalendarView 3.x (com.haibin.calendarview), not served here:
// the frame of a CalendarView that shrinks it to the selected week and expands it to the month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean mExpand = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private static CalendarView findCalendarView(View view) {
        if (view instanceof CalendarView) {
            return (CalendarView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarView found = findCalendarView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public boolean expand() {
        return setExpand(true);
    }

    public boolean shrink() {
        return setExpand(false);
    }

    /**
     * This stub switches at once and only through expand and shrink. The library's CalendarLayout
     * animates the change and also follows the user's vertical drag.
     */
    private boolean setExpand(boolean expand) {
        CalendarView calendarView = findCalendarView(this);
        if (calendarView == null || mExpand == expand) {
            return false;
        }
        mExpand = expand;
        calendarView.showWeekMode(!expand);
        return true;
    }
}
