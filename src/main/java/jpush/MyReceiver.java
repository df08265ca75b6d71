/*
 * Receives JPush broadcasts and turns them into app actions chosen by the intent's action string.
 * A registration ID is posted on the EventBus as a PushIdEvent. An arriving notification of type
 * comment, like or follow posts a WSM event with type 6. Opening a notification launches
 * MainActivity with a notify_type_key picked from the payload type. The payload is a JSON string
 * under the EXTRA key, parsed by ParserJson into a PushBean before any type is checked. Custom
 * messages, rich push callbacks and connection changes are only logged.
 */
package jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import bean.PushBean;

import cn.jpush.android.helper.Logger;

import com.beltadex.MainActivity;

import event.Event;
import event.EventBus;

import java.util.Iterator;

import network.ParserJson;

import org.json.JSONException;
import org.json.JSONObject;

import util.L;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Shared tag prefix for every log line this receiver writes.
     */
    private static final String TAG = "JIGUANG-Example";

    /**
     * Dispatches JPush broadcasts by action string. Any exception, including one from a missing
     * extras bundle, is caught below and logged.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {

        try {

            Bundle bundle = intent.getExtras();
            // Read once and logged for every action, whatever it turns out to be; a missing extra
            // just prints as null here.
            String extrasString = bundle.getString("cn.jpush.android.EXTRA");
            L.e(TAG + "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasString);
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasString);

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                // The receiver keeps no state of its own, so the registration ID reaches the rest
                // of the app only through this bus event.
                Event.PushIdEvent event = new Event.PushIdEvent(regId);
                EventBus.getDefault().post(event);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt yields 0 when the ID is absent, so a missing ID logs as 0 rather
                // than failing.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                String push = bundle.getString("cn.jpush.android.EXTRA");
                // isEmpty covers both null and "", so no parse is attempted without a payload.
                if (!TextUtils.isEmpty(push)) {
                    PushBean pushBean = ParserJson.getInstance().getPush(push);
                    if (pushBean != null) {
                        // The event is built before the type is known but is posted only for the
                        // three matching types. The match ignores case, so "LIKE" also posts type
                        // 6, while any other type posts nothing.
                        Event.WSM event4 = new Event.WSM();
                        event4.setType(6);
                        if ("comment".equalsIgnoreCase(pushBean.getType())) {

                            EventBus.getDefault().post(event4);
                        } else if ("like".equalsIgnoreCase(pushBean.getType())) {

                            EventBus.getDefault().post(event4);
                        } else if ("follow".equalsIgnoreCase(pushBean.getType())) {

                            EventBus.getDefault().post(event4);
                        }
                    }
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required
                // for startActivity to work from here.
                Intent mainActivity = new Intent(context, MainActivity.class);
                mainActivity.putExtra("first", false);
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);

                String push = bundle.getString("cn.jpush.android.EXTRA");

                if (!TextUtils.isEmpty(push)) {
                    PushBean pushBean = ParserJson.getInstance().getPush(push);
                    if (pushBean != null) {
                        StringBuilder show = new StringBuilder();
                        if ("privateMessage".equalsIgnoreCase(pushBean.getType())) {
                            //私信
                            mainActivity.putExtra("notify_type_key", 1001);
                            mainActivity.putExtra("userId", pushBean.getUser_id());

                        } else if ("post_comment".equalsIgnoreCase(pushBean.getType())) {
                            //直接打开帖子评论
                            mainActivity.putExtra("notify_type_key", 1006);

                        } else if ("comment".equalsIgnoreCase(pushBean.getType())) {
                            //评论
                            mainActivity.putExtra("notify_type_key", 1002);

                        } else if ("like".equalsIgnoreCase(pushBean.getType())) {
                            //赞
                            mainActivity.putExtra("notify_type_key", 1003);

                        } else if ("follow".equalsIgnoreCase(pushBean.getType())) {
                            //关注
                            mainActivity.putExtra("notify_type_key", 1004);

                        } else if ("global".equalsIgnoreCase(pushBean.getType())) {

                        }
                        // Runs for every payload that parses, including global and unrecognised
                        // types. For example, type "global" launches MainActivity with only
                        // "first" set and no notify_type_key.
                        context.startActivity(mainActivity);
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed", e);
        }

    }

    /**
     * Builds a log-friendly dump of the bundle, with one "\nkey:…, value:…" line per entry.
     * NOTIFICATION_ID and CONNECTION_CHANGE are read with typed getters. EXTRA is expanded into
     * one line per JSON key; for example, {"type":"like"} gives "key:cn.jpush.android.EXTRA,
     * value: [type - like]". An empty EXTRA is skipped, and malformed JSON logs an error and adds
     * nothing for that key.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Logs the whole bundle under tag "main" and takes no further action on custom messages.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        Log.e("main", bundle.toString());
    }
}
