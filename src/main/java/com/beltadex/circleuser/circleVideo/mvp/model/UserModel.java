/*
 * Callback-based network contract: the int type given with each request is passed back unchanged
 * to success, so one listener can tell its requests apart.
 */
package com.beltadex.circleuser.circleVideo.mvp.model;

import java.util.Map;

import network.netXutil.BhResponseError;

public interface UserModel {
    //进行网络访问的方法
    void doToken(int type,String url, Map<String, String> params, CallbackLisenter callbackLisenter);
    void doPost(int type, String url, Map<String, String> params, CallbackLisenter callbackLisenter);

    //成功失败返回结果的类
    interface  CallbackLisenter{
         void success(int type, Object data);
         void fail(BhResponseError error);
    }
}
