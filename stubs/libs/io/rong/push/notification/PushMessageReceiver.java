/*
 * Stand-in for RongCloud Push 4.0.x (io.rong.push.notification.PushMessageReceiver): base of the
 * app's push receiver. No push service is reachable here, so nothing broadcasts to it.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;
import io.rong.push.common.RLog;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        RLog.d("PushMessageReceiver", pushType + " " + action + " " + resultCode);
    }
}
