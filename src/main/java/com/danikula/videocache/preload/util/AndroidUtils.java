package com.danikula.videocache.preload.util;

import android.content.Context;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.preload.PreLoadTask;

import java.io.File;

/**
 * Checks on the video cache folder ("video-cache" in the app's cache directory), where cached
 * videos are stored under the names the file name generator gives their urls; a video still
 * loading carries the extra suffix ".download".
 */
public class AndroidUtils {

    public static File getVideoCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, "video-cache");
    }

    /**
     * True when the video is cached completely or at least as far as a preload reads.
     */
    public static boolean hasEnoughCache(Context context, Md5FileNameGenerator fileNameGenerator, String url) {
        File cacheDir = getVideoCacheDir(context);
        String name = fileNameGenerator.generate(url);
        if (new File(cacheDir, name).exists()) {
            return true;
        }
        File partial = new File(cacheDir, name + ".download");
        return partial.exists() && partial.length() >= PreLoadTask.PRELOAD_LENGTH;
    }
}
