/*
 * Presenter that passes view requests to a UserModel and passes the model's results back to a
 * UserView. It hands itself to the model as the callback. Each success or fail therefore reaches
 * the view with the same what tag given to doToken or doPost, so the view can tell which request
 * answered.
 */
package com.beltadex.circleuser.circleVideo.mvp.presenter;

import com.beltadex.circleuser.circleVideo.mvp.model.UserModel;
import com.beltadex.circleuser.circleVideo.mvp.view.UserView;

import java.util.Map;

import network.netXutil.BhResponseError;

public class UserPresenterml implements UserPresenter, UserModel.CallbackLisenter {

    private UserModel userModel;

    private UserView userView;

    public UserPresenterml(UserModel userModel, UserView userView) {
        this.userModel = userModel;
        this.userView = userView;
    }

    @Override
    public void doToken(int what, String host, Map<String, String> map) {
        // Passing this as the callback is what routes the model's result into success or fail
        // below.
        userModel.doToken(what,host,map, this);
    }

    @Override
    public void doPost(int what, String host, Map<String, String> map) {

        userModel.doPost(what,host,map,this);
    }

    @Override
    public void success(int what, Object data) {
        userView.success(what,data);
    }

    @Override
    public void fail(BhResponseError ex) {
        userView.fail(ex);
    }
}
