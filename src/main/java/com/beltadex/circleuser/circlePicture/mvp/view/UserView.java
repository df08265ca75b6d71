/*
 * Receives request results from the presenter, tagged with the starting type.
 */
package com.beltadex.circleuser.circlePicture.mvp.view;

import network.netXutil.BhResponseError;

public interface UserView {
    void success(int type, Object data);
    void fail(BhResponseError error);
}
