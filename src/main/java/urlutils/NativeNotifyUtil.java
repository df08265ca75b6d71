package urlutils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import base.MyApplication;

/**
 * System notification for a private chat message. One notification per chat, tagged with the
 * user id (the chat's room id) and id 0, so opening the chat can cancel it; the number of
 * messages it stands for is kept in the preference under the same room id and reset there.
 * From Android 8 the channel decides sound and vibration, and a channel keeps them once made, so
 * each setting of the two switches has a channel of its own.
 */
public class NativeNotifyUtil {
    private static final String CHANNEL_ID = "private_chat";

    public static void sendNotifyForPriChat(String title, String content, int userId) {
        Context context = MyApplication.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        boolean voice = PreferenceUtil.getInstance().getBoolean("msgNotifyVoice", true);
        boolean vibrate = PreferenceUtil.getInstance().getBoolean("msgNotifyVibrate", false);
        String channelId = CHANNEL_ID + (voice ? "_sound" : "") + (vibrate ? "_vibrate" : "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Chat", NotificationManager.IMPORTANCE_HIGH);
            if (!voice) {
                channel.setSound(null, null);
            }
            channel.enableVibration(vibrate);
            manager.createNotificationChannel(channel);
        }
        String roomId = String.valueOf(userId);
        int count = PreferenceUtil.getInstance().getInt(roomId, 0) + 1;
        PreferenceUtil.getInstance().saveInt(roomId, count);

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "privateMessage");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, userId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int defaults = 0;
        if (voice) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setNumber(count)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(roomId, 0, builder.build());
    }
}
