/*
 * Sends the friend-list GET request through one shared instance and an anonymous MyJavaXUtil
 * subclass, forwarding that subclass's success, error and finish callbacks to a caller-supplied
 * NetCompleteListener. The request is sent only when a user token is stored.
 */
package network.netReq;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.netXutil.BhResponseError;
import network.netXutil.java.MyJavaXUtil;

import urlutils.PreferenceUtil;

/**
 * 网络请求
 */
public class NetJavaReq {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller gets
     * this same object.
     */
    private static NetJavaReq netReq = new NetJavaReq();

    private NetJavaReq() {
    }

    public static NetJavaReq getInstance() {
        return netReq;
    }

    public void netGetMyFriendList(final NetCompleteListener completeListener) {
        netGetMyFriendList(true, completeListener);
    }

    /**
     * isExitLogin goes to setExitLogin, which decides whether a 401 on this request opens the
     * login-expired dialog; the one-argument overload passes true.
     */
    public void netGetMyFriendList(boolean isExitLogin, final NetCompleteListener completeListener) {
        String user_token = PreferenceUtil.getInstance().getString("user_token", "");
        // With no token the method returns at once, so the listener gets no loadSuccess, loadError
        // or finish call at all.
        if (TextUtils.isEmpty(user_token)) {
            return;
        }
        MyJavaXUtil netXUtil = new MyJavaXUtil() {

            @Override
            public void loadSuccess(Object result) {
                // Each callback checks for a null listener, so the request can be sent without
                // anyone observing its outcome.
                if (completeListener != null) {
                    completeListener.loadSuccess(result);
                }
            }

            @Override
            public void loadError(BhResponseError responseError) {
                if (completeListener != null) {
                    completeListener.loadError(responseError);
                }
            }

            @Override
            public void finish() {
                if (completeListener != null) {
                    completeListener.finish();
                }
            }


        };
        netXUtil.setExitLogin(isExitLogin);


        // Because initNet runs with isAddQueryStr true, each list element becomes its own appid
        // parameter, logged as ?appid=sss&appid=1&appid=true.
        List values = new ArrayList();
        values.add("sss");
        values.add(1);
        values.add(true);


        Map<String, List> params = new HashMap<>();
        params.put("appid", values);

        // With isJson and isJsonArray false, no result class and no dialog, loadSuccess receives
        // the raw data string.
        netXUtil.get("http://127.0.0.1", params
                , false, false, true, null,
                false, null);
    }

    public interface NetCompleteListener {
        void loadSuccess(Object result); //成功

        void loadError(BhResponseError responseError); //失败

        void finish();  //最后
    }
}
