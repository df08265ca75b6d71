/*
 * Builds and maintains the data behind the conversation list screen: it turns IM Conversation
 * objects into ChatListItem rows, enriching them from local LitePal tables (users, drafts,
 * conversation types, stored or translated messages) and from the server, and pushes the results
 * into a shared ChatListRecycleAdapter. setChatListAdapter has to be called before the click and
 * scroll listeners run or getUserInfo gets a response, because those paths use the adapter without
 * a null check. The scroll listener records the visible range, and the click listener records the
 * opened row in currentChatListItem, which updateItemList swaps for fresh data for the same room.
 * It also watches the IM connection status and shows one blocking exit dialog when the session is
 * kicked or the user is blocked.
 */
package fragment.message.manager;

import adapter.chatList.ChatListManager;
import adapter.chatList.ChatListRecycleAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import base.MyApplication;

import bean.ChatListItem;
import bean.DBMessage;
import bean.DBUser;
import bean.DBean.DBConversationType;
import bean.DBean.DBGroupBean;
import bean.DBean.DBPrivateDrafts;
import bean.PostTranspondMessageBean;
import bean.groupNotification.DBGroupNotification;
import bean.groupNotification.GroupTopLimit;
import bean.requestBean.ReqGroupNotifyInfo;
import bean.rongYunBean.ExtraBean;
import bean.rongYunBean.myMessage.AffinityFriendRequestMessage;
import bean.rongYunBean.myMessage.AffinityFriendRequestReposed;
import bean.rongYunBean.myMessage.CenterNativeTipMessage;
import bean.rongYunBean.myMessage.CenterReqFriendTipMessage;
import bean.rongYunBean.myMessage.FriendDeleteMessage;
import bean.rongYunBean.myMessage.FriendRequestAskMessage;
import bean.rongYunBean.myMessage.FriendRequestMessage;
import bean.rongYunBean.myMessage.FriendRequestReposedMessage;
import bean.rongYunBean.myMessage.MatchedUserMessage;
import bean.rongYunBean.myMessage.MatchedUserTagMessage;
import bean.rongYunBean.myMessage.PostTranspondMessage;
import bean.rongYunBean.myMessage.ServiceMessage;
import bean.rongYunBean.myMessage.UserCenterTranspondMessage;
import bean.rongYunBean.myMessage.group.GroupAcceptMessage;
import bean.rongYunBean.myMessage.system.GroupApplyMessage;
import bean.rongYunBean.myMessage.system.GroupDissolveMessage;
import bean.rongYunBean.myMessage.system.GroupExpelMessage;
import bean.rongYunBean.myMessage.system.GroupLeaveMessage;
import bean.rongYunBean.myMessage.system.GroupMasterMessage;
import bean.rongYunBean.myMessage.system.GroupRefuseMessage;
import bean.rongYunBean.myMessage.system.GroupRequestMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.chatGroup.ChatGroupActivity;
import com.beltadex.loginAndRegister.LoginAndRegisterActivity;

import dialog.AddMessagePopDialog;

import event.Event;
import event.EventBus;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.LitePal;

import service.JWebSocketClientService;

import thread.SocketSaveUserThread;
import thread.ThreadManagerSingle;

import urlutils.AppManager;
import urlutils.PreferenceUtil;

import com.solrilor.libcommon.utils.GsonUtil;
import util.ImageUtil;
import util.L;
import util.NetUserUtils;
import util.ThreadMessageUtil;
import util.rong.RongUtil;

/**
 * Message页面管理类
 */
public class MessageManager {
    /**
     * Request code passed to startActivityForResult when a conversation is opened; the fragment's
     * result handler has to compare against this same value.
     */
    int resultCodeForChat = 5211;
    /**
     * Shared list adapter, injected by setChatListAdapter after construction; updateItemList and
     * setGroupNotify check it for null, but the listeners and getUserInfo do not.
     */
    ChatListRecycleAdapter chatListAdapter;
    /**
     * Activity used as the Intent source when opening chats and as the context for
     * AddMessagePopDialog.
     */
    Activity activity;
    /**
     * Visible range of the list, starting at 0 and 10 until the first scroll state change
     * overwrites both from the LinearLayoutManager.
     */
    int firstItemPosition = 0;
    int lastItemPosition = 10;
    /**
     * Row the user last tapped; updateItemList replaces it with the rebuilt item when new data for
     * the same room id arrives, so holders never keep a stale object.
     */
    ChatListItem currentChatListItem;
    /**
     * One dialog kept across status callbacks, so repeated kick or block events update the same
     * dialog instead of stacking new ones.
     */
    AlertDialog appUnLineDialog;


