// Stand-in for CameraView 1.1.9 by cjt2325 (com.cjt2325.cameralibrary), not served by any registry: only what the app calls.
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Saves the bitmap as a JPEG in the named folder of the external storage and returns its path,
     * or "" when it can't be written.
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        if (bitmap == null || (!folder.isDirectory() && !folder.mkdirs())) {
            return "";
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
