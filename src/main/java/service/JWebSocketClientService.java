/*
 * Keeps a RongCloud IM connection alive as an Android service and routes incoming messages to
 * local storage, notifications and EventBus subscribers. A start request, or a heartbeat on the
 * service's Handler, fetches a token for the stored user over HTTP and connects whenever the
 * client is missing or not connected. The heartbeat first runs after 20 seconds and then every 10.
 * Once the message database opens, it makes sure a service conversation exists, posts a bare
 * Event.WSM and installs the receive listener. Private messages are saved on a shared executor
 * (text after translation), group and chat-room ones go to EventBus, and others are saved as a
 * placeholder.
 */
package service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import base.MyApplication;

import bean.DBUser;
import bean.UserBean;
import bean.groupNotification.DBGroupNotification;
import bean.rongYunBean.myMessage.FriendDeleteMessage;
import bean.rongYunBean.myMessage.FriendRequestMessage;
import bean.rongYunBean.myMessage.FriendRequestReposedMessage;
import bean.rongYunBean.myMessage.MatchedUserMessage;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;

import dialog.MatchInTopDialog;

import event.Event;
import event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import thread.SocketCreateBeltadexThread;
import thread.SocketSaveThread;
import thread.SocketTranslateThread;
import thread.ThreadManagerSingle;

import urlutils.NativeNotifyUtil;
import urlutils.PreferenceUtil;

import com.solrilor.libcommon.utils.GsonUtil;
import util.ImageUtil;
import util.L;
import util.NetUtil;

public class JWebSocketClientService extends Service {
    private static final long HEART_BEAT_RATE = 10 * 1000;//每隔10秒进行一次对长连接的心跳检测
    /**
     * Separates title and content when a service notice is stored as one text (read back with
     * String.split, so it holds no regex characters).
     */
    public static final String splitTitleAndContent = "@#@";
    private URI uri;

    /**
     * Set from RongIMClient.connect once a token is parsed and the network check passes, and null
     * until then. The heartbeat treats null like a lost connection and answers it with another
     * connect attempt.
     */
    public RongIMClient client;

