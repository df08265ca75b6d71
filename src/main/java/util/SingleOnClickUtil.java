package util;

/**
 * Click debouncing: the checks return true when the click may go ahead, false for a repeat
 * within the interval.
 */
public class SingleOnClickUtil {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    private final long intervalTime;
    private long lastMineClickTime;

    public SingleOnClickUtil(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public synchronized boolean isFastMineClick() {
        long now = System.currentTimeMillis();
        if (now - lastMineClickTime >= intervalTime) {
            lastMineClickTime = now;
            return true;
        }
        return false;
    }
}
