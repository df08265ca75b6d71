// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.task;

import android.content.Context;

import com.lcw.library.imagepicker.listener.MediaLoadCallback;

/**
 * Scans the device's videos and hands them, grouped by folder, to the callback.
 */
public class VideoLoadTask implements Runnable {

    private final Context mContext;
    private final MediaLoadCallback mCallback;

    public VideoLoadTask(Context context, MediaLoadCallback callback) {
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    @Override
    public void run() {
        mCallback.loadMediaSuccess(MediaStoreReader.folders(MediaStoreReader.videos(mContext)));
    }
}
