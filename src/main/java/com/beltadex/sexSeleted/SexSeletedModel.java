/*
 * Holds the activity and the current user for the gender screen and sends the gender update.
 * netReqUserSex posts one user_gender parameter through MyXUtil and relays its success, error and
 * finish callbacks unchanged to the listener, which the presenter implements.
 */
package com.beltadex.sexSeleted;

import android.app.Activity;

import bean.DBUser;
import bean.ReqUserInfo;

import java.util.HashMap;
import java.util.Map;

import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.L;

public class SexSeletedModel {

    Activity activity;
    DBUser dbUser;

    SexSeletedModel(Activity activity, DBUser dbUser){
        this.activity = activity;
        this.dbUser = dbUser;
    }

    public Activity getActivity() {
        return activity;
    }

    public DBUser getDbUser() {
        return dbUser;
    }


    /**
     * Callback contract for the request. The presenter hides its loading animation in
     * finishForReqUserSex.
     */
    interface OnReqUserSexFinishedListener{
        void loadSuccessForReqUserSex(Object object);

        void loadErrorForReqUserSex(BhResponseError e);
        void finishForReqUserSex();
    }


    /**
     * sex is sent exactly as passed in. ReqUserInfo.class is handed to MyXUtil along with the
     * body.
     */
    public void netReqUserSex(int sex, final OnReqUserSexFinishedListener onReqUserSexFinishedListener){
        MyXUtil myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                L.e("更改个人信息：：：：："+object.toString());
                onReqUserSexFinishedListener.loadSuccessForReqUserSex(object);
            }

            @Override
            public void loadError(BhResponseError e) {
                onReqUserSexFinishedListener.loadErrorForReqUserSex(e);
            }

            @Override
            public void finish() {
                onReqUserSexFinishedListener.finishForReqUserSex();
            }
        };
        Map<String, Object> param = new HashMap<>();
        // The request body carries only this one entry.
        param.put("user_gender", sex);
        myXUtil.post(RequestUrl.getInstance().UPDATE_MYSELF_URL, param, true, ReqUserInfo.class, false, null);
    }
}
