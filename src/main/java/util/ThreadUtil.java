package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread, one after another in the order given (a draft saved and then
 * deleted stays deleted). ThreadMessageUtil and ThreadPrivateMsgUtil are further queues of the
 * same kind.
 */
public class ThreadUtil {
    private static ThreadUtil threadUtil = new ThreadUtil();
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    protected ThreadUtil() {
    }

    public static ThreadUtil getInstance() {
        return threadUtil;
    }

    public void excute(Runnable runnable) {
        executorService.execute(runnable);
    }
}
