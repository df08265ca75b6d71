package view.SignInDateView;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 描述: 签到日历. Shows the days of one month in a seven-column grid (CalendarRecycleViewAdapter)
 * and marks the days given by initRecordList as signed in. It starts on the current month.
 */
public class CalendarRecycleView extends RecyclerView {

    public interface OnCalendarDateListener {
        /**
         * @param date      x = year, y = month (1-based) now shown
         * @param mLastDay  number of days of the month before it
         * @param mNextDay  number of days of the month after it
         * @param isHoliday always false, the calendar knows no holidays
         * @param isGone    true when the shown month is the current one, so there is no later month
         *                  with sign-ins
         */
        void onDateChange(Point date, int mLastDay, int mNextDay, boolean isHoliday, boolean isGone);
    }

    private final Calendar shownMonth = Calendar.getInstance();
    private final ArrayList<DateEntity> days = new ArrayList<>();
    private final ArrayList<BaseDateEntity> records = new ArrayList<>();
    private CalendarRecycleViewAdapter adapter;
    private OnCalendarDateListener onCalendarDateListener;

    public CalendarRecycleView(Context context) {
        this(context, null);
    }

    public CalendarRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        setLayoutManager(new GridLayoutManager(context, 7));
        adapter = new CalendarRecycleViewAdapter(context, days);
        setAdapter(adapter);
        buildDays();
    }

    public void setOnCalendarDateListener(OnCalendarDateListener onCalendarDateListener) {
        this.onCalendarDateListener = onCalendarDateListener;
    }

    /**
     * Goes one month back (true) or forward (false) and reports the new month to the listener.
     */
    public void setMonthChange(boolean isLast) {
        shownMonth.add(Calendar.MONTH, isLast ? -1 : 1);
        buildDays();
        if (onCalendarDateListener != null) {
            Calendar before = (Calendar) shownMonth.clone();
            before.add(Calendar.MONTH, -1);
            Calendar after = (Calendar) shownMonth.clone();
            after.add(Calendar.MONTH, 1);
            Calendar now = Calendar.getInstance();
            boolean isCurrentMonth = now.get(Calendar.YEAR) == shownMonth.get(Calendar.YEAR)
                    && now.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH);
            onCalendarDateListener.onDateChange(
                    new Point(shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH) + 1),
                    before.getActualMaximum(Calendar.DAY_OF_MONTH),
                    after.getActualMaximum(Calendar.DAY_OF_MONTH),
                    false, isCurrentMonth);
        }
    }

    /**
     * Replaces the signed-in days; those in the shown month are marked.
     */
    public void initRecordList(ArrayList<BaseDateEntity> list) {
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
        markRecords();
        adapter.notifyDataSetChanged();
    }

    private void buildDays() {
        days.clear();
        int year = shownMonth.get(Calendar.YEAR);
        int month = shownMonth.get(Calendar.MONTH);
        Calendar now = Calendar.getInstance();
        Calendar day = (Calendar) shownMonth.clone();
        int count = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= count; i++) {
            day.set(Calendar.DAY_OF_MONTH, i);
            DateEntity entity = new DateEntity(year, month + 1, i);
            entity.date = i;
            entity.weekDay = day.get(Calendar.DAY_OF_WEEK);
            entity.isSelfMonthDate = true;
            entity.isNowDate = now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) == month
                    && now.get(Calendar.DAY_OF_MONTH) == i;
            days.add(entity);
        }
        markRecords();
        adapter.notifyDataSetChanged();
    }

    private void markRecords() {
        for (DateEntity entity : days) {
            entity.hasRecord = false;
            for (BaseDateEntity record : records) {
                if (record.getYear() == entity.getYear() && record.getMonth() == entity.getMonth()
                        && record.getDay() == entity.getDay()) {
                    entity.hasRecord = true;
                    break;
                }
            }
        }
    }
}
