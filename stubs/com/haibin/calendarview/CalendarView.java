// Stand-in for CalendarView 3.x (com.haibin.calendarview), not served here:
// a month calendar: a week-day bar over months that page sideways (1971-2055), or a single week
// row while its CalendarLayout is shrunk, and a year view to pick a month from. Picking or paging
// selects a day and tells the listeners; days in the scheme map carry their mark. The month and
// week are drawn by the classes the layout names in app:month_view / app:week_view.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    Calendar mSelected;
    Map<String, Calendar> mSchemes = new HashMap<>();
    private final Calendar mToday;
    private String mMonthViewClass;
    private String mWeekViewClass;
    private final int mItemHeight;
    private final ViewPager mMonthPager;
    private final WeekView mWeekView;
    private final LinearLayout mYearLayout;
    private final TextView mYearText;
    private int mYearShown;
    private int mShownYear;
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("month_view".equals(attrs.getAttributeName(i))) {
                    mMonthViewClass = attrs.getAttributeValue(i);
                } else if ("week_view".equals(attrs.getAttributeName(i))) {
                    mWeekViewClass = attrs.getAttributeValue(i);
                }
            }
        }
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (56 * density);

        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = mToday;
        mShownYear = mToday.getYear();

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF333333);
            weekBar.addView(tv, new LayoutParams(0, (int) (40 * density), 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMonthPager = new ViewPager(context);
        mMonthPager.setAdapter(new MonthAdapter());
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthShown((position / 12) + MIN_YEAR, position % 12 + 1);
            }
        });
        addView(mMonthPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight * 6));
        mMonthPager.setCurrentItem(pageOf(mToday), false);

        mWeekView = (WeekView) newDayGrid(mWeekViewClass, false);
        mWeekView.mCalendarView = this;
        mWeekView.setVisibility(GONE);
        // The week row in this stub is one fixed row of the selected day's week and cannot be
        // swiped. The library shows weeks in a pager that moves from week to week.
        addView(mWeekView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));

        mYearLayout = new LinearLayout(context);
        mYearLayout.setOrientation(VERTICAL);
        mYearLayout.setVisibility(GONE);
        LinearLayout yearBar = new LinearLayout(context);
        TextView prev = yearButton("‹", -1);
        mYearText = new TextView(context);
        mYearText.setGravity(Gravity.CENTER);
        mYearText.setTextColor(0xFF111111);
        TextView next = yearButton("›", 1);
        yearBar.addView(prev, new LayoutParams(0, (int) (40 * density), 1));
        yearBar.addView(mYearText, new LayoutParams(0, (int) (40 * density), 2));
        yearBar.addView(next, new LayoutParams(0, (int) (40 * density), 1));
        mYearLayout.addView(yearBar);
        GridLayout months = new GridLayout(context);
        months.setColumnCount(4);
        for (int m = 1; m <= 12; m++) {
            final int month = m;
            TextView tv = new TextView(context);
            tv.setText(m + "月");
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF111111);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeYearSelectLayout(mYearShown, month);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            lp.height = mItemHeight;
            months.addView(tv, lp);
        }
        mYearLayout.addView(months, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mYearLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateWeekView();
    }

    private TextView yearButton(String text, final int step) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF111111);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = mYearShown + step;
                if (year < MIN_YEAR || year > MAX_YEAR) {
                    return;
                }
                mYearShown = year;
                mYearText.setText(String.valueOf(year));
                if (mYearChangeListener != null) {
                    mYearChangeListener.onYearChange(year);
                }
            }
        });
        return tv;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static int pageOf(Calendar c) {
        return (c.getYear() - MIN_YEAR) * 12 + c.getMonth() - 1;
    }

    private BaseView newDayGrid(String className, boolean month) {
        if (className != null) {
            try {
                return (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
            } catch (Exception e) {
                // In this stub, a month_view or week_view class that cannot be loaded or built
                // throws. The library prints the error and draws with DefaultMonthView or
                // DefaultWeekView instead.
                throw new IllegalArgumentException("cannot create " + className, e);
            }
        }
        return month ? new DefaultMonthView(getContext()) : new DefaultWeekView(getContext());
    }

    /** The 42 days shown for a month, from the Sunday on or before its first day. */
    private void fillMonth(BaseView view, int year, int month) {
        view.mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        for (int i = 0; i < 42; i++) {
            view.mItems.add(cell(c, month));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private Calendar cell(java.util.Calendar c, int shownMonth) {
        Calendar cal = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
        cal.setCurrentMonth(cal.getMonth() == shownMonth);
        cal.setCurrentDay(cal.equals(mToday));
        return cal;
    }

    /** The week row: the Sunday-to-Saturday week of the selected day. */
    private void updateWeekView() {
        mWeekView.mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mSelected.getYear(), mSelected.getMonth() - 1, mSelected.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        for (int i = 0; i < 7; i++) {
            mWeekView.mItems.add(cell(c, mSelected.getMonth()));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mWeekView.invalidate();
    }

    private void redraw() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            mMonthPager.getChildAt(i).invalidate();
        }
        updateWeekView();
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        mMonthPager.setCurrentItem(pageOf(calendar), false);
        redraw();
        if (calendar.getYear() != mShownYear) {
            mShownYear = calendar.getYear();
            if (mYearChangeListener != null) {
                mYearChangeListener.onYearChange(mShownYear);
            }
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(mSelected, isClick);
        }
    }

    /** A month paged to: its first day (today in this month) becomes the selection. */
    private void onMonthShown(int year, int month) {
        if (mSelected.getYear() == year && mSelected.getMonth() == month) {
            return;
        }
        select(mToday.getYear() == year && mToday.getMonth() == month ? mToday : day(year, month, 1), false);
    }

    void onDayClicked(Calendar calendar) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(day(calendar.getYear(), calendar.getMonth(), calendar.getDay()), true);
    }

    /** The week row instead of the month (CalendarLayout shrunk), or the month again. */
    void showWeekMode(boolean week) {
        mMonthPager.setVisibility(week ? GONE : VISIBLE);
        mWeekView.setVisibility(week ? VISIBLE : GONE);
        updateWeekView();
    }

    private void closeYearSelectLayout(int year, int month) {
        mYearLayout.setVisibility(GONE);
        mMonthPager.setVisibility(VISIBLE);
        getChildAt(0).setVisibility(VISIBLE);
        mWeekView.setVisibility(GONE);
        if (mSelected.getYear() != year || mSelected.getMonth() != month) {
            select(mToday.getYear() == year && mToday.getMonth() == month ? mToday : day(year, month, 1), false);
        }
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public void scrollToCurrent() {
        select(mToday, false);
    }

    /** Marks the days whose yyyyMMdd key is in the map with the scheme of its value. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        redraw();
    }

    /** Shows the twelve months of a year to pick one from. */
    public void showYearSelectLayout(int year) {
        mYearShown = year;
        mYearText.setText(String.valueOf(year));
        getChildAt(0).setVisibility(GONE);
        mMonthPager.setVisibility(GONE);
        mWeekView.setVisibility(GONE);
        mYearLayout.setVisibility(VISIBLE);
    }

    /** The listener hears the current selection at once, then every later one. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(mSelected, false);
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    private final class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseView view = newDayGrid(mMonthViewClass, true);
            view.mCalendarView = CalendarView.this;
            fillMonth(view, position / 12 + MIN_YEAR, position % 12 + 1);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
