/*
 * Runs one group conversation screen: it shows the room's history, sends text, image, voice,
 * custom and forwarded messages, and keeps the view in step with incoming events. Older history is
 * paged in batches of 50, first from the local RongIM store and then from the server. Three fields
 * act as the shared cursor: currentMessageId, currentSendTime and canRemote. Every loaded or
 * received message is turned into a ChatMessage by ChatGroupManager and placed in
 * RVGroupChatDetailAdapter; text from other members is sent to translation threads. Outgoing
 * messages carry sender details as JSON in UserInfo extra, which refreshMemberMap reads back into
 * memberInfoMap.
 */
package com.beltadex.chatGroup;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.MyApplication;

import bean.ChatListItem;
import bean.ChatMessage;
import bean.DBMessage;
import bean.DBUser;
import bean.DBean.DBGroupBean;
import bean.ReqUserInfo;
import bean.groupNotification.GroupMember;
import bean.groupNotification.GroupMembersData;
import bean.imageSelect.GlideLoader;
import bean.rongYunBean.ExtraBean;
import bean.rongYunBean.myMessage.CenterNativeTipMessage;
import bean.rongYunBean.myMessage.MatchedUserMessage;
import bean.rongYunBean.myMessage.PostTranspondMessage;
import bean.rongYunBean.myMessage.UserCenterTranspondMessage;
import bean.socketBean.BaseSocketBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.chatGroup.adapter.GroupChatManager;
import com.beltadex.chatGroup.adapter.RVGroupChatDetailAdapter;
import com.beltadex.emoji.fragment.EmotionMainFragment;
import com.beltadex.voice.MediaManager;

import event.Event;
import event.EventBus;

import fragment.message.GroupSettingActivity;

import io.rong.callkit.RongCallKit;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import language.CountryNameMap;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.litepal.LitePal;

import thread.SocketSaveThread;
import thread.SocketSetReadedThread;
import thread.SocketTranslateThread;

import urlutils.DateUtil;
import urlutils.PreferenceUtil;
import urlutils.SystemUtil;
import urlutils.Utils;

import util.AndroidBug5497Workaround;
import com.solrilor.libcommon.utils.GsonUtil;
import util.HandlerMainThreadUtil;
import util.ImageUtil;
import util.L;
import util.NetUserUtils;
import util.NumberUtil;
import util.RandomUtil;
import util.SoftKeyboardUtil;
import util.TextUtil;
import util.ThreadPrivateMsgUtil;
import util.analyticsUtil.AnalyticsUtil;
import util.recycleView.ScrollLinearLayoutManager;
import util.rong.RongUtil;

import view.ClickSmartRefreshLayout;
import view.floatingview.utils.SystemUtils;

/**
 * The refresh listener pulls older pages, EmotionInterface receives send actions from the input
 * fragment, and OnQuoteListener receives quote and jump requests from the adapter.
 */
