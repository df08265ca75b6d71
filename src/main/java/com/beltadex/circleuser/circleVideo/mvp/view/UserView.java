/*
 * Receives the result of a request tagged by what, or the error of a failed one.
 */
package com.beltadex.circleuser.circleVideo.mvp.view;

import network.netXutil.BhResponseError;

public interface UserView {


    void success(int what, Object data);
    void fail(BhResponseError ex);
}
