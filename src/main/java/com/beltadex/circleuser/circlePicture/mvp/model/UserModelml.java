/*
 * Runs each request through an anonymous MyXUtil subclass that reports back to the given listener.
 * loadSuccess casts the result to String and passes it on with the caller's type, and loadError
 * passes the error through unchanged. doToken sends a GET and doPost a POST, and their flag
 * arguments differ only in the third one. finish is empty, so nothing runs after either outcome.
 */
package com.beltadex.circleuser.circlePicture.mvp.model;

import java.util.Map;

import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

public class UserModelml implements UserModel {
    @Override
    public void doToken(final int type, String s, Map<String, String> map, final CallbackLisenter callbackLisenter) {
        new MyXUtil() {
            @Override
            public void loadSuccess(Object result) {
                // Assumes MyXUtil delivers a String; any other result type throws
                // ClassCastException here.
                String result1 = (String)result;
                // type is captured from the enclosing call, so the listener learns which request
                // finished.
                callbackLisenter.success(type,result1);
            }
            @Override
            public void loadError(BhResponseError error) {
                callbackLisenter.fail(error);
            }
            @Override
            public void finish() {
            }
        }.get(s, map,false,null,false,null);
    }
    @Override
    public void doPost(final int type, String s, Map<String, String> map,final CallbackLisenter callbackLisenter) {
        new MyXUtil() {
            @Override
            public void loadSuccess(Object result) {
                String result1 = (String)result;
                callbackLisenter.success(type,result1);
            }
            @Override
            public void loadError(BhResponseError error) {
                callbackLisenter.fail(error);
            }
            @Override
            public void finish() {
            }
        }.post(s, map, true, null, false, null);
    }
}