    /**
     * Returns the value last written by the scroll listener or by the setter, or 0 before either
     * runs.
     */
    public int getFirstItemPosition() {
        return firstItemPosition;
    }

    public void setFirstItemPosition(int firstItemPosition) {
        this.firstItemPosition = firstItemPosition;
    }

    /**
     * Returns the value last written by the scroll listener or by the setter, or 10 before either
     * runs.
     */
    public int getLastItemPosition() {
        return lastItemPosition;
    }

    public void setLastItemPosition(int lastItemPosition) {
        this.lastItemPosition = lastItemPosition;
    }

    /**
     * Only stores the activity; the adapter is attached later through setChatListAdapter.
     */
    public MessageManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置标题监听
     */
    public void setConnectionStatusListener(TextView tv_title, ImageView iv_loading) {
        // Starts the animated loading image once; later status changes only toggle the view's
        // visibility.
        Glide.with(MyApplication.getInstance()).load(R.mipmap.loading).into(iv_loading);
        // Sets the title from the current status right away, so the header is correct before the
        // first status callback fires.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            tv_title.setText(ParserJson.getValMap("chat_title"));
            iv_loading.setVisibility(View.GONE);
        } else {
            tv_title.setText(ParserJson.getValMap("user_state_connecting") + "...");
            iv_loading.setVisibility(View.VISIBLE);
        }

