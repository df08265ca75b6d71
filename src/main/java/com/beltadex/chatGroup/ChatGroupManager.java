/*
 * Runs one group chat screen. It sends text, image and voice messages through RongIMClient, turns
 * each sent or received message into ChatMessage rows for RVGroupChatDetailAdapter, keeps the
 * RecyclerView pinned to the bottom, removes friend-request style messages and stores per-room
 * drafts with LitePal. A typed send flows like this: the client calls onAttached, which builds a
 * DBMessage and calls updateData with isAll false. That calls updateMessage and appends the row.
 * onSuccess or onError then calls updateData with isAll true, which only refreshes the send status
 * of the row already shown. setChatDetailAdapter has to run before updateData,
 * scrollMyListViewToBottom or delMessage, because those read the adapter. The constructor also
 * overwrites the shared static allRoomId.
 */
package com.beltadex.chatGroup;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bean.ChatMessage;
import bean.DBMessage;
import bean.DBUser;
import bean.DBean.DBConversationType;
import bean.DBean.DBPrivateDrafts;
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

import com.beltadex.R;
import com.beltadex.chatGroup.adapter.RVGroupChatDetailAdapter;

import dialog.AlertDialogType;

import event.Event;
import event.EventBus;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.CountryNameMap;

import network.ParserJson;

import org.litepal.LitePal;

import thread.SocketDeleteMessageThread;
import thread.SocketSendSaveThread;
import thread.ThreadManagerSingle;

import urlutils.PreferenceUtil;
import urlutils.SystemUtil;
import urlutils.Utils;

import com.solrilor.libcommon.utils.DisplayUtils;
import util.FriendShipUtils;
import com.solrilor.libcommon.utils.GsonUtil;
import util.HandlerMainThreadUtil;
import util.L;
import util.SoftKeyboardUtil;
import util.TextUtil;
import util.ThreadUtil;

/**
 * Description: 聊天
 */
public class ChatGroupManager {
    /**
     * Host for the dialog built in alertAddFriend. setListScrollListener takes its own Activity
     * argument and does not read this field.
     */
    Activity activity;
    /**
     * Static, so all instances share it. The constructor overwrites it, so it holds the room id
     * of the most recently constructed manager.
     */
    public static String allRoomId;
    /**
     * Per-instance room id, unaffected by later constructions. It is the target for image sends
     * and for the matched-tag message, while text and voice sends keep whatever target the caller
     * put in the Message.
     */
    private final String roomId;
    /**
     * JSON parsed with ParserJson.getDBUser each time it is needed. That user is attached to every
     * row this account sent and supplies the sender info in sendMatchedTagMessage.
     */
    String userJson;
    /**
     * Set later through setChatDetailAdapter; until then updateData returns early, while
     * scrollMyListViewToBottom and delMessage dereference it directly.
     */
    RVGroupChatDetailAdapter chatDetailAdapter;
    /**
     * Compared case-insensitively with each message's sender id to choose between the "received"
     * and "sent" row layouts.
     */
    String myId;

    /**
     * The id goes both to the static allRoomId, shared by every instance, and to this instance's
     * roomId.
     */
    public ChatGroupManager(Activity activity, String allRoomId, String userJson, String myId) {
        this.activity = activity;
        // Although written through this, the target is the static field, so constructing a second
        // manager changes the value the first one's updateData checks.
        this.allRoomId = allRoomId;
        this.roomId = allRoomId;
        this.userJson = userJson;
        this.myId = myId;
    }

    /**
     * Call this before any message arrives or is sent; the send callbacks route through updateData
     * and the scroll helper, both of which rely on it.
     */
    public void setChatDetailAdapter(RVGroupChatDetailAdapter chatDetailAdapter) {
        this.chatDetailAdapter = chatDetailAdapter;
    }

