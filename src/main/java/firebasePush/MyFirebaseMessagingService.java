/*
 * Handles Firebase Cloud Messaging callbacks for two purposes: passing pushes and tokens to the
 * Rong push library, and registering the device with the app's backend. Each incoming message is
 * first handed to Rong as raw JSON, then checked for a social-activity type that triggers an
 * app-wide EventBus event. When the token changes, the current instance-id token is fetched
 * asynchronously. getMessagePhone then caches device and app details in PreferenceUtil, and
 * senMessage reads those values back to build the upload body. getMessagePhone must therefore
 * finish saving before senMessage runs.
 */
package firebasePush;

import android.app.Notification;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import base.MyApplication;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import event.Event;
import event.EventBus;

import io.rong.push.PushManager;
import io.rong.push.PushType;
import io.rong.push.common.RLog;

import java.util.HashMap;
import java.util.Map;

import jpush.ExampleUtil;

import language.LocalManageUtil;

import network.AllCanOprator;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;
import org.json.JSONObject;

import urlutils.PreferenceUtil;
import urlutils.SystemUtil;
import urlutils.Utils;

import util.L;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMessagingService";

    private static final int NO_3 = 0x0003;
    private Notification.Builder builder;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A null message skips both the Rong hand-off and the event dispatch.
        if (remoteMessage != null) {
            sendRongPush(remoteMessage);
            sendNotification(remoteMessage);
        }
    }

    private void sendRongPush(RemoteMessage remoteMessage) {
        try {
            // The data map becomes a JSONObject. getString throws JSONException when the "message"
            // key is absent, and the exception is caught here, so sendNotification still runs for
            // messages that carry no Rong payload.
            JSONObject json = new JSONObject(remoteMessage.getData());
            String pushData = json.getString("message");
            PushManager.getInstance().onPushRawData(MyFirebaseMessagingService.this, PushType.GOOGLE_FCM,pushData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void sendNotification(RemoteMessage remoteMessage) {
        String type = remoteMessage.getData().get("type");
        // A missing or empty "type" posts nothing.
        if(type!=null &&type.length()>0) {
            boolean isAlive=MyApplication.getInstance().isBackGround;
            Event. WSM binDevice = new Event.WSM();
            binDevice.setType(6);
            // "comment", "like" and "follow" are matched ignoring case and all post the same
            // type-6 event, so subscribers cannot tell them apart. Any other type is ignored.
            if ("comment".equalsIgnoreCase(type)) {
                //评论
                EventBus.getDefault().post(binDevice);
            } else if ("like".equalsIgnoreCase(type)) {
                //点赞
                EventBus.getDefault().post(binDevice);
            } else if ("follow".equalsIgnoreCase(type)) {
                //粉丝
                EventBus.getDefault().post(binDevice);
            }
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Called when the FCM registration token is updated.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        RLog.d("RongFirebaseMessagingService", "on NewToken");

        // Rong receives the token passed to this callback, while the backend upload below uses the
        // token returned by the instance-id task.
        PushManager.getInstance().onReceiveToken(MyFirebaseMessagingService.this, PushType.GOOGLE_FCM, token);
        L.e(TAG, "token--------:" + token);
        // Only a success listener is attached, so a failed instance-id lookup ends without any
        // device upload.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String newToken = instanceIdResult.getToken();
                L.e(TAG, newToken);
                getMessagePhone(newToken);
            }
        });
    }

    public void getMessagePhone(String token) {
        // Each value is stored under the key that senMessage later reads, so the key strings in
        // both methods must stay identical.
        PreferenceUtil.getInstance().saveString("deviceid", ExampleUtil.getDeviceId(getApplicationContext()));
        PreferenceUtil.getInstance().saveString("phonefactory", SystemUtil.getDeviceBrand());
        PreferenceUtil.getInstance().saveString("phone_name", SystemUtil.getSystemModel());
        PreferenceUtil.getInstance().saveString("systemVersion", SystemUtil.getSystemVersion());
        String versionName;
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            PreferenceUtil.getInstance().saveString("app_version", versionName);
            // The short version is the first character of versionName, so "2.4.1" is stored as
            // "2".
            String short_version = versionName.substring(0, 1);
            PreferenceUtil.getInstance().saveString("short_version", short_version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The flag is true when no app token is stored yet. A UUID is then generated once and
        // reused on every later registration.
        boolean isHaveToken = TextUtils.isEmpty(PreferenceUtil.getInstance().getString("app_token", ""));
        if (isHaveToken) {
            PreferenceUtil.getInstance().saveString("app_token", Utils.getUUID());
        }
        // The upload runs even when the package lookup above failed.
        senMessage(token);

    }

    private void senMessage(final String token) {
        Map<String, Object> bindDevice = new HashMap<String, Object>();
        // Any key that was never saved is sent as an empty string because of the "" default.
        bindDevice.put("vendorUUID", PreferenceUtil.getInstance().getString("deviceid", ""));
        bindDevice.put("devicePlatformName", PreferenceUtil.getInstance().getString("phone_name", ""));
        bindDevice.put("systemName", "Android");
        bindDevice.put("phoneModel", PreferenceUtil.getInstance().getString("phonefactory", ""));
        bindDevice.put("appVersion", PreferenceUtil.getInstance().getString("app_version", ""));
        bindDevice.put("appBundleIdentifier", "com.beltadex");
        bindDevice.put("systemVersion", PreferenceUtil.getInstance().getString("systemVersion", ""));
        bindDevice.put("appShortVersion", PreferenceUtil.getInstance().getString("short_version", ""));
        bindDevice.put("deviceToken", PreferenceUtil.getInstance().getString("app_token", ""));
        bindDevice.put("deviceType", 2);
        LocalManageUtil.getSystemLocale(getApplicationContext());
        // getSystemLocale is called first and its return value is discarded; the language sent is
        // whatever getSeletedCodeStr reports afterwards.
        bindDevice.put("deviceLanguage", LocalManageUtil.getSeletedCodeStr());
        bindDevice.put("deviceCountry", AllCanOprator.getInstance().getCurrentCountry());
        // registrationId carries the FCM token, while deviceToken carries the locally generated
        // app UUID.
        bindDevice.put("registrationId", token);
        bindDevice.put("deviceRegisterType", "fcm");

        // All three callbacks only log or do nothing, so a failed upload is not retried until the
        // next token refresh.
        MyXUtil resJpushDto = new MyXUtil(MyFirebaseMessagingService.this) {
            @Override
            public void loadSuccess(Object obj) {
                String str = (String) obj;
                L.e(TAG, "获取成功" + token);
            }

            @Override
            public void loadError(BhResponseError error) {
                L.e(TAG, "获取失败" + token);
            }

            @Override
            public void finish() {
            }
        };
        L.e(TAG, RequestUrl.getInstance().DEVICE_UPLOAD + " :" + new JSONObject(bindDevice));
        resJpushDto
                .post(RequestUrl.getInstance().DEVICE_UPLOAD, bindDevice, true, null, false, null);
    }


}
