// Stand-in for AndroidPicker 1.x as customised by the app (cn.qqtheme.framework), not served here:
// picks a year, month and day (or only a year, Mode.YEAR) from wheels; the choice goes to the
// listener, as does the cancel button in year mode.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

public class DatePicker extends WheelPicker {

    public static final class Mode {
        public static final int YEAR_MONTH_DAY = 0;
        public static final int YEAR = 3;

        private Mode() {
        }
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearListener extends OnDatePickListener {
        void onDatePicked(String year);

        void onCancel();
    }

    private final int mode;
    private int startYear = 2000;
    private int endYear = 2050;
    private int selectedYear = -1;
    private int selectedMonth = 1;
    private int selectedDay = 1;
    private OnDatePickListener onDatePickListener;
    private android.widget.NumberPicker yearWheel;
    private android.widget.NumberPicker monthWheel;
    private android.widget.NumberPicker dayWheel;

    public DatePicker(Activity activity) {
        this(activity, Mode.YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    private static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected View makeCenterView() {
        int year = selectedYear < 0 ? startYear : selectedYear;
        yearWheel = newWheel();
        yearWheel.setMinValue(Math.min(startYear, year));
        yearWheel.setMaxValue(Math.max(endYear, year));
        yearWheel.setValue(year);
        if (mode == Mode.YEAR) {
            return row(yearWheel);
        }
        monthWheel = newWheel();
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        monthWheel.setValue(selectedMonth);
        dayWheel = newWheel();
        dayWheel.setMinValue(1);
        dayWheel.setMaxValue(daysInMonth(year, selectedMonth));
        dayWheel.setValue(Math.min(selectedDay, dayWheel.getMaxValue()));
        android.widget.NumberPicker.OnValueChangeListener monthChanged = (picker, oldVal, newVal) ->
                dayWheel.setMaxValue(daysInMonth(yearWheel.getValue(), monthWheel.getValue()));
        yearWheel.setOnValueChangedListener(monthChanged);
        monthWheel.setOnValueChangedListener(monthChanged);
        return row(yearWheel, monthWheel, dayWheel);
    }

    @Override
    protected void onSubmit() {
        selectedYear = yearWheel.getValue();
        if (onDatePickListener instanceof OnYearListener) {
            ((OnYearListener) onDatePickListener).onDatePicked(String.valueOf(selectedYear));
        } else if (onDatePickListener instanceof OnYearMonthDayPickListener && monthWheel != null) {
            selectedMonth = monthWheel.getValue();
            selectedDay = dayWheel.getValue();
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(
                    String.valueOf(selectedYear), fillZero(selectedMonth), fillZero(selectedDay));
        }
    }

    @Override
    protected void onCancel() {
        if (onDatePickListener instanceof OnYearListener) {
            ((OnYearListener) onDatePickListener).onCancel();
        }
    }
}
