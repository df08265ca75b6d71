/*
 * Picks which video urls still need preloading and runs a PreLoadTask for each on the shared
 * thread pool. One process-wide instance holds the proxy server, an Md5 file-name generator and
 * the context; hasEnoughCache checks a url against them, and getLocalUrlAppendWithUrl maps a url
 * through the proxy.
 */
package com.danikula.videocache.preload;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.preload.util.AndroidUtils;
import com.danikula.videocache.preload.util.ThreadManagerSingle;

import java.util.List;

public class PreLoadManager {
    public static final String TAG =PreLoadManager.class.getSimpleName();
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile PreLoadManager sInstance;
    public HttpProxyCacheServer httpProxyCacheServer;
    public Context context ;
    public Md5FileNameGenerator fileNameGenerator;

    public Handler handler;
    private PreLoadManager(Context context) {
        this.httpProxyCacheServer = PlayerEnvironment.getProxy(context);
        this.fileNameGenerator=new Md5FileNameGenerator();
        this.context=context;
    }

    public static PreLoadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreLoadManager.class) {
                if (sInstance == null) {
                    // Only the first caller's context is kept; contexts passed on later calls are
                    // ignored.
                    sInstance = new PreLoadManager(context);
                }
            }
        }
        return sInstance;
    }


    public boolean hasEnoughCache( String url) {
      return   AndroidUtils.hasEnoughCache(context,fileNameGenerator,url);
    }


    // Queues a preload task for every url that is not cached enough yet.
    public synchronized   void addPreLoadUrls(  List<String> urls) {
        // Null or empty lists queue nothing.
        if (urls == null || urls.size()<=0){
            return;
        }

        Log.e("main",TAG+" recycler PreLoadTask into pool");
        for (int i =0;i<urls.size();i++){
            // The list index i is passed to the task alongside its url.
            PreLoadTask preLoadTask = new PreLoadTask(context,urls.get(i),i);
            if (!hasEnoughCache(urls.get(i))){
                ThreadManagerSingle.getInstance().getExecutorService().execute(preLoadTask);
            }
        }

    }


    public String getLocalUrlAppendWithUrl(String url){
        // Without a proxy server, the original url is returned unchanged.
        if (httpProxyCacheServer ==null){
            return url;
        }else {
            String proxyUrl = httpProxyCacheServer.getProxyUrl(url);
            return proxyUrl;
        }
    }

}
