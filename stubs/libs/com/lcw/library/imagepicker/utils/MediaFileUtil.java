// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.utils;

import java.net.URLConnection;

public class MediaFileUtil {

    /** Whether the path names a video, judged by its file extension. */
    public static boolean isVideoFileType(String path) {
        if (path == null) {
            return false;
        }
        String mime = URLConnection.guessContentTypeFromName(path);
        if (mime == null) {
            String lower = path.toLowerCase();
            return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mkv")
                    || lower.endsWith(".webm") || lower.endsWith(".avi") || lower.endsWith(".mov");
        }
        return mime.startsWith("video/");
    }
}
