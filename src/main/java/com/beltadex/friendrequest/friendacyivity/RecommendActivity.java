/*
 * Shows a horizontal list of recommended users fetched from the server and lets the user pick one
 * of three greeting texts. It then sends the chosen text as a private instant message to every
 * listed user at once. initAllMembersView finds the views, sets localized texts, wires the radio
 * group and the skip button, then calls initData. initData loads the list into data and the
 * adapter, and stores each user through a background thread. sendMessages builds one shared
 * TextMessage and calls sendMessage once per user. The isFirst and allNum fields block a second
 * round until the send callbacks have come back, and the first successful send moves on to
 * MainActivity.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBMessage;
import bean.DBUser;

import com.google.gson.Gson;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.MainActivity;
import com.beltadex.R;
import com.beltadex.friendrequest.beanfind.RequestBean;
import com.beltadex.friendrequest.fadapter.RequestAdapter;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import thread.SocketSaveUserThread;
import thread.SocketSendSaveThread;

import urlutils.Utils;

import com.solrilor.libcommon.utils.GsonUtil;
import util.L;

/**
 * 推荐朋友
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Skip button. It leaves for MainActivity without sending anything.
     */
    private Button mBtnJump;
    //个人的消息
    private String myUserJson;
    /**
     * Horizontal list that shows the recommended users through requestAdapter.
     */
    private RecyclerView friendRv1;
    /**
     * 候选项部分
     */
    private RadioButton radio1, radio2, radio3;
    private Button btn1;
    private RadioGroup group0;
    /**
     * Only recommend_friend and greet get text set in this class; the others are declared here.
     */
    private TextView recommend_text, recommend_friend, greet, tvRegionsParticipating1, recommend_texts, recommend_textsss;
    private String post_title;
    /**
     * Current user's id read from the application at setup.
     */
    private int myUserId;
    private RequestAdapter requestAdapter;
    Handler handler = new Handler();
    private MyXUtil myXUtil;
    /**
     * Recommended users from the last successful load. It stays null until loadSuccess runs, and
     * sendMessages checks for that.
     */
    private List<RequestBean.DataBean> data;
    /**
     * Overwritten inside both loops, so it ends up holding the id of the last user iterated.
     */
    private int user_id;
    //消息
    private String string = ParserJson.getValMap("hi_there_hows_your_day_going"),
            names = "5431666";
    public static String roomId = "";

    /**
     * Applies a transparent immersive status bar and light mode with the mode argument passed as
     * is, then returns the layout for this screen.
     */
    @Override
    public int getContentViewId() {
        //沉浸式状态栏
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.recommend;
    }

    /**
     * Looks up and labels the views, connects the list and its adapter, wires the radio group and
     * the skip button, and starts the data request.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        tvRegionsParticipating1 = (TextView) findViewById(R.id.tv_regions_participating);
        mBtnJump = (Button) findViewById(R.id.btn_jump);
        mBtnJump.setText(ParserJson.getValMap("skip_tip"));
        friendRv1 = findViewById(R.id.friend_rv);
        recommend_friend = findViewById(R.id.recommend_friend);
        recommend_friend.setText(ParserJson.getValMap("here_are_five_people_you_might_like_send_them_a_message"));
        greet = findViewById(R.id.greet);
        greet.setText(ParserJson.getValMap("send"));

        // Cached here, and myUserJson is later parsed to fill the sender info on outgoing
        // messages.
        myUserId = MyApplication.getInstance().getMyUserId();
        myUserJson = MyApplication.getInstance().getMyUserJson();

        btn1 = findViewById(R.id.btn1);
        group0 = findViewById(R.id.group0);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        radio3 = findViewById(R.id.radio3);
        // The adapter is attached before initData runs, so loadSuccess can fill it directly.
        requestAdapter = new RequestAdapter(this);
        // A linear layout manager set to horizontal, so recommended users scroll sideways in one
        // row.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        friendRv1.setLayoutManager(gridLayoutManager);
        friendRv1.setAdapter(requestAdapter);
        // i is the id of the newly checked button. findViewById(i) finds that radio button, and
        // its displayed text becomes the message.
        group0.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = (RadioButton) findViewById(i);
                string = radioButton.getText().toString();
            }
        });
        // The request runs asynchronously, so the radio texts below are set before any result
        // arrives.
        initData();
        btn1.setText(ParserJson.getValMap("start_your_adventure"));
        //Radioone写推荐语录
        radio1.setText(ParserJson.getValMap("hi_there_hows_your_day_going"));
        radio2.setText(ParserJson.getValMap("hello_i_am_a_new_user_there_wanna_chat"));
        radio3.setText(ParserJson.getValMap("hey_your_picture_looks_cute"));
        //用户跳转
        mBtnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brings an existing MainActivity to the front, clearing the activities above it,
                // then finishes this screen so Back does not return here.
                Intent intent = new Intent(RecommendActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Sends only when the IM client exists, is connected and the content is a TextMessage.
     * Otherwise nothing is sent and no callback runs, so allNum is not incremented for that
     * message.
     */
    public void sendMessage(io.rong.imlib.model.Message message, DBUser recieve) {
        if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                && message.getContent() instanceof TextMessage) {
            // The two fixed strings are passed as the push content and push data shown for the
            // message.
            RongIMClient.getInstance().sendMessage(message, "You've got a Beltadex message", "You've got a Beltadex message", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(final io.rong.imlib.model.Message message) {
                    // Runs once the message has been stored locally, before delivery. It builds a
                    // record from the sender parsed from the stored user JSON and starts
                    // SocketSendSaveThread with the message and that sender.
                    DBUser send = ParserJson.getInstance().getDBUser(MyApplication.getInstance().getMyUserJson());
                    DBMessage dbMessage = new DBMessage();
                    dbMessage.setSenderId(send.getUser_id());
                    // The target id is the recipient's numeric user id turned into a string, so it
                    // parses back to an int.
                    dbMessage.setReceiverId(Integer.parseInt(message.getTargetId()));
                    dbMessage.setContent(((TextMessage) message.getContent()).getContent());
                    dbMessage.setMessageTime(message.getSentTime());
                    dbMessage.setRoom_id(message.getTargetId());
                    dbMessage.setMessageId(message.getMessageId());
                    dbMessage.setIsRead(1);
                    new SocketSendSaveThread(message, send).start();
                    L.e("onAttached: " + GsonUtil.getInstance().toJsonStr(message));
                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    // Counts this send as finished before deciding where to navigate.
                    onSendMessagefinish();
                    L.e("onSuccess: " + GsonUtil.getInstance().toJsonStr(message));

                    // Posted with zero delay, so navigation happens right after the first
                    // successful send returns, even while other recipients are still pending.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // With no recommended users it opens MainActivity plainly. Otherwise
                            // it adds isChat=true; for example, five listed users take the else
                            // branch.
                            if (requestAdapter.getItemCount() == 0) {
                                Intent intent = new Intent(RecommendActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                finish();
                            } else {
                                //进入聊天界面
                                Intent intent = new Intent(RecommendActivity.this, MainActivity.class);
                                intent.putExtra("isChat", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                finish();
                            }
                        }
                    },0L);
                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode e) {
                    // Failures are counted too, so a failed recipient does not keep isFirst false
                    // forever.
                    onSendMessagefinish();
                    L.e("onError: " + GsonUtil.getInstance().toJsonStr(message) + "  errorCode:  " + e);
                    // A blacklist rejection is the only error that shows a message to the user;
                    // the others are only logged.
                    if (e == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST) {
                        Utils.toast(ParserJson.getValMap("blocked_by_this_user"));
                    }
                }
            });
        }
    }


    /**
     * Total finished sends over the activity's lifetime; it is never reset. With 5 recipients, the
     * fifth callback makes it 5 >= 5 and re-enables sending.
     */
    int allNum = 0;

    /**
     * Synchronized so callbacks arriving together increment and compare the counter under one
     * lock.
     */
    private synchronized void onSendMessagefinish() {
        allNum++;
        //发送完成个数大于等于推荐人数时允许再次发送
        if (allNum >= requestAdapter.getItemCount()) {
            isFirst = true;
        }
    }

    /**
     * True while a new round of sending is allowed. sendMessages sets it false, and it returns to
     * true when a round completes or is abandoned.
     */
    boolean isFirst = true;

    /**
     * Required by View.OnClickListener; the skip button has its own listener and sending goes
     * through sendMessages.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * 发送消息
     */
    public void sendMessages(View view) {
        // An empty greeting stops here; a null one passes this check.
        if (string != null && string.length() == 0) return;
        if (!isFirst) return;
        // Claimed before the connection check, so repeated taps during a round return at the check
        // above.
        isFirst = false;
        // When connected, or when the client instance is null, execution continues. Only a
        // non-null, non-connected client shows the offline dialog and releases the gate.
        if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            isFirst = true;
            new AlertDialog.Builder(this)
                    .setMessage(ParserJson.getValMap("offline_tip"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                    })
                    .show();
            return;
        }
        long messageTime = System.currentTimeMillis();
        io.rong.imlib.model.MessageContent content = null;
        // One content object, carrying the sender info, is shared by every recipient's message.
        content = new TextMessage(string);
        DBUser dbUser = ParserJson.getInstance().getDBUser(myUserJson);
        // The sender's id is sent as a string with the nickname, and the avatar string is parsed
        // as a Uri.
        UserInfo userInfo = new UserInfo(dbUser.getUser_id() + "", dbUser.getShowUser_nick_name(), Uri.parse(dbUser.getUser_avatar()));
        Map<String, String> systemInfo = new HashMap<>();
        L.e("====手机型号====" + urlutils.SystemUtil.getDeviceBrand() + " " + urlutils.SystemUtil.getSystemModel());
        // Stored as JSON in the user info extra, for example brand X and model Y give
        // devicePlatformName "X Y".
        systemInfo.put("devicePlatformName", urlutils.SystemUtil.getDeviceBrand() + " " + urlutils.SystemUtil.getSystemModel());
        userInfo.setExtra(GsonUtil.getInstance().toJsonStr(systemInfo));
        content.setUserInfo(userInfo);
        if (data != null && data.size() > 0) {
            // Each recommended user gets a private-conversation message addressed by their user id
            // string. No receiving user object is passed.
            for (int i = 0; i < data.size(); i++) {
                RequestBean.DataBean user = data.get(i);
                user_id = data.get(i).getUser_id();
                String targetUserId = user.getUser_id() + "";
                io.rong.imlib.model.Message info = io.rong.imlib.model.Message.obtain(targetUserId, io.rong.imlib.model.Conversation.ConversationType.PRIVATE, content);
                sendMessage(info, null);
                L.e("用户id" + user.getUser_id());
            }
        } else {
            // No loaded users means nothing can be sent, so the gate is released and a network
            // error toast is shown.
            isFirst = true;
            Toast.makeText(this, ParserJson.getValMap("networkerror"), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 获取数据
     */
    private void initData() {
        // The callback turns the server response into the recommendation list. finish and
        // loadError do nothing, so on failure data stays null and sendMessages later shows the
        // network error toast.
        myXUtil = new MyXUtil() {
            @Override
            public void loadSuccess(Object object) {
                String str = object.toString();
                Gson gson = new Gson();
                // The response is parsed with Gson from its string form into RequestBean.
                RequestBean requestBean = gson.fromJson(str, RequestBean.class);
                data = requestBean.getData();
                // The adapter receives the same list instance that sendMessages later iterates.
                requestAdapter.setList(data);
                for (int i = 0; i < data.size(); i++) {
                    RequestBean.DataBean dataBean = data.get(i);
                    user_id = data.get(i).getUser_id();
                    // Each recommended user is copied into a DBUser and saved on its own
                    // SocketSaveUserThread.
                    DBUser dbUser = new DBUser();
                    dbUser.setUser_id(dataBean.getUser_id());
                    dbUser.setUser_name(dataBean.getShowUser_nick_name());
                    dbUser.setUser_avatar(dataBean.getUser_avatar());
                    dbUser.setUser_gender(dataBean.getUser_gender());
                    dbUser.setUser_country(dataBean.getUser_country());
                    dbUser.setUser_level(dataBean.getUser_level());
                    new SocketSaveUserThread(dbUser).start();
                }

            }

            @Override
            public void finish() {

            }

            @Override
            public void loadError(BhResponseError error) {

            }
        };
        // Sends the request to the POST_POST_T address, with the remaining arguments passed as is.
        myXUtil.get(RequestUrl.getInstance().POST_POST_T, null, true, null, false, null);
    }
}
