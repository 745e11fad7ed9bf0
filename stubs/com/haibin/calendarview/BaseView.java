// Stand-in for CalendarView 3.x (com.haibin.calendarview), not served here:
// a grid of days (a month or a week) that its subclass draws through the on-draw hooks; a tap
// selects the day under it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    CalendarView mCalendarView;
    List<Calendar> mItems = new ArrayList<>();

    public BaseView(Context context) {
        super(context);
        // Text size and colours are fixed in this stub. In the library, the day views take them
        // from the CalendarView's layout attributes, such as current_month_text_color,
        // scheme_theme_color and selected_theme_color.
        float textSize = 15 * context.getResources().getDisplayMetrics().scaledDensity;
        initTextPaint(mCurMonthTextPaint, textSize, 0xFF111111);
        initTextPaint(mOtherMonthTextPaint, textSize, 0xFFBBBBBB);
        initTextPaint(mCurDayTextPaint, textSize, 0xFFFF0000);
        initTextPaint(mSchemeTextPaint, textSize, 0xFF111111);
        initTextPaint(mSelectTextPaint, textSize, Color.WHITE);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStrokeWidth(2);
        mSchemePaint.setColor(0x50CFCFCF);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF1959C9);
    }

    private static void initTextPaint(Paint paint, float textSize, int color) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setColor(color);
    }

    /** Called before every drawing, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    protected boolean isSelected(Calendar calendar) {
        return mCalendarView != null && calendar.equals(mCalendarView.mSelected);
    }

    /** Cell sizes, and each day's mark from the scheme map. */
    void prepareDraw(int rows) {
        mItemHeight = rows == 0 ? 0 : getHeight() / rows;
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
        Map<String, Calendar> schemes = mCalendarView == null ? null : mCalendarView.mSchemes;
        for (Calendar c : mItems) {
            Calendar s = schemes == null ? null : schemes.get(c.toString());
            c.setScheme(s == null ? null : s.getScheme());
            c.setSchemeColor(s == null ? 0 : s.getSchemeColor());
        }
        onPreviewHook();
    }

    /** The paint a mark is drawn with: the day's own colour, else the default. */
    void setSchemePaintColor(Calendar calendar, int defaultColor) {
        mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : defaultColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int col = Math.min(6, (int) (event.getX() / mItemWidth));
            int row = (int) (event.getY() / mItemHeight);
            int index = row * 7 + col;
            if (index >= 0 && index < mItems.size() && mCalendarView != null) {
                performClick();
                mCalendarView.onDayClicked(mItems.get(index));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
