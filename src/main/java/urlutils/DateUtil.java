package urlutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The time as a plain number string: chat list items keep current_time in this form and parse
     * it back with Long.parseLong.
     */
    public static String formatTime(long time) {
        return String.valueOf(time);
    }

    /**
     * Birthdays are "yyyy-MM-dd" (BirthdayDialog saves them in this pattern).
     */
    public static Date getBirthDate(String birthday) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * Full years since the birthday; 0 for a missing or unreadable one.
     */
    public static int getAgeByBirth(String birthday) {
        if (birthday == null || birthday.length() == 0) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
        } catch (ParseException e) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * Chat list time: "HH:mm" today, "MM-dd" earlier this year, "yyyy-MM-dd" before. Takes
     * milliseconds or seconds (server times such as 1569556930).
     */
    public static String getTimeFormatText(long time) {
        if (time < 100000000000L) {
            time = time * 1000;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (isTodayTimeByTime(time)) {
            pattern = "HH:mm";
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return format(new Date(time), pattern);
    }

    public static boolean isTodayTimeByTime(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in UTC to the same pattern in the device's time zone; an unreadable
     * value is returned as it is.
     */
    public static String utc2Local(String utcTime) {
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = utcFormat.parse(utcTime);
            SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            localFormat.setTimeZone(TimeZone.getDefault());
            return localFormat.format(date);
        } catch (Exception e) {
            return utcTime;
        }
    }
}
