package util;

/**
 * Queue for loading chat history pages.
 */
public class ThreadPrivateMsgUtil extends ThreadUtil {
    private static ThreadPrivateMsgUtil threadPrivateMsgUtil = new ThreadPrivateMsgUtil();

    private ThreadPrivateMsgUtil() {
    }

    public static ThreadPrivateMsgUtil getInstance() {
        return threadPrivateMsgUtil;
    }
}
