package util;

import android.content.Context;
import android.util.Log;

import com.beltadex.BuildConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Log lines go to android.util.Log only in builds with BuildConfig.LOG_DEBUG set.
 */
public class L {
    private static final String TAG = "L";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(tag, "" + msg);
        }
    }

    /**
     * Writes the process's log buffer (logcat) to log.txt in the app's external files folder.
     */
    public static void test(Context context) throws IOException {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, "log.txt");
        Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time"});
        try (InputStream in = process.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }
}
