/*
 * Hands out one shared SQLiteDatabase for the current user id, opened lazily and reopened whenever
 * the handle is null or closed. getDatabase makes sure the key folder under DB_PATH exists, then
 * opens DB_PATH/<user id>/storage, but only when that file is already on disk. Otherwise it
 * returns null and tries again on the next call.
 */
package util.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import base.MyApplication;

import java.io.File;

public class DBManager {

    /**
     * Built once when the class loads, so MyApplication's instance and its Rong key must exist
     * before DBManager is first touched. With Android's usual /data data directory this gives
     * /data/data/com.beltadex/files/<key>.
     */
    private static final String DB_PATH = "/data" +
            Environment.getDataDirectory().getAbsolutePath() + "/com.beltadex" + "/files/" + MyApplication.getInstance().getRongKey();
    private static final String PACKAGE_NAME = "com.beltadex";
    private static final String DB_NAME = "storage";
    private SQLiteDatabase database;
    private Context context = MyApplication.getInstance();
    private static final DBManager dbManager = new DBManager();

    public SQLiteDatabase getDatabase() {
        // isOpen is checked as well, so a handle shut by closeDatabase is reopened rather than
        // returned.
        if (database == null || !database.isOpen()) {
            openDatabase();
        }
        return database;
    }

    public static DBManager getDbManager() {
        return dbManager;
    }

    private DBManager() {
    }

    private SQLiteDatabase openDatabase() {
        File file = new File(DB_PATH);
        // mkdir makes only the key folder; neither the user id folder nor the storage file is
        // created by this class.
        if (!file.exists()) {
            file.mkdir();
        }

        // For user id 42 this opens DB_PATH/42/storage.
        database = openDatabase(DB_PATH + "/" +MyApplication.getInstance().getMyUserId() +"/"+DB_NAME);
        return database;
    }

    /**
     * @param dbfile
     * @return 返回SQLiteDatabase对象
     */
    private SQLiteDatabase openDatabase(String dbfile) {
        File f = new File(dbfile);
        // Returning null leaves the field null, so getDatabase hands back null until the file
        // exists.
        if (!f.exists()) {
            return null;
        }

        return SQLiteDatabase.openOrCreateDatabase(dbfile, null);
    }

    public void closeDatabase() {
        // Needs a prior successful getDatabase; while database is still null this throws
        // NullPointerException.
        this.database.close();
    }
}
