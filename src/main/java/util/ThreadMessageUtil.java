package util;

/**
 * Queue for the conversation list work.
 */
public class ThreadMessageUtil extends ThreadUtil {
    private static ThreadMessageUtil threadMessageUtil = new ThreadMessageUtil();

    private ThreadMessageUtil() {
    }

    public static ThreadMessageUtil getInstance() {
        return threadMessageUtil;
    }
}
