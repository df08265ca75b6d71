package util;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * HandlerUtil plus refreshing a list adapter from any thread.
 */
public class HandlerMainThreadUtil extends HandlerUtil {
    private static HandlerMainThreadUtil handlerMainThreadUtil = new HandlerMainThreadUtil();

    private HandlerMainThreadUtil() {
    }

    public static HandlerMainThreadUtil getInstance() {
        return handlerMainThreadUtil;
    }

    /**
     * notifyDataSetChanged at once on the main thread, otherwise posted to it.
     */
    public void notifyRecycleAdapterData(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            return;
        }
        onMainThread(adapter::notifyDataSetChanged);
    }

    /**
     * Runs at once on the main thread, otherwise posted to it.
     */
    public void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
