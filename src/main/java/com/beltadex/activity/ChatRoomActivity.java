/*
 * Runs a private one-to-one chat screen on top of the RongIM client. It resolves the peer from
 * intent extras, the local LitePal record or a user-info request, then loads history in pages of
 * up to five messages per content type and renders each message as a ChatMessage row in
 * ChatDetailAdapter. Outgoing text, image, voice and match messages all pass through sendMessage,
 * which appends a row when the client attaches the message and patches that row when sending
 * completes; incoming messages arrive as Event.WSM on the main thread. The isMyFriend flag gates
 * the add-friend banner, picture sending and the delete menu entry. The paging cursors and
 * canRemote are shared by the two loaders and onRefresh, and hadMessageId lets the single-argument
 * updateData skip message ids already shown.
 */
package com.beltadex.activity;

import adapter.ChatDetailAdapter;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;
import base.MyApplication;

import bean.ChatListItem;
import bean.ChatMessage;
import bean.DBMessage;
import bean.DBSession;
import bean.DBUser;
import bean.ReqUserInfo;
import bean.imageSelect.GlideLoader;
import bean.rongYunBean.ExtraBean;
import bean.rongYunBean.myMessage.CenterNativeTipMessage;
import bean.rongYunBean.myMessage.CenterReqFriendTipMessage;
import bean.rongYunBean.myMessage.FriendDeleteMessage;
import bean.rongYunBean.myMessage.FriendRequestAskMessage;
import bean.rongYunBean.myMessage.FriendRequestMessage;
import bean.rongYunBean.myMessage.FriendRequestReposedMessage;
import bean.rongYunBean.myMessage.MatchedUserMessage;
import bean.socketBean.BaseSocketBean;

import butterknife.BindView;

import com.gcssloop.widget.RCImageView;
import com.lcw.library.imagepicker.ImagePicker;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.beltadex.R;
import com.beltadex.activity.chatRoom.ChatRoomManager;
import com.beltadex.activity.chatRoom.ExpandView;
import com.beltadex.emoji.fragment.EmotionMainFragment;
import com.beltadex.voice.MediaManager;
import com.beltadex.voice.view.DialogTranslate;

import dialog.AlertHeaderDialog;
import dialog.ChatVoiceDialog;
import dialog.HelloEmoji;

import event.Event;
import event.EventBus;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import language.CountryNameMap;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.xutils.common.util.DensityUtil;

import sakura.bottommenulibrary.bottompopfragmentmenu.BottomMenuFragment;
import sakura.bottommenulibrary.bottompopfragmentmenu.MenuItem;

import thread.SocketCreateRoomThread;
import thread.SocketSaveUserThread;
import thread.SocketSendSaveThread;
import thread.SocketSetReadedThread;
import thread.ThreadManagerSingle;

import urlutils.DateUtil;
import urlutils.PreferenceUtil;
import urlutils.SystemUtil;
import urlutils.Utils;

import util.AndroidBug5497Workaround;
import util.BitmapUtil;
import util.CountryUtils;
import com.solrilor.libcommon.utils.GsonUtil;
import util.ImageUtil;
import util.L;
import util.RandomUntil;
import util.RandomUtil;
import util.SoftKeyboardUtil;
import util.analyticsUtil.AnalyticsUtil;

import view.ClickSmartRefreshLayout;
import view.ShadowDrawable;

public class ChatRoomActivity extends BaseActivity implements OnRefreshListener, EmotionMainFragment.EmotionInterface, View.OnClickListener {

    private static Lock lock = new ReentrantLock();
    /**
     * Besides naming the log tag in the voice code, this value is the intent extra key under which
     * toUserCenterAct passes the peer id as a string to UserCenterActivity.
     */
    public static String TAG = "user_id";
    @BindView(R.id.lv_chatList)
    ListView listView;

