// Stand-in for DatePicker 1.3.1 by ycuwq (com.ycuwq.datepicker), not served by any registry: only what the app calls.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels side by side, kept within the min and max dates; starts at today.
 */
public class DatePicker extends LinearLayout {

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private long mMinDate = Long.MIN_VALUE;
    private long mMaxDate = Long.MAX_VALUE;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mYear = addWheel(context);
        mMonth = addWheel(context);
        mDay = addWheel(context);
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> updateRanges();
        mYear.setOnValueChangedListener(listener);
        mMonth.setOnValueChangedListener(listener);
        Calendar today = Calendar.getInstance();
        mYear.setMaxValue(2100);
        mYear.setMinValue(1900);
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Earliest date that can be picked, in milliseconds. */
    public void setMinDate(long minDate) {
        mMinDate = minDate;
        updateRanges();
    }

    /** Latest date that can be picked, in milliseconds. */
    public void setMaxDate(long maxDate) {
        mMaxDate = maxDate;
        updateRanges();
    }

    /** Month is 1 to 12. */
    public void setDate(int year, int month, int day) {
        mYear.setMaxValue(Math.max(mYear.getMaxValue(), year));
        mYear.setMinValue(Math.min(mYear.getMinValue(), year));
        mYear.setValue(year);
        mMonth.setMaxValue(12);
        mMonth.setMinValue(1);
        mMonth.setValue(month);
        mDay.setMaxValue(31);
        mDay.setMinValue(1);
        mDay.setValue(day);
        updateRanges();
    }

    /** The picked date as "yyyy-MM-dd". */
    public String getDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", mYear.getValue(), mMonth.getValue(), mDay.getValue());
    }

    /** Narrows each wheel to the dates allowed for the wheels before it; values move inside. */
    private void updateRanges() {
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        boolean hasMin = mMinDate != Long.MIN_VALUE;
        boolean hasMax = mMaxDate != Long.MAX_VALUE;
        if (hasMin) {
            min.setTimeInMillis(mMinDate);
        }
        if (hasMax) {
            max.setTimeInMillis(mMaxDate);
        }
        setRange(mYear, hasMin ? min.get(Calendar.YEAR) : 1900, hasMax ? max.get(Calendar.YEAR) : 2100);
        int year = mYear.getValue();
        boolean minYear = hasMin && year == min.get(Calendar.YEAR);
        boolean maxYear = hasMax && year == max.get(Calendar.YEAR);
        setRange(mMonth, minYear ? min.get(Calendar.MONTH) + 1 : 1, maxYear ? max.get(Calendar.MONTH) + 1 : 12);
        int month = mMonth.getValue();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean minMonth = minYear && month == min.get(Calendar.MONTH) + 1;
        boolean maxMonth = maxYear && month == max.get(Calendar.MONTH) + 1;
        setRange(mDay, minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1, maxMonth ? max.get(Calendar.DAY_OF_MONTH) : days);
    }

    private static void setRange(NumberPicker picker, int from, int to) {
        int lo = Math.min(from, to);
        int hi = Math.max(from, to);
        int value = Math.max(lo, Math.min(hi, picker.getValue()));
        // Widening first keeps min <= max at every step.
        picker.setMinValue(Math.min(lo, picker.getMinValue()));
        picker.setMaxValue(hi);
        picker.setMinValue(lo);
        picker.setValue(value);
    }
}
