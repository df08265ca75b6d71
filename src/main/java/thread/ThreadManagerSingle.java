/*
 * Lazily creates one shared cached thread pool and hands it out through a single eagerly built
 * instance.
 */
package thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManagerSingle {
    private static ThreadManagerSingle threadManagerSingle = new ThreadManagerSingle();
    ExecutorService cachedThreadPool;

    private ThreadManagerSingle() {
    }

    public static ThreadManagerSingle getInstance() {
        return threadManagerSingle;
    }
    
    /**
     * Synchronized so concurrent first calls cannot create two pools; later calls return the same
     * executor.
     */
    public synchronized ExecutorService getExecutorService() {
        if (cachedThreadPool == null) {
            
            cachedThreadPool = Executors.newCachedThreadPool();
            
        }
        return cachedThreadPool;
    }

}
