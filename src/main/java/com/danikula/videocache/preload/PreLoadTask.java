package com.danikula.videocache.preload;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Reads the start of a video through the cache proxy, so the proxy stores it and playback can
 * begin at once when the video is opened later.
 */
public class PreLoadTask implements Runnable {
    private static final String TAG = PreLoadTask.class.getSimpleName();
    /**
     * Bytes read ahead per video.
     */
    public static final int PRELOAD_LENGTH = 512 * 1024;

    private final Context context;
    private final String url;
    private final int index;

    public PreLoadTask(Context context, String url, int index) {
        this.context = context;
        this.url = url;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            String proxyUrl = PreLoadManager.getInstance(context).getLocalUrlAppendWithUrl(url);
            URLConnection connection = new URL(proxyUrl).openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8 * 1024];
            int total = 0;
            int read;
            try {
                while (total < PRELOAD_LENGTH && (read = in.read(buffer)) != -1) {
                    total += read;
                }
            } finally {
                in.close();
            }
            Log.d(TAG, "preloaded " + total + " bytes of video " + index + ": " + url);
        } catch (Exception e) {
            Log.e(TAG, "preload failed for video " + index + ": " + e);
        }
    }
}
