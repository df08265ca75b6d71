/*
 * Logs the content column of up to ten RCT_MESSAGE rows from a given database, returning quietly
 * when that database is null or closed.
 */
package util.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import util.L;

public class LitePalUtil {


    public static void init(Context context) {
    }

    private static void query(SQLiteDatabase db) {
        if (db == null || !db.isOpen()) {
            return;
        }
        String sql = "SELECT content FROM RCT_MESSAGE"
                + " LIMIT ?;";
        String[] selectionArgs = {"10"};
        Cursor cursor = db.rawQuery(sql, selectionArgs);

        // On an empty result, moveToFirst leaves the cursor after the last row, so nothing is
        // logged.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            L.e("===获取数据库的内容==="+cursor.getString(0));
            cursor.moveToNext();
        }
    }

}
