/*
 * Receives push notifications from the RongCloud push SDK. On arrival it logs the notification as
 * JSON and raises a local private-chat notification. On a click it only logs. Third-party push
 * state codes are logged and then passed on to the base receiver.
 */
package rongPush;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import urlutils.RemoteNotifyUtil;

import com.solrilor.libcommon.utils.GsonUtil;
import util.L;

public class RongYReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        L.e("=====收到通知======" + GsonUtil.getInstance().toJsonStr(pushNotificationMessage));
        // The sender id is parsed as an int to key the notification. Integer.parseInt throws
        // NumberFormatException on a non-numeric or null id, and it is not caught here.
        RemoteNotifyUtil.sendNotifyForPriChat(pushNotificationMessage.getTargetUserName(),pushNotificationMessage.getPushContent(),Integer.parseInt(pushNotificationMessage.getSenderId()));
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        L.e("=====点击通知======"+GsonUtil.getInstance().toJsonStr(pushNotificationMessage));
        return true;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String s, long l) {
        L.e("======推送状态码======"+l);
        super.onThirdPartyPushState(pushType, s, l);
    }
}
