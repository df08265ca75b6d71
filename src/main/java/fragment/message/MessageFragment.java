package fragment.message;

import adapter.ChatListAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseFragment;
import base.MyApplication;

import bean.ChatBeans;
import bean.ChatListItem;
import bean.DBMessage;
import bean.DBUser;
import bean.rongYunBean.ExtraBean;
import bean.rongYunBean.myMessage.CenterNativeTipMessage;
import bean.rongYunBean.myMessage.CenterReqFriendTipMessage;
import bean.rongYunBean.myMessage.FriendDeleteMessage;
import bean.rongYunBean.myMessage.FriendRequestAskMessage;
import bean.rongYunBean.myMessage.FriendRequestMessage;
import bean.rongYunBean.myMessage.FriendRequestReposedMessage;
import bean.rongYunBean.myMessage.MatchedUserMessage;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.beltadex.R;
import com.beltadex.activity.ChatRoomActivity;
import com.beltadex.activity.SearchUserActivity;
import com.beltadex.activity.contact.ContactActivity;
import com.beltadex.loginAndRegister.LoginAndRegisterActivity;

import event.Event;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.LitePal;

import thread.SocketClearAllThread;
import thread.SocketSaveUserThread;
import thread.ThreadManagerSingle;

import urlutils.AppManager;
import urlutils.PreferenceUtil;

import util.ChatComUtil;
import com.solrilor.libcommon.utils.GsonUtil;
import util.HandlerUtil;
import util.ImageUtil;
import util.L;
import util.NetUserUtils;
import util.rong.RongUtil;
import util.analyticsUtil.AnalyticsUtil;

// 私信会话列表界面
public class MessageFragment extends BaseFragment implements OnLoadMoreListener, View.OnClickListener {