public class ChatGroupActivity extends BaseActivity implements OnRefreshListener, EmotionMainFragment.EmotionInterface
        , View.OnClickListener, GroupChatManager.OnQuoteListener {

    /**
     * Draft text taken from the "draft" intent extra; initIntentInfo turns a missing extra into ""
     * so the fragment bundle never receives null.
     */
    public static String draft = "";
    /**
     * Target id of the open group, used for every history query, send, unread clear and
     * notification cancel. It is static, and each intent overwrites it. sendMessages and
     * sendImageMessages parse it with Integer.parseInt, so a non-numeric id throws there.
     */
    public static String roomId = "";
    /**
     * Used as the log tag in sendVoiceMessages.
     */
    public static String TAG = "user_id";
    public static final int BACKGROUND_PHOTO_SELECT = 12001;

    RVGroupChatDetailAdapter chatDetailAdapter;
    ChatGroupManager chatRoomManager;
    EmotionMainFragment emotionMainFragment;
    @BindView(R.id.fl_emotionview_main)
    protected FrameLayout fl_emotionview_main;
    @BindView(R.id.iv_more)
    protected ImageView iv_more;
    @BindView(R.id.srl_refresh)
    ClickSmartRefreshLayout srl_refresh;
    @BindView(R.id.rl_noRead)
    RelativeLayout rl_noRead;
    @BindView(R.id.tv_showNoRead)
    TextView tv_showNoRead;
    /**
     * Current user JSON read from preferences, with "{}" as the default; each send parses it again
     * to build the sender's UserInfo.
     */
    String userJson;
    /**
     * Current user id as a string; incoming text from this id is never queued for translation.
     */
    String myId;
    /**
     * Keys are message ids. updateData does not append a message whose id is already a key.
     * initIntentInfo replaces the map on every intent.
     */
    Map<Integer, Object> hadMessageId;
    boolean flag = true;
    /**
     * Request code passed to ImagePicker in addPicture and matched again in onActivityResult.
     */
    int REQUEST_SELECT_IMAGES_CODE = 24520;
    private Intent intent;
    /**
     * Id of the oldest local message loaded so far; -1 makes the next local query start from the
     * newest end. onNewIntent resets it.
     */
    int currentMessageId = -1;
    /**
     * Sent time of the oldest message loaded; it is the starting point for the next remote page
     * and is 0 before any message is seen.
     */
    long currentSendTime = 0;
    /**
     * Becomes true once a local page comes back with fewer than 50 messages or none. From then on
     * onRefresh pages from the server until onNewIntent resets it.
     */
    boolean canRemote = false;
    int REQUEST_CODE_NATIVE = 2345;
    /**
     * Set as the activity result as soon as the views are built, so the caller receives 5211
     * however this screen is closed.
     */
    int resultCodeForChat = 5211;

    ExtraBean extraBean = null;//自定义消息
    /**
     * JSON from the "userCenterTranspondJson" intent extra; when it is non-empty it is wrapped in
     * a UserCenterTranspondMessage and sent on open.
     */
    private String userCTranspondJson;
    @BindView(R.id.rv_chatList)
    RecyclerView rv_chatList;
    ScrollLinearLayoutManager scrollLinearLayoutManager;//控制滑动速度
    @BindView(R.id.tv_statusBar)
    TextView tvStatusBar;
    @BindView(R.id.iv_back_ground)
    ImageView ivBackGround;
    @BindView(R.id.ll_newsContainer)
    LinearLayout llNewsContainer;
    @BindView(R.id.tv_news_num)
    TextView tvNewsNum;
    @BindView(R.id.ll_noReadContainer)
    LinearLayout llNoReadContainer;
    @BindView(R.id.tv_no_read_num)
    TextView tvNoReadNum;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private ReqUserInfo reqUserInfo;
    private VoiceMessage vocMsg;
    private int user_gender;

    private static Lock lock = new ReentrantLock();
    /**
     * JSON from the "postTranspondJson" intent extra, read by PostTranspond when it builds the
     * forwarded message.
     */
    private String postTranspondJson = "";
    /**
     * Key under which the sender's group nickname travels in the UserInfo extra. getCommonExtraMap
     * writes it and refreshMemberMap reads it, so both sides must use this same constant.
     */
    private final String exGroupNickNameKey = "ugn";

    /**
     * Makes the status bar transparent with light icons and locks portrait; tvStatusBar later
     * fills the space the transparent bar leaves.
     */
    @Override
    public void preOnCreate() {
        super.preOnCreate();
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * Sets up the screen in a fixed order. initIntentInfo must run first because it sets roomId
     * and creates chatRoomManager, which initAction and the event handlers use. Events are
     * registered last, so a delivered message always finds a manager.
     */
    @Override
    protected void initAllMembersView(Bundle capsule) {
        AndroidBug5497Workaround.assistActivity(this);
        // The layout draws under the transparent status bar, so this spacer view is given exactly
        // the status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvStatusBar.getLayoutParams();
        layoutParams.height = Utils.getStatusHeight(this);
        tvStatusBar.setLayoutParams(layoutParams);
        setResult(resultCodeForChat);
        intent = getIntent();
        initIntentInfo();
        initView();
        initAction();
        initEventBus();
    }

    /**
     * Builds an empty adapter whose retry listener reads the failed ChatMessage from the clicked
     * view's tag. It removes the item from the list, deletes the local copy by message id, and
     * resends the same Message only after the delete succeeds. If the delete fails, nothing is
     * resent and the item stays off the list.
     */
    public void initAdapter() {
        chatDetailAdapter = new RVGroupChatDetailAdapter(new ArrayList<ChatMessage>(), this, v -> {
            final ChatMessage chatMessage = (ChatMessage) v.getTag();
            //重新发送:先删除本地消息再发送
            chatDetailAdapter.getDatas().remove(chatMessage);

            // Deleting before resending keeps the store from holding both the failed copy and the
            // new attempt.
            RongIMClient.getInstance().deleteMessages(new int[]{chatMessage.getMessage().getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    chatRoomManager.sendMessage(chatMessage.getMessage(), rv_chatList);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        });
    }

    /**
     * A background thread stores roomId under "chatRoomID" (onDestroy sets it back to ""), clears
     * this room's unread count and starts the group info fetch. It then switches to the UI thread
     * to build the adapter, start the first local page, set up the list and hand the adapter to
     * the manager.
     */
    private void initAction() {

        // The preference write, unread clear and group lookup run off the main thread; everything
        // that touches views is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PreferenceUtil.getInstance().saveStringByUserId("chatRoomID", roomId + "");
                RongUtil.getInstance().clearUnReadNum(roomId, Conversation.ConversationType.GROUP);
                initGroupInfo();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAdapter();
                        // The first page uses currentMessageId, which is -1 here. The adapter
                        // object already exists, so the asynchronous result has somewhere to go.
                        updateDataNativeBySendTime(currentMessageId);
                        scrollLinearLayoutManager = new ScrollLinearLayoutManager(MyApplication.getInstance());
                        scrollLinearLayoutManager.setScrollTime(100);
                        rv_chatList.setLayoutManager(scrollLinearLayoutManager);
                        rv_chatList.setItemViewCacheSize(4);
                        // The list is kept unfocusable so it never takes focus from the message
                        // input.
                        rv_chatList.setFocusableInTouchMode(false);
                        rv_chatList.setFocusable(false);
                        // Change animations are turned off just below this, so the repeated
                        // notifies from finished translations redraw rows without a cross-fade.
                        rv_chatList.setHasFixedSize(true);
                        ((DefaultItemAnimator) rv_chatList.getItemAnimator()).setSupportsChangeAnimations(false);
                        rv_chatList.setAdapter(chatDetailAdapter);

                        chatRoomManager.setChatDetailAdapter(chatDetailAdapter);
                        chatRoomManager.setListScrollListener(rv_chatList, ChatGroupActivity.this);
                        ((NotificationManager) ChatGroupActivity.this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ChatGroupActivity.roomId, 0);
                        // Resets the per-room integer stored under the room id to 0. The line
                        // above cancels the notification posted with tag roomId and id 0.
                        PreferenceUtil.getInstance().saveInt(roomId + "", 0);
                        setTopMessageShow();
                        setChatBackground();
                    }
                });
            }
        }).start();

    }

    /**
     * 初始化会话背景
     */
    void setChatBackground() {
        // Returns early when no chat background path is stored, so the default background stays.
        String backgroudPath = PreferenceUtil.getInstance().getAllChatBackgroudPath();
        if (TextUtil.isEmpty(backgroudPath)) return;
        // The image is loaded only when the check reports the permission as granted. If the check
        // has to ask for it, the background is applied on a later call, for example when the next
        // intent runs initAction again.
        if (verifyStoragePermissions() == PackageManager.PERMISSION_GRANTED) {
            try {
                // Decodes the file scaled to the screen size; any failure is only printed, leaving
                // the view unchanged.
                Bitmap mBitmap = ImageUtil.pathToBitmap(backgroudPath, SystemUtils.getScreenWidth(getActivity()), SystemUtils.getScreenHeight(getActivity()));
                ImageUtil.setNorMalImage(ivBackGround, mBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*******************需要用户授权***********************/
    private static final String[] PERMISSION_EXTERNAL_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int REQUEST_EXTERNAL_STORAGE = 12010;

    /**
     * On API 23 and above without WRITE_EXTERNAL_STORAGE, it requests both storage permissions
     * with code 12010 and returns the denied status, so setChatBackground skips. In every other
     * case it returns 0, the value of PackageManager.PERMISSION_GRANTED.
     */
    private int verifyStoragePermissions() {
        int permissionLength = 0;
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSION_EXTERNAL_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
                return permission;
            }
        }
        // permissionLength is always 0 here, which callers read as granted.
        return permissionLength;
    }

    /**
     * 获取群信息
     */
    DBGroupBean dbGroupBean = new DBGroupBean();

    /**
     * Stores roomId in the shared dbGroupBean and asks NetUserUtils for the group's details. The
     * same bean supplies the nickname that getCommonExtraMap puts under exGroupNickNameKey. The
     * member list is requested right after, without waiting for this lookup.
     */
    private void initGroupInfo() {
        dbGroupBean.setGroup_id(roomId);

        NetUserUtils.getDBGroupBeanInfo(dbGroupBean, new NetUserUtils.DBGroupBeanFace() {

            @Override
            public void getDBGroupBean(DBGroupBean dbGroupBean) {

                // A blank name leaves the title as it was.
                if (TextUtil.isEmpty(dbGroupBean.getName())) return;
                // This callback may come from the initAction worker thread, so the title is set
                // through the main-thread handler.
                HandlerMainThreadUtil.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        tv_name.setText(dbGroupBean.getName());
                    }
                });


            }
        });
        getGroupMembers();
    }

    /**
     * 获取群成员
     */
    private HashMap<String, String> memberInfoMap = new HashMap<>();

    /**
     * Fetches the room's members and rebuilds memberInfoMap from user id to group nickname. The
     * adapter then uses those nicknames in place of profile nicknames. Errors only show the
     * error's toast.
     */
    private void getGroupMembers() {

        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object obj) {
                // The response object is serialized to JSON and parsed again to get a typed
                // GroupMembersData.
                GroupMembersData dummyPlaylistResponse = GsonUtil.getInstance().jsonToObj(GsonUtil.getInstance().toJsonStr(obj), GroupMembersData.class);
                // The map is cleared first, so members who left no longer keep an entry; a later
                // put for the same id replaces the earlier one.
                memberInfoMap.clear();
                for (GroupMember groupMember : dummyPlaylistResponse.getData()) {
                    memberInfoMap.put(groupMember.getUser_id(), groupMember.getGroup_nick_name());
                }
                // Goes through chatRoomManager's adapter reference, which initAction sets on the
                // UI thread.
                chatRoomManager.chatDetailAdapter.setMemberInfoMap(memberInfoMap);
            }

            @Override
            public void loadError(BhResponseError str) {
                str.showToast();
            }

            @Override
            public void finish() {

            }
        };
        HashMap<String, String> map = new HashMap<>();

        // Sent as a GET on the group-members URL for roomId with an empty parameter map.
        myXUtil.get(RequestUrl.getInstance().getGroupMembers(roomId), map, false, GroupMembersData.class, false, null);
    }

    /**
     * Called from initIntentInfo, so every intent that carries "postTranspondJson" sends one
     * forwarded post into the room as soon as the screen opens.
     */
    public void initTranspondPost(Intent intent, String roomId) {
        postTranspondJson = intent.getStringExtra("postTranspondJson");
        // Both null and "" skip forwarding.
        if (postTranspondJson != null && !"".equals(postTranspondJson)) {
            PostTranspond(roomId);
        }
    }

    /**
     * Same as initTranspondPost, for a forwarded user profile; TextUtil.isEmpty decides whether
     * anything is sent.
     */
    public void initTranspondUserC(Intent intent, String roomId) {
        userCTranspondJson = intent.getStringExtra("userCenterTranspondJson");
        if (!TextUtil.isEmpty(userCTranspondJson)) {
            userCenterTranspond(roomId);
        }
    }

    /**
     * Runs on creation and again on every new intent. It resets hadMessageId, reads the current
     * user, draft and roomId, and replaces chatRoomManager with one bound to the new room. It then
     * sends any forwarded content and sets the unread banner from "noReadNum".
     */
    private void initIntentInfo() {
        hadMessageId = new HashMap<>();
        // If "user_json" is missing, "{}" is parsed and the user id comes from an empty DBUser.
        userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
        myId = ParserJson.getInstance().getDBUser(userJson).getUser_id() + "";

        draft = intent.getStringExtra("draft");
        if (draft == null) draft = "";
        roomId = intent.getStringExtra("roomId");
        // Only an empty-string id hides the settings button; a null id reaches the else branch and
        // leaves it visible.
        if ("".equals(roomId)) {
            iv_more.setVisibility(View.INVISIBLE);
        } else {
            iv_more.setVisibility(View.VISIBLE);
        }
        // A new manager is created on each intent, so state it held for an earlier room is not
        // reused.
        chatRoomManager = new ChatGroupManager(this, roomId, userJson, myId);

        //处理转发
        initTranspondPost(intent, roomId);
        // Forwarding runs after the manager exists, because the send callbacks use chatRoomManager
        // to show the result.
        initTranspondUserC(intent, roomId);

        //处理未读消息
        //处理传递过来的消息
        String num = intent.getStringExtra("noReadNum");
        // Without the extra, noReadNum and the banner are left as they were.
        if (num != null) {
            // The extra is a string and is parsed with Integer.parseInt, which throws on
            // non-numeric text.
            noReadNum = Integer.parseInt(num);
            // The banner appears only above 20. For example, "35" puts 35 in place of "###" in the
            // localized "messages" text, while "12" hides the banner.
            if (noReadNum > 20) {
                String messages = ParserJson.getValMap("messages");
                messages = messages.replace("###", "" + noReadNum);
                tvNoReadNum.setText(messages);
                llNoReadContainer.setVisibility(View.VISIBLE);
            } else {
                llNoReadContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both event types are delivered on the main thread; onDestroy unregisters these two and two
     * other types.
     */
    private void initEventBus() {
        EventBus.getDefault().registerForMainThread(this, Event.WSM.class);
        EventBus.getDefault().registerForMainThread(this, Event.MyGroupNikeNameEvent.class);
    }

    /**
     * Shows the total unread count across all conversations in the top badge and hides the badge
     * at 0. Errors leave the badge as it was.
     */
    private void setTopMessageShow() {
        RongUtil.getInstance().getTotalUnreadCount(new RongUtil.UnreadMsgNumFace() {
            @Override
            public void success(Integer integer) {
                tv_showNoRead.setText(String.valueOf(integer));
                if (integer == 0) {
                    rl_noRead.setVisibility(View.GONE);
                } else {
                    rl_noRead.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * Pulling down the list calls onRefresh to load older messages; loading more at the bottom is
     * disabled. A tap on the list hides both the keyboard and the emoji panel. onNewIntent calls
     * this again, which also replaces the input fragment.
     */
    private void initView() {
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setEnableLoadMore(false);
        // The tap listener closes the keyboard and, when the fragment exists, the emotion panel.
        srl_refresh.setClickInteface(() -> {
            SoftKeyboardUtil.hideSoftKeyboard(ChatGroupActivity.this);
            if (emotionMainFragment != null) {
                emotionMainFragment.hideEmotion();
            }
        });

        // The input fragment must exist before the first send or quote, because getCommonExtraMap
        // and onQuote call it without a null check.
        initEmotionMainFragment();
        iv_more.setOnClickListener(this);
        llNewsContainer.setOnClickListener(this);
        llNoReadContainer.setOnClickListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_group;
    }


    /**
     * Creates the input fragment bound to an edit text, with the bar visible, the draft filled in
     * and the GROUP conversation type. It places the fragment into fl_emotionview_main.
     */
    public void initEmotionMainFragment() {
        Bundle bundle = new Bundle();
        // These keys and the type value are read by EmotionMainFragment; the type tells it this is
        // a group conversation.
        bundle.putBoolean("bind_to_edittext", true);
        bundle.putBoolean("hide bar's editText and btn", false);
        bundle.putString("draft", draft);
        bundle.putInt("type", Conversation.ConversationType.GROUP.getValue());
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        // Binding to the refresh layout lets the fragment resize or hide the content above it when
        // panels open.
        emotionMainFragment.bindToContentView(srl_refresh);
        emotionMainFragment.setEmotionInterface(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss does not throw if the state is already saved, which can happen
        // when onNewIntent arrives.
        transaction.commitAllowingStateLoss();
    }


    /**
     * The fragment handles back first, for example to close an open panel. Otherwise the keyboard
     * is hidden and the activity finishes without popping the fragment back stack.
     */
    @Override
    public void onBackPressed() {
        if (emotionMainFragment == null || !emotionMainFragment.isInterceptBackPress()) {
            SoftKeyboardUtil.hideSoftKeyboard(this);
            finish();
        }
    }

    /**
     * Loads up to 50 locally stored messages older than sendMessageId (-1 on the first page) and
     * converts them on the ThreadPrivateMsgUtil executor. It prepends them to the adapter,
     * scrolls, and starts translation for other members' text. If the local store turns out to be
     * exhausted, it chains straight into the remote load.
     */
    private void updateDataNativeBySendTime(final int sendMessageId) {
        final List<ChatMessage> chatMessages = new ArrayList<>();
        if (roomId != null) {
            // Nothing is loaded for a null room id, and store errors are ignored, so the refresh
            // indicator keeps spinning.
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, roomId, sendMessageId, 50, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(final List<Message> messages) {
                    // Building ChatMessages and querying LitePal run on the executor, not in the
                    // RongIM callback.
                    ThreadPrivateMsgUtil.getInstance().excute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // After reversing, element 0 is the oldest message of the page,
                                // which becomes the cursor for the next older page.
                                Collections.reverse(messages);
                                if (messages != null && messages.size() != 0) {
                                    // A short page means the local store is used up. For example,
                                    // 30 messages set canRemote and record the oldest message's
                                    // time, so the next load asks the server for messages before
                                    // that time.
                                    if (messages.size() < 50) {
                                        currentSendTime = messages.get(0).getSentTime();
                                        canRemote = true;
                                        currentMessageId = messages.get(0).getMessageId();
                                        currentSendTime = messages.get(0).getSentTime();
                                    } else {
                                        currentMessageId = messages.get(0).getMessageId();
                                        currentSendTime = messages.get(0).getSentTime();
                                    }

                                } else {
                                    // An empty page also switches to remote and leaves the cursor
                                    // where it was.
                                    canRemote = true;
                                }
                            } catch (Exception e) {
                            }
                            try {
                                // Collects text from other members that has no stored translation
                                // yet; they are translated after the page is shown.
                                List<ChatMessage> waitTranslatedMessages = new ArrayList<>();
                                if (messages != null) {
                                    for (Message message : messages) {
                                        // Reuses the saved translation for this message id. If
                                        // none exists, a blank record stores the original text as
                                        // both content and translation, which the check below
                                        // reads as not yet translated.
                                        DBMessage dbMessage = LitePal.where("messageId = ?", message.getMessageId() + "").findLast(DBMessage.class);
                                        if (dbMessage == null) {
                                            dbMessage = new DBMessage();
                                            if (message.getContent() instanceof TextMessage) {
                                                dbMessage.setContent(((TextMessage) message.getContent()).getContent());
                                                dbMessage.setTranslated(((TextMessage) message.getContent()).getContent());
                                                dbMessage.setTranslateFrom("");
                                            }

                                        }
                                        // The sender record starts with only the id; getUserInfo
                                        // fills it and is given the adapter, and the same object
                                        // goes into the ChatMessage.
                                        DBUser dbUser = new DBUser();
                                        dbUser.setUser_id(message.getSenderUserId());
                                        NetUserUtils.getUserInfo(dbUser, chatDetailAdapter, null);

                                        // updateMessage returns a list; only its first ChatMessage
                                        // is taken for each message.
                                        final ChatMessage chatMessage = chatRoomManager.updateMessage(message, dbMessage, dbUser).get(0);
                                        chatMessages.add(chatMessage);

                                        //对文本类型的数据做翻译
                                        if (message.getContent() instanceof TextMessage && !message.getSenderUserId().equalsIgnoreCase(myId + "") && dbMessage.getTranslated().equalsIgnoreCase(dbMessage.getContent()) && !NumberUtil.isNumeric(chatMessage.getContent())) {
                                            // A message is queued when it is text, comes from
                                            // someone else, has a translation equal to its content
                                            // (ignoring case), and is not purely numeric.
                                            waitTranslatedMessages.add(chatMessage);
                                        }
                                    }
                                }


                                // Adding the page and scrolling need the adapter, so nothing is
                                // shown or translated without it.
                                if (chatDetailAdapter != null) {
                                    try {
                                        // The page goes on top of the list; a failure here is
                                        // swallowed, and the finally block still ends the refresh.
                                        chatDetailAdapter.addTopDatas(chatMessages);
                                    } catch (Exception e) {
                                    } finally {
                                        srl_refresh.finishRefresh();
                                        // The first page (-1) disables pull-to-refresh while a
                                        // scroll to the newest item runs 300 ms later, then
                                        // enables it again. An empty list only re-enables.
                                        if (sendMessageId == -1) {
                                            srl_refresh.setEnableRefresh(false);
                                            rv_chatList.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (chatDetailAdapter.getItemCount() == 0) {
                                                        srl_refresh.setEnableRefresh(true);
                                                        return;
                                                    }
                                                    rv_chatList.scrollToPosition(chatDetailAdapter.getItemCount() - 1);
                                                    srl_refresh.setEnableRefresh(true);
                                                }
                                            }, 300);
                                        } else {
                                            rv_chatList.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // For older pages, position messages.size() is the
                                                    // item that was on top before the insert. For
                                                    // example, after 50 are prepended, row 50 is put at
                                                    // the top edge so the view does not jump.
                                                    scrollLinearLayoutManager.scrollToPositionWithOffset(messages.size(), 0);
                                                }
                                            });
                                        }
                                    }
                                    final int[] translateCount = {0};
                                    // Each queued message gets its own translation thread, started
                                    // only after the page is in the adapter.
                                    if (waitTranslatedMessages.size() > 0) {
                                        for (final ChatMessage chatMessage : waitTranslatedMessages) {
                                            SocketTranslateThread mSocketTranslateThread = new SocketTranslateThread(chatMessage.getContent(), (strFrom, strTo, translateFrom) -> {
                                                // Callbacks from separate threads lock the activity,
                                                // so changes to the adapter's items and the saves
                                                // run one at a time.
                                                synchronized (ChatGroupActivity.this) {
                                                    chatMessage.setTransLate(strTo);
                                                    // Maps the returned source code to a country name. A
                                                    // missed lookup yields the text "null" through
                                                    // string concatenation, and the next line then keeps
                                                    // the raw code.
                                                    String translateFromNew = "" + CountryNameMap.getInstance().getCountryByCountry().get(translateFrom);
                                                    chatMessage.setTranslateFrom(translateFromNew.equalsIgnoreCase("null") ? translateFrom : translateFromNew);
                                                    translateCount[0]++;
                                                    SocketSaveThread mSocketSaveThread = new SocketSaveThread(chatMessage.getMessage(), strTo, translateFrom, true);
                                                    // run() rather than start(): the save runs on this
                                                    // callback thread while the lock is held.
                                                    mSocketSaveThread.run();
                                                    // The redraw is posted to the main thread, because
                                                    // the callback runs on the translation thread.
                                                    HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(chatDetailAdapter);
                                                }
                                            });
                                            mSocketTranslateThread.start();
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                L.e("==========" + e.toString());
                            } finally {
                                // When this page found the local store exhausted, the remote load
                                // starts at once, so no second pull is needed to reach server
                                // history.
                                if (canRemote) {
                                    onRefresh(srl_refresh);
                                }
                            }
                        }
                    });

                }


                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });

        }
    }

    /**
     * Loads up to 50 server messages sent before sendTime, records the oldest one's time as the
     * next cursor, and prepends them the same way as local pages. It also starts translations.
     * Once canRemote is true, every later pull comes here until onNewIntent resets it.
     */
    private void updateDataRemoteBySendTime(final long sendTime) {
        final List<ChatMessage> chatMessages = new ArrayList<>();
        if (roomId != null) {
            // On the first open with an empty local store, sendTime is still 0.
            RongIMClient.getInstance().getRemoteHistoryMessages(Conversation.ConversationType.GROUP, roomId, sendTime, 50, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(final List<Message> messages) {
                    ThreadPrivateMsgUtil.getInstance().excute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Reversed so that element 0 is the oldest; its sent time becomes
                                // the next remote cursor.
                                Collections.reverse(messages);
                                if (messages != null) {
                                    currentSendTime = messages.get(0).getSentTime();
                                }

                                // A short page or null ends the indicator on the UI thread; the
                                // finally block below ends it again after adding.
                                if (messages == null || messages.size() < 50) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            srl_refresh.finishRefresh();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                            }

                            try {

                                List<ChatMessage> waitTranslatedMessages = new ArrayList<>();

                                if (messages != null) {
                                    for (Message message : messages) {
                                        // Same conversion as the local page: reuse a saved
                                        // translation or start a record where the translation
                                        // equals the original text.
                                        DBMessage dbMessage = LitePal.where("messageId = ?", message.getMessageId() + "").findLast(DBMessage.class);
                                        if (dbMessage == null) {
                                            dbMessage = new DBMessage();
                                            if (message.getContent() instanceof TextMessage) {
                                                dbMessage.setContent(((TextMessage) message.getContent()).getContent());
                                                dbMessage.setTranslated(((TextMessage) message.getContent()).getContent());
                                                dbMessage.setTranslateFrom("");
                                            }

                                        }
                                        DBUser dbUser = new DBUser();
                                        dbUser.setUser_id(message.getSenderUserId());
                                        NetUserUtils.getUserInfo(dbUser, chatDetailAdapter, null);

                                        final ChatMessage chatMessage = chatRoomManager.updateMessage(message, dbMessage, dbUser).get(0);
                                        chatMessages.add(chatMessage);

                                        //对文本类型的数据做翻译
                                        if (message.getContent() instanceof TextMessage && !message.getSenderUserId().equalsIgnoreCase(myId + "") && dbMessage.getTranslated().equalsIgnoreCase(dbMessage.getContent()) && !NumberUtil.isNumeric(chatMessage.getContent())) {
                                            // Same translation filter as in the local load: other
                                            // members' non-numeric text with no stored
                                            // translation.
                                            waitTranslatedMessages.add(chatMessage);
                                        }
                                    }
                                }

                                final int[] translateCount = {0};
                                if (chatDetailAdapter != null) {

                                    try {
                                        chatDetailAdapter.addTopDatas(chatMessages);
                                    } catch (Exception e) {
                                    } finally {
                                        srl_refresh.finishRefresh();
                                        // Counts as the very first load only when local paging
                                        // never ran (currentMessageId still -1) and no remote
                                        // cursor exists. In that case the list scrolls to the
                                        // newest item after 300 ms, clamped to position 0 when the
                                        // list is empty.
                                        if (sendTime == 0 && currentMessageId == -1) {
                                            srl_refresh.setEnableRefresh(false);
                                            rv_chatList.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    rv_chatList.smoothScrollToPosition(Math.max(0, chatDetailAdapter.getItemCount() - 1));
                                                    srl_refresh.setEnableRefresh(true);
                                                }
                                            }, 300);
                                        } else {
                                            // Older remote pages keep the previous top item in
                                            // view, as in the local load.
                                            if (messages != null) {
                                                rv_chatList.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        scrollLinearLayoutManager.scrollToPositionWithOffset(messages.size(), 0);
                                                    }
                                                });
                                            }
                                        }
                                    }


                                    if (waitTranslatedMessages.size() > 0) {
                                        for (final ChatMessage chatMessage : waitTranslatedMessages) {
                                            SocketTranslateThread mSocketTranslateThread = new SocketTranslateThread(chatMessage.getContent(), (strFrom, strTo, translateFrom) -> {
                                                synchronized (ChatGroupActivity.this) {
                                                    chatMessage.setTransLate(strTo);
                                                    String translateFromNew = "" + CountryNameMap.getInstance().getCountryByCountry().get(translateFrom);
                                                    chatMessage.setTranslateFrom(translateFromNew.equalsIgnoreCase("null") ? translateFrom : translateFromNew);
                                                    translateCount[0]++;
                                                    SocketSaveThread mSocketSaveThread = new SocketSaveThread(chatMessage.getMessage(), strTo, translateFrom, true);
                                                    mSocketSaveThread.run();
                                                    HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(chatDetailAdapter);
                                                }
                                            });
                                            mSocketTranslateThread.start();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure in conversion still stops the refresh indicator.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        srl_refresh.finishRefresh();
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    // Server errors also end the indicator on the UI thread and are logged; the
                    // cursor is left as it was, so the next pull retries the same page.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            srl_refresh.finishRefresh();
                        }
                    });
                    L.e("onError: " + GsonUtil.getInstance().toJsonStr(e) + "  errorCode:  " + e);

                }
            });

        }
    }

    //==================================================私聊谈话中涉及金钱约见等特殊字符====================

    /**
     * 检查敏感文本并插入提示
     *
     * @param message
     * @param content
     */
    private void checkTextTip(Message message, String content) {
        // The two checks are independent, so one message can produce both tips. Each tip is
        // inserted locally into this room and then shown through the manager.
        if (MyApplication.getInstance().checkYelloText(content)) {
            CenterNativeTipMessage centerNativeTipMessage = CenterNativeTipMessage.obtain(ParserJson.getValMap("did_you_get_harassed"));
            // The tip shows once the insert succeeds; the manager is notified and adds it to the
            // list without a send flag.
            RongUtil.getInstance().insertMessage(roomId, centerNativeTipMessage, new RongUtil.InsertMessageFace() {
                @Override
                public void success(Message message) {
                    chatRoomManager.notifyMessage(message);
                    chatRoomManager.updateData(rv_chatList, null, message, null, false);
                }
            });
        }

        if (MyApplication.getInstance().checkFraudText(content)) {
            CenterNativeTipMessage centerNativeTipMessage = CenterNativeTipMessage.obtain(ParserJson.getValMap("please_beware_of_frauds"));
            RongUtil.getInstance().insertMessage(roomId, centerNativeTipMessage, new RongUtil.InsertMessageFace() {
                @Override
                public void success(Message message) {
                    chatRoomManager.notifyMessage(message);
                    chatRoomManager.updateData(rv_chatList, null, message, null, false);
                }
            });
        }


    }

    /**
     * Builds the sender details placed in UserInfo extra for messages sent without a quote. "ugn"
     * holds this user's group nickname from dbGroupBean, which MyGroupNikeNameEvent updates.
     * "devicePlatformName" is brand and model joined by a space.
     */
    Map getCommonExtraMap(DBUser dbUser) {
        Map<String, Object> mapCommon = new HashMap<>();
        mapCommon.put("un", dbUser.getShowUser_nick_name());
        // Receivers read this key in refreshMemberMap to learn the sender's group nickname.
        mapCommon.put(exGroupNickNameKey, dbGroupBean.getNick_name());
        mapCommon.put("ua", dbUser.getUser_avatar());
        mapCommon.put("ui", dbUser.getUser_id());
        mapCommon.put("uc", dbUser.getCountry());
        mapCommon.put("ul", dbUser.getUser_level());
        mapCommon.put("ug", dbUser.getUser_gender());

        mapCommon.put("devicePlatformName", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());

        return mapCommon;
    }

    /**
     * 外部使用的获取发送消息里面的相关属性
     * 主要添加引用类型及相关引用属性
     *
     * @param dbUser
     * @return
     */
    Map getCommonExtraMap(DBUser dbUser, int type, String shortContent) {
        // Same keys as the single-argument version. In addition, a quote pending in the input
        // fragment is attached and then cleared.
        Map<String, Object> mapCommon = new HashMap<>();
        mapCommon.put("un", dbUser.getShowUser_nick_name());
        mapCommon.put(exGroupNickNameKey, dbGroupBean.getNick_name());
        mapCommon.put("ua", dbUser.getUser_avatar());
        mapCommon.put("ui", dbUser.getUser_id());
        mapCommon.put("uc", dbUser.getCountry());
        mapCommon.put("ul", dbUser.getUser_level());
        mapCommon.put("ug", dbUser.getUser_gender());
        mapCommon.put("devicePlatformName", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        // The quote is taken once: it is attached to this message and cleared below, so the next
        // message carries none.
        if (emotionMainFragment.getQuoteMessage() != null) {
            // The group nickname from memberInfoMap is preferred; an empty one falls back to the
            // quoted sender's display nickname.
            String nickName = memberInfoMap.get(emotionMainFragment.getQuoteMessage().getMessage().getSenderUserId());
            if (TextUtil.isEmpty(nickName))
                nickName = emotionMainFragment.getQuoteMessage().getUser().getShowUser_nick_name();

            mapCommon.put("quoteType", getQuoteTypeByMsgType(emotionMainFragment.getQuoteMessage()));
            // For example, a quoted message "hi" from a member with group nickname "A" gives "A:
            // hi", and its type 9 gives quoteType "1".
            mapCommon.put("quoteContent", nickName + ": " + (emotionMainFragment.getQuoteMessage().getContent()));
            mapCommon.put("quoteMsgUID", emotionMainFragment.getQuoteMessage().getMessage().getUId());
            mapCommon.put("quoteNikeName", nickName);
            emotionMainFragment.setQuoteMessage(null, null);
        }
        return mapCommon;
    }

    /**
     * 根据消息类别获取引用类型
     *
     * @param fromChatMessage
     * @return
     */
    String getQuoteTypeByMsgType(ChatMessage fromChatMessage) {
        // Each code covers two ChatMessage types: 0/8 give "0", 1/9 "1", 2/10 "2", 3/11 "3", and
        // 5/12 "4".
        if (fromChatMessage.getType() == 0 || fromChatMessage.getType() == 8)
            return 0 + "";
        if (fromChatMessage.getType() == 1 || fromChatMessage.getType() == 9)
            return 1 + "";
        if (fromChatMessage.getType() == 2 || fromChatMessage.getType() == 10)
            return 2 + "";
        if (fromChatMessage.getType() == 3 || fromChatMessage.getType() == 11)
            return 3 + "";
        if (fromChatMessage.getType() == 5 || fromChatMessage.getType() == 12)
            return 4 + "";
        // Any other type, such as 4 or 6, gives "404".
        return 404 + "";
    }

    /**
     * 发送信息
     *
     * @param text
     */
    public void sendMessages(View view, String text) {//点击发送消息
        // Text that is empty after trimming is dropped without a prompt.
        if (text != null && text.trim().length() == 0) {
            return;
        }
        // The text goes through the application's replaceRightText before it is sent.
        String sendText = MyApplication.getInstance().replaceRightText(text);
        // While RongIM is not connected, a dialog with a confirm button that does nothing is shown
        // and nothing is sent.
        if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            new AlertDialog.Builder(this)
                    .setMessage(ParserJson.getValMap("offline_tip"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
            return;
        }


        // The current time in milliseconds becomes seconds with a fraction; for example 12345 ms
        // gives 12.345.
        long time = System.currentTimeMillis();
        double curTime = time / (double) 1000;
        final ChatListItem item = new ChatListItem();
        // The room id is parsed as an int here, so a non-numeric id throws before anything is
        // sent.
        item.setRecv_user_id(Integer.parseInt(roomId));
        item.setCurrent_time(DateUtil.formatTime(System.currentTimeMillis()));
        item.setProtocol(1002);
        item.setTimestamp(BaseSocketBean.formatDouble(curTime));
        item.setUuid(RandomUtil.getUuid());
        item.setContent(sendText);
        item.setSender(userJson);
        //发送文本消息
        MessageContent messageContent = new TextMessage(item.getContent());

        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
        UserInfo userInfo = new UserInfo(dbUser.getUser_id() + "", dbUser.getShowUser_nick_name(), Uri.parse(dbUser.getUser_avatar()));
        // Text longer than 30 characters becomes its first 29 plus "...", so 40 characters give a
        // 32-character preview.
        String shortContent = sendText.length() > 30 ? sendText.substring(0, 29) + "..." : sendText;
        // Only text messages go through the overload that attaches a pending quote.
        Map<String, String> mapCommon = getCommonExtraMap(dbUser, 0, shortContent);
        String json = GsonUtil.getInstance().toJsonStr(mapCommon);
        userInfo.setExtra(json);

        messageContent.setUserInfo(userInfo);

        // The message is built for the GROUP conversation with roomId as target; the manager sends
        // it and updates the list.
        final Message message = Message.obtain(roomId, Conversation.ConversationType.GROUP, messageContent);
        chatRoomManager.sendMessage(message, rv_chatList);
    }

    /**
     * 自定义消息
     */
    public void sendMatchedMessage() {
        // The custom message carries this user's JSON from the application. Unlike the other send
        // paths, there is no connection check.
        MessageContent messageContent = new MatchedUserMessage(MyApplication.getInstance().getMyUserJson());

        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
        UserInfo userInfo = new UserInfo(dbUser.getUser_id() + "", dbUser.getShowUser_nick_name(), Uri.parse(dbUser.getUser_avatar()));
        Map<String, String> mapCommon = getCommonExtraMap(dbUser);

        String json = GsonUtil.getInstance().toJsonStr(mapCommon);
        userInfo.setExtra(json);
        messageContent.setUserInfo(userInfo);

        final Message message = Message.obtain(roomId, Conversation.ConversationType.GROUP, messageContent);
        chatRoomManager.sendMessage(message, rv_chatList);
    }


    /**
     * 发送图片消息
     */
    public void sendImageMessages(Uri imageUri, String sendText) {//点击发送消息
        // A null or empty URI is ignored.
        if (imageUri == null || imageUri.toString().length() == 0) {
            return;
        }
        // Same offline dialog as text sending; nothing is queued for later.
        if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            new AlertDialog.Builder(this)
                    .setMessage(ParserJson.getValMap("offline_tip"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
            return;
        }


        long time = System.currentTimeMillis();
        double curTime = time / (double) 1000;
        final ChatListItem item = new ChatListItem();
        item.setRecv_user_id(Integer.parseInt(roomId));
        item.setCurrent_time(DateUtil.formatTime(System.currentTimeMillis()));
        item.setProtocol(1002);
        item.setTimestamp(BaseSocketBean.formatDouble(curTime));
        item.setUuid(RandomUtil.getUuid());
        item.setContent(imageUri.toString());
        item.setSender(userJson);
        //发送图片消息
        final ImageMessage imageMessage = ImageMessage.obtain(imageUri, imageUri, true);
        // The extra is built without a quote, so a quote still pending in the fragment waits for
        // the next text message.
        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
        UserInfo userInfo = new UserInfo(dbUser.getUser_id() + "", dbUser.getShowUser_nick_name(), Uri.parse(dbUser.getUser_avatar()));
        // Picked images become one message each, with the same local URI as thumbnail and file and
        // the full-image flag set.
        Map<String, String> mapCommon = getCommonExtraMap(dbUser);
        String json = GsonUtil.getInstance().toJsonStr(mapCommon);
        userInfo.setExtra(json);
        imageMessage.setUserInfo(userInfo);
        final Message message = Message.obtain(roomId, Conversation.ConversationType.GROUP, imageMessage);
        chatRoomManager.sendMessage(message, rv_chatList);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing "chatRoomID" records that no group room is open any more.
        PreferenceUtil.getInstance().saveStringByUserId("chatRoomID", "");
        EventBus.getDefault().unregister(this, Event.WSM.class);
        EventBus.getDefault().unregister(this, Event.UserState.class);
        EventBus.getDefault().unregister(this, Event.HeaderUpgradeEvent.class);
        EventBus.getDefault().unregister(this, Event.MyGroupNikeNameEvent.class);

        // Releases the voice player and, if the input is empty, deletes the stored draft for this
        // room.
        MediaManager.release();
        if (chatRoomManager != null && emotionMainFragment != null && TextUtils.isEmpty(emotionMainFragment.getMessageStr())) {
            chatRoomManager.delDBPrivateDrafts(roomId);
        }

    }


    /**
     * Handles message events on the main thread. Only type 0 is handled; other types are ignored.
     */
    public void onEvent(Event.WSM event) {
        if (event.getType() == 0) {
            // The read-count event that thread posts carries no message: marking again on it would loop.
            if (event.getMessageRong() != null) new SocketSetReadedThread(roomId).start();
            // A type-0 event with a message marks the room read. Only messages for this room are added, and
            // only when the event asks for a refresh. Other rooms just update the top unread
            // badge.
            if (event.getMessageRong() != null && event.getMessageRong().getTargetId().equalsIgnoreCase(roomId)) {
                // Messages for this room are added only when the event's refresh flag is set.
                if (event.isRefrashChat()) {
                    try {
                        // Only text is checked for sensitive content; a failure is logged and the
                        // message is still added.
                        if (event.getMessageRong().getContent() instanceof TextMessage) {
                            checkTextTip(event.getMessageRong(), ((TextMessage) event.getMessageRong().getContent()).getContent());
                        }
                    } catch (Exception e) {
                        L.e("========接收消息发生了异常=======" + e.toString());
                    }
                    updateData(event.getMessageRong());
                }
            } else if (event.getMessageRong() != null && !event.getMessageRong().getTargetId().equalsIgnoreCase(roomId)) {//其他会话的消息,刷新未读数
                setTopMessageShow();
            }
        }
    }

    /**
     * Applies a change of this user's own group nickname. dbGroupBean makes later outgoing extras
     * carry it, and memberInfoMap with the redraw shows it on messages already in the list.
     */
    public void onEvent(Event.MyGroupNikeNameEvent event) {
        //处理我的群信息
        dbGroupBean.setNick_name(event.getGroupNikeName());
        // The key is this user's id as a string, matching the sender ids used in the map.
        memberInfoMap.put("" + MyApplication.getInstance().getMyUserId(), event.getGroupNikeName());
        chatRoomManager.chatDetailAdapter.notifyDataSetChanged();
    }


    /**
     * Adds one incoming message at the bottom. It is synchronized, so only one call at a time
     * converts a message and posts its UI update.
     */
    private synchronized void updateData(final Message message) {
        if (roomId != null) {
            // The sender's nickname is refreshed first, so the new row is drawn with the latest
            // group nickname.
            refreshMemberMap(message);
            // Reuses a saved translation for this message id, or starts a record holding the
            // original text.
            DBMessage dbMessage = LitePal.where("messageId = ?", message.getMessageId() + "").findLast(DBMessage.class);
            if (dbMessage == null) {
                dbMessage = new DBMessage();
                if (message.getContent() instanceof TextMessage) {
                    dbMessage.setContent(((TextMessage) message.getContent()).getContent());
                    dbMessage.setTranslated(((TextMessage) message.getContent()).getContent());
                    dbMessage.setTranslateFrom("");
                }

            }
            DBUser dbUser = new DBUser();
            dbUser.setUser_id(message.getSenderUserId());
            NetUserUtils.getUserInfo(dbUser, chatDetailAdapter, null);

            final List<ChatMessage> chatMessages = chatRoomManager.updateMessage(message, dbMessage, dbUser);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (chatDetailAdapter != null) {
                        // A message id already listed in hadMessageId is not added again.
                        if (hadMessageId == null || !hadMessageId.containsKey(message.getMessageId())) {
                            chatDetailAdapter.addDatas(chatMessages);
                            // When the list is scrolled up, it does not jump; the banner counts
                            // new messages instead.
                            if (!Utils.isSlideToBottom(rv_chatList)) {
                                // Only messages from others (isMeSend 0) count. For example, a
                                // third one while scrolled up puts 3 in place of "###".
                                if (chatMessages.get(0).getIsMeSend() == 0) {
                                    newsNum++;
                                    if (newsNum > 0) {
                                        String messages = ParserJson.getValMap("messages");
                                        messages = messages.replace("###", "" + newsNum);
                                        tvNewsNum.setText(messages);
                                        llNewsContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // At the bottom, the list follows the new message and the banner
                                // is reset.
                                chatRoomManager.scrollMyListViewToBottom(rv_chatList);
                                initNewsStatus();
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Keeps memberInfoMap in step with the group nickname carried in each incoming message's
     * UserInfo extra. Messages without a sender id, user info, extra or "ugn" key are ignored.
     */
    void refreshMemberMap(Message message) {
        if (message == null) return;
        if (TextUtil.isEmpty(message.getSenderUserId())) return;
        if (message.getContent().getUserInfo() == null) return;
        if (TextUtil.isEmpty(message.getContent().getUserInfo().getExtra())) return;
        // The extra JSON is parsed into a map to read the nickname key.
        HashMap<String, String> mapCommon = (HashMap<String, String>) GsonUtil.getInstance().jsonToMap(message.getContent().getUserInfo().getExtra());
        String userGroupNickName = mapCommon.get(exGroupNickNameKey);
        if (userGroupNickName == null) return;
        // A first nickname for a sender is stored without a redraw.
        if (TextUtil.isEmpty(memberInfoMap.get(message.getSenderUserId()))) {
            memberInfoMap.put(message.getSenderUserId(), userGroupNickName);
        } else {
            // A changed nickname replaces the old one and redraws every row. For example, if the
            // map holds "A" and the message carries "B", it is replaced and redrawn.
            if (!userGroupNickName.equals(memberInfoMap.get(message.getSenderUserId()))) {
                memberInfoMap.put(message.getSenderUserId(), userGroupNickName);
                chatRoomManager.chatDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void finish() {
        // Clears this room's unread count before finishing.
        RongUtil.getInstance().clearUnReadNum(roomId, Conversation.ConversationType.GROUP);
        super.finish();
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    /**
     * Reuses the open screen for the intent's room. The paging cursor is reset before the setup
     * runs again, so the new room starts from its newest local page and from local storage.
     * initAction then builds a new adapter.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        this.intent = intent;
        if (intent != null) {
            currentMessageId = -1;
            currentSendTime = 0;
            canRemote = false;
            initIntentInfo();
            // Runs initView again, which also puts a new input fragment in place with the new
            // draft.
            initView();
            initAction();
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the unread count and pauses voice playback.
        RongUtil.getInstance().clearUnReadNum(roomId, Conversation.ConversationType.GROUP);
        MediaManager.pause();
        // Non-empty input is saved as this room's draft; empty input deletes any stored draft.
        if (chatRoomManager != null && emotionMainFragment != null && !TextUtils.isEmpty(emotionMainFragment.getMessageStr())) {
            chatRoomManager.saveDBPrivateDrafts(roomId, emotionMainFragment.getMessageStr());
        } else {
            if (chatRoomManager != null && emotionMainFragment != null && TextUtils.isEmpty(emotionMainFragment.getMessageStr())) {
                chatRoomManager.delDBPrivateDrafts(roomId);
            }
        }
    }


    /**
     * Sends each image picked in the picker as its own message, in list order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        List<String> imagePathList = data.getStringArrayListExtra("selectItems");
                        L.e("========" + GsonUtil.getInstance().toJsonStr(imagePathList));
                        for (String imagePath : imagePathList) {
                            if (imagePath != null) {
                                // Sending touches the UI and the dialog path, so each send is
                                // posted back to the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendImageMessages(Uri.parse("file://" + imagePath), "");
                                    }
                                });
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Called both by a pull on the list and directly after a local page finds the store exhausted.
     * The current cursor decides where the next page starts.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //本地消息取完后改为拉取远端消息
        if (canRemote) {
            updateDataRemoteBySendTime(currentSendTime);
        } else {
            updateDataNativeBySendTime(currentMessageId);
        }
    }

    @Override
    public void startSingleCall(RongCallKit.CallMediaType mediaType) {

    }

    /**
     * Text typed in the input fragment goes through the same checks as any other text send.
     */
    @Override
    public void sendMessage(View view, String message) {
        sendMessages(view, message);
    }

    @Override
    public void sendVoiceMessage(float seconds, String filePath) {
        // The offline check is done here, so sendVoiceMessages itself assumes a connection.
        if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            new AlertDialog.Builder(this)
                    .setMessage(ParserJson.getValMap("offline_tip"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
            return;
        }
        sendVoiceMessages(seconds, filePath);
    }

    /*
     * 发送语音消息
     */
    private void sendVoiceMessages(float seconds, String filePath) {
        // The voice file's path becomes a file URI for the message.
        File file = new File(filePath);
        // Seconds are multiplied by 100 and truncated; for example 3.456 s gives 345.
        int d = (int) (100 * Float.valueOf(seconds + ""));
        Log.i(TAG, "c:" + d);
        vocMsg = VoiceMessage.obtain(Uri.fromFile(file), d);

        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
        UserInfo userInfo = new UserInfo(dbUser.getUser_id() + "", dbUser.getShowUser_nick_name(), Uri.parse(dbUser.getUser_avatar()));
        PreferenceUtil.getInstance().getStringByUserId("translate_check", "");
        // Voice messages carry sender details without any quote.
        Map<String, String> mapCommon = getCommonExtraMap(dbUser);


        String json = GsonUtil.getInstance().toJsonStr(mapCommon);
        userInfo.setExtra(json);
        vocMsg.setUserInfo(userInfo);

        Message message = Message.obtain("" + roomId, Conversation.ConversationType.GROUP, vocMsg);
        chatRoomManager.sendMessage(message, rv_chatList);
    }

    /**
     * 发布人的动态转发
     *
     * @param roomID
     */
    private void PostTranspond(String roomID) {
        // Wraps postTranspondJson in a custom message and sends it straight through RongIMClient,
        // with a fixed push text.
        PostTranspondMessage postTranspond = PostTranspondMessage.obtain(postTranspondJson);
        Message messageTranspond = Message.obtain("" + roomID, Conversation.ConversationType.GROUP, postTranspond);

        // The two strings are the push content and push data for recipients.
        RongIMClient.getInstance().sendMessage(messageTranspond, "You've got a new message", "You've got a new message", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // On success, the manager is told about the sent message and adds it to the list
                // with the flag true.
                chatRoomManager.notifyMessage(message);
                chatRoomManager.updateData(rv_chatList, null, message, null, true);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // A failed send is still added to the list, so the failed message is shown.
                chatRoomManager.updateData(rv_chatList, null, message, null, true);
            }
        });
    }

    /**
     * 个人主页转发
     *
     * @param roomID
     */
    private void userCenterTranspond(String roomID) {
        // Same flow as PostTranspond, using the user-profile message built from
        // userCTranspondJson.
        UserCenterTranspondMessage userCenterTranspondMessage = UserCenterTranspondMessage.obtain(userCTranspondJson);
        Message messageTranspond = Message.obtain("" + roomID, Conversation.ConversationType.GROUP, userCenterTranspondMessage);

        RongIMClient.getInstance().sendMessage(messageTranspond, "You've got a Beltadex message", "You've got a Beltadex message", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                chatRoomManager.notifyMessage(message);
                chatRoomManager.updateData(rv_chatList, null, message, null, true);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // A failed forward also appears in the list.
                chatRoomManager.updateData(rv_chatList, null, message, null, true);
            }
        });
    }


    /**
     * Images from the input fragment are sent without a caption.
     */
    @Override
    public void sendImageMessage(Uri imageUri) {
        sendImageMessages(imageUri, "");
    }

    @Override
    public void sendLocationMsg() {

    }

    /**
     * Touching the input hides the new-messages banner and resets its count.
     */
    @Override
    public void onTouchEditMessage() {
        initNewsStatus();
    }

    @Override
    public void addPicture() {
        // Opens the picker with the camera and images only, one media type, and at most 9 items;
        // the paths come back in onActivityResult.
        ImagePicker.getInstance()
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(9)
                .setImagePaths(null)
                .setImageLoader(new GlideLoader())  //设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGES_CODE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens group settings for this room with "isGroupMsgTop" set to false.
            case R.id.iv_more:
                Intent intent1 = new Intent(this, GroupSettingActivity.class);
                intent1.putExtra("groupID", roomId);
                intent1.putExtra("isGroupMsgTop", false);
                startActivity(intent1);
                break;
            // Jumps to the newest message and clears the new-messages banner.
            case R.id.ll_newsContainer:
                rv_chatList.smoothScrollToPosition(chatDetailAdapter.getItemCount() - 1);
                initNewsStatus();
                break;
            case R.id.ll_noReadContainer:
                AnalyticsUtil.getInstance().eventForLabel_10246();
                // Scrolls back by the unread count, capped at 50. For example, with 120 items, 30
                // unread go to position 90 and 80 unread go to position 70.
                if (noReadNum > 50) {
                    rv_chatList.smoothScrollToPosition(chatDetailAdapter.getItemCount() - 50);
                } else {
                    rv_chatList.smoothScrollToPosition(chatDetailAdapter.getItemCount() - noReadNum);
                }

                initNoReadStatus();
                break;
        }
    }

    /**
     * Counts other members' messages that arrived while the list was scrolled up; reset by
     * initNewsStatus.
     */
    private int newsNum = 0;

    /**
     * Clears the count and hides the new-messages banner; called after reaching the bottom or
     * touching the input.
     */
    public void initNewsStatus() {
        newsNum = 0;
        llNewsContainer.setVisibility(View.GONE);
    }

    /**
     * Unread count passed in by the caller through "noReadNum"; the banner shows only above 20.
     */
    private int noReadNum = 0;

    /**
     * Clears the unread count and hides its banner once the user has jumped to it.
     */
    public void initNoReadStatus() {
        noReadNum = 0;
        llNoReadContainer.setVisibility(View.GONE);
    }

    /**
     * 引用选中方法
     *
     * @param chatMessage
     */
    @Override
    public void onQuote(ChatMessage chatMessage) {
        // Records the analytics event for quoting.
        AnalyticsUtil.getInstance().eventForLabel_10242();
        // The group nickname is preferred; an empty one falls back to the sender's display
        // nickname.
        String nickName = memberInfoMap.get(chatMessage.getMessage().getSenderUserId());
        if (TextUtil.isEmpty(nickName))
            nickName = chatMessage.getUser().getShowUser_nick_name();

        // The fragment holds the quote until the next text send, where getCommonExtraMap attaches
        // it and clears it.
        emotionMainFragment.setQuoteMessage(chatMessage, nickName);
    }

    /**
     * 快速跳转到某个已经有的消息
     *
     * @param messageUId
     */
    @Override
    public void onJumpTo(String messageUId) {
        // An empty id is ignored.
        if (TextUtil.isEmpty(messageUId)) return;
        int position = -1;
        // Searches the loaded rows in order for a matching message UId; the first match wins.
        for (int i = 0; i < chatDetailAdapter.getDatas().size(); i++) {
            if (messageUId.equals(chatDetailAdapter.getDatas().get(i).getMessage().getUId())) {
                position = i;
                break;
            }
        }
        // The jump works only for messages already loaded. Older ones that have not been paged in
        // show a toast instead.
        if (position != -1) {
            rv_chatList.scrollToPosition(position);
        } else {
            Utils.toast(ParserJson.getValMap("message_you_replied_couldnt_be"));
        }
    }
}
