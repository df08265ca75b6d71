package com.danikula.videocache.preload;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The app's one video cache proxy, made on first use and shared by the players and the preloader.
 */
public class PlayerEnvironment {
    private static HttpProxyCacheServer proxy;

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
