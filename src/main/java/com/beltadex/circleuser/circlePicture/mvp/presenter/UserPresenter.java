/*
 * Requests a view can start; each type value comes back through UserView.
 */
package com.beltadex.circleuser.circlePicture.mvp.presenter;

import java.util.Map;

public interface UserPresenter {
    void doToken(int type, String url, Map<String, String> params);
    void doPost(int type, String url, Map<String, String> params);
}