    private boolean isFirstRun;
    int startIndex;
    int endIndex;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
        return R.layout.fragment_message;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        initAction();
    }

    private void initData() {
    }

    private void initAction() {
        iv_userContact.setOnClickListener(this);
        // Pull-to-refresh is off, and only load-more fetches further pages.
        srl_refresh.setEnableRefresh(false);
        srl_refresh.setOnLoadMoreListener(this);
        Glide.with(MyApplication.getInstance()).load(R.mipmap.loading).into(iv_loading);
        chatBeanList = new ArrayList<>();
        // The title shows the state at this moment, because the listener below only reports later
        // changes.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            tv_title.setText(ParserJson.getValMap("chat_title"));
            iv_loading.setVisibility(View.GONE);
        } else {
            tv_title.setText(ParserJson.getValMap("user_state_connecting") + "...");
            iv_loading.setVisibility(View.VISIBLE);
        }
        tv_look_up_users.setHint(ParserJson.getValMap("look_up_users"));
        ll_homeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toAct(SearchUserActivity.class);
            }
        });
        userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
        // Defaults to "{}" when no user json is stored.
        myId = "" + ParserJson.getInstance().getDBUser(userJson).getUser_id();
        // 融云状态修改监听
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                                                     @Override
                                                     public void onChanged(ConnectionStatus status) {

                                                         if (status == ConnectionStatus.CONNECTED) {
                                                             tv_title.setText(ParserJson.getValMap("chat_title"));
                                                             iv_loading.setVisibility(View.GONE);
                                                         } else {
                                                             tv_title.setText(ParserJson.getValMap("user_state_connecting") + "...");
                                                             iv_loading.setVisibility(View.VISIBLE);
                                                         }

                                                         // Being kicked by another login or blocked ends the
                                                         // session: stored login keys are removed, then the
                                                         // IM client logs out and analytics signs off, before
                                                         // the dialog is shown.
                                                         if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT || status == ConnectionStatus.CONN_USER_BLOCKED) {
                                                             PreferenceUtil.getInstance().remove("user_token");
                                                             PreferenceUtil.getInstance().remove("token_type");
                                                             PreferenceUtil.getInstance().remove("share_userid");
                                                             PreferenceUtil.getInstance().remove("user_avatar");
                                                             PreferenceUtil.getInstance().remove("user_country");
                                                             PreferenceUtil.getInstance().remove("user_name");
                                                             PreferenceUtil.getInstance().remove("user_email");
                                                             PreferenceUtil.getInstance().remove("user_score");
                                                             PreferenceUtil.getInstance().remove("user_is_quest");
                                                             PreferenceUtil.getInstance().remove("postCommentCount");
                                                             PreferenceUtil.getInstance().remove("userFollowMe");
                                                             PreferenceUtil.getInstance().remove("likeCount");
                                                             PreferenceUtil.getInstance().remove("userMyFollow");
                                                             PreferenceUtil.getInstance().remove("user_json");
                                                             PreferenceUtil.getInstance().remove("user_avatar");
                                                             RongIMClient.getInstance().logout();
                                                             MobclickAgent.onProfileSignOff();
                                                             try {
                                                                 String message = "";

                                                                 if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                                                                     message = ParserJson.getValMap("user_Offline_tip");
                                                                 } else if (status == ConnectionStatus.CONN_USER_BLOCKED) {
                                                                     message = ParserJson.getValMap("violation_of_beltadex");
                                                                 }
                                                                 // One dialog is kept and reused. Later status
                                                                 // changes only update its text, so dialogs do not
                                                                 // pile up.
                                                                 if (dialog == null) {
                                                                     // Built on the current foreground activity rather
                                                                     // than this fragment's, and not cancelable, so
                                                                     // leaving it means pressing confirm.
                                                                     dialog = new AlertDialog.Builder(AppManager.getAppManager().currentActivity()).setCancelable(false).setMessage(message).setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                                                                         @Override
                                                                         public void onClick(DialogInterface dialog, int which) {

                                                                             // 后台清除本地数据
                                                                             ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
                                                                                 @Override
                                                                                 public void run() {
                                                                                     // run() is called directly, so the clearing happens
                                                                                     // on this executor thread.
                                                                                     new SocketClearAllThread().run();
                                                                                 }
                                                                             });
                                                                             Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                                                                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                             startActivity(intent);
                                                                             AppManager.getAppManager().finishAllActivity();
                                                                         }
                                                                     }).show();
                                                                 } else if (dialog.isShowing()) {
                                                                     dialog.setMessage(message);
                                                                 } else {
                                                                     dialog.setMessage(message);
                                                                     dialog.show();
                                                                 }
                                                                 L.e("被挤掉线了::::::::");
                                                             } catch (Exception e) {
                                                             }
                                                         }
                                                     }
                                                 }
        );
        // 创建列表适配器
        chatListAdapter = new ChatListAdapter(new ArrayList<ChatListItem>(), getActivity(), chatBeanList, new ChatListAdapter.Clickable() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The unread count is cleared locally at once, before the chat room opens.
                currentChatListItem = chatListAdapter.getDatas().get(position);
                currentChatListItem.setNoReadNum(0);
                chatListAdapter.notifyDataSetChanged();
                Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
                intent.putExtra("roomId", chatListAdapter.getDatas().get(position).getRoom_Id());

                intent.putExtra("userId", chatListAdapter.getDatas().get(position).getSenderL().getUser_id());
                intent.putExtra("userName", chatListAdapter.getDatas().get(position).getSenderL().getShowUser_nick_name());
                // The request code is also checked against the result code in onActivityResult, so
                // the chat room must return 5211 for the unread reset to run.
                startActivityForResult(intent, resultCodeForChat);
            }
        });
        // 列表适配器关联列表
        lv_chatList.setAdapter(chatListAdapter);
        // 监听列表滚动状态
        lv_chatList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    // Only the idle state triggers a redraw. The two scrolling states only set the
                    // flag.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 空闲状态

                        chatListAdapter.setIsScrolling(false);
                        chatListAdapter.notifyDataSetChanged();
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 触摸后滚动
                        chatListAdapter.setIsScrolling(true);
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 滚动状态

                        chatListAdapter.setIsScrolling(true);
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });
        // The service account conversation is asked for before the cache and the first page, so it
        // is pinned at the top.
        updateItemList(ImageUtil.getYoolServiceId(), true);
        // 找到缓存的内容。用于离线显示。
        String messageCache = PreferenceUtil.getInstance().getStringByUserId("messageListData", null);
        // The cache holds at most 15 rows, written by getRongList.
        List<JSONObject> cacheDatas = JSON.parseObject(messageCache, List.class);
        // With no cache, an empty first page later clears the list instead of keeping stale rows.
        if (messageCache == null || cacheDatas == null || cacheDatas.size() <= 0) {
            isHadCache = false;
        } else {
            isHadCache = true;
            List<ChatListItem> newChatList = new ArrayList<>();
            for (JSONObject json : cacheDatas) {
                ChatListItem userObject = JSON.parseObject(json.toString(), ChatListItem.class);
                newChatList.add(userObject);
            }
            // 去除重复的
            try {
                // If removing duplicates throws, the list stays empty until the first page
                // arrives.
                chatListAdapter.setDatas(ChatComUtil.removeDuplicateChatListItem(newChatList));
            } catch (Exception e) {
            }
        }
        getChatListById();
    }

    private void arrangement() {
        AnalyticsUtil.getInstance().eventForLabel_10066();
    }

    AlertDialog dialog;
    String label = "私信会话列表界面";
    String label_id = "10017";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_arrangement)
    ImageView iv_arrangement;
    @BindView(R.id.rcRl_arrangement)
    RCRelativeLayout rcRl_arrangement;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.iv_userContact)
    ImageView iv_userContact;
    @BindView(R.id.tv_look_up_users)
    TextView tv_look_up_users;
    @BindView(R.id.lv_chatList)
    ListView lv_chatList;//联系人（会话列表）

    @BindView(R.id.ll_homeSearch)
    LinearLayout ll_homeSearch;

    String userJson;
    String myId;
    int pagenumber = 1;

    /**
     * -1 means no unread row has been jumped to yet in the current cycle.
     */
    long currentMessageTime = -1;


    /**
     * Paging cursor in sent-time milliseconds. 0 starts from the newest conversations.
     */
    long currentPageTime = 0;

    @Override
    public void reloadMyself() {
        getRongList();
    }

    List<DBUser> dbUsers = new ArrayList<>();//本地缺少资料、需要向服务器查询的用户
    // 聊天列表适配器
    ChatListAdapter chatListAdapter;
    ChatListItem currentChatListItem;
    public List<ChatBeans> chatBeanList;
    // 刷新布局
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;

    boolean isHadCache;


    /**
     * Used as the request code for the chat room, and compared with its result code.
     */
    int resultCodeForChat = 5211;

    /**
     * 从 currentPageTime 开始分页获取融云单聊会话列表（每页20条），
     * 转换为列表项后刷新列表，并缓存前15条。
     */
    public void getRongList() {
        final List<ChatListItem> newDatas = new ArrayList<>();
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // The list of users missing profile data is rebuilt for each page.
                if (dbUsers == null) {
                    dbUsers = new ArrayList<>();
                } else {
                    dbUsers.clear();
                }
                // 无数据的情况
                if (conversations == null && chatListAdapter.getCount() == 0) {
                    if (!isHadCache) {
                        try {
                            HandlerUtil.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (chatListAdapter != null) {
                                        chatListAdapter.setDatas(newDatas);
                                    }
                                }
                            });
                        } catch (Exception e1) {

                        }

                    }
                    return;
                }


                // With rows already shown, a null result is handled as an empty page, so the merge
                // and cache steps below still run.
                if (conversations == null) {
                    conversations = new ArrayList<>();
                }

                for (int i = 0; i < conversations.size(); i++) {
                    int num = i;
                    Conversation conversation = conversations.get(num);

                    ChatListItem item = new ChatListItem();

                    DBUser dbUser = null;

                    // Profile data is taken from the latest message's extra only when the other
                    // party sent it. When the current user sent it last, the local database is
                    // used instead.
                    if (!conversation.getSenderUserId().equalsIgnoreCase("" + MyApplication.getInstance().getMyUserId())) {
                        if (conversation.getLatestMessage() != null && conversation.getLatestMessage().getUserInfo() != null) {
                            // 获取会话扩展内容
                            L.e("=====ExtraBean====" + conversation.getLatestMessage().getUserInfo().getExtra());
                            ExtraBean extraBean = GsonUtil.getInstance().jsonToObj(conversation.getLatestMessage().getUserInfo().getExtra(), ExtraBean.class);

                            if (extraBean != null && extraBean.getUi() != null) {
                                dbUser = new DBUser();
                                // ui, ul and ug are parsed as integers. Only ui is checked for
                                // null and must be numeric. A missing or non-numeric ul or ug
                                // leaves that field unset.
                                dbUser.setUser_id(Integer.parseInt(extraBean.getUi()));
                                try {
                                    dbUser.setUser_level(Integer.parseInt(extraBean.getUl()));
                                } catch (NumberFormatException e) {
                                }
                                dbUser.setUser_avatar(extraBean.getUa());
                                dbUser.setUser_country(extraBean.getUc());
                                try {
                                    dbUser.setUser_gender(Integer.parseInt(extraBean.getUg()));
                                } catch (NumberFormatException e) {
                                }
                                dbUser.setUser_name(extraBean.getUn());
                            }
                        }
                    }
                    // 本地用户用户列表中是否存在这个这个用户对象
                    if (dbUser == null) {
                        // Falls back to the newest local row for this user id.
                        dbUser = LitePal.where("user_id = ?", "" + conversation.getTargetId()).order("id desc").findFirst(DBUser.class);
                    }

                    if (conversation.getLatestMessage() instanceof TextMessage) {


                        // 本地数据库中是否存在这条数据
                        DBMessage dbMessage = LitePal.where("content = ?", "" + ((TextMessage) conversation.getLatestMessage()).getContent()).findLast(DBMessage.class);
                        if (dbMessage == null) {
                            new DBMessage();
                            item.setContent(((TextMessage) conversation.getLatestMessage()).getContent());
                        } else {
                            if (dbMessage.getTranslated() == null) {
                                new DBMessage();
                                item.setContent(((TextMessage) conversation.getLatestMessage()).getContent());
                            } else {
                                item.setContent(dbMessage.getTranslated());
                            }
                        }
                    } else if (conversation.getLatestMessage() instanceof ImageMessage) {
                        item.setContent(ParserJson.getValMap("image_1"));
                    } else if (conversation.getLatestMessage() instanceof FriendRequestMessage) {
                        item.setContent(ParserJson.getValMap("you_have_a_friend_request"));
                    } else if (conversation.getLatestMessage() instanceof FriendDeleteMessage) {
                        item.setContent("");
                    } else if (conversation.getLatestMessage() instanceof MatchedUserMessage) {
                        item.setContent(ParserJson.getValMap("Here_is_your_match"));
                    } else if (conversation.getLatestMessage() instanceof CenterReqFriendTipMessage
                            || conversation.getLatestMessage() instanceof CenterNativeTipMessage
                            || conversation.getLatestMessage() instanceof FriendRequestAskMessage
                            || conversation.getLatestMessage() instanceof FriendRequestReposedMessage) {

                        if (conversation.getLatestMessage() instanceof CenterReqFriendTipMessage) {
                            item.setContent("");
                        }
                        if (conversation.getLatestMessage() instanceof FriendRequestAskMessage) {
                            item.setContent("");
                        }
                        if (conversation.getLatestMessage() instanceof CenterNativeTipMessage) {
                            item.setContent(((CenterNativeTipMessage) conversation.getLatestMessage()).getContent());
                        }
                        if (conversation.getLatestMessage() instanceof FriendRequestReposedMessage) {
                            // Any other reposed value leaves the preview unset.
                            if (((FriendRequestReposedMessage) conversation.getLatestMessage()).getReposed() == 1) {
                                item.setContent(ParserJson.getValMap("we_are_friends_now"));
                            }
                        }
                    } else if (conversation.getLatestMessage() instanceof VoiceMessage) {
                        item.setContent(ParserJson.getValMap("[audio]"));

                    } else {
                        // A null latest message fails every instanceof check and ends here too,
                        // showing the unsupported-version text.
                        item.setContent(ParserJson.getValMap("this_message_is_not_supported_by_your_version"));
                    }
                    if (dbUser != null) {
                        item.setSender(new Gson().toJson(dbUser.toString()));
                        item.setSenderL(dbUser);
                    } else {
                        dbUser = new DBUser();
                        dbUser.setUser_id(Integer.parseInt(conversation.getTargetId()));
                        item.setSender(new Gson().toJson(dbUser.toString()));
                        item.setSenderL(dbUser);
                        dbUsers.add(dbUser);
                    }
                    item.setRoom_Id(conversation.getTargetId());
                    // Time is stored as a string, and the sort and setScrollPosition parse it back
                    // with Long.parseLong.
                    item.setCurrent_time("" + conversation.getSentTime());
                    item.setNoReadNum(RongUtil.getInstance().getUnreadCountByConversation(conversation));
                    // The service account is left out of the paged list, because updateItemList
                    // adds it at the top on its own.
                    if (!ImageUtil.isYoolService("" + dbUser.getUser_id())) {
                        newDatas.add(item);
                    }
                }
                try {
                    Collections.sort(newDatas, new Comparator<ChatListItem>() {
                        @Override
                        public int compare(ChatListItem chatListItem, ChatListItem t1) {
                            // The sign of the long difference is returned instead of the
                            // difference itself, because casting a long gap to int could overflow
                            // and flip the order. The result sorts newest first: for times 900 and
                            // 500, t1 - item = 500 - 900 < 0, so 900 comes before 500.
                            long timeDif = Long.parseLong(t1.getCurrent_time()) - Long.parseLong(chatListItem.getCurrent_time());
                            if (timeDif > 0) {
                                return 1;
                            } else if (timeDif < 0) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    // After the descending sort the last item is the oldest conversation on this
                    // page, and its sent time becomes the cursor for the next load-more. On an
                    // empty page, get(-1) throws inside the try, so the cursor stays where it was
                    // and the same page is asked for again.
                    currentPageTime = Long.parseLong(newDatas.get(newDatas.size() - 1).getCurrent_time());
                } catch (Exception e) {
                }
                // The new page is combined with chatBeanList, then with the rows already shown.
                // The result replaces the adapter's data below.
                final List<ChatListItem> sortChatListItems = ChatComUtil.comChatList(newDatas, chatBeanList);
                final List<ChatListItem> lastChatListItems = ChatComUtil.comLastChatList(chatListAdapter.getDatas(), sortChatListItems);


                List<ChatListItem> chatListItemToBeSaved = new ArrayList<>();
                for (int i = 0; i < lastChatListItems.size(); i++) {
                    // Only the first 15 rows are cached, under a key tied to the current user.
                    // initAction reads this key back to show the list while offline.
                    if (i < 15) {
                        chatListItemToBeSaved.add(lastChatListItems.get(i));
                    }
                }
                // The cache is written on the callback thread, before the UI update is posted.
                PreferenceUtil.getInstance().saveStringByUserId("messageListData", JSON.toJSONString(chatListItemToBeSaved));
                try {
                    HandlerUtil.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (chatListAdapter != null) {
                                chatListAdapter.setDatas(lastChatListItems);
                            }
                        }
                    });
                } catch (Exception e) {
                }
                // Runs after the UI update is posted. The placeholders are the same DBUser objects
                // held by the rows through setSenderL, so filling them in and notifying redraws
                // those rows.
                getUserInfo(new ArrayList<>(dbUsers));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                L.e("======errorCode========" + errorCode);
            }
        }, currentPageTime, 20, Conversation.ConversationType.PRIVATE);
    }


    // 处理消息事件：刷新对应会话，或打开聊天界面
    public synchronized void updateData(Event.WSM event) {

        if (event.getMessageRong() != null && chatListAdapter != null) {

            updateItemList(event.getMessageRong().getTargetId(), event.isRefrashChat());
        }

        if (event.isBroser()) {// 打开聊天界面
            // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(MyApplication.getInstance(), ChatRoomActivity.class);
            intent.putExtra("roomId", event.getRoomID());
            intent.putExtra("userId", event.getUserId());
            intent.putExtra("userName", "");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().startActivity(intent);
        }
    }

    private void updateItemList(String targetId, boolean isTop) {
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {

                if (conversation != null) {
                    DBUser dbUser = null;
                    final ChatListItem item = new ChatListItem();
                    // If the refreshed room is the one opened from the list, the reference is
                    // moved to the new item. This way onActivityResult clears the unread count on
                    // the object actually shown.
                    if (currentChatListItem != null && currentChatListItem.getRoom_Id() != null && targetId != null && currentChatListItem.getRoom_Id().equalsIgnoreCase(targetId)) {
                        currentChatListItem = item;
                    }
                    if (!conversation.getSenderUserId().equalsIgnoreCase("" + MyApplication.getInstance().getMyUserId())) {
                        if (conversation.getLatestMessage() != null && conversation.getLatestMessage().getUserInfo() != null) {
                            L.e("=====ExtraBean====" + conversation.getLatestMessage().getUserInfo().getExtra());
                            ExtraBean extraBean = GsonUtil.getInstance().jsonToObj(conversation.getLatestMessage().getUserInfo().getExtra(), ExtraBean.class);
                            if (extraBean != null && extraBean.getUi() != null) {
                                dbUser = new DBUser();
                                dbUser.setUser_id(Integer.parseInt(extraBean.getUi()));
                                try {
                                    dbUser.setUser_level(Integer.parseInt(extraBean.getUl()));
                                } catch (NumberFormatException e) {
                                }
                                dbUser.setUser_avatar(extraBean.getUa());
                                dbUser.setUser_country(extraBean.getUc());
                                try {
                                    dbUser.setUser_gender(Integer.parseInt(extraBean.getUg()));
                                } catch (NumberFormatException e) {
                                }
                                dbUser.setUser_name(extraBean.getUn());
                            }
                        }
                    }
                    // 本地用户用户列表中是否存在这个这个用户对象
                    if (dbUser == null) {
                        dbUser = LitePal.where("user_id = ?", "" + conversation.getTargetId()).order("id desc").findFirst(DBUser.class);
                    }
                    if (conversation.getLatestMessage() instanceof TextMessage) {
                        DBMessage dbMessage = LitePal.where("content = ?", "" + ((TextMessage) conversation.getLatestMessage()).getContent()).findLast(DBMessage.class);
                        if (dbMessage == null) {
                            item.setContent(((TextMessage) conversation.getLatestMessage()).getContent());
                        } else {
                            if (dbMessage.getTranslated() == null) {
                                // The row was found by this same text, so its content equals the
                                // message text.
                                item.setContent(dbMessage.getContent());
                            } else {
                                item.setContent(dbMessage.getTranslated());
                            }
                        }
                    } else if (conversation.getLatestMessage() instanceof ImageMessage) {
                        item.setContent(ParserJson.getValMap("image_1"));
                    } else if (conversation.getLatestMessage() instanceof FriendRequestMessage) {
                        item.setContent(ParserJson.getValMap("you_have_a_friend_request"));
                    } else if (conversation.getLatestMessage() instanceof FriendDeleteMessage) {
                        item.setContent("");
                    } else if (conversation.getLatestMessage() instanceof MatchedUserMessage) {
                        item.setContent(ParserJson.getValMap("Here_is_your_match"));
                    } else if (conversation.getLatestMessage() instanceof CenterReqFriendTipMessage
                            || conversation.getLatestMessage() instanceof CenterNativeTipMessage
                            || conversation.getLatestMessage() instanceof FriendRequestAskMessage
                            || conversation.getLatestMessage() instanceof FriendRequestReposedMessage) {

                        if (conversation.getLatestMessage() instanceof CenterReqFriendTipMessage) {
                            item.setContent("");
                        }
                        if (conversation.getLatestMessage() instanceof FriendRequestAskMessage) {
                            item.setContent("");
                        }
                        if (conversation.getLatestMessage() instanceof CenterNativeTipMessage) {
                            item.setContent(((CenterNativeTipMessage) conversation.getLatestMessage()).getContent());
                        }
                        if (conversation.getLatestMessage() instanceof FriendRequestReposedMessage) {
                            // Any other reposed value leaves the preview unset.
                            if (((FriendRequestReposedMessage) conversation.getLatestMessage()).getReposed() == 1) {
                                item.setContent(ParserJson.getValMap("we_are_friends_now"));
                            }
                        }
                    } else if (conversation.getLatestMessage() instanceof VoiceMessage) {
                        item.setContent(ParserJson.getValMap("[audio]"));
                    } else {
                        item.setContent(ParserJson.getValMap("this_message_is_not_supported_by_your_version"));
                    }

                    if (dbUser != null) {
                        item.setSender(new Gson().toJson(dbUser.toString()));
                        item.setSenderL(dbUser);
                    } else {
                        dbUser = new DBUser();
                        dbUser.setUser_id(Integer.parseInt(conversation.getTargetId()));
                        item.setSender(new Gson().toJson(dbUser.toString()));
                        item.setSenderL(dbUser);
                        // Unlike the paged list, an unknown user here is handed to NetUserUtils
                        // straight away instead of being batched.
                        NetUserUtils.saveUserInfo(item.getSenderL());
                    }
                    item.setRoom_Id(conversation.getTargetId());
                    item.setCurrent_time("" + conversation.getSentTime());
                    item.setNoReadNum(RongUtil.getInstance().getUnreadCountByConversation(conversation));
                    final DBUser finalDbUser = dbUser;
                    HandlerUtil.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // 此处必须判空，如果 post 任务执行前用户已退出，会报空指针异常
                            if (chatListAdapter != null) {
                                // The service account is always placed at the top, whatever isTop
                                // says.
                                if (ImageUtil.isYoolService("" + finalDbUser.getUser_id())) {
                                    chatListAdapter.addTopData(item);
                                } else {
                                    if (isTop) {
                                        chatListAdapter.addData(item);
                                    } else {
                                        // A matching room is replaced in place. If none matches,
                                        // the item is added when the loop reaches the last index.
                                        // With an empty list the loop never runs, so the item is
                                        // added directly.
                                        if (chatListAdapter.getCount() == 0) {
                                            chatListAdapter.addData(item);
                                        }
                                        for (int i = 0; i < chatListAdapter.getCount(); i++) {
                                            if (chatListAdapter.getDatas().get(i).getRoom_Id().equalsIgnoreCase(item.getRoom_Id())) {
                                                chatListAdapter.getDatas().set(i, item);
                                                chatListAdapter.notifyDataSetChanged();
                                                break;
                                            } else if (i == chatListAdapter.getCount() - 1) {
                                                chatListAdapter.addData(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    // 获取会话列表并结束加载更多
    private void getChatListById() {

        getRongList();

        // This is called right after the asynchronous request starts, so the load-more indicator
        // stops before the page arrives.
        srl_refresh.finishLoadMore();
    }


    /**
     * 从服务器获取用户资料，更新昵称、头像、国家和等级。
     *
     * @param endUsers 需要更新资料的用户
     */
    public synchronized void getUserInfo(final List<DBUser> endUsers) {

        if (endUsers == null || endUsers.size() == 0) {
            return;
        }
        // Builds a comma-separated id list with no trailing comma, for example ids 3, 7, 9 give
        // "3,7,9".
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < endUsers.size(); i++) {
            DBUser user = endUsers.get(i);
            if (i == endUsers.size() - 1) {
                stringBuffer.append(user.getUser_id());
            } else {
                stringBuffer.append(user.getUser_id() + ",");
            }
        }

        new MyXUtil(getActivity()) {
            @Override
            public void loadSuccess(final Object responseInfo) {

                // The response is parsed off the main thread. Only the adapter refresh is posted
                // back.
                ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(responseInfo.toString());
                            JSONArray data = jsonObject.getJSONArray("data");

                            if (data != null && data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    try {
                                        org.json.JSONObject userJson = data.getJSONObject(i);
                                        for (int j = 0; j < endUsers.size(); j++) {
                                            DBUser user = endUsers.get(j);
                                            // Users are matched by id. A missing field throws
                                            // JSONException, which skips only this user's entry.
                                            if (userJson.getInt("user_id") == user.getUser_id()) {
                                                user.setUser_name(userJson.getString("user_name"));
                                                user.setUser_avatar(userJson.getString("user_avatar"));
                                                user.setUser_country(userJson.getString("user_country"));
                                                user.setUser_level(userJson.getInt("user_level"));
                                                HandlerUtil.getInstance().post(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        if (chatListAdapter != null)
                                                            chatListAdapter.notifyDataSetChanged();
                                                    }
                                                });
                                                //同步到socket里面
                                                new SocketSaveUserThread(user).run();

                                            }
                                        }
                                    } catch (JSONException e) {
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
        }.get(RequestUrl.getInstance().getUsersInfo(stringBuffer.toString()), null, false, null, false, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
        updateData(new Event.WSM());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Page timing is closed both when hidden and in onPause.
            AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
        } else {
            // Reapplied when the fragment is shown again, since getContentViewId runs only when
            // the view is created.
            StatusBarUtil.setStatusBarLightMode(getActivity(), 3);
            AnalyticsUtil.getInstance(getActivity(), label_id, label).startPage();
            if (chatListAdapter != null) {
                chatListAdapter.notifyDataSetChanged();
            }
            updateData(new Event.WSM());
        }
    }

    /**
     * 设置滚动到的位置。
     */
    private synchronized void setScrollPosition() {
        try {
            if (chatListAdapter != null && chatListAdapter.getDatas() != null) {

                int lastPosition = -1;

                // Index of the bottom-most row that has unread messages, or -1 if there is none.
                for (int i = chatListAdapter.getDatas().size() - 1; i >= 0; i--) {
                    if (chatListAdapter.getDatas().get(i).getNoReadNum() > 0) {
                        lastPosition = i;
                        break;
                    }
                }

                int position = 0;

                // Each call jumps to the first unread row that is older than the one jumped to
                // last time, so repeated calls step down through the unread rows. Example: unread
                // rows at 1, 4 and 6 give 1, then 4, then 6, then 1 again. With no unread row, the
                // selection is 0.
                for (int i = 0; i < chatListAdapter.getDatas().size(); i++) {
                    long timeTemp = Long.parseLong(chatListAdapter.getDatas().get(i).getCurrent_time());

                    if (chatListAdapter.getDatas().get(i).getNoReadNum() > 0 && (currentMessageTime == -1 || timeTemp < currentMessageTime)) {

                        currentMessageTime = Long.parseLong(chatListAdapter.getDatas().get(i).getCurrent_time());

                        // Reaching the last unread row resets the marker to -1, so the next call
                        // starts again from the top.
                        if (lastPosition == i) {
                            currentMessageTime = -1;
                        }

                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    lv_chatList.setSelection(position);
                } else {
                    lv_chatList.setSelection(position);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires the result code to equal the request code.
        if (requestCode == resultCode) {
            if (requestCode == resultCodeForChat) {

                if (chatListAdapter != null && currentChatListItem != null) {
                    HandlerUtil.getInstance().post(new Runnable() {
                        @Override
                        public void run() {

                            // currentChatListItem may have been repointed by updateItemList to the
                            // row now in the list.
                            currentChatListItem.setNoReadNum(0);
                            chatListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * Recomputes unread counts and text previews for every row on the executor. Only the redraw is
     * posted to the main thread.
     */
    private synchronized void resetNoReadNum() {
        ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                for (ChatListItem item : chatListAdapter.getDatas()) {
                    item.setNoReadNum(RongUtil.getInstance().getUnreadCountByTargetId(Conversation.ConversationType.PRIVATE.getValue(), "" + item.getRoom_Id()));

                    Message message = RongUtil.getInstance().getOlderMessagesByTargetId(Conversation.ConversationType.PRIVATE, "" + item.getRoom_Id());

                    // Only text messages update the preview, and other types keep the previous
                    // one.
                    if (message != null) {
                        if (message.getContent() instanceof TextMessage) {

                            // 本地数据库中是否存在这条数据
                            DBMessage dbMessage = LitePal.where("content = ?", "" + ((TextMessage) message.getContent()).getContent()).findLast(DBMessage.class);
                            if (dbMessage == null) {
                                item.setContent(((TextMessage) message.getContent()).getContent());
                            } else {
                                if (dbMessage.getTranslated() == null) {
                                    item.setContent(dbMessage.getContent());
                                } else {
                                    item.setContent(dbMessage.getTranslated());
                                }
                            }
                        }
                    }
                }

                HandlerUtil.getInstance().post(new Runnable() {
                    @Override
                    public void run() {

                        chatListAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(getActivity(), label_id, label).endPage();
    }

    // 加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        getChatListById();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_userContact://跳转联系人界面
                AnalyticsUtil.getInstance().eventForLabel_10093();
                toAct(ContactActivity.class);
                break;
        }
    }


    /**
     * Marks every listed conversation read, on the IM side and in the list.
     */
    public void setReadStatus() {
        if (chatListAdapter == null) return;
        for (ChatListItem item : chatListAdapter.getDatas()) {
            if (item.getNoReadNum() > 0) {
                RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, item.getRoom_Id());
                item.setNoReadNum(0);
            }
        }
        chatListAdapter.notifyDataSetChanged();
    }

    public void sendChatList() {
    }

    private void transInto(Conversation conversation) {
    }
}