        // The listener captures tv_title and iv_loading and updates them on each status change it
        // receives.
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                // Any status other than CONNECTED, including the kicked and blocked ones, shows
                // the localized connecting text with the spinner.
                if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    tv_title.setText(ParserJson.getValMap("chat_title"));
                    iv_loading.setVisibility(View.GONE);
                } else {
                    tv_title.setText(ParserJson.getValMap("user_state_connecting") + "...");
                    iv_loading.setVisibility(View.VISIBLE);
                }
                // Only these two statuses clear local data and force the exit prompt; other
                // disconnects just show the connecting state.
                if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT ||
                        connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED
                ) {
                    // Any exception from clearing data or building and showing the dialog is
                    // swallowed, so the listener keeps handling later status changes.
                    try {
                        //被挤掉线了
                        MyApplication.getInstance().clearAllInfo();
                        String content = "";
                        if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                            content = ParserJson.getValMap("user_Offline_tip");
                        } else if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED) {
                            content = ParserJson.getValMap("violation_of_beltadex");
                        }
                        // A new dialog is built only when none exists and the foreground activity
                        // is not the login screen. It uses AppManager's current activity rather
                        // than this.activity because the user may be on another screen. Because it
                        // is not cancelable, the confirm button, which exits the app, is the only
                        // way out.
                        if (appUnLineDialog == null && !(AppManager.getAppManager().currentActivity() instanceof LoginAndRegisterActivity)) {
                            appUnLineDialog = new AlertDialog.Builder(AppManager.getAppManager().currentActivity()).setCancelable(false).
                                    setMessage(content).setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                                MyApplication.getInstance().appExit();
                            }).show();
                        } else if (appUnLineDialog != null && appUnLineDialog.isShowing()) {
                            appUnLineDialog.setMessage(content);
                        } else if (appUnLineDialog != null) {
                            appUnLineDialog.setMessage(content);
                            appUnLineDialog.show();
                        }
                        L.e("被挤掉线了::::::::");
                    } catch (Exception e) {

                    }

                }
            }
        });

    }

    //聊天界面点击回调
    public ChatListManager.ItemOnClickFace getChatListItemClickable(BaseFragment context) {
        // The fragment is used to start the chat, so the activity result goes back to the fragment
        // with resultCodeForChat.
        return new ChatListManager.ItemOnClickFace() {
            @Override
            public void onItemClickListener(View view, int position) {
                ChatListItem chatListItem = null;
                // Position -1 means the service row, which the adapter keeps apart from its
                // getData list; any other position indexes that list directly.
                if (position == -1) {
                    chatListItem = (ChatListItem) chatListAdapter.getBeltadexService();
                } else {
                    chatListItem = (ChatListItem) chatListAdapter.getData().get(position);
                }
                // The unread count is read before it is zeroed, so a group chat receives the
                // original number while the badge clears at once in the refreshed list.
                chatListAdapter.setAnimationStatus();
                currentChatListItem = chatListItem;
                int noReadNum = currentChatListItem.getNoReadNum();
                currentChatListItem.setNoReadNum(0);
                chatListAdapter.notifyRecycleAdapterData();
                Intent intent;
                // Only PRIVATE conversations open ChatRoomActivity; every other type opens
                // ChatGroupActivity, and only that intent carries noReadNum, as a string.
                if (chatListItem.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    intent = new Intent(activity, ChatRoomActivity.class);
                } else {
                    intent = new Intent(activity, ChatGroupActivity.class);
                    intent.putExtra("noReadNum", noReadNum + "");
                }
                intent.putExtra("roomId", chatListItem.getRoom_Id());
                // getSenderL must not be null here; updateItemList always fills it with at least a
                // placeholder user, but an item built by getChatListItem alone can leave it unset.
                intent.putExtra("userId", chatListItem.getSenderL().getUser_id());
                intent.putExtra("userName", chatListItem.getSenderL().getShowUser_nick_name());
                intent.putExtra("draft", chatListItem.getPrivateDraftsContent());
                intent.putExtra("jumpPPType", chatListItem.getPpType());
                // The result comes back to the fragment under resultCodeForChat.
                context.startActivityForResult(intent, resultCodeForChat);
            }

            @Override
            public void onItemReadMessageClickListener() {
                // Posts a WSM event with type 0 on the event bus; the subscribers decide what it
                // triggers.
                Event.WSM wsm = new Event.WSM();
                wsm.setType(0);
                EventBus.getDefault().post(wsm);
            }
        };
    }

    //列表滚动监听，记录滚动状态与可见范围
    public RecyclerView.OnScrollListener getRecyclerViewScrollListener() {
        // Tells the adapter whether the list is moving, so it can decide what to do while
        // scrolling, and refreshes it once when the list settles.
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Going idle clears the flag and refreshes the adapter, so rows skipped during
                    // the scroll get bound with current data.
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动
                        chatListAdapter.setIsScrolling(false);
                        chatListAdapter.notifyRecycleAdapterData();
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING://正在拖动
                        chatListAdapter.setIsScrolling(true);
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING://正在滚动
                        chatListAdapter.setIsScrolling(true);
                        break;
                }

                // The range is recorded on every state change, not in onScrolled, so it reflects
                // the list at drag start, fling and stop; it is skipped for other layout managers.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // LinearLayoutManager returns RecyclerView.NO_POSITION (-1) for both when
                    // nothing is visible, so callers may see -1 here.
                    lastItemPosition = linearManager.findLastVisibleItemPosition();
                    firstItemPosition = linearManager.findFirstVisibleItemPosition();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
    }

    //根据IM会话生成聊天列表数据
    public ChatListItem getChatListItem(Conversation conversation) {
        // Sender info comes first from the extra JSON of the latest message, then from the newest
        // local DBUser row for the target id; the preview text is picked by the latest message's
        // class.
        ChatListItem chatListItem = new ChatListItem();
        DBUser dbUser = null;
        // The extra is skipped when the latest message is the current user's own, because it would
        // describe that user rather than the peer; the ids are compared as strings, ignoring case.
        if (!conversation.getSenderUserId().equalsIgnoreCase(MyApplication.getInstance().getMyUserId() + "")) {
            if (conversation.getLatestMessage() != null && conversation.getLatestMessage().getUserInfo() != null) {
                // Only getUi is null-checked; getUi, getUl and getUg go through Integer.parseInt,
                // so a missing or non-numeric value throws out of this method.
                ExtraBean extraBean = GsonUtil.getInstance().jsonToObj(conversation.getLatestMessage().getUserInfo().getExtra(), ExtraBean.class);
                if (extraBean != null && extraBean.getUi() != null) {
                    dbUser = new DBUser();
                    dbUser.setUser_id(Integer.parseInt(extraBean.getUi()));
                    dbUser.setUser_level(Integer.parseInt(extraBean.getUl()));
                    dbUser.setUser_avatar(extraBean.getUa());
                    dbUser.setUser_country(extraBean.getUc());
                    dbUser.setUser_gender(Integer.parseInt(extraBean.getUg()));
                    dbUser.setUser_name(extraBean.getUn());
                }
            }

        }
        if (dbUser == null) {
            // Fallback lookup: the newest stored user row for the target id, which may still be
            // null.
            dbUser = LitePal.where("user_id = ?", conversation.getTargetId() + "").order("id desc").findFirst(DBUser.class);
        }
        //草稿箱
        DBPrivateDrafts dbPrivateDrafts = LitePal.where("roomId = ? ", conversation.getTargetId() + "").order("id desc").findFirst(DBPrivateDrafts.class);
        if (dbPrivateDrafts == null || TextUtils.isEmpty(dbPrivateDrafts.getContent().trim())) {
            chatListItem.setPrivateDraftsContent("");
        } else {
            chatListItem.setPrivateDraftsContent(dbPrivateDrafts.getContent());
            // Called only when a non-blank draft was stored, after the content has been set on the
            // item.
            chatListItem.getJustPrivateDraftsContentSpan(-1);
        }

        // The conversation type comes from the newest stored row for the room; with no row, ppType
        // is left at the item's default.
        DBConversationType conversationType = LitePal.where("roomId = ? ", conversation.getTargetId() + "").order("id desc").findFirst(DBConversationType.class);
        if (conversationType != null) {
            chatListItem.setPpType(conversationType.getType());
        }

        // A text preview is matched by exact content against the last stored DBMessage and prefers
        // its translation. Example: incoming "hola" stored with translation "hello" previews as
        // "hello"; with no stored row it shows "hola".
        if (conversation.getLatestMessage() instanceof TextMessage) {
            DBMessage dbMessage = LitePal.where("content = ?", ((TextMessage) conversation.getLatestMessage()).getContent() + "").findLast(DBMessage.class);
            if (dbMessage == null) {
                chatListItem.setContent(((TextMessage) conversation.getLatestMessage()).getContent());
            } else if (dbMessage.getTranslated() == null) {
                chatListItem.setContent(dbMessage.getContent());
            } else {
                chatListItem.setContent(dbMessage.getTranslated());
            }
            chatListItem.getJustContentSpan(-1);
        } else if (conversation.getLatestMessage() instanceof ServiceMessage) {
            DBMessage dbMessage = LitePal.where("content = ?", ((ServiceMessage) conversation.getLatestMessage()).getContent() + "").findLast(DBMessage.class);
            if (dbMessage == null) {
                chatListItem.setContent(((ServiceMessage) conversation.getLatestMessage()).getContent());
            } else if (dbMessage.getTranslated() == null) {
                chatListItem.setContent(((ServiceMessage) conversation.getLatestMessage()).getContent());
            } else {
                if (dbMessage.getTranslated().split(JWebSocketClientService.splitTitleAndContent).length == 2) {
                    chatListItem.setContent(dbMessage.getTranslated().split(JWebSocketClientService.splitTitleAndContent)[1]);
                } else {
                    chatListItem.setContent(dbMessage.getTranslated());
                }
            }
        } else if (conversation.getLatestMessage() instanceof ImageMessage) {
            // Media and request messages get a fixed localized label from ParserJson instead of
            // their content.
            chatListItem.setContent(ParserJson.getValMap("image_1"));
        } else if (conversation.getLatestMessage() instanceof FriendRequestMessage) {
            chatListItem.setContent(ParserJson.getValMap("you_have_a_friend_request"));
        } else if (conversation.getLatestMessage() instanceof FriendDeleteMessage) {
            // Friend deletions leave the preview empty.
            chatListItem.setContent("");
        } else if (conversation.getLatestMessage() instanceof MatchedUserMessage) {
            chatListItem.setContent(ParserJson.getValMap("Here_is_your_match"));
        } else if (conversation.getLatestMessage() instanceof CenterReqFriendTipMessage ||
                conversation.getLatestMessage() instanceof GroupRequestMessage ||
                conversation.getLatestMessage() instanceof GroupRefuseMessage ||
                conversation.getLatestMessage() instanceof GroupMasterMessage ||
                conversation.getLatestMessage() instanceof GroupDissolveMessage ||
                conversation.getLatestMessage() instanceof GroupApplyMessage ||
                conversation.getLatestMessage() instanceof GroupExpelMessage ||
                conversation.getLatestMessage() instanceof GroupLeaveMessage ||
                conversation.getLatestMessage() instanceof GroupAcceptMessage ||
                conversation.getLatestMessage() instanceof CenterNativeTipMessage ||
                conversation.getLatestMessage() instanceof FriendRequestAskMessage ||
                conversation.getLatestMessage() instanceof FriendRequestReposedMessage ||
                conversation.getLatestMessage() instanceof AffinityFriendRequestMessage ||
                conversation.getLatestMessage() instanceof AffinityFriendRequestReposed ||
                conversation.getLatestMessage() instanceof UserCenterTranspondMessage ||
                conversation.getLatestMessage() instanceof MatchedUserTagMessage ||
                conversation.getLatestMessage() instanceof LocationMessage ||
                conversation.getLatestMessage() instanceof CommandMessage ||
                conversation.getLatestMessage() instanceof PostTranspondMessage
        ) {
            chatListItem.setContent("");
            if (conversation.getLatestMessage() instanceof LocationMessage) {
                chatListItem.setContent("[" + ParserJson.getValMap("[location]") + "]");
            }
            if (conversation.getLatestMessage() instanceof CenterReqFriendTipMessage ||
                    conversation.getLatestMessage() instanceof CommandMessage) {
                chatListItem.setContent("");
            }
            if (conversation.getLatestMessage() instanceof MatchedUserTagMessage) {
                chatListItem.setContent("");
            }
            if (conversation.getLatestMessage() instanceof PostTranspondMessage) {
                // Sender equal to target means the peer sent the share, which gets the generic
                // label; when the current user sent it, the post title is read from the message's
                // JSON with Gson.
                if (conversation.getSenderUserId().equals(conversation.getTargetId())) {
                    chatListItem.setContent(ParserJson.getValMap("your_friend_shared_a_post_with_you"));
                } else {
                    PostTranspondMessageBean postTranspondMessageBean = new Gson().fromJson(((PostTranspondMessage) conversation.getLatestMessage()).getPostTranspond(), PostTranspondMessageBean.class);
                    chatListItem.setContent(postTranspondMessageBean.getPostTitle());
                }

            }
            if (conversation.getLatestMessage() instanceof UserCenterTranspondMessage) {
                // Same sender test as for shared posts: a received card and a sent card get
                // different labels.
                if (conversation.getSenderUserId().equals(conversation.getTargetId())) {
                    chatListItem.setContent(ParserJson.getValMap("you_just_received_a_name_card_"));
                } else {
                    chatListItem.setContent(ParserJson.getValMap("hey_come_and_check_out_this_pe"));
                }
            }
            if (conversation.getLatestMessage() instanceof AffinityFriendRequestMessage) {
                chatListItem.setContent(ParserJson.getValMap("i_want_to_build_a_bond\uff01"));
            }

            if (conversation.getLatestMessage() instanceof AffinityFriendRequestReposed) {
                chatListItem.setContent(ParserJson.getValMap("i_want_to_build_a_bond\uff01"));
            }
            if (conversation.getLatestMessage() instanceof FriendRequestAskMessage) {
                chatListItem.setContent("");
            }
            if (conversation.getLatestMessage() instanceof CenterNativeTipMessage) {
                chatListItem.setContent(((CenterNativeTipMessage) conversation.getLatestMessage()).getContent());
            }
            if (conversation.getLatestMessage() instanceof FriendRequestReposedMessage) {
                // Only a reposed value of 1 gets the "friends now" text; any other value keeps the
                // empty preview.
                if (((FriendRequestReposedMessage) conversation.getLatestMessage()).getReposed() == 1) {
                    chatListItem.setContent(ParserJson.getValMap("we_are_friends_now"));
                }
            }
        } else if (conversation.getLatestMessage() instanceof VoiceMessage) {
            chatListItem.setContent(ParserJson.getValMap("[audio]"));
        } else if (conversation.getLatestMessage() == null) {
            chatListItem.setContent("");
        } else if (conversation.getLatestMessage() instanceof CallSTerminateMessage) {
            CallSTerminateMessage callSTerminateMessage = (CallSTerminateMessage) conversation.getLatestMessage();
            // Ended calls are labelled by media type; a type other than AUDIO or VIDEO leaves the
            // content unset.
            if (callSTerminateMessage.getMediaType() == RongCallCommon.CallMediaType.AUDIO) {
                chatListItem.setContent(ParserJson.getValMap("[audio]"));
            } else if (callSTerminateMessage.getMediaType() == RongCallCommon.CallMediaType.VIDEO) {
                chatListItem.setContent(ParserJson.getValMap("[video]"));
            }
        } else {
            // Any other message class gets the localized "not supported" label.
            chatListItem.setContent(ParserJson.getValMap("this_message_is_not_supported_by_your_version"));
        }
        if (dbUser != null) {
            // The sender is stored twice, as Gson JSON of dbUser.toString() and as the object in
            // senderL; both stay unset when no user was found.
            chatListItem.setSender(new Gson().toJson(dbUser.toString()));
            chatListItem.setSenderL(dbUser);
        }
        chatListItem.setRoom_Id(conversation.getTargetId());
        chatListItem.setCurrent_time(conversation.getSentTime() + "");
        // The unread count comes from RongUtil for this conversation, not from the Conversation
        // object.
        chatListItem.setNoReadNum(RongUtil.getInstance().getUnreadCountByConversation(conversation));
        chatListItem.setTop(conversation.isTop());
        chatListItem.setConversationType(conversation.getConversationType());
        // Group rows get a DBGroupBean holding only the group id; it is passed with the adapter to
        // NetUserUtils.getDBGroupBeanInfo and attached to the item.
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            DBGroupBean dbGroupBean = new DBGroupBean();
            dbGroupBean.setGroup_id(conversation.getTargetId());
            NetUserUtils.getDBGroupBeanInfo(dbGroupBean, chatListAdapter, null);
            chatListItem.setDbGroupBean(dbGroupBean);
        }
        return chatListItem;
    }

    /**
     * Must run before the listeners from this class are used, since they read this field directly.
     */
    public void setChatListAdapter(ChatListRecycleAdapter chatListAdapter) {
        this.chatListAdapter = chatListAdapter;
    }

    //下拉监听
    public ChatListManager.OnBetterDragListener getChatListClickListener(SmartRefreshLayout smartRefreshLayout) {
        // Load-more is turned off while the list is being touched and turned back on by both
        // inScope and outScope.
        return new ChatListManager.OnBetterDragListener() {
            @Override
            public void inScope() {
                smartRefreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void outScope() {
                smartRefreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onTouch() {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        };
    }

    //更新Item数据
    public void updateItemList(Conversation.ConversationType conversationType, String targetId, boolean isRefrashCache) {
        // The conversation is fetched asynchronously; the row is built on a ThreadMessageUtil
        // worker so the LitePal reads in getChatListItem run off the callback thread.
        RongIMClient.getInstance().getConversation(conversationType, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                ThreadMessageUtil.getInstance().excute(() -> {
                    if (conversation != null) {
                        ChatListItem chatListItem = getChatListItem(conversation);
                        DBUser conversationUser = chatListItem.getSenderL();
                        // A known sender is written back unchanged; otherwise a placeholder user
                        // holding only the target id is used and saveUserInfo is asked to fill it,
                        // so getSenderL is never null afterwards.
                        if (conversationUser != null) {
                            chatListItem.setSender(new Gson().toJson(conversationUser.toString()));
                            chatListItem.setSenderL(conversationUser);
                        } else {
                            DBUser notGetInfoUser = new DBUser();
                            notGetInfoUser.setUser_id(conversation.getTargetId());
                            chatListItem.setSender(new Gson().toJson(notGetInfoUser.toString()));
                            chatListItem.setSenderL(notGetInfoUser);
                            NetUserUtils.saveUserInfo(chatListItem.getSenderL());
                        }
                        // When the rebuilt row belongs to the room currently recorded in
                        // currentChatListItem (room ids compared ignoring case), that field is
                        // switched to the new object.
                        if (getCurrentChatListItem() != null && getCurrentChatListItem().getRoom_Id() != null &&
                                targetId != null && getCurrentChatListItem().getRoom_Id().equalsIgnoreCase(targetId)) {
                            setCurrentChatListItem(chatListItem);
                        }
                        DBUser currentUser = chatListItem.getSenderL();
                        if (chatListAdapter != null) {
                            // The service account goes into the adapter's separate slot, which is
                            // what position -1 in the click handler reads; every other row goes
                            // through addData.
                            if (ImageUtil.isYoolService(currentUser.getUser_id() + "")) {
                                chatListAdapter.setBeltadexService(chatListItem);
                            } else {
                                chatListAdapter.addData(chatListItem);
                            }
                        }
                    }
                });
            }

            // Failures are ignored, so the list keeps its previous row for this conversation.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    //更新群消息状态
    public void setGroupNotify() {
        // Reads the newest notification, user and group rows for the current user, joins them and
        // counts unread pending requests (status 0 and isRead 0). If any of the three queries
        // returns an empty list, get(0) throws, the catch prints it, and neither the adapter nor
        // the event is updated.
        ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DBGroupNotification> dbGroupNotifications = LitePal.where("myUserId = ?", PreferenceUtil.getInstance().getUserId()).order("id desc").find(DBGroupNotification.class);
                    List<DBGroupNotification.UserBean> dbUserBeans = LitePal.where("myUserId = ?", PreferenceUtil.getInstance().getUserId()).order("id desc").find(DBGroupNotification.UserBean.class);
                    List<DBGroupNotification.GroupBean> dbGroupBeans = LitePal.where("myUserId = ?", PreferenceUtil.getInstance().getUserId()).order("id desc").find(DBGroupNotification.GroupBean.class);
                    DBGroupNotification dbGroupNotification = dbGroupNotifications.get(0);
                    DBGroupNotification.UserBean dbUserBean = dbUserBeans.get(0);
                    DBGroupNotification.GroupBean dbGroupBean = dbGroupBeans.get(0);
                    dbGroupNotification.setUser(dbUserBean);
                    dbGroupNotification.setGroup(dbGroupBean);
                    //未读申请记录
                    List<DBGroupNotification> dbGroupNotificationList = LitePal.where("status = ? and isRead = ? and myUserId = ?", "0", "0", PreferenceUtil.getInstance().getUserId()).find(DBGroupNotification.class);
                    int isReadCount = dbGroupNotificationList.size();

                    // The unread count is passed in separately because it covers all pending rows,
                    // not just the newest notification.
                    ReqGroupNotifyInfo reqGroupNotifyInfo = DBGroupNotification2ReqGroupNotifyInfo(dbGroupNotification, isReadCount);
                    if (chatListAdapter != null) {
                        chatListAdapter.setReqGroupNotifyInfo(reqGroupNotifyInfo);
                    }
                    // Posts a default WSM event after the adapter gets the new summary so that
                    // subscribers refresh.
                    Event.WSM wsm = new Event.WSM();
                    EventBus.getDefault().post(wsm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Runs at the same time as the background task above, with no ordering between them; only
        // the pop dialog's flag depends on it.
        NetReq.getInstance().getGroupTopLimit(new NetReq.NetCompleteListener() {
            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {

            }

            @Override
            public void loadSuccess(Object object) {
                GroupTopLimit groupTopLimit = (GroupTopLimit) object;
                //已满返回true，否则false
                if (groupTopLimit != null) {
                    // The limit is reached when the owned count is at least the allowed count.
                    // Example: 3 owned of 3 sets true, 2 of 3 sets false; a null response also
                    // sets false.
                    if (groupTopLimit.getOwnerCount() >= groupTopLimit.getGroupCount()) {
                        //满
                        AddMessagePopDialog.getInstance(activity).setEnough(true);
                    } else {
                        AddMessagePopDialog.getInstance(activity).setEnough(false);
                    }
                } else {
                    AddMessagePopDialog.getInstance(activity).setEnough(false);
                }
            }
        });

    }

    /**
     * Copies display fields from the joined notification and its user and group; the unread value
     * is the caller's count, not a field of the row.
     */
    private ReqGroupNotifyInfo DBGroupNotification2ReqGroupNotifyInfo(DBGroupNotification dbGroupNotification, int isReadCount) {
        ReqGroupNotifyInfo reqGroupNotifyInfo = new ReqGroupNotifyInfo();
        reqGroupNotifyInfo.setCreated_at(dbGroupNotification.getCreated_at());
        reqGroupNotifyInfo.setGroup_name(dbGroupNotification.getGroup().getName());
        reqGroupNotifyInfo.setRequest_user(dbGroupNotification.getUser().getUser_nick_name());
        reqGroupNotifyInfo.setType(dbGroupNotification.getType());
        reqGroupNotifyInfo.setUn_read(isReadCount);
        reqGroupNotifyInfo.setUser_id(dbGroupNotification.getUser().getUser_id());
        return reqGroupNotifyInfo;
    }


    //获取缓存聊天列表
    public List<ChatListItem> getCacheChatList() {
        // The cached list is stored per user under "messageListData"; each element is turned back
        // into text and parsed again as a ChatListItem.
        String messageListData = PreferenceUtil.getInstance().getStringByUserId("messageListData", null);
        List<JSONObject> chatLists = JSON.parseObject(messageListData, List.class);
        List<ChatListItem> cacheChatLists = new ArrayList<>();
        // Returns an empty list when nothing is cached or the cached list is empty, so callers
        // always get a list.
        if (messageListData != null && chatLists != null && chatLists.size() > 0) {
            for (JSONObject jsonObject : chatLists) {
                ChatListItem chatListItem = JSON.parseObject(jsonObject.toString(), ChatListItem.class);
                cacheChatLists.add(chatListItem);
            }
        }
        return cacheChatLists;
    }

    //获取用户信息
    public synchronized void getUserInfo(List<DBUser> dbUsers) {
        if (dbUsers == null || dbUsers.size() == 0) {
            return;
        }
        StringBuffer users = new StringBuffer();
        for (int i = 0; i < dbUsers.size(); i++) {
            DBUser dbUser = dbUsers.get(i);
            // The ids are joined with commas and no trailing comma. Example: users 12, 34 and 56
            // give "12,34,56".
            if (i == dbUsers.size() - 1) {
                users.append(dbUser.getUser_id());
            } else {
                users.append(dbUser.getUser_id() + ",");
            }
        }
        new MyXUtil() {
            @Override
            public void loadSuccess(Object responseInfo) {
                ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A body without a data array throws JSONException here, which the
                            // outer catch ignores, so no user is updated.
                            JSONArray userInfos = new org.json.JSONObject(responseInfo.toString()).getJSONArray("data");
                            if (userInfos != null && userInfos.length() > 0) {
                                for (int i = 0; i < userInfos.length(); i++) {
                                    // Each entry has its own catch, so one malformed entry does
                                    // not stop the rest from being applied.
                                    try {
                                        org.json.JSONObject jsonObject = userInfos.getJSONObject(i);
                                        for (int j = 0; j < dbUsers.size(); j++) {
                                            DBUser dbUser = dbUsers.get(j);
                                            // Entries are matched to local users by user_id as
                                            // strings, ignoring case; every matching DBUser in the
                                            // list is updated.
                                            if (jsonObject.getString("user_id").equalsIgnoreCase(dbUser.getUser_id() + "")) {
                                                //设置用户信息
                                                dbUser.setUser_name(jsonObject.getString("user_name"));
                                                dbUser.setUser_avatar(jsonObject.getString("user_avatar"));
                                                dbUser.setUser_country(jsonObject.getString("user_country"));
                                                dbUser.setUser_level(jsonObject.getInt("user_level"));
                                                dbUser.setUser_nick_name(jsonObject.getString("user_nick_name"));
                                                chatListAdapter.notifyRecycleAdapterData();
                                                // run() is called directly, so the save runs on this
                                                // executor thread before the loop continues.
                                                new SocketSaveUserThread(dbUser).run();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (JSONException e) {

                        }
                    }
                });

            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {

            }
        }.get(RequestUrl.getInstance().getUsersInfo(users.toString()), null, false,
                null, false, null);
    }

    /**
     * Scrolls to the first row that has unread messages and is older than roomTime; a roomTime of
     * -1 means no age limit. Example: rows at times 500 (read) and 400 (2 unread) with roomTime
     * 450 scroll to index 1; with no match it scrolls to 0. Any exception, such as a non-numeric
     * time, is swallowed.
     */
    private synchronized void setScrollPosition(long roomTime, RecyclerView recyclerView) {
        try {
            if (chatListAdapter == null || chatListAdapter.getData() == null) {
                return;
            }
            int endPostion = chatListAdapter.getData().size() - 1;
            for (int i = chatListAdapter.getData().size() - 1; i >= 0; i--) {
                if (((ChatListItem) chatListAdapter.getData().get(i)).getNoReadNum() > 0) {
                    endPostion = i;
                    break;
                }
            }

            int firstUnreadPostion = -1;
            long scrollTime = -1;
            for (int i = 0; i < chatListAdapter.getData().size(); i++) {
                // The time of every row up to the match is parsed, so one bad value aborts the
                // method before it scrolls.
                long currentTime = Long.parseLong(((ChatListItem) chatListAdapter.getData().get(i)).getCurrent_time());
                if (((ChatListItem) chatListAdapter.getData().get(i)).getNoReadNum() > 0 && (roomTime == -1 || currentTime < roomTime)) {
                    scrollTime = Long.parseLong(((ChatListItem) chatListAdapter.getData().get(i)).getCurrent_time());
                    firstUnreadPostion = i;
                    break;
                }
            }
            recyclerView.scrollToPosition(firstUnreadPostion != -1 ? firstUnreadPostion : 0);
        } catch (Exception e) {

        }


    }

    /**
     * Wraps an incoming IM message in a WSM event with refresh off, empty text and a zero total,
     * and posts it for the list's subscribers.
     */
    public void notifyMessage(Message message) {
        Event.WSM wsm = new Event.WSM();
        wsm.setRefrashChat(false);
        wsm.setMessageRong(message);
        wsm.setMessage("");
        wsm.setTotalMsgNum(0);
        EventBus.getDefault().post(wsm);

    }

    /**
     * The row last opened from the list, or the newer object updateItemList put in its place.
     */
    public ChatListItem getCurrentChatListItem() {
        return currentChatListItem;
    }

    public void setCurrentChatListItem(ChatListItem currentChatListItem) {
        this.currentChatListItem = currentChatListItem;
    }
}
