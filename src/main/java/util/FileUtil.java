package util;

import java.io.File;

import urlutils.FileUtils;

/**
 * urlutils.FileUtils (getPath and the rest) plus delete.
 */
public class FileUtil extends FileUtils {

    public static void delete(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
