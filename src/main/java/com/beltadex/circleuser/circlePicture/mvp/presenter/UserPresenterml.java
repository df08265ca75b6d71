/*
 * Sits between a UserView and a UserModel. Each do method forwards its request to the model with
 * the presenter itself as the callback, and success and fail relay the model's results straight to
 * the view. Both references are set once in the constructor and never cleared.
 */
package com.beltadex.circleuser.circlePicture.mvp.presenter;

import com.beltadex.circleuser.circlePicture.mvp.model.UserModel;
import com.beltadex.circleuser.circlePicture.mvp.view.UserView;

import java.util.Map;

import network.netXutil.BhResponseError;

public class UserPresenterml implements UserPresenter, UserModel.CallbackLisenter {
    private UserView userView;
    private UserModel userModel;
    public UserPresenterml(UserModel userMode, UserView userView) {
        this.userModel = userMode;
        this.userView = userView;
    }
    @Override
    public void doToken(int type, String s, Map<String, String> map) {
        // Passing this makes the presenter the listener, so results arrive in success or fail
        // below.
        userModel.doToken(type, s, map, this);
    }
    @Override
    public void doPost(int type, String s, Map<String, String> map) {
        userModel.doPost(type, s, map, this);
    }
    @Override
    public void success(int type, Object data) {
        userView.success(type, data);
    }
    @Override
    public void fail(BhResponseError error) {
        userView.fail(error);
    }
}
