package view.SignInDateView;

/**
 * 描述: 日期实体 (year, 1-based month, day of month)
 */
public class BaseDateEntity {
    private int year;
    private int month;
    private int day;

    public BaseDateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * An empty date (all fields 0) to be filled in with the setters.
     */
    public static BaseDateEntity getBaseDateEntity() {
        return new BaseDateEntity(0, 0, 0);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
