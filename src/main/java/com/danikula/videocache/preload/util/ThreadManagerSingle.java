/*
 * Holds one eagerly created instance that hands out a single shared thread pool.
 */
package com.danikula.videocache.preload.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManagerSingle {
    private static ThreadManagerSingle threadManagerSingle = new com.danikula.videocache.preload.util.ThreadManagerSingle();
    ExecutorService cachedThreadPool ;
    private ThreadManagerSingle() {

    }


    public static com.danikula.videocache.preload.util.ThreadManagerSingle getInstance() {
        return threadManagerSingle;
    }

    /**
     * Creates a cached pool on the first call and returns that same pool afterwards; idle threads
     * are reused and new ones are started as needed.
     */
    public ExecutorService getExecutorService(){
        if (cachedThreadPool==null) {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        return cachedThreadPool;
    }





}
