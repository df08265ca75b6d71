/*
 * Two presenter calls that send map parameters to a host, each tagged with a what code.
 */
package com.beltadex.circleuser.circleVideo.mvp.presenter;

import java.util.Map;

public interface UserPresenter {


    void doToken(int what, String host, Map<String,String> map);
    void doPost(int what, String host, Map<String,String> map);



}
