/*
 * Stand-in for RongCloud Push 4.0.x (io.rong.push.PushManager): the app hands it FCM data and
 * tokens. No push service is reachable here, so both are only logged.
 */
package io.rong.push;

import android.content.Context;

import io.rong.push.common.RLog;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void onPushRawData(Context context, PushType type, String data) {
        RLog.d("PushManager", type + " data: " + data);
    }

    public void onReceiveToken(Context context, PushType type, String token) {
        RLog.d("PushManager", type + " token: " + token);
    }
}
