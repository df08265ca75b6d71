/*
 * Holds one calendar day, with year, month and day passed to BaseDateEntity, plus flags for today,
 * a sign-in record, month membership and weekday.
 */
package view.SignInDateView;

import java.io.Serializable;

/**
 * 描述: 每天日期实体
 */
public class DateEntity extends BaseDateEntity implements Serializable {

    public boolean isNowDate;//是否是当前日期
    public boolean hasRecord = false;//是否有记录
    public boolean isSelfMonthDate; //是否是本月日期
    public int weekDay;//星期
    public int date;

    public DateEntity(int year, int month, int day) {
        super(year, month, day);
    }
}