    @BindView(R.id.ll_topAddUser)
    LinearLayout ll_topAddUser;
    @BindView(R.id.iv_topAddUser)
    ImageView iv_topAddUser;
    @BindView(R.id.tv_topAddUserTip)
    TextView tv_topAddUserTip;

    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.tv_statusBar)
    TextView tvStatusBar;

    @BindView(R.id.srl_refresh)
    ClickSmartRefreshLayout srl_refresh;

    /**
     * Holds every rendered row; loaders, senders, event handlers and the delete callback all
     * mutate its data list and then notify it.
     */
    ChatDetailAdapter chatDetailAdapter;
    /**
     * Stored JSON of the signed-in user, read from preferences with "{}" as the fallback. It is
     * parsed again each time a sender UserInfo or an own-side row user is needed.
     */
    String userJson;

    @BindView(R.id.rciv_head)
    RCImageView rciv_head;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.iv_more)
    protected ImageView iv_more;

    @BindView(R.id.iv_country)
    ImageView iv_country;

    @BindView(R.id.iv_userV)
    ImageView iv_userV;

    /**
     * Own user id; updateMessage compares it as a string against each message's sender id to
     * decide isMeSend.
     */
    int myId;
    /**
     * Peer id; first taken from the "userId" extra and replaced by the id inside the "userInfo"
     * extra when that extra is present.
     */
    int userId;
    String userName;

    @BindView(R.id.fl_emotionview_main)
    protected FrameLayout fl_emotionview_main;
    EmotionMainFragment emotionMainFragment;

    ChatRoomManager chatRoomManager;
    /**
     * Static, so it is shared by every instance of this screen. It is the RongIM target id for all
     * history, read-status and insert calls.
     */
    public static String roomId = "";

    ChatVoiceDialog chatVoiceDialog;

    private static final long HEART_BEAT_RATE = 10 * 1000;
    private SharedPreferences conuntrys, conflag;

    BottomMenuFragment blockDialog;

    private DialogTranslate dialogTranslate;
    private ReqUserInfo reqUserInfo;

    private TextView tv_countrys;
    private RelativeLayout lin_tv;
    View vHead;
    private View vHeads_ex;
    private ImageView iv_userVs;
    private RelativeLayout look_ac;
    private RelativeLayout rl_unfold;
    private TextView open, opens;

    /**
     * Page label and id passed to AnalyticsUtil in onResume and onPause to start and end this
     * page's tracking.
     */
    String label = "私信聊天消息界面";
    String label_id = "10018";
    boolean flag = true;

    private RCImageView imageViews, newss;
    DBUser dbUser;
    private RelativeLayout authority;
    private RCImageView ex_expandviews;
    private ImageView ex_expandviewss;
    private TextView check_home;
    private TextView matching;
    private ExpandView ex_expandview;
    private DBUser myDbUsers;
    private int user_gender;

    /**
     * Greeting emoji popup; it is created only for sessions opened with the "pp" extra, after
     * storage permission is granted.
     */
    HelloEmoji helloEmoji = null;
    /**
     * Request code handed to ImagePicker in addPicture and matched again in onActivityResult.
     */
    int REQUEST_SELECT_IMAGES_CODE = 24520;

    String[] allpermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Paging cursor for the id-based loader. It stays -1 until the first non-empty page, then
     * holds the id of the oldest message shown.
     */
    int currentMessageId = -1;
    /**
     * Paging cursor for the send-time loader. It holds the send time of the oldest message shown,
     * or 0 before any page has loaded.
     */
    long currentSendTime = 0;

    /**
     * Chooses which loader onRefresh calls. It becomes true once the id-based loader returns
     * nothing, and from then on only the send-time loader runs.
     */
    boolean canRemote = false;
    /**
     * Ensures only the first page that loads scrolls the list to the bottom; later pull-to-refresh
     * pages leave the position alone.
     */
    boolean isFirstRemote = true;
    /**
     * Set from the "pp" intent extra. It turns on the greeting popup and the matched-user message,
     * and adds extra analytics events in several handlers.
     */
    boolean isArrangment;
    /**
     * One-shot flags so the first-user-message and first-voice analytics events fire at most once
     * per screen instance.
     */
    boolean isArrangmentRecord;
    boolean isArrangmentVoiceRecord;


    /**
     * Last voice message built by sendVoiceMessages. sendMessage's voice branch sends this field,
     * not the content of the Message it is given, so this field must be set first.
     */
    private VoiceMessage vocMsg;
    /**
     * Message ids already added as rows, filled by both updateData variants and checked only by
     * updateData(Message).
     */
    Map<Integer, Object> hadMessageId;

    int REQUEST_CODE_NATIVE = 2345;
    /**
     * Result code reported through setResult when the screen starts, so a caller waiting for a
     * result always receives 5211.
     */
    int resultCodeForChat = 5211;

    /**
     * True when the peer is a friend, or is treated as one through the VIP check in onEvent. It
     * controls the banner, addPicture and the delete menu entry.
     */
    boolean isMyFriend = false;
    /**
     * Sender extras parsed from one of the peer's recent messages; passed to
     * ChatRoomManager.isMyFriend and to ImageUtil.isVipSpecial.
     */
    ExtraBean extraBean = null;

    /**
     * Applies a transparent immersive status bar in light mode, then returns this screen's layout.
     */
    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_chat_room;
    }

    /**
     * Setup order matters: the intent and the "userInfo" extra fix roomId, userId and dbUser
     * first, and the adapter, header and friend check are built from those values afterwards.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        AnalyticsUtil.getInstance().eventForLabel_10018();
        initView();
        // Set once at startup, so the caller receives resultCodeForChat however this screen later
        // closes.
        setResult(resultCodeForChat);

        AndroidBug5497Workaround.assistActivity(this);
        // userId is still 0 at this point; the manager built after the intent is read replaces
        // this one.
        chatRoomManager = new ChatRoomManager(ChatRoomActivity.this, "" + userId);
        hadMessageId = new HashMap<>();
        isArrangmentRecord = false;
        // Pull-down on the list triggers onRefresh, which loads older messages. Load-more at the
        // bottom is disabled because new messages are appended there.
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setEnableLoadMore(false);
        // Tapping the refresh layout closes both the soft keyboard and the emoji panel.
        srl_refresh.setClickInteface(() -> {
            SoftKeyboardUtil.hideSoftKeyboard(ChatRoomActivity.this);
            if (null != emotionMainFragment) {
                emotionMainFragment.hideEmotion();
            }
        });
        // Both event types are delivered on the main thread and are unregistered in onDestroy.
        EventBus.getDefault().registerForMainThread(this, Event.WSM.class);
        EventBus.getDefault().registerForMainThread(this, Event.UserState.class);
        userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
        // Own id comes from the stored user JSON; with the "{}" fallback it depends on what
        // ParserJson returns for an empty object.
        myId = ParserJson.getInstance().getDBUser(userJson).getUser_id();
        Intent intent = getIntent();
        roomId = intent.getStringExtra("roomId");
        userId = intent.getIntExtra("userId", 0);
        userName = intent.getStringExtra("userName");
        // Stores the peer id in the per-user preference "roomIdS".
        PreferenceUtil.getInstance().saveStringByUserId("roomIdS", userId + "");
        initEmotionMainFragment();
        // Rebuilt now that userId holds the value from the intent.
        chatRoomManager = new ChatRoomManager(ChatRoomActivity.this, "" + userId);
        // Official accounts get no more menu, and further down no profile header either.
        if (ImageUtil.isOfficial(userId + "")) {
            iv_more.setVisibility(View.GONE);
        } else {
            iv_more.setVisibility(View.VISIBLE);
        }
        // Newest local record for the peer (highest row id); null when this peer has never been
        // saved locally.
        dbUser = LitePal.where("user_id = ?", userId + "").order("id desc").findFirst(DBUser.class);
        // Clears unread counts and syncs read status using the roomId from the intent. onPause and
        // finish repeat this so messages that arrive while the screen is open are also marked
        // read.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, roomId);
        RongIMClient.getInstance().syncConversationReadStatus(Conversation.ConversationType.PRIVATE, roomId, System.currentTimeMillis(), new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                L.e("=====已读成功======");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                L.e("=====已读失败======");
            }
        });
        // A "userInfo" extra overrides roomId, userId and dbUser with the user it carries. This
        // happens after the read-status calls above, which used the intent's roomId.
        String userInfo = intent.getStringExtra("userInfo");
        if (userInfo != null) {
            DBUser userForMsg = GsonUtil.getInstance().jsonToObj(userInfo, DBUser.class);
            if (userForMsg != null) {
                roomId = userForMsg.getUser_id() + "";
                userId = userForMsg.getUser_id();
                dbUser = userForMsg;
            }
        }
        // Marks the room read in the app's own socket layer, using the final roomId.
        new SocketSetReadedThread(roomId).start();
        // No local record: a placeholder with only id and name is used until the user-info request
        // returns and getUserInfo fills it in.
        if (dbUser == null) {
            dbUser = new DBUser();
            dbUser.setUser_id(userId);
            dbUser.setUser_name(userName);
            new MyXUtil(ChatRoomActivity.this) {

                @Override
                public void loadSuccess(Object result) {
                    String json = (String) result;
                    getUserInfo(json);
                }

                @Override
                public void loadError(BhResponseError exception) {
                }

                @Override
                public void finish() {
                }
            }.get(RequestUrl.getInstance().USER_INFO_URL + userId, null, false, null, true, null);
        } else {
            // run() is called directly inside the executor task, so the save runs on the shared
            // executor thread and does not start a thread of its own.
            ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    new SocketSaveUserThread(dbUser).run();
                }
            });
            ImageUtil.setHeader100(ChatRoomActivity.this, rciv_head, dbUser.getUser_avatar());
            // A failure to set the country flag is ignored so the name is still shown.
            try {
                ImageUtil.setCountry(this, iv_country, dbUser.getUser_id(), dbUser.getUser_country());
            } catch (Exception e) {
            }
            tv_name.setText(dbUser.getShowUser_nick_name());
        }

        try {
            // The "pp" extra marks a session opened from a match. Storage permission is requested
            // before the greeting popup and the matched-user message are created.
            isArrangment = intent.getBooleanExtra("pp", false);
            if (isArrangment) {
                runOnUiThread(() -> {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .onGranted(permissions -> {
                                helloEmoji = new HelloEmoji(ChatRoomActivity.this, Utils.getScreenWidth(ChatRoomActivity.this), Utils.dip2px(ChatRoomActivity.this, 80), view -> {
                                    try {
                                        helloEmoji.dismiss();
                                        // Each emoji view carries a drawable resource id in its
                                        // tag. The drawable is written to a file and sent as an
                                        // ordinary image message.
                                        File file = BitmapUtil.mipmapToFile2(ChatRoomActivity.this, (int) view.getTag(), "emoji");
                                        L.e("==========" + file.getAbsolutePath());
                                        if (file != null && file.exists()) {
                                            sendImageMessages(Uri.parse("file://" + file.getAbsolutePath()), "");
                                        }
                                    } catch (Exception e) {
                                    }
                                });
                                // Posted so the popup is anchored only after the emoji container
                                // has been laid out; the -80 dp offset raises it above the
                                // container.
                                fl_emotionview_main.post(() -> {
                                    helloEmoji.showAsPullUp(fl_emotionview_main, 0, Utils.dip2px(ChatRoomActivity.this, -80));
                                });
                                // Sent only after storage permission is granted, not whenever the
                                // "pp" extra is present.
                                sendMatchedMessage();
                            })
                            .start();
                });
            }
        } catch (Exception e) {
        }

        // The row is removed from the list optimistically before RongIM deletes the stored
        // message. The second removal in onSuccess changes nothing when the row is already gone.
        chatDetailAdapter = new ChatDetailAdapter(new ArrayList<>(), dbUser, this, tv_acceptOnClickListener, tv_sendReqOnClickListener, v -> {
            ChatMessage chatMessage = (ChatMessage) v.getTag();
            int removedIndex = chatDetailAdapter.getDatas().indexOf(chatMessage);
            chatDetailAdapter.getDatas().remove(chatMessage);
            chatDetailAdapter.notifyDataSetChanged();
            RongIMClient.getInstance().deleteMessages(new int[]{chatMessage.getMessage().getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    chatDetailAdapter.getDatas().remove(chatMessage);
                    chatDetailAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    // On failure the row is put back at its old index, capped at the list size.
                    // Example: removed at index 7 while the list has since shrunk to 5 rows, it is
                    // re-added at index 5.
                    if (removedIndex >= 0 && !chatDetailAdapter.getDatas().contains(chatMessage)) {
                        chatDetailAdapter.getDatas().add(Math.min(removedIndex, chatDetailAdapter.getDatas().size()), chatMessage);
                        chatDetailAdapter.notifyDataSetChanged();
                    }
                }
            });
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Every scroll state, idle included, hides the soft keyboard.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                    case SCROLL_STATE_TOUCH_SCROLL:
                    case SCROLL_STATE_FLING:
                        SoftKeyboardUtil.hideSoftKeyboard(ChatRoomActivity.this);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Menu positions are fixed: 0 blocks or unblocks, 1 reports, and 2 deletes. The delete
        // entry exists only for friends who fail ImageUtil.isVipSpecial.
        iv_more.setOnClickListener(v -> {

            if (null == chatRoomManager) {
                chatRoomManager = new ChatRoomManager(ChatRoomActivity.this, userId + "");
            }
            if (null != blockDialog) {
                blockDialog.dismiss();
            }
            // Block state is read when the menu opens, so position 0 shows and performs the
            // opposite of the current state.
            boolean blockUse = chatRoomManager.isBlockList();
            String report = ParserJson.getValMap("report_user");
            String blockUser = blockUse ? ParserJson.getValMap("unblock_user") : ParserJson.getValMap("block_user");
            String delete = ParserJson.getValMap("delete");
            blockDialog = new BottomMenuFragment(this, ParserJson.getValMap("cancel")).addMenuItems(new MenuItem(blockUser)).addMenuItems(new MenuItem(report));
            if (isMyFriend && !ImageUtil.isVipSpecial(extraBean, userId + "")) {
                blockDialog.addMenuItems(new MenuItem(delete));
            }
            blockDialog.setOnItemClickListener((viewT, positions) -> {
                switch (positions) {
                    case 0:
                        if (blockUse) {
                            chatRoomManager.unBlockUser();
                        } else {
                            chatRoomManager.blockUser();
                        }
                        break;
                    case 1:
                        chatRoomManager.reportUser();
                        break;
                    case 2:
                        AnalyticsUtil.getInstance().eventForLabel_10092();
                        // After a successful delete, the stored friend-deleted messages and their
                        // rows are removed and the screen closes.
                        chatRoomManager.delUser(new ChatRoomManager.SuccessCallBack() {
                            @Override
                            public void onSuccess() {
                                delMessage(roomId, "Beltadex:FriendDeleted");
                                finish();
                            }
                        });
                        break;
                }
            });
            blockDialog.show();
        });


        rciv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(ChatRoomActivity.this);
                builder.setInfo(userId + "", userId);
                AlertHeaderDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Starts the first page load on the executor. Rows reach the adapter through
        // runOnUiThread, after the adapter has been attached.
        updateDataNativeBySendTime(currentMessageId);
        listView.setAdapter(chatDetailAdapter);
        // The profile header is inflated for every peer but only added to the list for
        // non-official peers. getUserInfo later looks up views in it either way.
        vHead = View.inflate(this, R.layout.activity_heade, null);
        if (!ImageUtil.isOfficial(userId + "")) {
            listView.addHeaderView(vHead);
            oncreateview();
            ExpandView();
            initData();
        }

        initIsMyFriend();
    }

    private void initIsMyFriend() {
        // Scans the 10 newest messages for the first one from the peer that carries an extra JSON,
        // and parses it into extraBean. With no such message, extraBean stays null.
        List<Message> messageList = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, -1, 10);
        if (messageList != null) {
            for (Message message : messageList) {
                if (!message.getSenderUserId().equalsIgnoreCase(myId + "")) {
                    if (message.getContent().getUserInfo() != null && message.getContent().getUserInfo().getExtra() != null) {
                        extraBean = GsonUtil.getInstance().jsonToObj(message.getContent().getUserInfo().getExtra(), ExtraBean.class);
                        break;
                    }
                }
            }
        }
        // ChatRoomManager reports through one of the two callbacks. Becoming a friend also deletes
        // any pending request and ask messages along with their rows.
        chatRoomManager.isMyFriend(extraBean, userId, new ChatRoomManager.MyFriendsInterFace() {
            @Override
            public void isMyFriend() {
                ll_topAddUser.setVisibility(View.GONE);
                isMyFriend = true;

                delMessage(roomId, "Beltadex:FriendRequest");
                delMessage(roomId, "Beltadex:FriendRequestAsk");
            }

            @Override
            public void isNotMyFriend() {
                isMyFriend = false;
                //查询6小时内聊天消息
                List<Message> messages = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Native:CenterReqFriendTipMessage", -1, 1);
                // The banner stays hidden for 6 hours after the last friend-request tip
                // (6*60*60*1000 = 21,600,000 ms). Example: a tip sent 2 hours ago keeps it hidden;
                // one sent 7 hours ago, or none at all, shows it.
                if (messages != null && messages.size() > 0) {
                    if (System.currentTimeMillis() - messages.get(0).getSentTime() > 6 * 60 * 60 * 1000) {
                        ll_topAddUser.setVisibility(View.VISIBLE);
                    } else {
                        ll_topAddUser.setVisibility(View.GONE);
                    }
                } else {
                    ll_topAddUser.setVisibility(View.VISIBLE);
                }
            }
        });
        // Builds the banner text from a localized template whose "###" marks where the quoted
        // nickname goes. The nickname is dark, the rest is grey.
        SpannableStringBuilder msgSpannable = new SpannableStringBuilder();
        String nickName = "\"" + dbUser.getShowUser_nick_name() + "\"";
        SpannableString userString = new SpannableString(nickName);
        userString.setSpan(new ForegroundColorSpan(Color.parseColor("#2B3C62")), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String nonFriendTip = ParserJson.getValMap("and_you_are_not_friends_yet");
        int index = nonFriendTip.indexOf("###");
        SpannableString spannableString = new SpannableString(nonFriendTip);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A5A7BD")), 0, nonFriendTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msgSpannable.append(spannableString);
        // The template must contain "###": its index gives the 3-character range that the coloured
        // nickname replaces, and the grey span stays on the surrounding text.
        msgSpannable.replace(index, index + 3, userString);
        tv_topAddUserTip.setText(msgSpannable);
    }

    /**
     * Styles the add-friend banner and its button with shadow drawables and wires the button to
     * onClick.
     */
    private void initView() {
        ll_topAddUser.setAlpha(0.95f);
        iv_topAddUser.setOnClickListener(this);

        ShadowDrawable.setShadowDrawable(ll_topAddUser, Color.parseColor("#FFFFFF"), 0, Color.parseColor("#66000000"), 0, 0, 0, DensityUtil.dip2px(4), 0, 0);
        ShadowDrawable.setShadowDrawable(iv_topAddUser, Color.parseColor("#6A80F5"), DensityUtil.dip2px(9), Color.parseColor("#806A80F5"), DensityUtil.dip2px(4), 0, 0);
    }

    /**
     * Shows the voice-intro dialog while the per-user "isVoice_First" preference is true (its
     * default). Tapping the dialog triggers the emoji fragment's voice button.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        boolean isVoice = PreferenceUtil.getInstance().getBooleanByUserId("isVoice_First", true);
        if (chatVoiceDialog == null && isVoice) {
            chatVoiceDialog = new ChatVoiceDialog(this, new ChatVoiceDialog.ReportRet() {
                @Override
                public void onClickVoice() {
                    if (emotionMainFragment != null && emotionMainFragment.getVoiceView() != null) {
                        emotionMainFragment.getVoiceView().performClick();
                    }
                }
            });
        }
        // Guards against showing the dialog twice when onPostCreate runs again on a reused
        // instance.
        if (chatVoiceDialog != null && !chatVoiceDialog.isShowing()) {
            chatVoiceDialog.show();
        }
    }

    /**
     * The emoji fragment binds to the refresh layout as its content view and calls back into this
     * activity, through EmotionInterface, for text, voice, image and picture-picker actions.
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", false);
        emotionMainFragment = EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(srl_refresh);
        emotionMainFragment.setEmotionInterface(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // The fragment goes on the back stack, which is why onBackPressed finishes directly
        // instead of calling super.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Back handling runs in order: close the voice dialog, let the emoji fragment consume the
     * press, and only then hide the keyboard and finish.
     */
    @Override
    public void onBackPressed() {
        //拦截物理返回键的逻辑
        if (chatVoiceDialog != null && chatVoiceDialog.isShowing()) {
            chatVoiceDialog.dismiss();
            return;
        }
        if (null != emotionMainFragment && emotionMainFragment.isInterceptBackPress()) {
            return;
        }
        SoftKeyboardUtil.hideSoftKeyboard(ChatRoomActivity.this);
        // Calling finish rather than super stops the first back press from just popping the
        // fragment's back-stack entry.
        finish();
    }

    /**
     * Fetches the peer profile as ReqUserInfo and fills the header's gender label, tag list and
     * country line. Errors leave the header as it is.
     */
    private void initData() {
        new MyXUtil(ChatRoomActivity.this) {
            @Override
            public void loadSuccess(Object result) {
                L.e("个人信息：：：：：" + result.toString());
                reqUserInfo = (ReqUserInfo) result;
                int user_gender = reqUserInfo.getData().getUser_gender();
                ex_expandview.setGenderText(user_gender);
                ex_expandview.setExpandText(reqUserInfo.getData().getUserTags());
                setgender(reqUserInfo.getData().getUser_gender(), reqUserInfo.getData().getUser_country());
            }

            @Override
            public void loadError(BhResponseError exception) {

            }

            @Override
            public void finish() {

            }
        }.get(RequestUrl.getInstance().USER_INFO_URL + userId, null, false, ReqUserInfo.class, false, null);
    }

    /**
     * Binds the header's views. The name, header avatar, profile button and profile area all open
     * the peer's profile.
     */
    private void oncreateview() {

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUserCenterAct();
            }
        });
        imageViews = vHead.findViewById(R.id.ImageViews);
        imageViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUserCenterAct();
            }
        });
        open = vHead.findViewById(R.id.open);
        open.setText(ParserJson.getValMap("see_less"));
        newss = vHead.findViewById(R.id.newss);
        ex_expandview = vHead.findViewById(R.id.ex_expandview);
        lin_tv = vHead.findViewById(R.id.lin_tv);
        ex_expandviews = vHead.findViewById(R.id.ex_expandviews);
        iv_userVs = vHead.findViewById(R.id.iv_userV);
        ImageUtil.setUserLevel(iv_userVs, dbUser.getUser_level());
        authority = vHead.findViewById(R.id.authority);
        opens = vHead.findViewById(R.id.opens);
        opens.setText(ParserJson.getValMap("see_all"));
        ex_expandviewss = vHead.findViewById(R.id.ex_expandviewss);
        check_home = vHead.findViewById(R.id.check_home);
        check_home.setText(ParserJson.getValMap("view_profile"));
        check_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUserCenterAct();
            }
        });

        matching = vHead.findViewById(R.id.matching);
        // The match percentage is a random value from RandomUntil.getNum(90, 98), not a figure
        // computed from the two profiles.
        matching.setText(ParserJson.getValMap("match_1") + " " + String.valueOf(RandomUntil.getNum(90, 98)) + "%");
        ImageUtil.setHeader100(this, imageViews, dbUser.getUser_avatar());
        myDbUsers = MyApplication.getInstance().getUserForMe();
        if (myDbUsers.getUser_avatar() != null) {
            // Own avatar is shown only when its URL does not point to the default avatar file;
            // otherwise the layout's placeholder stays.
            if (!myDbUsers.getUser_avatar().toLowerCase().contains("userdefalutavatar.jpg")) {
                ImageUtil.setHeader(this, newss, myDbUsers.getUser_avatar());
            }
        }
        look_ac = vHead.findViewById(R.id.look_ac);
        look_ac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUserCenterAct();
            }
        });
    }

    /**
     * Gender 0 uses the "she is from" text, and any other value uses the "he is from" text,
     * followed by the name CountryUtils returns for the code.
     */
    private void setgender(int user_gender, String user_country) {

        String countryName = CountryUtils.getCountry(user_country);
        tv_countrys = vHead.findViewById(R.id.tv_countrys);
        if (user_gender == 0) {
            tv_countrys.setText(ParserJson.getValMap("she_is_from") + " " + countryName);
        } else {
            tv_countrys.setText(ParserJson.getValMap("he_is_from") + " " + countryName);
        }
    }

    /**
     * open collapses the tag view and shows the opens control; opens expands it again. The paired
     * icons are swapped each time.
     */
    public void ExpandView() {
        ex_expandview.setContentView();
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ex_expandview.setVisibility(View.GONE);
                open.setVisibility(View.GONE);
                opens.setVisibility(View.VISIBLE);
                ex_expandviews.setVisibility(View.GONE);
                ex_expandviewss.setVisibility(View.VISIBLE);
            }
        });
        opens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ex_expandview.setVisibility(View.VISIBLE);
                opens.setVisibility(View.GONE);
                open.setVisibility(View.VISIBLE);
                ex_expandviewss.setVisibility(View.GONE);
                ex_expandviews.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Maps a message object name to the adapter row type it produces: FriendRequest→4,
     * FriendRequestAsk→5. Any other name keeps -1, so "Beltadex:FriendDeleted" removes the type -1
     * rows that updateMessage builds for FriendDeleteMessage.
     */
    private void delMessage(String targetId, String objectName) {
        int messageId = -1;
        switch (objectName) {
            case "Beltadex:FriendRequest":
                messageId = 4;
                break;
            case "Beltadex:FriendRequestAsk":
                messageId = 5;
                break;
        }
        // Stored messages of that object name are deleted through ChatRoomManager, and the
        // matching rows are then dropped from the adapter.
        chatRoomManager.delAllMessagesByObjName(targetId, objectName);
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, objectName, -1, 100);
        List<ChatMessage> chatMessages = chatDetailAdapter.getDatas();
        // Matches are collected first and removed in a second loop, so the list is not modified
        // while it is being iterated.
        List<ChatMessage> del = new ArrayList<>();
        for (ChatMessage chatMessage : chatMessages) {
            if (chatMessage.getType() == messageId) {
                del.add(chatMessage);
            }
        }
        try {
            for (ChatMessage chatMessage : del) {
                chatDetailAdapter.getDatas().remove(chatMessage);
            }
            chatDetailAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Loads one page on the shared executor: up to 5 messages older than the cursor id for each of
     * ten object names, so up to 50, which showNewestFive cuts to the 5 newest.
     */
    private void updateDataNativeBySendTime(int messageId) {
        List<Message> messages = new ArrayList<>();
        try {
            ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        List<Message> ms = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Beltadex:ImageMessage", messageId, 5);
                        if (null != ms)
                            messages.addAll(ms);
                        List<Message> ms1 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Beltadex:TextMessage", messageId, 5);
                        if (null != ms1)
                            messages.addAll(ms1);
                        List<Message> ms2 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "RC:VcMsg", messageId, 5);
                        if (null != ms2)
                            messages.addAll(ms2);
                        List<Message> ms3 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Native:CenterReqFriendTipMessage", messageId, 5);
                        if (null != ms3)
                            messages.addAll(ms3);
                        List<Message> ms4 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Beltadex:MatchedUserMessage", messageId, 5);
                        if (null != ms4)
                            messages.addAll(ms4);
                        List<Message> ms5 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Native:CenterNativeTipMessage", messageId, 5);
                        if (null != ms5)
                            messages.addAll(ms5);
                        List<Message> ms6 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "RC:ReqExt", messageId, 5);
                        if (null != ms6)
                            messages.addAll(ms6);
                        List<Message> ms7 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Beltadex:FriendRequest", messageId, 5);
                        if (null != ms7)
                            messages.addAll(ms7);
                        List<Message> ms8 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Beltadex:FriendDeleted", messageId, 5);
                        if (null != ms8)
                            messages.addAll(ms8);
                        List<Message> ms9 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Beltadex:TransCallReplyMessage", messageId, 5);
                        if (null != ms9)
                            messages.addAll(ms9);
                        // An empty result means local paging is exhausted, so paging switches to
                        // send-time cursors for this refresh and for all later ones.
                        if (messages == null || messages.isEmpty()) {
                            canRemote = true;
                            updateDataRemoteBySendTime(currentSendTime);
                        } else {
                            canRemote = false;
                            showNewestFive(messages);
                        }
                        try {
                            if (isFirstRemote) {
                                scrollMyListViewToBottom();
                                isFirstRemote = false;
                            }
                            if (messages == null || messages.isEmpty()) {
                            } else {
                                // showNewestFive leaves the list sorted newest first and trimmed,
                                // so its last element is the oldest message shown and becomes the
                                // next page's cursor.
                                currentMessageId = messages.get(messages.size() - 1).getMessageId();
                                currentSendTime = messages.get(messages.size() - 1).getSentTime();
                            }
                            // Ends the pull-to-refresh spinner whether or not the page had
                            // messages.
                            srl_refresh.finishRefresh();
                        } catch (Exception e) {
                        }

                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The per-type pages are merged newest first and cut to the newest five, so the next page's
     * cursor (the oldest shown) skips no message of another type; they are shown oldest first.
     * The list is left sorted newest first.
     */
    private void showNewestFive(List<Message> messages) {
        // Example: text at 900, image at 850 and text at 800 are ordered 900, 850, 800 before
        // trimming.
        Collections.sort(messages, (o1, o2) -> Long.compare(o2.getSentTime(), o1.getSentTime()));
        if (messages.size() > 5) {
            messages.subList(5, messages.size()).clear();
        }
        // Walks from the oldest to the newest, so updateData posts rows to the UI thread in time
        // order.
        for (int i = messages.size() - 1; i >= 0; i--) {
            updateData(messages.get(i));
        }
    }

    /**
     * Same query set as the id-based loader, with the oldest shown send time as the cursor. It
     * never changes canRemote, and an empty result leaves the cursor where it was.
     */
    private void updateDataRemoteBySendTime(long sendTime) {
        List<Message> messages = new ArrayList<>();
        try {
            ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        List<Message> ms = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Beltadex:ImageMessage", sendTime, 5);
                        if (null != ms)
                            messages.addAll(ms);
                        List<Message> ms1 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Beltadex:TextMessage", sendTime, 5);
                        if (null != ms1)
                            messages.addAll(ms1);
                        List<Message> ms2 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "RC:VcMsg", sendTime, 5);
                        if (null != ms2)
                            messages.addAll(ms2);
                        List<Message> ms3 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Native:CenterReqFriendTipMessage", sendTime, 5);
                        if (null != ms3)
                            messages.addAll(ms3);
                        List<Message> ms4 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Beltadex:MatchedUserMessage", sendTime, 5);
                        if (null != ms4)
                            messages.addAll(ms4);
                        List<Message> ms5 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Native:CenterNativeTipMessage", sendTime, 5);
                        if (null != ms5)
                            messages.addAll(ms5);
                        List<Message> ms6 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "RC:ReqExt", sendTime, 5);
                        if (null != ms6)
                            messages.addAll(ms6);
                        List<Message> ms7 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Beltadex:FriendRequest", sendTime, 5);
                        if (null != ms7)
                            messages.addAll(ms7);
                        List<Message> ms8 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Beltadex:FriendDeleted", sendTime, 5);
                        if (null != ms8)
                            messages.addAll(ms8);
                        List<Message> ms9 = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, roomId, "Beltadex:TransCallReplyMessage", sendTime, 5);
                        if (null != ms9)
                            messages.addAll(ms9);
                        if (messages == null || messages.isEmpty()) {
                        } else {
                            showNewestFive(messages);
                        }
                        if (isFirstRemote) {
                            scrollMyListViewToBottom();
                            isFirstRemote = false;
                        }
                        if (messages == null || messages.isEmpty()) {
                        } else {
                            currentSendTime = messages.get(messages.size() - 1).getSentTime();
                        }
                        srl_refresh.finishRefresh();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Handles the raw user-info response for a peer with no local record. It copies the profile
     * under "data" into the placeholder dbUser, then refreshes the banner, session record and
     * header.
     */
    public void getUserInfo(String json) {
        if (!TextUtils.isEmpty(json)) {
            L.e("-----" + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject data = jsonObject.getJSONObject("data");
                DBUser userForMe = ParserJson.getInstance().getDBUser(data.toString());
                if (userForMe != null) {
                    // The user name is set from the display nickname, so later
                    // getShowUser_nick_name calls show the server's nickname.
                    dbUser.setUser_name(userForMe.getShowUser_nick_name());
                    dbUser.setUser_avatar(userForMe.getUser_avatar());
                    dbUser.setUser_id(userForMe.getUser_id());
                    dbUser.setUser_level(userForMe.getUser_level());
                    dbUser.setUser_country(userForMe.getCountry());
                    dbUser.setUser_gender(userForMe.getUser_gender());
                    dbUser.setYesterdayScore(userForMe.getYesterdayScore());
                    dbUser.setYesterdayRank(userForMe.getYesterdayRank());
                    dbUser.setUserRank(userForMe.getUserRank());
                    dbUser.setUserMyFollow(userForMe.getUserMyFollow());
                    dbUser.setUserFollowMe(userForMe.getUserFollowMe());
                    dbUser.setUser_uuid(userForMe.getUser_uuid());
                    dbUser.setUser_score(userForMe.getUser_score());
                    dbUser.setUser_picture(userForMe.getUser_picture());
                    dbUser.setUser_is_guest(userForMe.getUser_is_guest());
                    dbUser.setUser_email(userForMe.getUser_email());
                    dbUser.setPostCount(userForMe.getPostCount());
                    dbUser.setPostCommentCount(userForMe.getPostCommentCount());
                    dbUser.setLikeCount(userForMe.getLikeCount());
                    dbUser.setUserRegions(userForMe.getUserRegions());
                    dbUser.setUserTags(userForMe.getUserTags());
                    dbUser.setCountry(userForMe.getCountry());
                    dbUser.setTags(userForMe.getTags());
                    dbUser.setUser_continent(userForMe.getUser_continent());
                }
            } catch (JSONException e) {
            }
            if (dbUser != null) {
                if (chatDetailAdapter != null) {
                    chatDetailAdapter.notifyDataSetChanged();
                }
                // Same banner text as in initIsMyFriend, rebuilt because the nickname may have
                // changed.
                SpannableStringBuilder msgSpannable = new SpannableStringBuilder();
                String nickName = "\"" + dbUser.getShowUser_nick_name() + "\"";
                SpannableString userString = new SpannableString(nickName);
                userString.setSpan(new ForegroundColorSpan(Color.parseColor("#2B3C62")), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String nonFriendTip = ParserJson.getValMap("and_you_are_not_friends_yet");
                int index = nonFriendTip.indexOf("###");
                SpannableString spannableString = new SpannableString(nonFriendTip);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A5A7BD")), 0, nonFriendTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                msgSpannable.append(spannableString);
                msgSpannable.replace(index, index + 3, userString);
                tv_topAddUserTip.setText(msgSpannable);

                // Creates the conversation record for this room with the peer as sender and the
                // current user as receiver, using the current time as the message time.
                DBSession dbSession = new DBSession();
                dbSession.setContent("");
                dbSession.setMessageTime(new Date().getTime());
                dbSession.setRoom_id(roomId);
                dbSession.setSenderId(userId);
                dbSession.setReceiverId(myId);
                dbSession.setName(dbUser.getShowUser_nick_name());
                dbSession.setMessageTime(new Date().getTime());
                new SocketCreateRoomThread(dbSession, dbUser, false).start();
            }
            if (dbUser != null) {
                // Fetches the header profile again, now that the placeholder holds server data.
                initData();
                // Copies the field into a local so the executor task saves this object even if
                // dbUser is reassigned later.
                DBUser finalDbUser = dbUser;
                ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        new SocketSaveUserThread(finalDbUser).run();
                    }
                });
                ImageUtil.setHeader100(this, rciv_head, dbUser.getUser_avatar());
                ImageUtil.setHeader100(this, imageViews, dbUser.getUser_avatar());
                // Header views are looked up in vHead again and their click handlers reinstalled,
                // so this path also works for official peers, whose header setup was skipped at
                // startup.
                open = vHead.findViewById(R.id.open);
                open.setText(ParserJson.getValMap("see_less"));
                opens = vHead.findViewById(R.id.opens);
                opens.setText(ParserJson.getValMap("see_all"));
                check_home = vHead.findViewById(R.id.check_home);
                check_home.setText(ParserJson.getValMap("view_profile"));
                myDbUsers = MyApplication.getInstance().getUserForMe();
                if (myDbUsers.getUser_avatar() != null) {
                    if (!myDbUsers.getUser_avatar().toLowerCase().contains("userdefalutavatar.jpg")) {
                        ImageUtil.setHeader(this, newss, myDbUsers.getUser_avatar());
                    }
                }
                String user_country = dbUser.getUser_country();
                int gender = dbUser.getUser_gender();
                String countryNames = CountryUtils.getCountry(user_country);
                tv_countrys = vHead.findViewById(R.id.tv_countrys);
                if (gender == 0) {
                    tv_countrys.setText(ParserJson.getValMap("she_is_from") + " " + countryNames);
                } else {
                    tv_countrys.setText(ParserJson.getValMap("he_is_from") + " " + countryNames);
                }
                if (ex_expandview != null) {
                    ex_expandview.setContentView();
                }
                ex_expandviewss = vHead.findViewById(R.id.ex_expandviewss);
                opens = vHead.findViewById(R.id.opens);
                open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ex_expandview.setVisibility(View.GONE);
                        open.setVisibility(View.GONE);
                        opens.setVisibility(View.VISIBLE);
                        ex_expandviews.setVisibility(View.GONE);
                        ex_expandviewss.setVisibility(View.VISIBLE);
                    }
                });
                opens.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ex_expandview.setVisibility(View.VISIBLE);
                        opens.setVisibility(View.GONE);
                        open.setVisibility(View.VISIBLE);
                        ex_expandviewss.setVisibility(View.GONE);
                        ex_expandviews.setVisibility(View.VISIBLE);
                    }
                });
                look_ac = vHead.findViewById(R.id.look_ac);
                look_ac.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toUserCenterAct();
                    }
                });
                try {
                    ImageUtil.setUserLevel(iv_userV, dbUser.getUser_level());
                } catch (Exception e) {
                }
                try {
                    ImageUtil.setCountry(this, iv_country, dbUser.getUser_id(), dbUser.getUser_country());
                } catch (Exception e) {
                }
                tv_name.setText(dbUser.getShowUser_nick_name());
            } else {
                rciv_head.setImageResource(R.mipmap.mine_user_icon);
            }
        }
    }

    /**
     * Opens the peer's profile, passing the id as a string under TAG. The extra analytics event
     * fires only in "pp" sessions.
     */
    private void toUserCenterAct() {
        if (isArrangment) {
            AnalyticsUtil.getInstance().eventForLabel_10084();
        }
        Intent intent = new Intent(ChatRoomActivity.this, UserCenterActivity.class);
        intent.putExtra(TAG, userId + "");
        startActivity(intent);
    }

    /**
     * Posted to the list's message queue, so executor threads can call it and it runs after
     * pending row changes are laid out.
     */
    final void scrollMyListViewToBottom() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                listView.setSelection(listView.getBottom());
            }
        });
    }

    /**
     * Runs both app-level text checks independently, so one text can add two tips. Each tip is
     * inserted as a local message and shown as a centre row.
     */
    private void checkTextTip(Message message, String content) {
        if (MyApplication.getInstance().checkYelloText(content)) {
            // The analytics event counts only texts from the peer, but the tip is shown for texts
            // from either side.
            if (!message.getSenderUserId().equals(myId + "")) {
                AnalyticsUtil.getInstance().eventForLabel_10086();
            }
            CenterNativeTipMessage centerNativeTipMessage = CenterNativeTipMessage.obtain(ParserJson.getValMap("did_you_get_harassed"));
            RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, roomId, myId + "", centerNativeTipMessage, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        chatRoomManager.notifyMessage(message);
                        updateData(message, null,false);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                }
            );
        }
        if (MyApplication.getInstance().checkFraudText(content)) {
            if (!message.getSenderUserId().equals(myId + "")) {
                AnalyticsUtil.getInstance().eventForLabel_10085();
            }
            CenterNativeTipMessage centerNativeTipMessage = CenterNativeTipMessage.obtain(ParserJson.getValMap("please_beware_of_frauds"));
            RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, roomId, myId + "", centerNativeTipMessage, new RongIMClient.ResultCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            chatRoomManager.notifyMessage(message);
                            updateData(message, null,false);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    }
            );
        }
    }

    /**
     * Whitespace-only text is dropped. The text then passes through replaceRightText, and nothing
     * is sent while RongIM is disconnected.
     */
    public void sendMessages(View v, String content) {
        if (null != content && content.trim().length() == 0) {
            return;
        }
        String newText = MyApplication.getInstance().replaceRightText(content);
        //发送文字消息
        if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            new AlertDialog.Builder(ChatRoomActivity.this)
                    .setMessage(ParserJson.getValMap("offline_tip"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                    })
                    .show();
            return;
        }
        ChatListItem nineTalk = new ChatListItem();
        nineTalk.setRecv_user_id(userId);
        nineTalk.setCurrent_time(DateUtil.formatTime(System.currentTimeMillis()));
        nineTalk.setProtocol(1002);
        // Timestamp in seconds with a fraction, e.g. 12345 ms becomes 12.345 before formatDouble.
        double time = System.currentTimeMillis();
        time = time / 1000;
        nineTalk.setTimestamp(BaseSocketBean.formatDouble(time));
        nineTalk.setUuid(RandomUtil.getUuid());
        nineTalk.setContent(newText);
        nineTalk.setSender(userJson);
        TextMessage textMessage = new TextMessage(nineTalk.getContent());
        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
        UserInfo userInfo = new UserInfo(dbUser.getUser_id() + "", dbUser.getShowUser_nick_name(), Uri.parse(dbUser.getUser_avatar()));
        // Short keys carry the sender's name, avatar, id, country, level and gender plus the
        // device model. They travel as UserInfo extra JSON, which the receiving side parses into
        // ExtraBean.
        Map<String, Object> map = new HashMap<>();
        L.e("====手机型号====" + SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        map.put("un", dbUser.getShowUser_nick_name());
        map.put("ua", dbUser.getUser_avatar());
        map.put("ui", dbUser.getUser_id());
        map.put("uc", dbUser.getCountry());
        map.put("ul", dbUser.getUser_level());
        map.put("ug", dbUser.getUser_gender());
        map.put("devicePlatformName", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        userInfo.setExtra(GsonUtil.getInstance().toJsonStr(map));
        textMessage.setUserInfo(userInfo);
        Message myMessage = Message.obtain(nineTalk.getRecv_user_id() + "", Conversation.ConversationType.PRIVATE, textMessage);
        // true marks a user-typed message, which counts for the first-message analytics in "pp"
        // sessions.
        sendMessage(myMessage, true);
    }

    /**
     * Sends the own user JSON as a MatchedUserMessage with the same sender extras. isUserSend is
     * false, so it does not count as the user's first message.
     */
    public void sendMatchedMessage() {
        MatchedUserMessage matchedUserMessage = new MatchedUserMessage(MyApplication.getInstance().getMyUserJson());
        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
        UserInfo userInfo = new UserInfo(dbUser.getUser_id() + "", dbUser.getShowUser_nick_name(), Uri.parse(dbUser.getUser_avatar()));
        Map<String, Object> map = new HashMap<>();
        map.put("un", dbUser.getShowUser_nick_name());
        map.put("ua", dbUser.getUser_avatar());
        map.put("ui", dbUser.getUser_id());
        map.put("uc", dbUser.getCountry());
        map.put("ul", dbUser.getUser_level());
        map.put("ug", dbUser.getUser_gender());
        map.put("devicePlatformName", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        userInfo.setExtra(GsonUtil.getInstance().toJsonStr(map));
        matchedUserMessage.setUserInfo(userInfo);
        Message myMessage = Message.obtain(userId + "", Conversation.ConversationType.PRIVATE, matchedUserMessage);
        sendMessage(myMessage, false);
    }

    /**
     * Null or empty URIs are ignored, and sending stops with a dialog while RongIM is
     * disconnected.
     */
    public void sendImageMessages(Uri uri, String content) {
        if (null == uri || uri.toString().length() == 0) {
            return;
        }
        if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            new AlertDialog.Builder(ChatRoomActivity.this)
                    .setMessage(ParserJson.getValMap("offline_tip"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                    })
                    .show();
            return;
        }
        ChatListItem nineTalk = new ChatListItem();
        nineTalk.setRecv_user_id(userId);
        nineTalk.setCurrent_time(DateUtil.formatTime(System.currentTimeMillis()));
        nineTalk.setProtocol(1002);
        double time = System.currentTimeMillis();
        time = time / 1000;
        nineTalk.setTimestamp(BaseSocketBean.formatDouble(time));
        nineTalk.setUuid(RandomUtil.getUuid());
        nineTalk.setContent(uri.toString());
        nineTalk.setSender(userJson);
        // The same file URI is used as both thumbnail and local image, with the full-image flag
        // set.
        ImageMessage imageMessage = ImageMessage.obtain(uri, uri, true);
        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
        UserInfo userInfo = new UserInfo(dbUser.getUser_id() + "", dbUser.getShowUser_nick_name(), Uri.parse(dbUser.getUser_avatar()));
        Map<String, Object> map = new HashMap<>();
        L.e("====手机型号====" + SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        map.put("un", dbUser.getShowUser_nick_name());
        map.put("ua", dbUser.getUser_avatar());
        map.put("ui", dbUser.getUser_id());
        map.put("uc", dbUser.getCountry());
        map.put("ul", dbUser.getUser_level());
        map.put("ug", dbUser.getUser_gender());
        map.put("devicePlatformName", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        userInfo.setExtra(GsonUtil.getInstance().toJsonStr(map));
        imageMessage.setUserInfo(userInfo);
        Message myMessage = Message.obtain(nineTalk.getRecv_user_id() + "", Conversation.ConversationType.PRIVATE, imageMessage);
        sendMessage(myMessage, true);
    }

    /**
     * Dispatches on content type while connected. Text, voice and matched messages append their
     * row in onAttached. Image and voice completion then patch that row's status through
     * updateData(..., true).
     */
    public void sendMessage(Message message, boolean isUserSend) {
        //发送自定义消息或者文字消息
        AnalyticsUtil.getInstance().eventForLabel_10033();
        // Fires once per screen, for the first user-sent message in a "pp" session.
        if (isArrangment && !isArrangmentRecord && isUserSend) {
            isArrangmentRecord = true;
            AnalyticsUtil.getInstance().eventForLabel_10133();
        }
        if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            if (message.getContent() instanceof TextMessage) {
                RongIMClient.getInstance().sendMessage(message, "You've got an Examplechat message", "You've got an Examplechat message", new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
                        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
                        DBMessage dbMessage = new DBMessage();
                        dbMessage.setSenderId(dbUser.getUser_id());
                        // Target ids are parsed as ints, so this branch expects numeric peer ids.
                        dbMessage.setReceiverId(Integer.parseInt(message.getTargetId()));
                        dbMessage.setContent(((TextMessage) message.getContent()).getContent());
                        dbMessage.setMessageTime(message.getSentTime());
                        dbMessage.setRoom_id(message.getTargetId());
                        dbMessage.setMessageId(message.getMessageId());
                        dbMessage.setIsRead(1);
                        updateData(message, dbMessage,false);
                        //消息存储
                        new SocketSendSaveThread(message, dbUser).start();
                        L.e("onAttached: " + GsonUtil.getInstance().toJsonStr(message));
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        L.e("onSuccess: " + GsonUtil.getInstance().toJsonStr(message));
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        L.e("onError: " + GsonUtil.getInstance().toJsonStr(message) + "  errorCode:  " + errorCode);
                        if (errorCode == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST) {
                            Utils.toast(ParserJson.getValMap("blocked_by_this_user"));
                        }
                    }
                });
            } else if (message.getContent() instanceof ImageMessage) {
                // Images go through sendImageMessage with userId as target. onProgress only logs
                // the upload percentage.
                RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, userId + "", message.getContent(), "You've got an Examplechat message", "You've got an Examplechat message", new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
                        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
                        DBMessage dbMessage = new DBMessage();
                        dbMessage.setSenderId(dbUser.getUser_id());
                        dbMessage.setReceiverId(Integer.parseInt(message.getTargetId()));
                        dbMessage.setContent(((ImageMessage) message.getContent()).getBase64());
                        dbMessage.setMessageTime(message.getSentTime());
                        dbMessage.setRoom_id(message.getTargetId());
                        dbMessage.setMessageId(message.getMessageId());
                        dbMessage.setIsRead(1);
                        updateData(message, dbMessage,false);
                        //消息存储
                        new SocketSendSaveThread(message, dbUser).start();
                        L.e("onAttached: " + GsonUtil.getInstance().toJsonStr(message));
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        L.e("onError: " + GsonUtil.getInstance().toJsonStr(message) + "  errorCode:  " + errorCode);
                        // Failure also patches the existing row, so it shows the failed send
                        // status reported by RongIM.
                        updateData(message, null,true);
                        L.e("onSuccess: " + GsonUtil.getInstance().toJsonStr(message));
                    }

                    @Override
                    public void onSuccess(Message message) {
                        updateData(message, null,true);
                        L.e("onSuccess: " + GsonUtil.getInstance().toJsonStr(message));
                    }

                    @Override
                    public void onProgress(Message message, int i) {
                        L.e("====进度===" + i);
                    }
                });
            } else if (message.getContent() instanceof VoiceMessage) {
                // The voice message is re-addressed to userId using the vocMsg field; the target
                // that sendVoiceMessages put on the passed Message is discarded.
                Message myMessage = Message.obtain(userId + "", Conversation.ConversationType.PRIVATE, vocMsg);
                RongIMClient.getInstance().sendMessage(myMessage, "You've got an Examplechat message", "You've got an Examplechat message", new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
                        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
                        DBMessage dbMessage = new DBMessage();
                        dbMessage.setSenderId(dbUser.getUser_id());
                        dbMessage.setReceiverId(Integer.parseInt(message.getTargetId()));
                        dbMessage.setContent(((VoiceMessage) message.getContent()).getBase64());
                        dbMessage.setMessageTime(message.getSentTime());
                        dbMessage.setRoom_id(message.getTargetId());
                        dbMessage.setMessageId(message.getMessageId());
                        dbMessage.setIsRead(1);
                        // The row appears as soon as the message is attached; success or failure
                        // later replaces its message and status.
                        updateData(message, dbMessage,false);
                        //消息存储
                        new SocketSendSaveThread(message, dbUser).start();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        updateData(message, null,true);
                        AnalyticsUtil.getInstance().eventForLabel_10100();
                        if (isArrangment) {
                            AnalyticsUtil.getInstance().eventForLabel_10098();
                        }
                    }

                    @Override
                    public void onSuccess(Message message) {
                        L.e("onSuccessps: " + message);
                        updateData(message, null,true);
                        AnalyticsUtil.getInstance().eventForLabel_10099();
                        if (isArrangment) {
                            AnalyticsUtil.getInstance().eventForLabel_10097();
                        }
                    }
                });
            } else if (message.getContent() instanceof MatchedUserMessage) {
                RongIMClient.getInstance().sendMessage(message, "You've got an Examplechat message", "You've got an Examplechat message", new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
                        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
                        DBMessage dbMessage = new DBMessage();
                        dbMessage.setSenderId(dbUser.getUser_id());
                        dbMessage.setReceiverId(Integer.parseInt(message.getTargetId()));
                        dbMessage.setMessageTime(message.getSentTime());
                        dbMessage.setRoom_id(message.getTargetId());
                        dbMessage.setMessageId(message.getMessageId());
                        dbMessage.setIsRead(1);
                        updateData(message, dbMessage,false);
                        // Besides adding the row, posts the attached message on the event bus with
                        // the refresh flag set, for other listeners of Event.WSM.
                        Event.WSM wsm = new Event.WSM();
                        wsm.setMessageRong(message);
                        wsm.setRefrashChat(true);
                        EventBus.getDefault().post(wsm);
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        L.e("onSuccessps: " + message);
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                    }
                });
            }
        } else {
            // Reached when disconnected, which only sendMatchedMessage allows since the other
            // senders return earlier. The send is still attempted, but no row is added and results
            // are only logged.
            RongIMClient.getInstance().sendMessage(message, "You've got an Examplechat message", "You've got an Examplechat message", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(io.rong.imlib.model.Message message) {
                    L.e("onAttached: " + GsonUtil.getInstance().toJsonStr(message));
                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    L.e("onSuccess: " + GsonUtil.getInstance().toJsonStr(message));
                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                    L.e("onError: " + GsonUtil.getInstance().toJsonStr(message) + "  errorCode:  " + errorCode);
                    if (errorCode == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST) {
                        Utils.toast(ParserJson.getValMap("blocked_by_this_user"));
                    }
                }
            });
        }
    }

    /**
     * Unregisters both event types, removes any pending heartbeat callback and releases the voice
     * player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this, Event.WSM.class);
        EventBus.getDefault().unregister(this, Event.UserState.class);
        mHandler.removeCallbacks(heartBeatRunnable);
        MediaManager.release();
    }

    /**
     * Handles only type-0 events for this room that carry the refresh flag; every other event is
     * ignored.
     */
    public void onEvent(Event.WSM event) {
        if (event.getType() == 0) {
            if (event.getMessageRong() != null && event.getMessageRong().getTargetId().equalsIgnoreCase(roomId) && event.isRefrashChat()) {
                try {
                    // A friend-delete notice resets friendship and shows the banner, and returns
                    // before any row is added.
                    if (event.getMessageRong().getContent() instanceof FriendDeleteMessage) {
                        isMyFriend = false;
                        ll_topAddUser.setVisibility(View.VISIBLE);
                        return;
                    }
                    // An accepted request (reposed == 1) clears NetReq's cached friend ids before
                    // initIsMyFriend checks friendship again.
                    if (event.getMessageRong().getContent() instanceof FriendRequestReposedMessage && ((FriendRequestReposedMessage) event.getMessageRong().getContent()).getReposed() == 1) {
                        NetReq.getInstance().getFriendsIds().clear();
                        initIsMyFriend();
                    }
                    if (event.getMessageRong().getContent() instanceof TextMessage) {
                        checkTextTip(event.getMessageRong(), ((TextMessage) event.getMessageRong().getContent()).getContent());
                    }
                    // skipped when the checks above fail
                    try {
                        if (event.getMessageRong().getContent().getUserInfo() != null && event.getMessageRong().getContent().getUserInfo().getExtra() != null) {
                            ExtraBean extraBean = GsonUtil.getInstance().jsonToObj(event.getMessageRong().getContent().getUserInfo().getExtra(), ExtraBean.class);
                            if (ImageUtil.isVipSpecial(extraBean, event.getMessageRong().getSenderUserId())) {
                                isMyFriend = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    L.e("========接收消息发生了异常=======" + e.toString());
                }
                // Outside the try, so the row is still added when one of the checks above throws.
                updateData(event.getMessageRong());
            }
        }
    }

    /**
     * Updates the status text only for events about the current peer; events about other users
     * change nothing.
     */
    public void onEvent(Event.UserState event) {
        runOnUiThread(() -> {
            if (event.getUser_id() == userId && event.isOnLine()) {
                tv_state.setText("onLine");
            } else if (event.getUser_id() == userId && !event.isOnLine()) {
                tv_state.setText("offLine");
            }
        });
    }

    /**
     * Takes the stored DBMessage for this id, or a fresh one whose translation equals the original
     * text and whose source language is empty. The row is built on the calling thread and added on
     * the UI thread.
     */
    private synchronized void updateData(Message message) {
        if (roomId != null) {
            DBMessage dbMessage = LitePal.where("messageId = ?", message.getMessageId() + "").findLast(DBMessage.class);
            if (dbMessage == null) {
                dbMessage = new DBMessage();
                if (message.getContent() instanceof TextMessage) {
                    dbMessage.setContent(((TextMessage) message.getContent()).getContent());
                    dbMessage.setTranslated(((TextMessage) message.getContent()).getContent());
                    dbMessage.setTranslateFrom("");
                }

            }
            DBMessage finalDbMessage = dbMessage;
            List<ChatMessage> chatMessages = updateMessage(message, finalDbMessage, dbUser);
            runOnUiThread(() -> {
                // Skips ids already in hadMessageId, so a message that arrives both from history
                // and from an event is shown once.
                if (chatDetailAdapter == null || (hadMessageId != null && hadMessageId.containsKey(message.getMessageId()))) {
                } else {
                    chatDetailAdapter.addDatas(chatMessages);
                    hadMessageId.put(message.getMessageId(), message);
                    // After more than 10 rows the profile header is removed from the list.
                    if (chatDetailAdapter.getCount() > 10) {
                        listView.removeHeaderView(vHead);
                    }
                    scrollMyListViewToBottom();
                }
            });
        }
    }

    /**
     * With isUpdate, finds the row with the same message id and replaces its message and send
     * status. Otherwise it appends new rows without checking hadMessageId. dbMessage may be null
     * only for types whose branch in updateMessage never reads it, such as centre tips.
     */
    private synchronized void updateData(Message message,DBMessage dbMessage,boolean isUpdate) {
        if (roomId != null) {
            runOnUiThread(() -> {
                if (chatDetailAdapter != null) {
                    if (isUpdate) {
                        for (ChatMessage chatMessage : chatDetailAdapter.getDatas()) {
                            if (chatDetailAdapter.getCount() > 10) {
                                listView.removeHeaderView(vHead);
                            }
                            if (chatMessage.getMessage().getMessageId() == message.getMessageId()) {
                                chatMessage.setMessage(message);
                                chatMessage.setSentStatus(message.getSentStatus());
                                chatDetailAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        List<ChatMessage> chatMessages = updateMessage(message, dbMessage, dbUser);
                        chatDetailAdapter.addDatas(chatMessages);
                        hadMessageId.put(message.getMessageId(), message);
                        if (chatDetailAdapter.getCount() > 10) {
                            listView.removeHeaderView(vHead);
                        }
                    }
                    scrollMyListViewToBottom();
                }
            });
        }
    }

    /**
     * Always returns exactly one row. Types: 0 text or unsupported, 1 image, 2 voice, 3 centre
     * tip/match/accepted request, 4 friend request, 5 request ask, -1 friend deleted. Peer rows
     * use finalDbUser; own rows use the parsed userJson.
     */
    final List<ChatMessage> updateMessage(Message message, DBMessage finalDbMessage, DBUser finalDbUser) {
        List<ChatMessage> chatMessages = new ArrayList<>();
        if (message.getContent() instanceof TextMessage) {
            finalDbMessage.setMessageObj(message);
            if (!message.getSenderUserId().equalsIgnoreCase(myId + "")) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setContent(finalDbMessage.getContent());
                chatMessage.setIsMeSend(0);
                chatMessage.setMessage(message);
                chatMessage.setType(0);
                chatMessage.setUser(finalDbUser);
                // Maps the translation source code to a country name. A miss yields the string
                // "null" through concatenation, and then the raw code is kept instead.
                String strinT = CountryNameMap.getInstance().getCountryByCountry().get(finalDbMessage.getTranslateFrom()) + "";
                chatMessage.setTranslateFrom(strinT.equalsIgnoreCase("null") ? finalDbMessage.getTranslateFrom() : strinT);
                chatMessage.setTransLate(finalDbMessage.getTranslated());
                chatMessages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setMessage(message);
                chatMessage.setType(0);
                chatMessage.setContent(finalDbMessage.getContent());
                chatMessage.setTransLate(finalDbMessage.getTranslated());
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                chatMessages.add(chatMessage);
            }
        } else if (message.getContent() instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            finalDbMessage.setMessageObj(message);
            if (!message.getSenderUserId().equalsIgnoreCase(myId + "")) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setMessage(message);
                chatMessage.setLocalUri(imageMessage.getLocalUri());
                chatMessage.setSentStatus(message.getSentStatus());
                chatMessage.setType(1);
                // Incoming images prefer an http remote URI and otherwise fall back to the
                // thumbnail.
                if (imageMessage.getRemoteUri() != null && imageMessage.getRemoteUri().toString().startsWith("http")) {
                    chatMessage.setPicture(imageMessage.getRemoteUri());
                } else {
                    chatMessage.setPicture(imageMessage.getThumUri());
                }
                chatMessage.setUser(finalDbUser);
                chatMessages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setMessage(message);
                chatMessage.setLocalUri(imageMessage.getLocalUri());
                chatMessage.setSentStatus(message.getSentStatus());
                chatMessage.setType(1);
                // Own images prefer the local file: URI, then an http remote URI. If neither is
                // present the picture is left unset.
                if (imageMessage.getLocalUri() != null && imageMessage.getLocalUri().toString().startsWith("file:")) {
                    chatMessage.setPicture(imageMessage.getLocalUri());
                } else {
                    if (imageMessage.getRemoteUri() != null && imageMessage.getRemoteUri().toString().startsWith("http")) {
                        chatMessage.setPicture(imageMessage.getRemoteUri());
                    }
                }
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                chatMessages.add(chatMessage);
            }
        } else if (message.getContent() instanceof CenterReqFriendTipMessage || message.getContent() instanceof CenterNativeTipMessage ||
                message.getContent() instanceof MatchedUserMessage || message.getContent() instanceof FriendRequestReposedMessage) {
            String msgText = "";
            if (message.getContent() instanceof CenterReqFriendTipMessage) {
                msgText = ((CenterReqFriendTipMessage) message.getContent()).getContent();
            }
            if (message.getContent() instanceof CenterNativeTipMessage) {
                msgText = ((CenterNativeTipMessage) message.getContent()).getContent();
            }
            // Only an accepted request gets text; any other reposed value yields a centre row with
            // empty text.
            if (message.getContent() instanceof FriendRequestReposedMessage && ((FriendRequestReposedMessage) message.getContent()).getReposed() == 1) {
                msgText = ParserJson.getValMap("we_are_friends_now");
            }
            if (message.getContent() instanceof MatchedUserMessage) {
                msgText = ParserJson.getValMap("Here_is_your_match");
            }
            if (!message.getSenderUserId().equalsIgnoreCase(myId + "")) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setContent(msgText);
                chatMessage.setIsMeSend(0);
                chatMessage.setMessage(message);
                chatMessage.setType(3);
                chatMessage.setUser(finalDbUser);
                chatMessages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setMessage(message);
                chatMessage.setType(3);
                chatMessage.setContent(msgText);
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                chatMessages.add(chatMessage);
            }
        } else if (message.getContent() instanceof FriendRequestMessage) {
            if (!message.getSenderUserId().equalsIgnoreCase(myId + "")) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setMessage(message);
                chatMessage.setType(4);
                chatMessage.setUser(finalDbUser);
                chatMessages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setMessage(message);
                chatMessage.setType(4);
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                chatMessages.add(chatMessage);
            }
        } else if (message.getContent() instanceof FriendRequestAskMessage) {
            if (!message.getSenderUserId().equalsIgnoreCase(myId + "")) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setMessage(message);
                chatMessage.setType(5);
                chatMessage.setUser(finalDbUser);
                chatMessages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setMessage(message);
                chatMessage.setType(5);
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                chatMessages.add(chatMessage);
            }
        } else if (message.getContent() instanceof FriendDeleteMessage) {
            if (!message.getSenderUserId().equalsIgnoreCase(myId + "")) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setMessage(message);
                chatMessage.setType(-1);
                chatMessage.setUser(finalDbUser);
                chatMessages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setMessage(message);
                chatMessage.setType(-1);
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                chatMessages.add(chatMessage);
            }
        } else if (message.getContent() instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
            finalDbMessage.setMessageObj(message);
            if (!message.getSenderUserId().equalsIgnoreCase(myId + "")) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setMessage(message);
                // Durations are stored in hundredths of a second by sendVoiceMessages, so 350
                // becomes 3.5 seconds here.
                chatMessage.setTimes(Float.parseFloat(voiceMessage.getDuration() + "") / 100f);
                chatMessage.setUser(finalDbUser);
                chatMessage.setFilePath(voiceMessage.getUri());
                chatMessage.setType(2);
                chatMessage.setIsRead(finalDbMessage.getIsRead());
                chatMessages.add(chatMessage);
                // Reinstalls the adapter's voice callback each time a voice row is built; each
                // call replaces the previous one.
                this.voice_data();
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setMessage(message);
                chatMessage.setTimes(Float.parseFloat(voiceMessage.getDuration() + "") / 100f);
                chatMessage.setFilePath(voiceMessage.getUri());
                chatMessage.setType(2);
                chatMessage.setContent(finalDbMessage.getContent());
                chatMessage.setTransLate(finalDbMessage.getTranslated());
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                chatMessage.setIsRead(finalDbMessage.getIsRead());
                chatMessages.add(chatMessage);
                this.voice_data();
            }
        } else {
            finalDbMessage.setMessageObj(message);
            if (!message.getSenderUserId().equalsIgnoreCase(myId + "")) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setContent(ParserJson.getValMap("this_message_is_not_supported_by_your_version"));
                chatMessage.setIsMeSend(0);
                chatMessage.setMessage(message);
                chatMessage.setType(0);
                chatMessage.setUser(finalDbUser);
                String strinT = "" + CountryNameMap.getInstance().getCountryByCountry().get(finalDbMessage.getTranslateFrom());
                chatMessage.setTranslateFrom(strinT.equalsIgnoreCase("null") ? finalDbMessage.getTranslateFrom() : strinT);
                chatMessage.setTransLate(ParserJson.getValMap("this_message_is_not_supported_by_your_version"));
                chatMessages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setMessage(message);
                chatMessage.setType(0);
                chatMessage.setContent(ParserJson.getValMap("this_message_is_not_supported_by_your_version"));
                chatMessage.setTransLate(finalDbMessage.getTranslated());
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                chatMessages.add(chatMessage);
            }
        }
        return chatMessages;
    }

    /**
     * The callback runs for each voice row the adapter binds. It sets the unread dot and playback
     * animation, and wires a click that marks the message read, stops any previous animation and
     * toggles playback through MediaManager.
     */
    private void voice_data() {
        chatDetailAdapter.setVoiceInterface(new ChatDetailAdapter.VoiceInterface() {
            @Override
            public void sendVoiceMessage(int position, ChatMessage chatMessage, ChatDetailAdapter.ViewHold viewHolder) {
                int isMeSend = chatMessage.getIsMeSend();
                int isRead = chatMessage.getIsRead();
                // The dot shows only on unread peer messages; own messages always hide it.
                viewHolder.rad_btn.setVisibility(View.VISIBLE);
                if (isMeSend == 1) {
                    if (isRead == 0) {
                        viewHolder.rad_btn.setVisibility(View.GONE);
                    } else {
                        viewHolder.rad_btn.setVisibility(View.GONE);
                    }
                } else {
                    if (isRead == 0) {
                        viewHolder.rad_btn.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.rad_btn.setVisibility(View.GONE);
                    }
                }
                // A recycled row that binds the currently playing message restarts the playing
                // animation instead of showing the idle icon.
                if (isPlayingMessageId != -1 && isPlayingMessageId == chatMessage.getMessage().getMessageId()) {
                    if (isMeSend == 1) {
                        viewHolder.id_recorder_anim.setBackgroundResource(R.drawable.play_anim);
                    } else {
                        viewHolder.id_recorder_anim.setBackgroundResource(R.drawable.play_anims);
                    }
                    anim = (AnimationDrawable) viewHolder.id_recorder_anim.getBackground();
                    isPlayingMessageId = chatMessage.getMessage().getMessageId();
                    anim.start();

                } else {
                    if (chatMessage.getMessage().getContent() instanceof VoiceMessage) {
                        if (isMeSend == 1) {
                            viewHolder.id_recorder_anim.setBackgroundResource(R.drawable.v_ic_w_3);
                        } else {
                            viewHolder.id_recorder_anim.setBackgroundResource(R.drawable.v_ic_b_1_3s);
                        }
                    }
                }
                viewHolder.id_recorder_length.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder and message come from the clicked view's tags, not from the
                        // enclosing bind, because the adapter may have rebound the row since.
                        ChatDetailAdapter.ViewHold viewHoldCache = (ChatDetailAdapter.ViewHold) v.getTag(R.id.tag_id_recorder_anim_viewHolder);
                        ChatMessage chatMessage = (ChatMessage) v.getTag(R.id.tag_id_recorder_anim);
                        chatMessage.setIsRead(1);
                        //更新数据库
                        DBMessage dbMessage = LitePal.where("messageId = ?", chatMessage.getMessage().getMessageId() + "").findLast(DBMessage.class);
                        if (null == dbMessage) {
                            DBMessage mDbMessage = new DBMessage();
                            mDbMessage.setMessageId(chatMessage.getMessage().getMessageId());
                            mDbMessage.setIsRead(1);
                            mDbMessage.save();
                        } else {
                            dbMessage.setIsRead(1);
                            dbMessage.update(dbMessage.getId());
                        }

                        // Registered before stopping or playing, so both a manual stop and natural
                        // completion reset the icon through playComplete.
                        MediaManager.setStopCallBack(new MediaManager.StopCallBack() {
                            @Override
                            public void onStopcallback() {
                                playComplete(viewHoldCache.id_recorder_anim, isMeSend == 1);
                            }
                        });
                        // Stops the previous row's animation and restores its idle icon according
                        // to which side that row was on.
                        if (anim != null) {
                            anim.stop();
                            if (id_recorder_anim_pre != null && isMeSend_pre == 1) {
                                id_recorder_anim_pre.setBackgroundResource(R.drawable.v_ic_w_3);
                            } else {
                                if (id_recorder_anim_pre != null) {
                                    id_recorder_anim_pre.setBackgroundResource(R.drawable.v_ic_b_1_3s);
                                }
                            }

                        }
                        id_recorder_anim_pre = viewHoldCache.id_recorder_anim;
                        isMeSend_pre = isMeSend;
                        isMeSendV = isMeSend;
                        idRecoderItem = viewHoldCache.id_recorder_anim;
                        if (idRecoderItem != null) {
                            if (isMeSendV == 1) {
                                idRecoderItem.setBackgroundResource(R.drawable.v_ic_w_3);
                            } else {
                                idRecoderItem.setBackgroundResource(R.drawable.v_ic_b_1_3s);
                            }
                        }
                        // Clicking the message already playing stops it; any other click starts
                        // its animation and plays its file.
                        if (isPlayingMessageId != -1 && isPlayingMessageId == chatMessage.getMessage().getMessageId()) {
                            MediaManager.stop();
                        } else {
                            if (isMeSend == 1) {
                                viewHoldCache.id_recorder_anim.setBackgroundResource(R.drawable.play_anim);
                                anim = (AnimationDrawable) viewHoldCache.id_recorder_anim.getBackground();
                                isPlayingMessageId = chatMessage.getMessage().getMessageId();
                                anim.start();
                            } else {
                                viewHoldCache.rad_btn.setVisibility(View.GONE);
                                viewHoldCache.id_recorder_anim.setBackgroundResource(R.drawable.play_anims);
                                anim = (AnimationDrawable) viewHoldCache.id_recorder_anim.getBackground();
                                anim.start();
                                isPlayingMessageId = chatMessage.getMessage().getMessageId();
                            }
                            MediaManager.playSound(chatMessage.getFilePath(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    Log.e(TAG, "onCompletion:结束");
                                    playComplete(viewHoldCache.id_recorder_anim, isMeSend == 1);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Stops the current animation, clears the playing id to -1 and restores the side-specific idle
     * icon on the given view.
     */
    private void playComplete(View view, boolean isMeSend) {
        if (anim != null) {
            anim.stop();
        }
        isPlayingMessageId = -1;
        if (isMeSend) {
            view.setBackgroundResource(R.drawable.v_ic_w_3);
        } else {
            view.setBackgroundResource(R.drawable.v_ic_b_1_3s);
        }
    }

    /**
     * Shared playback state: anim is the running animation, id_recorder_anim_pre is the icon view
     * of the last row clicked, and isPlayingMessageId is -1 when nothing is playing.
     */
    private AnimationDrawable anim;
    private View idRecoderItem, id_recorder_anim_pre;
    private int isMeSend_pre;
    private int isMeSendV = -1;
    private int isPlayingMessageId = -1;

    /**
     * A first grant result of 0 is PackageManager.PERMISSION_GRANTED. In a "pp" session the first
     * request code shows the greeting popup; otherwise it calls photo().
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE2) {
            if (grantResults.length > 0) {
                if (grantResults[0] == 0 && isArrangment) {
                    helloEmoji = new HelloEmoji(ChatRoomActivity.this, Utils.getScreenWidth(ChatRoomActivity.this), Utils.dip2px(ChatRoomActivity.this, 80), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                helloEmoji.dismiss();
                                File file = BitmapUtil.mipmapToFile2(ChatRoomActivity.this, (int) view.getTag(), "emoji");
                                L.e("==========" + file.getAbsolutePath());
                                if (file != null && file.exists()) {
                                    sendImageMessages(Uri.parse("file://" + file.getAbsolutePath()), "");
                                }
                            } catch (Exception e) {
                            }

                        }
                    });
                    fl_emotionview_main.post(new Runnable() {
                        @Override
                        public void run() {
                            helloEmoji.showAsPullUp(fl_emotionview_main, 0, Utils.dip2px(ChatRoomActivity.this, -80));
                        }
                    });
                } else if (grantResults[0] == 0) {
                    photo();
                }
            }
        } else if (requestCode == REQUEST_CODE) {
            if (grantResults.length > 0) {
                if (grantResults[0] == 0) {
                    takePhoto();
                }
            }
        }
    }

    /**
     * Marks the room read before finishing, and hides the keyboard afterwards.
     */
    @Override
    public void finish() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, roomId);
        RongIMClient.getInstance().syncConversationReadStatus(Conversation.ConversationType.PRIVATE, roomId, System.currentTimeMillis(), new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                L.e("=====已读成功======");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                L.e("=====已读失败======");
            }
        });
        super.finish();
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }

    /**
     * Starts page tracking and resumes voice playback paused in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
        MediaManager.resume();
    }

    /**
     * Ends page tracking, marks the room read and pauses voice playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, roomId);
        RongIMClient.getInstance().syncConversationReadStatus(Conversation.ConversationType.PRIVATE, roomId, System.currentTimeMillis(), new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                L.e("=====已读成功======");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                L.e("=====已读失败======");
            }
        });
        MediaManager.pause();
    }

    /**
     * Picker results arrive as the "selectItems" path list. Each path is checked off the main
     * thread; images that pass are sent on the UI thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        List<String> datas = data.getStringArrayListExtra("selectItems");
                        L.e("========" + GsonUtil.getInstance().toJsonStr(datas));
                        for (String path : datas) {
                            if (null == path)
                                continue;
                            if (!ImageUtil.checkPictureYello(path)) {
                                runOnUiThread(() -> sendImageMessages(Uri.parse("file://" + path), ""));
                            } else {
                                runOnUiThread(() -> {
                                    AndPermission.with(ChatRoomActivity.this)
                                            .runtime()
                                            .permission(Permission.Group.STORAGE)
                                            .onGranted(permissions -> {
                                                // Storage permission are allowed.
                                                File file = BitmapUtil.mipmapToFile2(ChatRoomActivity.this, R.mipmap.loading_image_error, "image_error");
                                                if (file != null) {
                                                    L.e("==========" + file.getAbsolutePath());
                                                    sendImageMessages(Uri.parse("file://" + file.getAbsolutePath()), "");
                                                }
                                            })
                                            .start();
                                });
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Chooses the id-based or send-time loader according to canRemote, continuing from the
     * matching cursor.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (canRemote) {
            updateDataRemoteBySendTime(currentSendTime);
        } else {
            updateDataNativeBySendTime(currentMessageId);
        }
    }

    /**
     * Emoji-fragment entry point for typed text.
     */
    @Override
    public void sendMessage(View v, String content) {
        sendMessages(v, content);
    }

    /**
     * Voice sends stop with an offline dialog while RongIM is disconnected.
     */
    @Override
    public void sendVoiceMessage(float seconds, String filePath) {
        if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            new AlertDialog.Builder(ChatRoomActivity.this)
                    .setMessage(ParserJson.getValMap("offline_tip"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                    })
                    .show();
            return;
        }
        sendVoiceMessages(seconds, filePath);
    }

    private void sendVoiceMessages(float seconds, String filePath) {
        // The flag is shared, so only one of the two first-voice events fires per screen: 10101 in
        // "pp" sessions, 10102 otherwise.
        if (isArrangment && !isArrangmentVoiceRecord) {
            isArrangmentVoiceRecord = true;
            AnalyticsUtil.getInstance().eventForLabel_10101();
        } else {
            if (!isArrangmentVoiceRecord) {
                isArrangmentVoiceRecord = true;
                AnalyticsUtil.getInstance().eventForLabel_10102();
            }
        }
        File f = new File(filePath);
        // Seconds become hundredths, e.g. 2.37 s gives 237, which updateMessage divides by 100
        // again.
        int c = (int) (Float.valueOf(seconds + "") * 100);
        Log.i(TAG, "c:" + c);
        vocMsg = VoiceMessage.obtain(Uri.fromFile(f), c);
        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
        UserInfo userInfo = new UserInfo(dbUser.getUser_id() + "", dbUser.getShowUser_nick_name(), Uri.parse(dbUser.getUser_avatar()));
        String mString = PreferenceUtil.getInstance().getStringByUserId("translate_check", "");
        Map<String, Object> map = new HashMap<>();
        L.e("====手机型号====" + SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        map.put("un", dbUser.getShowUser_nick_name());
        map.put("ua", dbUser.getUser_avatar());
        map.put("ui", dbUser.getUser_id());
        map.put("uc", dbUser.getCountry());
        map.put("ul", dbUser.getUser_level());
        map.put("ug", dbUser.getUser_gender());
        // Unlike text and image extras, voice extras also carry the per-user "translate_check"
        // preference under "sl".
        map.put("sl", mString);
        map.put("devicePlatformName", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        userInfo.setExtra(GsonUtil.getInstance().toJsonStr(map));
        vocMsg.setUserInfo(userInfo);
        // The file URI is used as the target here only as a placeholder, because sendMessage
        // re-addresses vocMsg to userId.
        Message myMessage = Message.obtain(vocMsg.getUri() + "", Conversation.ConversationType.PRIVATE, vocMsg);
        sendMessage(myMessage, true);
    }

    @Override
    public void sendImageMessage(Uri uri) {
        sendImageMessages(uri, "");
    }

    /**
     * Picture sending is limited to friends. The picker allows up to 9 images, with the camera
     * shown and video hidden.
     */
    @Override
    public void addPicture() {
        if (!isMyFriend) {
            Utils.toast(ParserJson.getValMap("this_feature_is_only_available_to_friends"));
            return;
        }
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)//设置图片视频不能同时选择  (如仅选择图片时用到)
                .setMaxCount(9)
                .setImagePaths(null)
                .setImageLoader(new GlideLoader())
                .start(ChatRoomActivity.this, REQUEST_SELECT_IMAGES_CODE);
    }

    /**
     * Sends a friend request. On success it inserts a local "request sent" tip, shows it as a row
     * and hides the banner; errors show the response's toast.
     */
    private void addUser() {
        NetReq.getInstance().netGetFriendRequest(userId, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object result) {
                CenterReqFriendTipMessage centerReqFriendTipMessage = CenterReqFriendTipMessage.obtain(ParserJson.getValMap("friend_request_sent"));
                RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, roomId, myId + "", centerReqFriendTipMessage, new RongIMClient.ResultCallback<Message>() {
                            @Override
                            public void onSuccess(Message message) {
                                chatRoomManager.notifyMessage(message);
                                updateData(message, null,false);
                                ll_topAddUser.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        }
                );
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the banner's add button is handled here.
        if (view.getId() == R.id.iv_topAddUser) {
            AnalyticsUtil.getInstance().eventForLabel_10090();
            if (isArrangment) {
                AnalyticsUtil.getInstance().eventForLabel_10088();
            }
            addUser();
        }
    }

    /**
     * Accepts the peer's friend request, then refreshes the friend list, removes request rows and
     * inserts a "we are friends now" tip addressed like the original request message.
     */
    private View.OnClickListener tv_acceptOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NetReq.getInstance().netFriendAccept(userId, new NetReq.NetCompleteListener() {
                @Override
                public void loadSuccess(Object result) {
                    // The clicked row is read by its tag position before delMessage removes type 4
                    // and 5 rows, so the position still points at the request message.
                    int position = (int) view.getTag(R.id.tag_click);
                    ChatMessage chatMessage = chatDetailAdapter.getDatas().get(position);
                    NetReq.getInstance().netGetMyFriendList(null);
                    isMyFriend = true;
                    delMessage(roomId, "Beltadex:FriendRequest");
                    delMessage(roomId, "Beltadex:FriendRequestAsk");
                    ll_topAddUser.setVisibility(View.GONE);
                    CenterNativeTipMessage centerNativeTipMessage = CenterNativeTipMessage.obtain(ParserJson.getValMap("we_are_friends_now"));
                    RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, chatMessage.getMessage().getTargetId(), chatMessage.getMessage().getSenderUserId() + "", centerNativeTipMessage, new RongIMClient.ResultCallback<Message>() {
                                @Override
                                public void onSuccess(Message message) {
                                    chatRoomManager.notifyMessage(message);
                                    updateData(message, null,false);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            }
                    );

                    delMessage(roomId, "Beltadex:FriendRequest");
                }

                @Override
                public void loadError(BhResponseError error) {
                    error.showToast();
                }

                @Override
                public void finish() {

                }
            });
        }
    };
    /**
     * Removes the peer's ask rows and sends a friend request in their place.
     */
    private View.OnClickListener tv_sendReqOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AnalyticsUtil.getInstance().eventForLabel_10091();
            if (isArrangment) {
                AnalyticsUtil.getInstance().eventForLabel_10089();
            }
            delMessage(roomId, "Beltadex:FriendRequestAsk");
            addUser();
        }
    };
    /**
     * Main-thread handler; onDestroy removes the heartbeat runnable from it.
     */
    private Handler mHandler = new Handler();

    /**
     * Its response handler sets the online or offline text only for code 200, using status "1" as
     * online.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            new MyXUtil(ChatRoomActivity.this) {
                @Override
                public void loadSuccess(Object result) {
                    String json = (String) result;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            String status = jsonObject.getString("status");
                            if (status != null && status.equals("1")) {
                                tv_state.setText(ParserJson.getValMap("user_state_online"));
                            } else {
                                tv_state.setText(ParserJson.getValMap("user_state_offline"));
                            }
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void loadError(BhResponseError exception) {
                }

                @Override
                public void finish() {

                }
            };
        }
    };
}
