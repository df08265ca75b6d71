package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class HandlerUtil {
    private static HandlerUtil handlerUtil = new HandlerUtil();
    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected HandlerUtil() {
    }

    public static HandlerUtil getInstance() {
        return handlerUtil;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
