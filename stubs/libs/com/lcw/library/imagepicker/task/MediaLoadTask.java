// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.task;

import android.content.Context;

import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.listener.MediaLoadCallback;

import java.util.List;

/**
 * Scans the device's images and videos together and hands them, grouped by folder, to the callback.
 */
public class MediaLoadTask implements Runnable {

    private final Context mContext;
    private final MediaLoadCallback mCallback;

    public MediaLoadTask(Context context, MediaLoadCallback callback) {
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    @Override
    public void run() {
        List<MediaFile> files = MediaStoreReader.images(mContext);
        files.addAll(MediaStoreReader.videos(mContext));
        mCallback.loadMediaSuccess(MediaStoreReader.folders(files));
    }
}