    /**
     * 画面刷新
     *
     * @param messageListview
     * @param friend
     * @param message
     * @param dbMessage
     */
    public synchronized void  updateData( RecyclerView messageListview,DBUser friend,io.rong.imlib.model.Message message, DBMessage dbMessage, boolean isAll) {

        // Silent no-op while the adapter is unset or the shared room id is null, so a message
        // handled in that window never reaches the list.
        if (allRoomId == null || chatDetailAdapter == null) return;

        // Status-update path used by the send callbacks. The callback's Message replaces the one
        // stored in the row whose messageId matches, and its sent status is copied over. Only the
        // first match is updated, and friend and dbMessage are ignored here (callers pass null).
        // If no row matches, nothing changes, but the list still scrolls.
        if(isAll){
            //更新已有消息的发送状态
            for (ChatMessage chatMessage : chatDetailAdapter.getDatas()) {
                if(chatMessage.getMessage().getMessageId() == message.getMessageId()){
                    chatMessage.setMessage(message);
                    chatMessage.setSentStatus(message.getSentStatus());
                    // The whole adapter is refreshed, not just the matched row.
                    HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(chatDetailAdapter);
                    break;
                }
            }

            scrollMyListViewToBottom(messageListview);
            return;
        }

        // Append path. updateMessage always yields exactly one row. The text, image, voice and
        // fallback branches call dbMessage.setMessageObj, so dbMessage must be non-null for those
        // content types. sendMatchedTagMessage passes null safely only because its content lands
        // in the tip branch.
        List<ChatMessage> chatMessages = updateMessage(message,dbMessage,friend);
        chatDetailAdapter.addDatas(chatMessages);
        scrollMyListViewToBottom(messageListview);

    }

