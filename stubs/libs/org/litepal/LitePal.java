/*
 * Stand-in for LitePal 2.x/3.x (org.litepal.LitePal): static entry of the small ORM over
 * android.database.sqlite (tables and rows: org.litepal.crud.TableMapper). The Application must
 * call initialize(context) before the first query.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.TableMapper;

import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        TableMapper.init(context);
    }

    /** conditions[0] is the where clause with ? placeholders, the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    /** Deletes the rows matching the conditions (all rows without conditions); returns their number. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return TableMapper.deleteAll(modelClass, conditions);
    }

    /** Sets the given column values on the rows matching the conditions; returns their number. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return TableMapper.updateAll(modelClass, values, conditions);
    }
}
