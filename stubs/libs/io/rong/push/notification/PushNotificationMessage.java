/*
 * Stand-in for RongCloud Push 4.0.x (io.rong.push.notification.PushNotificationMessage): what a
 * push notification carries.
 */
package io.rong.push.notification;

public class PushNotificationMessage {

    private String targetUserName;
    private String pushContent;
    private String senderId;

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getSenderId() {
        return senderId;
    }
}