    /*列表滚动监听*/
    public void setListScrollListener(RecyclerView messageListview, Activity activity) {
        // The cast requires the passed Activity to be a ChatGroupActivity; any other Activity
        // throws ClassCastException here, before either listener is attached.
        ChatGroupActivity chatGroupActivity = ((ChatGroupActivity) activity);
        // setOnScrollListener holds a single listener, so calling this method again replaces the
        // earlier scroll listener. The layout listener below is added on top instead, so repeated
        // calls stack layout listeners.
        messageListview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging, settling and idle are the three scroll states RecyclerView reports, so
                // every state change, including the scroll back to idle, hides the soft keyboard.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        SoftKeyboardUtil.hideSoftKeyboard(activity);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Runs on every scroll callback while the list is at its bottom, so initNewsStatus
                // can be called many times during one gesture.
                if (Utils.isSlideToBottom(recyclerView)) {
                    chatGroupActivity.initNewsStatus();

                }
            }
        });
        messageListview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //只有当列表底部明显上移（如键盘升起）时才滑动，避免list刷新时不必要的滑动
                if (bottom < oldBottom - DisplayUtils.getSysDp(R.dimen.dp_20)) {
                    scrollMyListViewToBottom(messageListview);
                }
            }
        });
    }

    /*发送消息*/
    public void sendMessage(io.rong.imlib.model.Message message, RecyclerView mRecyclerView) {
        // When the client is missing or not CONNECTED, nothing is sent, no row is added and no
        // callback runs.
        if (RongIMClient.getInstance() != null) {
            if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                // Branch order matters only for the typed cases. Text, image and voice get a row
                // at attach time plus status updates, while any other content is sent without
                // being added to the list here.
                if (message.getContent() instanceof io.rong.message.TextMessage) {
                    // The same string is passed as both push content and push data.
                    RongIMClient.getInstance().sendMessage(message, "You've got a new message", "You've got a new message", new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {
                            // The sender is rebuilt from the "user_json" preference, falling back
                            // to "{}" when absent, rather than from the userJson field given to
                            // the constructor.
                            String user_json = PreferenceUtil.getInstance().getString("user_json", "{}");
                            DBUser friend = ParserJson.getInstance().getDBUser(user_json);

                            DBMessage dbMessage = new DBMessage();
                            // Receiver and room id are both the message target; the row is marked
                            // read because this device sent it.
                            dbMessage.setSenderId(friend.getUser_id());
                            dbMessage.setReceiverId(message.getTargetId());
                            dbMessage.setContent(((io.rong.message.TextMessage) message.getContent()).getContent());
                            dbMessage.setMessageTime(message.getSentTime());
                            dbMessage.setRoom_id(message.getTargetId());
                            dbMessage.setMessageId(message.getMessageId());
                            dbMessage.setIsRead(1);

                            // The row is appended as soon as the client attaches the message,
                            // before the server confirms. onSuccess and onError later change only
                            // its sent status.
                            updateData(mRecyclerView,friend,message, dbMessage,false);

                            // A separate thread receives the attached message and the sender for
                            // saving; it is started after the row is added, so the UI does not
                            // wait for it.
                            SocketSendSaveThread socketSendSaveThread = new SocketSendSaveThread(message, friend);
                            socketSendSaveThread.start();

                            L.e("onAttached: " + GsonUtil.getInstance().toJsonStr(message));
                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            L.e("onSuccess: " + GsonUtil.getInstance().toJsonStr(message));
                            // Passing true reuses the existing row: updateData finds it by
                            // messageId and copies the new sent status.
                            updateData(mRecyclerView,null,message,null,true);
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                            L.e("onError: " + GsonUtil.getInstance().toJsonStr(message) + "  errorCode:  " + errorCode);
                            // Failures also go through the status path, so the row stays in the
                            // list with the failed status instead of being removed.
                            updateData(mRecyclerView,null,message,null,true);

                            // Among the error codes, only the blacklist rejection shows a toast;
                            // others are just logged.
                            if (errorCode == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST) {
                                Utils.toast(ParserJson.getValMap("blocked_by_this_user"));
                            }
                        }
                    });
                }else if(message.getContent() instanceof ImageMessage){
                    // The target is this manager's room id, not message.getTargetId().
                    RongIMClient.getInstance().sendImageMessage( message.getConversationType()
                            ,roomId, message.getContent(), "You've got a new message", "You've got a new message", new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {
                            String user_json = PreferenceUtil.getInstance().getString("user_json", "{}");
                            DBUser friend = ParserJson.getInstance().getDBUser(user_json);

                            DBMessage dbMessage = new DBMessage();
                            dbMessage.setSenderId(friend.getUser_id());
                            dbMessage.setReceiverId(message.getTargetId());
                            // For images, the stored content is the base64 form held in the
                            // ImageMessage rather than text.
                            dbMessage.setContent(((io.rong.message.ImageMessage) message.getContent()).getBase64());
                            dbMessage.setMessageTime(message.getSentTime());
                            dbMessage.setRoom_id(message.getTargetId());
                            dbMessage.setMessageId(message.getMessageId());
                            dbMessage.setIsRead(1);

                            // Same attach-time append as the text branch; the row uses the
                            // client's Message, which was created against roomId.
                            updateData(mRecyclerView,friend,message, dbMessage,false);

                            SocketSendSaveThread socketSendSaveThread = new SocketSendSaveThread(message, friend);
                            socketSendSaveThread.start();

                            L.e("onAttached: " + GsonUtil.getInstance().toJsonStr(message));
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                            L.e("onError: " + GsonUtil.getInstance().toJsonStr(message) + "  errorCode:  " + errorCode);
                            updateData(mRecyclerView,null,message,null,true);
                            L.e("onSuccess: " + GsonUtil.getInstance().toJsonStr(message));
                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            // Both success and error of an image send refresh only the status of
                            // the row added in onAttached.
                            updateData(mRecyclerView,null,message,null,true);
                            L.e("onSuccess: " + GsonUtil.getInstance().toJsonStr(message));
                        }

                        @Override
                        public void onProgress(io.rong.imlib.model.Message message, int i) {
                            // Upload progress is only logged; the row is not updated while the
                            // image uploads.
                            L.e("===="+"进度===" + i);
                        }
                    });
                } else if (message.getContent() instanceof io.rong.message.VoiceMessage) {
                    // Voice follows the text flow: it is sent through sendMessage to the Message's
                    // own target, not through roomId.
                    RongIMClient.getInstance().sendMessage(message, "You've got a new message", "You've got a new message", new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {
                            String user_json = PreferenceUtil.getInstance().getString("user_json", "{}");
                            DBUser friend = ParserJson.getInstance().getDBUser(user_json);

                            DBMessage dbMessage = new DBMessage();
                            dbMessage.setSenderId(friend.getUser_id());
                            dbMessage.setReceiverId(message.getTargetId());
                            // The DBMessage content is the voice base64 from the VoiceMessage.
                            dbMessage.setContent(((io.rong.message.VoiceMessage) message.getContent()).getBase64());
                            dbMessage.setMessageTime(message.getSentTime());
                            dbMessage.setRoom_id(message.getTargetId());
                            dbMessage.setMessageId(message.getMessageId());
                            dbMessage.setIsRead(1);

                            updateData(mRecyclerView,friend,message, dbMessage,false);

                            // Unlike the text and image branches, this onAttached does not log the
                            // message.
                            SocketSendSaveThread socketSendSaveThread = new SocketSendSaveThread(message, friend);
                            socketSendSaveThread.start();
                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            L.e("onSuccessps: " + message);
                            updateData(mRecyclerView,null,message,null,true);
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                            // A voice send error only updates the row status; a blacklist
                            // rejection gets no toast here.
                            updateData(mRecyclerView,null,message,null,true);
                        }
                    });
                } else {
                    // Other content types are sent without a row being appended or updated, so the
                    // caller has to add them to the list another way if they should appear.
                    RongIMClient.getInstance().sendMessage(message, "You've got a new message", "You've got a new message", new IRongCallback.ISendMessageCallback() {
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

                            // The blacklist toast is the only visible result of a failed send in
                            // this branch.
                            if (errorCode == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST) {
                                Utils.toast(ParserJson.getValMap("blocked_by_this_user"));
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * 发送匹配标签
     *
     * @param type
     */
    public void sendMatchedTagMessage(int type,  RecyclerView messageListview,View view) {
        // Type 0 sends nothing; any other value is sent as its decimal string.
        if (type == 0) return;
        // The type travels as a string and updateMessage later turns it back into an int with
        // Integer.parseInt.
        io.rong.imlib.model.MessageContent messageContent = new MatchedUserTagMessage(String.valueOf(type));

        // The user parsed from userJson becomes the message sender info, so the receiving side
        // sees that user's name and avatar.
        DBUser friend = ParserJson.getInstance().getDBUser(userJson);
        // Uri.parse is applied straight to the avatar value, so that value must be non-null.
        UserInfo userInfo = new UserInfo("" + friend.getUser_id(), friend.getShowUser_nick_name(), Uri.parse(friend.getUser_avatar()));

        // The short keys un, ua, ui, uc, ul and ug hold nick name, avatar, id, country, level and
        // gender. The map is serialized into the UserInfo extra, which is the same field
        // getStrByKey reads quote keys from.
        Map map = new HashMap();
        map.put("un", friend.getShowUser_nick_name());
        map.put("ua", friend.getUser_avatar());
        map.put("ui", friend.getUser_id());
        map.put("uc", friend.getCountry());
        map.put("ul", friend.getUser_level());
        map.put("ug", friend.getUser_gender());
        // The device field is the phone brand and model joined by a single space.
        map.put("devicePlatformName", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        userInfo.setExtra(GsonUtil.getInstance().toJsonStr(map));
        messageContent.setUserInfo(userInfo);

        // The tag is always sent as a PRIVATE conversation to this manager's room id.
        Message message = Message.obtain(roomId, Conversation.ConversationType.PRIVATE, messageContent);

        // The tag goes to the PRIVATE conversation with roomId, even though this manager drives a
        // group screen.
        RongIMClient.getInstance().sendMessage(message, "You've got a Beltadex message", "You've got a Beltadex message", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

                // onAttached only logs, so a tag row appears only after the server accepts it,
                // unlike text sends.
                L.e("" + message);
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                // The event is posted first, then the row is appended.
                notifyMessage(message);

                // friend and dbMessage are null here. That works because a MatchedUserTagMessage
                // falls in the tip branch, which only stores dbMessage and takes the sent-side
                // user from userJson.
                updateData(messageListview, null, message, null,false);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // A failed tag send is only logged; no row or toast appears.
                L.e("======" + errorCode);
            }
        });
    }

    /**
     * 数据更新
     *
     * @param message
     * @return
     */
    public List<ChatMessage> updateMessage(Message message, DBMessage dbMessage, DBUser friend) {
        // Every branch adds exactly one row, so the returned list always holds a single
        // ChatMessage. Each branch uses the same split: if the sender is not myId, the row is
        // "received" (isMeSend 0) with the friend argument as user; otherwise it is "sent"
        // (isMeSend 1) with the user from userJson.
        List<ChatMessage> messages = new ArrayList<>();

        // Row type codes chosen below: received text/image/voice/post/card/call/location get 0 to
        // 7 except 4, and sent ones get 8 to 14. Service messages get 4 both ways. Tips and friend
        // deletion get 15, friend request 16, request ask 17 and affinity request 18.
        if (message.getContent() instanceof TextMessage) {
            /*文字消息*/

            dbMessage.setMessageObj(message);

            // The comparison is against "" + myId, so a null myId becomes the text "null". A null
            // sender id throws NullPointerException here.
            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {

                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setContent(dbMessage.getContent());
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(0);
                chatMessage.setUser(friend);
                // Quote fields come from the UserInfo extra JSON; a key missing from that JSON
                // leaves the field null, and a message without user info or extra gives "".
                chatMessage.setQuoteContent(getStrByKey(message,"quoteContent"));
                chatMessage.setQuoteType(getStrByKey(message,"quoteType"));
                chatMessage.setQuoteUserNikeName(getStrByKey(message,"quoteNikeName"));
                chatMessage.setQuoteMsgUID(getStrByKey(message,"quoteMsgUID"));

                // "" + null yields "null", so when the country map has no entry for the code, the
                // raw translateFrom value is kept. Example: code "xx" with no entry gives str
                // "null", so "xx" is stored; a mapped code stores the country name.
                String str = "" + CountryNameMap.getInstance().getCountryByCountry().get(dbMessage.getTranslateFrom());
                if (str.equalsIgnoreCase("null")) {
                    chatMessage.setTranslateFrom(dbMessage.getTranslateFrom());
                } else {
                    chatMessage.setTranslateFrom(str);
                }
                chatMessage.setTransLate(dbMessage.getTranslated());
                messages.add(chatMessage);
            } else {

                // Sent text rows carry content and translation but no translateFrom.
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(8);
                chatMessage.setContent(dbMessage.getContent());
                chatMessage.setTransLate(dbMessage.getTranslated());
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                chatMessage.setQuoteContent(getStrByKey(message,"quoteContent"));
                chatMessage.setQuoteType(getStrByKey(message,"quoteType"));
                chatMessage.setQuoteUserNikeName(getStrByKey(message,"quoteNikeName"));
                chatMessage.setQuoteMsgUID(getStrByKey(message,"quoteMsgUID"));

                messages.add(chatMessage);
            }
        } else if (message.getContent() instanceof ImageMessage) {
            /**图片相关的处理*/
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            // Image rows keep the sent status so the adapter can show upload state, and the local
            // uri is recorded in both directions.
            dbMessage.setMessageObj(message);

            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {

                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setLocalUri(imageMessage.getLocalUri());
                chatMessage.setSentStatus(message.getSentStatus());
                chatMessage.setType(1);

                // Received images show the remote uri only when it starts with "http"; otherwise
                // the thumbnail uri is shown.
                if (imageMessage.getRemoteUri() != null && imageMessage.getRemoteUri().toString().startsWith("http")) {
                    chatMessage.setPicture(imageMessage.getRemoteUri());
                } else {
                    chatMessage.setPicture(imageMessage.getThumUri());
                }
                chatMessage.setUser(friend);
                messages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setLocalUri(imageMessage.getLocalUri());
                chatMessage.setSentStatus(message.getSentStatus());
                chatMessage.setType(9);
                // A sent image prefers its local "file:" uri and falls back to an "http" remote
                // uri; when neither matches, the picture is left unset.
                if (imageMessage.getLocalUri() != null && imageMessage.getLocalUri().toString().startsWith("file:")) {
                    chatMessage.setPicture(imageMessage.getLocalUri());
                } else {
                    if (imageMessage.getRemoteUri() != null && imageMessage.getRemoteUri().toString().startsWith("http")) {
                        chatMessage.setPicture(imageMessage.getRemoteUri());
                    }
                }
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                messages.add(chatMessage);
            }
        } else if (message.getContent() instanceof CenterReqFriendTipMessage ||
                message.getContent() instanceof GroupRequestMessage ||
                message.getContent() instanceof GroupRefuseMessage ||
                message.getContent() instanceof GroupMasterMessage ||
                message.getContent() instanceof GroupDissolveMessage ||
                message.getContent() instanceof GroupApplyMessage ||
                message.getContent() instanceof GroupExpelMessage ||
                message.getContent() instanceof GroupLeaveMessage ||
                message.getContent() instanceof GroupAcceptMessage ||
                message.getContent() instanceof CenterNativeTipMessage ||
                message.getContent() instanceof MatchedUserMessage ||
                message.getContent() instanceof MatchedUserTagMessage ||
                message.getContent() instanceof AffinityFriendRequestReposed ||
                message.getContent() instanceof FriendRequestReposedMessage
        ) {
            // Content stays empty for the group system messages and GroupAcceptMessage, since none
            // of the checks below set it. The checks test distinct types, so at most one of them
            // applies.
            String content = "";
            if (message.getContent() instanceof CenterReqFriendTipMessage) {
                content = ((CenterReqFriendTipMessage) message.getContent()).getContent();
            }

            if (message.getContent() instanceof CenterNativeTipMessage) {
                content = ((CenterNativeTipMessage) message.getContent()).getContent();
            }

            if (message.getContent() instanceof FriendRequestReposedMessage) {
                // Only a reposed value of 1 produces the "friends now" text; any other value
                // leaves content empty.
                if (((FriendRequestReposedMessage) message.getContent()).getReposed() == 1) {
                    content = ParserJson.getValMap("we_are_friends_now");
                }

            }

            if (message.getContent() instanceof AffinityFriendRequestReposed) {
                AffinityFriendRequestReposed messageContent = (AffinityFriendRequestReposed) message.getContent();
                if (messageContent != null) {
                    // The "###" placeholder in the localized template is replaced by the
                    // relationship name looked up from relationship_id.
                    content = ParserJson.getValMap("we_are_now").replace("###", FriendShipUtils.getInstance().getNameByCode(messageContent.getRelationship_id()));
                }
            }

            if (message.getContent() instanceof MatchedUserTagMessage) {
                MatchedUserTagMessage matchedUserTagMessage = (MatchedUserTagMessage) message.getContent();
                // Example: a tag sent with type 3 arrives as "3", is parsed back to 3, and
                // DBConversationType.getStrByType(3) replaces "###". A non-numeric type throws
                // NumberFormatException.
                content = ParserJson.getValMap("chat_with_the_likeminded_in_th").replace("###", "" + DBConversationType.getStrByType(Integer.parseInt(matchedUserTagMessage.getType())));
            }

            if (message.getContent() instanceof MatchedUserMessage) {
                content = ParserJson.getValMap("Here_is_your_match");
            }

            // Tip rows use type 15 in both directions; only isMeSend and the attached user differ.
            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {

                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setContent(content);
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(15);
                chatMessage.setUser(friend);
                messages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(15);
                chatMessage.setContent(content);
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                messages.add(chatMessage);
            }

        } else if (message.getContent() instanceof FriendRequestMessage) {
            // 添加好友
            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {
                // 添加好友--接收
                ChatMessage chatMessage = new ChatMessage();
                // Friend-request rows set no content text; the row carries only the Message,
                // dbMessage and user.
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                // Both directions share type 16, which is also the type delMessage removes for
                // "Beltadex:FriendRequest".
                chatMessage.setType(16);

                chatMessage.setUser(friend);
                messages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(16);

                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                messages.add(chatMessage);
            }
        } else if (message.getContent() instanceof FriendRequestAskMessage) {
            // 好友请求询问
            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {
                // 好友请求询问--接收
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                // Type 17 matches the "Beltadex:FriendRequestAsk" mapping in delMessage.
                chatMessage.setType(17);


                chatMessage.setUser(friend);
                messages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(17);


                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                messages.add(chatMessage);
            }
        } else if (message.getContent() instanceof FriendDeleteMessage) {
            // 删除好友
            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {
                // 删除好友--接收
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                // Friend deletion reuses the tip type 15 but, unlike the tip branch, sets no
                // content.
                chatMessage.setType(15);


                chatMessage.setUser(friend);
                messages.add(chatMessage);
            } else {
                // 删除好友--发送
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(15);


                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                messages.add(chatMessage);
            }
        } else if (message.getContent() instanceof VoiceMessage) {
            /*语音*/
            VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
            // Voice rows in both directions keep the file uri, the duration and the read flag,
            // which comes from dbMessage, so dbMessage must be non-null.
            dbMessage.setMessageObj(message);

            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {

                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                // The duration is converted to float and divided by 100: a duration of 250 is
                // stored as 2.5.
                chatMessage.setTimes(Float.parseFloat("" + voiceMessage.getDuration()) / 100.0f);
                chatMessage.setUser(friend);
                chatMessage.setFilePath(voiceMessage.getUri());
                chatMessage.setType(2);
                chatMessage.setIsRead(dbMessage.getIsRead());
                messages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setTimes(Float.parseFloat("" + voiceMessage.getDuration()) / 100.0f);
                chatMessage.setFilePath(voiceMessage.getUri());
                // Sent voice rows also carry content and translated text from dbMessage; received
                // ones do not.
                chatMessage.setType(10);
                chatMessage.setContent(dbMessage.getContent());
                chatMessage.setTransLate(dbMessage.getTranslated());
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                chatMessage.setIsRead(dbMessage.getIsRead());
                messages.add(chatMessage);
            }
        } else if (message.getContent() instanceof PostTranspondMessage) {
            // 帖子
            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {

                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                // Post rows get 3 when received and 11 when sent, with no extra fields.
                chatMessage.setType(3);

                chatMessage.setUser(friend);
                messages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(11);

                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                messages.add(chatMessage);
            }
        } else if (message.getContent() instanceof AffinityFriendRequestMessage) {
            // 亲密好友申请
            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {

                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                // Type 18 matches the "Beltadex:AffinityFriend" mapping in delMessage.
                chatMessage.setType(18);

                chatMessage.setUser(friend);
                messages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(18);

                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                messages.add(chatMessage);
            }
        } else if (message.getContent() instanceof ServiceMessage) {
            // 服务消息
            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {

                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                // Service messages are the one typed case using the same type, 4, for both
                // directions.
                chatMessage.setType(4);

                chatMessage.setUser(friend);
                messages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(4);

                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                messages.add(chatMessage);
            }
        } else if (message.getContent() instanceof UserCenterTranspondMessage) {
            // 名片
            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {

                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                // Card rows get 5 when received and 12 when sent.
                chatMessage.setType(5);

                chatMessage.setUser(friend);
                messages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(12);

                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                messages.add(chatMessage);
            }
        } else if (message.getContent() instanceof CallSTerminateMessage) {
            // 电话
            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {

                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                // Call-end rows get 6 when received and 13 when sent.
                chatMessage.setType(6);

                chatMessage.setUser(friend);
                messages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(13);

                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                messages.add(chatMessage);
            }
        } else if (message.getContent() instanceof LocationMessage) {
            // 地址
            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {

                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                // Location rows get 7 when received and 14 when sent.
                chatMessage.setType(7);
                chatMessage.setUser(friend);
                messages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(14);
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                messages.add(chatMessage);
            }
        } else {
            /*其他消息的处理，提示不支持*/

            dbMessage.setMessageObj(message);

            // Unrecognized content reuses the text layouts 0 and 8 and shows a localized "not
            // supported" string instead of its payload.
            if (!message.getSenderUserId().equalsIgnoreCase("" + myId)) {

                ChatMessage chatMessage = new ChatMessage();
                // Received fallback rows put the same localized string in both content and
                // translation. The translateFrom lookup below works as in the text branch.
                chatMessage.setContent(ParserJson.getValMap("this_message_is_not_supported_by_your_version"));
                chatMessage.setIsMeSend(0);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                chatMessage.setType(0);
                chatMessage.setUser(friend);

                String str = "" + CountryNameMap.getInstance().getCountryByCountry().get(dbMessage.getTranslateFrom());
                if (str.equalsIgnoreCase("null")) {
                    chatMessage.setTranslateFrom(dbMessage.getTranslateFrom());
                } else {
                    chatMessage.setTranslateFrom(str);
                }
                chatMessage.setTransLate(ParserJson.getValMap("this_message_is_not_supported_by_your_version"));
                messages.add(chatMessage);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setIsMeSend(1);
                chatMessage.setDbMessage(dbMessage);
                chatMessage.setMessage(message);
                // Sent fallback rows keep dbMessage's translated text while showing the "not
                // supported" string as content.
                chatMessage.setType(8);
                chatMessage.setContent(ParserJson.getValMap("this_message_is_not_supported_by_your_version"));
                chatMessage.setTransLate(dbMessage.getTranslated());
                chatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                messages.add(chatMessage);
            }
        }

        // Callers such as updateData append this list directly to the adapter.
        return messages;
    }

    /**
     * 获取消息引用内容
     * @param message
     * @return
     */
    String getStrByKey(Message message,String key){

        // Each guard returns "" rather than null. A missing key in a present extra still yields
        // null from the map lookup below.
        if(message == null){
            return "";
        }

        if(TextUtil.isEmpty(message.getSenderUserId())){
            return "";
        }

        if(message.getContent().getUserInfo() == null){
            return "";
        }

        if(TextUtil.isEmpty( message.getContent().getUserInfo().getExtra())){
            return "";
        }

        // The extra is parsed on every call, so one text row parses it four times, once per quote
        // key.
        HashMap<String, Object> hashMap = (HashMap<String, Object>) GsonUtil.getInstance().jsonToMap(message.getContent().getUserInfo().getExtra());

        // The value is cast to String, so a non-string JSON value under the key makes this cast
        // throw.
        return (String) hashMap.get(key);
    }

    /*消息定位到最下方*/
    public void scrollMyListViewToBottom(RecyclerView mRecyclerView) {

        // The first post moves to the main thread, and the second queues behind the RecyclerView's
        // pending layout, so freshly added rows are counted. The item count is read when the inner
        // runnable runs, not when this method is called.
        HandlerMainThreadUtil.getInstance().post(() -> mRecyclerView.post(() -> mRecyclerView.scrollToPosition(chatDetailAdapter.getItemCount() - 1)));
    }

    /**
     * 清除指定类型的聊天记录
     */
    public void delMessage(String targetID, String objName) {
        // Only three object names map to row types 16, 17 and 18. Any other name keeps -1, which
        // no row built by updateMessage has, so history deletion still runs but no rows are
        // removed.
        int type = -1;
        switch (objName) {
            case "Beltadex:FriendRequest":
                type = 16;
                break;
            case "Beltadex:FriendRequestAsk":
                type = 17;
                break;
            case "Beltadex:AffinityFriend":
                type = 18;
                break;
        }

        // History deletion is queued to a background executor; the local rows below are removed
        // without waiting for it.
        delAllMessagesByObjName(targetID, objName);

        List<ChatMessage> datas = chatDetailAdapter.getDatas();
        // Matching rows are collected first and removed in a second loop, so the list is not
        // changed while it is being iterated.
        List<ChatMessage> datas1 = new ArrayList<>();

        for (ChatMessage data : datas) {
            if (data.getType() == type) {
                datas1.add(data);
            }
        }

        try {
            for (ChatMessage data : datas1) {
                // Rows are removed from the list getDatas returns at removal time; any exception
                // during removal or refresh is caught and ignored.
                chatDetailAdapter.getDatas().remove(data);
            }

            HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(chatDetailAdapter);
        } catch (Exception e) {

        }
    }
    /*添加好友提示dialog*/
    public void alertAddFriend( ChatGroupManager.AddFriendInterFace callback){
        // Confirm calls callback.sure (if a callback is given) and then dismisses; cancel only
        // dismisses.
        new AlertDialogType.Builder(activity, AlertDialogType.DialogType.MSG)
                .setMessage(ParserJson.getValMap("relationship_building_is_only_"))
                .setPositiveButton(ParserJson.getValMap("confirm"), (dialog, which) -> {
                    if(null != callback){
                        callback.sure();
                    }
                    dialog.dismiss();
                })

                .setNegativeButton(ParserJson.getValMap("cancel"), (dialog, which) -> dialog.dismiss())

                .create().show();
    }

    /**
     * 删除指定类型的历史消息
     **/
    public void delAllMessagesByObjName(String targetID, String type) {
        // Fetches up to 100 stored messages of the given object name from the PRIVATE conversation
        // with targetID. This call runs on the caller's thread.
        List<Message> messageList = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetID,
                type, -1, 100);

        if (messageList != null && messageList.size() > 0) {
            // The list is copied into an array because the deletion thread takes a Message array.
            Message[] ms = new Message[messageList.size()];
            for (int i = 0; i < messageList.size(); i++) {
                ms[i] = messageList.get(i);
            }

            // run() is called inside the executor task rather than start(), so the deletion runs
            // on the executor's thread instead of a new one.
            ThreadManagerSingle.getInstance().getExecutorService().execute(() -> new SocketDeleteMessageThread(targetID, ms).run());
        }
    }
   /*保存草稿*/
    public void saveDBPrivateDrafts(String roomId, String content) {
        // Runs off the caller's thread; the roomId parameter shadows the field, so drafts can be
        // saved for any room.
        ThreadUtil.getInstance().excute(() -> {
            long time = System.currentTimeMillis();
            // findLast picks the newest row for this room, so if duplicates exist, only that one
            // is updated and older ones stay.
            DBPrivateDrafts dbPrivateDrafts = LitePal.where("roomId = ?", roomId).findLast(DBPrivateDrafts.class);
            // No draft yet means insert; an existing draft gets its content and timestamp
            // overwritten in place by id.
            if (dbPrivateDrafts == null) {
                DBPrivateDrafts dbPrivateDraftsInsert = new DBPrivateDrafts();
                dbPrivateDraftsInsert.setRoomId(roomId);
                dbPrivateDraftsInsert.setContent(content);
                dbPrivateDraftsInsert.setTime(time);
                dbPrivateDraftsInsert.save();
            } else {
                dbPrivateDrafts.setRoomId(roomId);
                dbPrivateDrafts.setContent(content);
                dbPrivateDrafts.setTime(time);
                dbPrivateDrafts.update(dbPrivateDrafts.getId());
            }
        });
    }

    /*清除草稿*/
    public void delDBPrivateDrafts(String roomId) {
        ThreadUtil.getInstance().excute(() -> {
            // Only the last matching draft row is deleted; earlier duplicates for the same room
            // remain.
            DBPrivateDrafts dbPrivateDrafts = LitePal.where("roomId = ?", roomId).findLast(DBPrivateDrafts.class);
            if (dbPrivateDrafts != null) {
                dbPrivateDrafts.delete();
            }
        });
    }
    /*发消息通知*/
    public void notifyMessage(io.rong.imlib.model.Message message) {
        // The event carries the refresh flag and the Rong message, with an empty text message and
        // a total count of 0.
        Event.WSM wsm = new Event.WSM();
        wsm.setRefrashChat(true);
        wsm.setMessageRong(message);
        wsm.setMessage("");
        wsm.setTotalMsgNum(0);

        // Posted to the app's EventBus default instance; sendMatchedTagMessage calls this only
        // after a successful send.
        EventBus.getDefault().post(wsm);
    }

    /**
     * Confirmation callback for alertAddFriend, invoked only when the user presses the confirm
     * button.
     */
    public interface AddFriendInterFace {
        void sure();
    }

}
