/*
 * Week-row renderer for the haibin CalendarView library that draws a row the same way as the month
 * page. A filled circle marks the selected day, an outlined red ring marks today, and a dot near
 * the bottom marks scheme days. Because the view is a single row, every vertical position is
 * measured from 0 and only x is passed to the hooks. onPreviewHook must run before the other hooks
 * so that mRadius and the outline style are set.
 */
package com.sollerio.news.utils.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.sollerio.news.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 简约周视图
 */
public class SimpleWeekView extends WeekView {

    /**
     * 选中圆的半径
     */
    private int mRadius;
    /**
     * Dot paint; every draw sets its colour before use, so the red start value is never seen.
     */
    private Paint mPointPaint =  new Paint();
    private int mPadding;
    /**
     * Two dp radius for the scheme dot, rounded to whole pixels by dipToPx.
     */
    private float mPointRadius;

    public SimpleWeekView(Context context) {
        super(context);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.RED);

        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2);
    }

    @Override
    protected void onPreviewHook() {
        // Integer steps: a 90x120 cell gives 90 / 5 = 18, then 36 pixels.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);//空心圆
    }

    @Override
    protected boolean onDrawSelected(@NonNull Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // The circle sits at half the cell height, since a single row starts at y = 0.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(@NonNull Canvas canvas, Calendar calendar, int x) {
        if (calendar.isCurrentDay()) {//今天
            int cx = x + mItemWidth / 2;
            int cy = mItemHeight / 2;
            // Set on each draw because mSchemePaint is shared with the library.
            mSchemePaint.setColor(getResources().getColor(R.color.color_D21600));
            canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
        }
        //画点
        if (isSelected(calendar)) {
            // A selected day shows a white dot on its filled circle; others get the brand red.
            mPointPaint.setColor(getResources().getColor(R.color.white));
        } else {
            mPointPaint.setColor(getResources().getColor(R.color.color_D21600));
        }
        // The dot centre is 9 dp (3 x 3 dp) above the row's bottom edge.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - mPadding * 3, mPointRadius, mPointPaint);
    }

    @Override
    protected void onDrawText(@NonNull Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float baseLine = mTextBaseLine;
        int finalX = x + mItemWidth / 2;

        // Draws the today ring again in the text pass.
        if (calendar.isCurrentDay()) {//今天
            int cy = mItemHeight / 2;
            mSchemePaint.setColor(getResources().getColor(R.color.color_D21600));
            canvas.drawCircle(finalX, cy, mRadius, mSchemePaint);
        }

        if (isSelected) {
            // On a selected day the number is drawn before the dot, which is the reverse of the
            // month view's order.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine,
                    mSelectTextPaint);
            if (hasScheme) {
                //画点
                mPointPaint.setColor(getResources().getColor(R.color.white));
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight - mPadding * 3, mPointRadius, mPointPaint);
            }
        } else if (hasScheme) {
            // Both arms of the inner conditional give mSchemeTextPaint, so only today's paint
            // differs here.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    finalX,
                    baseLine, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);
        } else {
            // Both arms of the inner conditional give mCurMonthTextPaint, so days from other
            // months use the same paint as days of this month.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    finalX,
                    baseLine, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }

    }

    /**
     * Rounds dp times density to the nearest pixel: 2 dp at density 3 gives 6.5, then 6.
     */
    private static int dipToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