    /**
     * One binder serves the whole service lifetime and every onBind returns it. Its getService
     * hands back this instance, so bound components can reach client directly.
     */
    private JWebSocketClientBinder mBinder = new JWebSocketClientBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        L.e("执行了 onCreate");
        // The first check runs 20 s after creation (the 10 s rate plus 10 s), which leaves time
        // for onStartCommand's connect. After that the runnable reposts itself every 10 s.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE+10*1000);//开启心跳检测

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.e("执行了 onStartCommand");
        // Each start request reconnects unless a client exists and reports CONNECTED, so a start
        // on a live connection does nothing extra.
        if (client == null || client.getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            initSocketClient();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Only the pending heartbeat is cancelled here. The RongIM connection and the receive
        // listener are left as they are.
        mHandler.removeCallbacks(heartBeatRunnable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        L.e("执行了 onBind");
        return mBinder;
    }

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    //获取融云token并建立连接
    private void initSocketClient() {
        // The logged-in user is read from the user_json preference, which defaults to an empty
        // JSON object. If parsing yields no user, no token is requested and client stays
        // unchanged.
        String user_json = PreferenceUtil.getInstance().getString("user_json", "{}");
        UserBean.User user = ParserJson.getInstance().getUser(user_json);

        if (user != null) {
            MyXUtil myXUtil = new MyXUtil() {
                @Override
                public void loadSuccess(Object object) {
                    String userToken = ((String) object);
                    L.e("userToken:  " + userToken);
                    String token = "";
                    try {
                        // A body that fails to parse, or a token that is not a String, returns
                        // here without connecting. client then keeps its old value and the next
                        // heartbeat tries again.
                        token = (String) GsonUtil.getInstance().jsonToMap(userToken).get("token");
                    } catch (Exception e) {
                        return;
                    }
                    // Connects only when NetUtil.getNetWorkStart does not return 1, the same check
                    // reconnectWs makes before fetching. If it returns 1, the fetched token is
                    // dropped.
                    if (NetUtil.getNetWorkStart(MyApplication.getInstance()) != 1) {
                        client = RongIMClient.connect(token, new RongIMClient.ConnectCallbackEx() {
                            @Override
                            public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                                L.e("===userToken===融云连接码：" + databaseOpenStatus);
                                // Everything below runs only on DATABASE_OPEN_SUCCESS. Any other
                                // status is just logged at the end of this callback.
                                if (databaseOpenStatus == RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS) {
                                    RongIMClient.getInstance().setPushContentShowStatus(true, null);

                                    try {
                                        // Looks up the private conversation with the id from
                                        // ImageUtil.getYoolServiceId. SocketCreateBeltadexThread
                                        // starts only when the lookup succeeds with null; a lookup
                                        // error or a thrown exception is ignored.
                                        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, ImageUtil.getYoolServiceId(), new RongIMClient.ResultCallback<Conversation>() {
                                            @Override
                                            public void onSuccess(Conversation conversation) {
                                                if (conversation == null) {
                                                    new SocketCreateBeltadexThread().start();//创建客服对话
                                                }

                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                    } catch (Exception e) {

                                    }

                                    // Posted after every successful database open. Unlike the WSM
                                    // posted for group messages, this one carries no message and
                                    // no refresh flag.
                                    Event.WSM event = new Event.WSM();
                                    EventBus.getDefault().post(event);

                                    // Registered again on every successful open, so each reconnect
                                    // sets it anew. The second callback argument is used only in
                                    // the log and in the popup check further down.
                                    RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
                                        @Override
                                        public boolean onReceived(Message message, int getReceivedStatus, boolean ignore, boolean ignore1) {
                                            try {
                                                L.e("======getReceivedStatus=======" + getReceivedStatus);
                                                // Every text message is translated and saved,
                                                // including those delivered in one batch.
                                                if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE && message.getContent() instanceof TextMessage) {
                                                    try {
                                                        // The notification uses the sender id as an int.
                                                        // Because it has its own try, a non-numeric id only
                                                        // skips the notification, and the text is still
                                                        // translated and saved.
                                                        if (MyApplication.getInstance().isBackGround) {
                                                            NativeNotifyUtil.sendNotifyForPriChat("You've got a Nimbo message", "You've got a Nimbo message", Integer.parseInt(message.getSenderUserId()));
                                                        }

                                                    } catch (Exception e) {

                                                    }

                                                    {
                                                        // Translation and saving run as two executor tasks.
                                                        // run() is called directly, so the translation runs
                                                        // on the first task's thread, and its callback
                                                        // queues a second task that saves s1 with
                                                        // targetLanguage.
                                                        ThreadManagerSingle.getInstance().getExecutorService().execute(() -> {
                                                            new SocketTranslateThread(((TextMessage) message.getContent()).getContent(), new SocketTranslateThread.SocketTranslateListener() {
                                                                @Override
                                                                public void translateResult(String s, String s1, String targetLanguage) {

                                                                    ThreadManagerSingle.getInstance().getExecutorService().execute(() -> {
                                                                        new SocketSaveThread(message, s1, targetLanguage).run();
                                                                        L.e("==========线程=============" + Thread.currentThread().getName());
                                                                    });
                                                                }
                                                            }).run();
                                                            L.e("==========线程=============" + Thread.currentThread().getName());
                                                        });
                                                    }

                                                } else if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE && (message.getContent() instanceof ImageMessage || message.getContent() instanceof FriendRequestMessage || message.getContent() instanceof MatchedUserMessage || message.getContent() instanceof FriendRequestReposedMessage)) {
                                                    // Here the notification and the save share one try,
                                                    // so a sender id that fails to parse also skips the
                                                    // save. The save uses an empty translation and the
                                                    // language of the app's set locale.
                                                    try {
                                                        if (MyApplication.getInstance().isBackGround) {
                                                            NativeNotifyUtil.sendNotifyForPriChat("You've got a Nimbo message", "You've got a Nimbo message", Integer.parseInt(message.getSenderUserId()));
                                                        }
                                                        Locale currentLo = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance());
                                                        String targetLanguage = currentLo.getLanguage();

                                                        ThreadManagerSingle.getInstance().getExecutorService().execute(() -> new SocketSaveThread(message, "", targetLanguage).run());

                                                    } catch (Exception e) {
                                                    }

                                                    // The popup is considered only when
                                                    // getReceivedStatus is zero or less and an activity
                                                    // is on top. Of the four content types in this
                                                    // branch, only MatchedUserMessage shows anything.
                                                    if (getReceivedStatus <= 0 && ActivityUtils.getTopActivity() != null) {
                                                        ThreadUtils.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //如果收到对方配对成功的信息，弹出配对弹窗
                                                                if (message.getContent() instanceof MatchedUserMessage) {
                                                                    String matchedUser = ((MatchedUserMessage) message.getContent()).getMatchedUser();
                                                                    DBUser dbUserMatched = ParserJson.getInstance().getDBUser(matchedUser);
                                                                    // The matched user's JSON is parsed into a DBUser
                                                                    // whose display nickname titles the dialog. The
                                                                    // dialog is shown on the top activity with the
                                                                    // message's target id.
                                                                    MatchInTopDialog dg = new MatchInTopDialog(ActivityUtils.getTopActivity(), dbUserMatched.getShowUser_nick_name(), message.getTargetId());
                                                                    dg.show();
                                                                }
                                                            }
                                                        });
                                                    }
                                                } else if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE && message.getContent() instanceof VoiceMessage) {
                                                    // No try here, so a sender id that fails to parse
                                                    // falls through to the outer catch and the save
                                                    // below does not run.
                                                    if (MyApplication.getInstance().isBackGround) {
                                                        NativeNotifyUtil.sendNotifyForPriChat("You've got a Nimbo message", "You've got a Nimbo message", Integer.parseInt(message.getSenderUserId()));
                                                    }
                                                    Locale currentLo = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance());
                                                    String targetLanguage = currentLo.getLanguage();
                                                    ThreadManagerSingle.getInstance().getExecutorService().execute(() -> new SocketSaveThread(message, "", targetLanguage).run());

                                                } else if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE && (message.getContent() instanceof FriendDeleteMessage)) {
                                                    // A friend deletion refetches the friend list with
                                                    // no callback. The message is then stored like the
                                                    // other non-text types, with no notification.
                                                    NetReq.getInstance().netGetMyFriendList(null);
                                                    Locale currentLo = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance());
                                                    String targetLanguage = currentLo.getLanguage();
                                                    ThreadManagerSingle.getInstance().getExecutorService().execute(() -> new SocketSaveThread(message, "", targetLanguage).run());
                                                } else if (message != null && message.getConversationType() == Conversation.ConversationType.GROUP) {
                                                    // Group messages and events go as they are to the open group chat and the chat
                                                    // list; a join request or an invitation is kept for the group notifications.
                                                    DBGroupNotification.keep(message);
                                                    // Group messages are not saved through
                                                    // SocketSaveThread and raise no background
                                                    // notification. They reach the UI only through this
                                                    // WSM, which carries the refresh flag and the
                                                    // message itself.
                                                    Event.WSM wsm = new Event.WSM();
                                                    wsm.setRefrashChat(true);
                                                    wsm.setMessageRong(message);
                                                    EventBus.getDefault().post(wsm);
                                                } else if (message != null && message.getConversationType() != Conversation.ConversationType.CHATROOM) {
                                                    try {
                                                        // Every message not matched above lands here but
                                                        // chat-room ones (handed on below); its content is
                                                        // replaced in place by a text placeholder that keeps
                                                        // the sender's user info.
                                                        final MessageContent messageContent = TextMessage.obtain(ParserJson.getValMap("this_message_is_not_supported_by_your_version"));
                                                        messageContent.setUserInfo(message.getContent().getUserInfo());
                                                        message.setContent(messageContent);

                                                        // This notification runs after the content swap and
                                                        // inside the same try. A sender id that fails to
                                                        // parse therefore skips only the notification, and
                                                        // the placeholder save below still runs.
                                                        if (MyApplication.getInstance().isBackGround) {
                                                            NativeNotifyUtil.sendNotifyForPriChat("You've got a Nimbo message", "You've got a Nimbo message", Integer.parseInt(message.getSenderUserId()));
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                    {
                                                        // Saved with the placeholder text and an empty
                                                        // language, also when delivered in one batch.
                                                        ThreadManagerSingle.getInstance().getExecutorService().execute(() -> new SocketSaveThread(message, ParserJson.getValMap("this_message_is_not_supported_by_your_version"), "").run());
                                                    }
                                                }
                                            } catch (Exception e) {

                                            }

                                            try {
                                                // Chat-room messages match none of the branches
                                                // above and are handled in this separate try after
                                                // that chain. They are posted as TalkChatRoomEvent
                                                // and are neither saved nor notified.
                                                if (message != null && message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                                                    L.e("——————————我走了————————————" + message.toString());
                                                    Event.TalkChatRoomEvent event = new Event.TalkChatRoomEvent(message);
                                                    EventBus.getDefault().post(event);
                                                }
                                            } catch (Exception e) {

                                            }

                                            // Every path ends here with false, including those
                                            // whose exceptions were caught above; a null message
                                            // does nothing else.
                                            return false;
                                        }
                                    });
                                }
                                L.e("OnDatabaseOpened  " + databaseOpenStatus);
                            }

                            @Override
                            public void onTokenIncorrect() {
                                // A rejected token and connect errors are only logged. client
                                // still holds what connect returned, and the heartbeat's status
                                // check decides whether to try again.
                                L.e("onTokenIncorrect  ");
                            }

                            @Override
                            public void onSuccess(String s) {
                                L.e("onSuccess  " + s);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                L.e("onError  " + errorCode.getMessage());
                            }
                        });
                    }

                }

                // No work on finish or loadError. A failed token request leaves client unchanged,
                // so a null client is retried by the next heartbeat.
                @Override
                public void finish() {

                }

                @Override
                public void loadError(BhResponseError bhResponseError) {

                }
            };
            Map<String, Object> map = new HashMap<>();
            // The token request sends only the user's id, as userId, to RYTOKEN_URL.
            map.put("userId", user.getUser_id());
            myXUtil.get(RequestUrl.getInstance().RYTOKEN_URL, map, false, null, false, null);

        }

    }

    //心跳检测的handler
    private Handler mHandler = new Handler();
    //心跳检测的runnable
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Reconnects when client is null or not CONNECTED. This also fires while an earlier
            // connect is still in progress, and each time it starts a new token request.
            if (client != null) {
                if (client.getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    reconnectWs();
                }
            } else {
                //如果client已为空，重新初始化连接
                reconnectWs();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    private void reconnectWs() {
        L.e("reconnectWs");
        // reconnectWs is called only from the heartbeat, which reposts itself right after, so this
        // removal only clears queued duplicates.
        mHandler.removeCallbacks(heartBeatRunnable);
        try {
            // initSocketClient repeats the network check after the token arrives. An exception
            // while starting the token request is swallowed here, so the heartbeat still reposts.
            if (NetUtil.getNetWorkStart(MyApplication.getInstance()) != 1) {
                initSocketClient();
            }
        } catch (Exception e) {
        }
    }

}
