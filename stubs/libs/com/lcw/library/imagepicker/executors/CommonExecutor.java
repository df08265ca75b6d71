// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the media scans off the UI thread.
 */
public class CommonExecutor {

    private static final CommonExecutor INSTANCE = new CommonExecutor();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static CommonExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
