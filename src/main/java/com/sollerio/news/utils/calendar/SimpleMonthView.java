/*
 * Month-page renderer for the haibin CalendarView library. Each day cell gets a filled circle when
 * selected, an outlined red ring when it is today, and a small dot near its bottom edge when it
 * carries a scheme mark. onPreviewHook sizes the ring and switches the shared scheme paint to
 * outline before the per-cell hooks draw. The today ring and the white dot on a selected day are
 * drawn in onDrawText as well as in onDrawScheme, so they show on that path as well.
 */
package com.sollerio.news.utils.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.sollerio.news.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 简单
 */
public class SimpleMonthView extends MonthView {

    /**
     * 圆的半径
     */
    private int mRadius;
    /**
     * Dot paint; its red start colour is replaced before every draw by white or the brand red.
     */
    private Paint mPointPaint =  new Paint();
    /**
     * Three dp; the dot centre sits mPadding * 3, that is 9 dp, above the cell's bottom edge.
     */
    private int mPadding;
    private float mPointRadius;

    public SimpleMonthView(Context context) {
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
        // Integer division happens before the multiply: a 100x84 cell gives 84 / 5 = 16, then 32,
        // not 33.6.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Outline style makes the today marker a ring rather than a disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);//空心圆
    }

    @Override
    protected boolean onDrawSelected(@NonNull Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Centred on the cell's middle with the library's selected paint; returns false.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }


    @Override
    protected void onDrawScheme(@NonNull Canvas canvas, Calendar calendar, int x, int y) {
        if (calendar.isCurrentDay()) {//今天
            int cx = x + mItemWidth / 2;
            int cy = y + mItemHeight / 2;
            // The colour is set here on each draw because mSchemePaint is shared with the
            // library's own drawing.
            mSchemePaint.setColor(getResources().getColor(R.color.color_D21600));
            canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
        }
        //画点
        if (isSelected(calendar)) {
            // White stands out on the filled selection circle; other days get the brand red.
            mPointPaint.setColor(getResources().getColor(R.color.white));
        } else {
            mPointPaint.setColor(getResources().getColor(R.color.color_D21600));
        }
        // Dot y is the row's top y plus the cell height minus 9 dp, so it sits under the day
        // number.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mPadding * 3, mPointRadius, mPointPaint);
    }

    /**
     * Nothing needs resetting before each row, so the hook is left empty.
     */
    @Override
    protected void onLoopStart(int x, int y) {
        //do nothing
    }

    @Override
    protected void onDrawText(@NonNull Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is measured from a cell's top, so the row's y is added.
        float baseLine = mTextBaseLine + y;
        int finalX = x + mItemWidth / 2;

        // Repeats the today ring from onDrawScheme, so it appears when this method alone draws the
        // cell.
        if (calendar.isCurrentDay()) {
            int cy = y + mItemHeight / 2;
            mSchemePaint.setColor(getResources().getColor(R.color.color_D21600));
            canvas.drawCircle(finalX, cy, mRadius, mSchemePaint);
        }

        if (isSelected) {
            if (hasScheme) {
                //画点
                mPointPaint.setColor(getResources().getColor(R.color.white));
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mPadding * 3, mPointRadius, mPointPaint);
            }

            canvas.drawText(String.valueOf(calendar.getDay()),
                    finalX,
                    baseLine,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // Paint priority for a scheme day: today first, then days of the shown month, then
            // days spilling in from neighbouring months.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    finalX,
                    baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            // Same priority as the scheme branch, but with the plain current-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    finalX,
                    baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * 将dp转化为px
     */
    private static int dipToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 gives
        // 8.25 + 0.5 = 8.75, then 8.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
