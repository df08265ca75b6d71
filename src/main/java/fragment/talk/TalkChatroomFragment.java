/*
 * Runs one shared chat room screen. It joins the room through RongIMClient, loads the room's
 * history from the app server one page at a time, translates each page and shows it in a ListView
 * through NewTalkChatDetailAdapter. Live messages arrive as TalkChatRoomEvent on the main thread
 * and pass through updateData: text is translated one message at a time, trying transLateNew and
 * then transLateOld, and getChatMessage turns each message into a ChatMessage that addDatas
 * appends. Outgoing text and images are sent over RongIMClient and also posted to the app server
 * with sendText or sendImage. Older pages load when the list scrolls so that its top row is fully
 * shown; the loadCoding flag stops a second load while one is running, and isNoData stops loading
 * once a page comes back empty.
 */
package fragment.talk;

import adapter.NewTalkChatDetailAdapter;
import adapter.TalkChatDetailAdapter;

import android.Manifest;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseFragment;
import base.MyApplication;

import bean.ChatMessage;
import bean.DBUser;
import bean.RetRoomInfo;
import bean.TokenBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.beltadex.R;
import com.beltadex.activity.DxHeaderActivity;

import dialog.HelloEmoji;

import event.Event;
import event.EventBus;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import language.CountryNameMap;
import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sakura.bottommenulibrary.bottompopfragmentmenu.BottomMenuFragment;
import sakura.bottommenulibrary.bottompopfragmentmenu.MenuItem;

import thread.SocketSendSaveThread;

import urlutils.PreferenceUtil;
import urlutils.SystemUtil;
import urlutils.Utils;

import util.FileUtil;
import com.solrilor.libcommon.utils.GsonUtil;
import util.L;
import util.RandomUtil;
import util.SoftKeyboardUtil;

/**
 * Pull-to-refresh is wired to onRefresh through OnRefreshListener, but initAllMembersView turns
 * refresh off, so older pages load from the scroll listener.
 */
public class TalkChatroomFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.lv_chatList)
    ListView listView;
    /**
     * Holds the ChatMessage rows of the page being loaded. It is cleared at the start of every
     * successful load and then handed, as the same list object, to the translation calls and
     * finally to addTopDatas.
     */
    List retList = new ArrayList();
    /**
     * Parallel to retList: entry i is the original text of row i. Translation replies are matched
     * back to rows by this index, so both lists must always grow together, including for image
     * rows.
     */
    List<String> retTranslates = new ArrayList<>();
    NewTalkChatDetailAdapter chatDetailAdapter;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.ll_loading)
    protected LinearLayout ll_loading;
    private TokenBean tokenBean;
    @BindView(R.id.iv_add)
    protected ImageView iv_add;

    @BindView(R.id.iv_send)
    protected ImageView iv_send;
    @BindView(R.id.iv_emo)
    protected ImageView iv_emo;

    @BindView(R.id.vp2_bottom)
    protected ViewPager2 vp2_bottom;
    @BindView(R.id.ll_inputContainer)
    protected LinearLayout ll_inputContainer;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    HelloEmoji helloEmoji = null;
    BottomMenuFragment bottomMenuFragment;
    DxHeaderActivity mActivity;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    /**
     * isBottom is true while the last row is on screen and decides whether
     * scrollMyListViewToBottom moves. isNoData is set when a page comes back empty and stays set
     * until a later page has rows, which stops scroll-triggered paging.
     */
    boolean isBottom, isNoData;
    /**
     * The visible range from onScroll, counting the header row as position 0. endIndex is clamped
     * to the last position: with first 0, 8 visible and 8 in total it becomes 8 and then 7.
     */
    int startIndex, endIndex;
    //聊天室ID
    public static String roomId = "126126126";
    //当前用户的ID
    int myId;
    //登录时的用户信息
    String userJson;
    View headerView;
    ImageView headerImage;
    int loadCoding = 0;//1-加载中 0-空闲

    String[] allpermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        // The host must be a DxHeaderActivity. The cast throws for any other host, and the photo
        // flow depends on its mUploadCallbackBelow, fileTotalPath, takePhoto and photo members.
        mActivity = (DxHeaderActivity) getActivity();

        //聊天室消息实时回调接收
        EventBus.getDefault().registerForMainThread(this, Event.TalkChatRoomEvent.class);
        // Both registrations are undone in onDestroy. Events are delivered to the two onEvent
        // overloads on the main thread, so they may touch views directly.
        EventBus.getDefault().registerForMainThread(this, Event.TalkChatRoomUpdateEvent.class);
        srl_refresh.setOnRefreshListener(this);
        // Refresh and load-more are both turned off, so history paging is driven only by the
        // scroll listener set below unless these flags are turned on again.
        srl_refresh.setEnableRefresh(false);
        srl_refresh.setEnableLoadMore(false);
        // A View holds only one click listener, so this listener and the @OnClick binding on
        // addOnClick replace each other. Taps go to whichever was set last.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built once and reused. Item positions follow the order of
                // addMenuItems: 0 is the camera and 1 is the picker.
                if (bottomMenuFragment == null) {
                    bottomMenuFragment = new BottomMenuFragment(mActivity, ParserJson.getValMap("cancel"))
                            .addMenuItems(new MenuItem(ParserJson.getValMap("take_photo")))
                            .addMenuItems(new MenuItem(ParserJson.getValMap("native_photo")))
                            .setOnItemClickListener((view1, position) -> {
                                // Each branch installs the result callback on the activity before
                                // it starts the activity action, so the callback is in place when
                                // the result comes back.
                                if (position == 0) {
                                    // The camera callback ignores its uri and uses the file path
                                    // the activity recorded for the capture. The same file is sent
                                    // as a RongIMClient image message and is also passed to
                                    // onEventRun for the token and upload step; the two steps are
                                    // in separate try blocks so a failure in the first does not
                                    // skip the second.
                                    mActivity.mUploadCallbackBelow = new ValueCallback<Uri>() {
                                        @Override
                                        public void onReceiveValue(Uri uri) {
                                            try {
                                                L.e("===getPath==file://" + mActivity.fileTotalPath);
                                                if (mActivity.fileTotalPath != null) {
                                                    sendImageMessages(Uri.parse("file://" + mActivity.fileTotalPath), "");
                                                }
                                            } catch (Exception e) {
                                            }
                                            try {
                                                L.e("===getPath==file://" + mActivity.fileTotalPath);
                                                if (mActivity.fileTotalPath != null) {
                                                    onEventRun(mActivity.fileTotalPath);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    };
                                    // Starts the camera through the host. The callback above runs
                                    // when the host delivers the result.
                                    mActivity.takePhoto();


                                } else if (position == 1) {
                                    // The picker callback turns the returned content uri into a
                                    // file path with FileUtil.getPath, once per use. A null path
                                    // skips both sending and uploading, and any exception is
                                    // swallowed silently.
                                    mActivity.mUploadCallbackBelow = new ValueCallback<Uri>() {
                                        @Override
                                        public void onReceiveValue(Uri uri) {
                                            try {
                                                L.e("===getPath==" + FileUtil.getPath(mActivity, uri));
                                                if (FileUtil.getPath(mActivity, uri) != null) {
                                                    sendImageMessages(Uri.parse("file://" + FileUtil.getPath(mActivity, uri)), "");
                                                }
                                            } catch (Exception e) {
                                            }
                                            try {
                                                L.e("===getPath==" + FileUtil.getPath(mActivity, uri));
                                                if (FileUtil.getPath(mActivity, uri) != null) {
                                                    onEventRun(FileUtil.getPath(mActivity, uri));
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    };
                                    mActivity.photo();
                                }
                            });


                } else {
                    // An existing menu is dismissed before show is called again, so repeated taps
                    // reuse the same menu object.
                    bottomMenuFragment.dismiss();
                }
                bottomMenuFragment.show();
            }
        });

        // The adapter starts with this empty list. Rows are added later by addTopDatas for history
        // and by addData for live messages.
        List<ChatMessage> messages = new ArrayList<>();
        // The login user JSON, defaulting to "{}", is read once here. myId from it is later
        // compared with each message's sender id to tell the user's own messages apart, and it is
        // sent as from_id.
        userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
        myId = ParserJson.getInstance().getDBUser(userJson).getUser_id();
        try {
            messages.clear();
            // The third adapter argument handles a tap on a row's action view. It deletes the
            // message from the local RongIMClient store by id; for an image it also removes the
            // row and sends the same local file again as a new message, while a text row stays in
            // the list.
            chatDetailAdapter = new NewTalkChatDetailAdapter(messages, mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter must tag the view with an Integer that indexes getDatas(); any
                    // other tag type throws here.
                    final int position = (int) v.getTag();
                    L.e("------------" + position);
                    ChatMessage message = chatDetailAdapter.getDatas().get(position);
                    RongIMClient.getInstance().deleteMessages(new int[]{message.getMessage().getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (message.getMessage().getContent() instanceof ImageMessage) {
                                chatDetailAdapter.getDatas().remove(message);
                                chatDetailAdapter.notifyDataSetChanged();
                                sendImageMessages(((ImageMessage) message.getMessage().getContent()).getLocalUri(), "");
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                }
            });
            // The adapter is set before the header is added. With the header, list position 0 is
            // the loading row and data index i sits at list position i + 1.
            listView.setAdapter(chatDetailAdapter);
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_talk_loading, null);
            headerImage = (ImageView) headerView.findViewById(R.id.iv_loading);
            // Loads the animated loading drawable into the header through Glide, using the
            // application context so the request is not tied to this fragment.
            Glide.with(MyApplication.getInstance()).load(R.mipmap.loading).into(headerImage);
            listView.addHeaderView(headerView);
        } catch (Exception e) {
        }
        //设置滑动
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // When scrolling stops, the adapter is told to load images for the range last reported
            // by onScroll. While the list is dragged or flung, the keyboard is hidden and the
            // adapter is flagged as scrolling.
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case SCROLL_STATE_IDLE:
                        chatDetailAdapter.setIsScrolling(false);
                        chatDetailAdapter.pageImgLoad(startIndex, endIndex);
                        L.e("=====startIndex=====" + startIndex + "=====endIndex=====" + endIndex);
                        break;
                    // 滑动时
                    case SCROLL_STATE_TOUCH_SCROLL:
                    case SCROLL_STATE_FLING:
                        SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                        chatDetailAdapter.setIsScrolling(true);
                        break;
                    default:

                        break;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The last row is visible when first + visible equals total. Example: first 12,
                // visible 8, total 20 gives true.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    isBottom = true;

                } else {
                    isBottom = false;

                }
                startIndex = firstVisibleItem;
                endIndex = firstVisibleItem + visibleItemCount;
                if (endIndex >= totalItemCount) {
                    endIndex = totalItemCount - 1;
                }

                // Starts loading an older page only when the header is the first row, no load is
                // running and the adapter has rows, so the empty list before the first page never
                // triggers it.
                if (firstVisibleItem == 0 && loadCoding == 0 && chatDetailAdapter.getCount() > 0) {

                    //判断第一个是否显示完全
                    View firstVisibleItemView = listView.getChildAt(0);

                    // A top of 0 means the header row is fully shown, not just partly scrolled in.
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        if (!isNoData) {
                            headerImage.setVisibility(View.VISIBLE);
                            // The id of the first data row is sent as the paging cursor. For rows
                            // built from history, getMessageId holds the server chat_id set in
                            // getMessageList. isRefresh is false, so the activity animation stays
                            // hidden and only the header spinner shows.
                            getMessageList("" + chatDetailAdapter.getDatas().get(0).getMessage().getMessageId(), false);
                        }

                    }
                }

            }
        });

        try {
            //通过roomid加入聊天室
            RongIMClient.getInstance().joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    L.e("====聊天室加入成功：===" + roomId);
                    try {
                        //先退出聊天室，再重新加入
                        RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                L.e("====退出成功：===" + roomId);
                                //通过roomid加入聊天室，成功后获取历史消息
                                RongIMClient.getInstance().joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        getMessageList("", true);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {
                                        L.e("====聊天室加入失败：===" + e.getMessage());
                                    }
                                });

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                                L.e("====退出失败：===" + e.getMessage());
                            }
                        });
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    L.e("====聊天室加入失败：===" + e.toString());

                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * A null message is ignored; sendMessages already returns on empty input. The server reply is
     * not used, because every callback below is empty.
     */
    private void sendText(String message) {
        if (message == null) {
            return;
        }
        MyXUtil myNetXUtil = new MyXUtil(getActivity()) {
            @Override
            public void finish() {

            }

            @Override
            public void loadError(BhResponseError e) {

            }

            @Override
            public void loadSuccess(Object o) {

            }
        };
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("from_id", myId);
        reqMap.put("to_id", roomId);
        reqMap.put("chat_type", "room");
        // A fresh UUID is sent with every post, so each message gets its own chat_uuid.
        reqMap.put("chat_uuid", RandomUtil.getUuid());
        reqMap.put("chat_image", "");
        reqMap.put("chat_message_type", "text");
        reqMap.put("chat_ip", "127.0.0.1");
        reqMap.put("content", message);
        // target carries the user's selected language code, the same value the batch translation
        // calls send.
        reqMap.put("target", LocalManageUtil.getSeletedCodeStr(getActivity()));
        myNetXUtil.post(RequestUrl.getInstance().sendText(), reqMap, true, null, false, null);

    }

    /**
     * Same request shape as sendText, but the image key goes in chat_image, content is empty, and
     * the post goes to the sendImages endpoint. The reply is ignored.
     */
    private void sendImage(String message) {
        if (message == null) {
            return;
        }
        MyXUtil myNetXUtil = new MyXUtil(getActivity()) {
            @Override
            public void finish() {

            }

            @Override
            public void loadError(BhResponseError e) {

            }

            @Override
            public void loadSuccess(Object o) {

            }
        };
        Map<String, Object> reqMap = new HashMap();
        //将请求的参数添加到 Map中
        reqMap.put("from_id", myId);
        reqMap.put("to_id", roomId);
        reqMap.put("chat_type", "room");
        reqMap.put("chat_uuid", RandomUtil.getUuid());
        reqMap.put("chat_image", message);
        reqMap.put("chat_message_type", "image");
        reqMap.put("chat_ip", "127.0.0.1");
        reqMap.put("content", "");
        reqMap.put("target", LocalManageUtil.getSeletedCodeStr(getActivity()));
        myNetXUtil.post(RequestUrl.getInstance().sendImages(), reqMap, true, null, false, null);

    }

    /**
     * Requests one page of history. An empty mgid asks for the first page, and any other value is
     * the chat_id of the oldest row shown. isRefresh only controls the activity-level animation.
     */
    private void getMessageList(String mgid, boolean isRefresh) {
        // Marks a load as running before anything else. It is set back to 0 on a load error, on an
        // empty page or failed parse, and once transLateArray or transLateOldArray adds the page.
        loadCoding = 1;
        if (mgid == null) {
            mgid = "";
        }
        String finalMgid = mgid;
        MyXUtil myNetXUtil = new MyXUtil(getActivity()) {
            @Override
            public void finish() {

            }

            // On failure the header spinner is hidden and re-measured, the guard is released so
            // scrolling can retry, the error toast is shown and the activity animation is hidden.
            @Override
            public void loadError(BhResponseError e) {
                try {
                    srl_refresh.finishRefresh();
                } catch (Exception e1) {
                }
                loadCoding = 0;
                headerImage.setVisibility(View.GONE);
                headerView.measure(-1, -2);
                e.showToast();
                ((DxHeaderActivity) getActivity()).hideAnimation();
            }

            // o is a RetRoomInfo because RetRoomInfo.class is given to post below. Any exception
            // while building rows falls to the catch, which releases the guard and shows nothing
            // from this page.
            @Override
            public void loadSuccess(Object o) {
                try {
                    RetRoomInfo retRoomInfo = (RetRoomInfo) o;
                    //全局存储  用于拼接后的数据
                    if (retList != null) {
                        retList.clear();
                    } else {
                        retList = new ArrayList();
                    }

                    if (retTranslates != null) {
                        retTranslates.clear();
                    } else {
                        retTranslates = new ArrayList();
                    }
                    //没有更多历史消息
                    if (retRoomInfo.getData().size() == 0) {
                        isNoData = true;
                        loadCoding = 0;
                        srl_refresh.finishRefresh();
                        ((DxHeaderActivity) getActivity()).hideAnimation();
                        headerImage.setVisibility(View.GONE);
                        headerView.measure(-1, -2);
                        return;
                    } else {
                        isNoData = false;
                    }

                    // Walks the page backwards, so the rows come out in the reverse of the
                    // server's order. Data entries 0, 1, 2 become retList entries 2, 1, 0.
                    for (int i = retRoomInfo.getData().size() - 1; i >= 0; i--) {
                        RetRoomInfo.DataBean bean = retRoomInfo.getData().get(i);

                        //创建聊天信息对象  并根据类型 创建对象  后续添加到message中
                        ChatMessage chatMessage = new ChatMessage();
                        //创建单独用户对象，添加到上一层聊天信息对象中
                        DBUser user = new DBUser();
                        user.setUser_id(bean.getUser_id());
                        user.setUser_avatar(bean.getUser_avatar());
                        user.setUser_country(bean.getUser_country());
                        chatMessage.setUser(user);
                        //判断消息类型  根据类型创建对应消息对象
                        if (bean.getChat_message_type().equalsIgnoreCase("text")) {
                            //创建融云文字消息实体
                            MessageContent messageContent = null;
                            // The message body is chat_default_message, the original text.
                            // chat_message goes in as the initial translation when getChatMessage
                            // is called below.
                            messageContent = new TextMessage(bean.getChat_default_message());
                            UserInfo userInfo = new UserInfo("" + user.getUser_id(), user.getShowUser_nick_name(), Uri.parse(user.getUser_avatar()));
                            Map<String, Object> userInfoMap = new HashMap();
                            L.e("====手机型号====" + SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
                            // devicePlatformName describes the device running this code, not the
                            // sender's. userHeader and userCountry are the keys getChatMessage
                            // reads back from the extra JSON.
                            userInfoMap.put("devicePlatformName", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
                            userInfoMap.put("userHeader", user.getUser_avatar());
                            userInfoMap.put("userCountry", user.getUser_country());
                            userInfo.setExtra(GsonUtil.getInstance().toJsonStr(userInfoMap));
                            messageContent.setUserInfo(userInfo);
                            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(roomId, Conversation.ConversationType.CHATROOM, messageContent);
                            message.setSenderUserId(user.getUser_id() + "");
                            // The message id is set to the server chat_id, so the first row of a
                            // page can act as the next paging cursor.
                            message.setMessageId(bean.getChat_id());
                            chatMessage.setMessage(message);
                        } else {
                            ImageMessage messageContent = ImageMessage.obtain();
                            messageContent.setIsFull(true);
                            // Both the remote and the thumbnail uri are set to the thumbnail URL.
                            // getChatMessage shows the remote uri when it starts with "http".
                            messageContent.setRemoteUri(Uri.parse(bean.getChat_image().getChat_thumb_image()));
                            messageContent.setThumUri(Uri.parse(bean.getChat_image().getChat_thumb_image()));
                            UserInfo userInfo = new UserInfo("" + user.getUser_id(), user.getShowUser_nick_name(), Uri.parse(user.getUser_avatar()));
                            Map<String, Object> userInfoMap = new HashMap();
                            L.e("====手机型号====" + SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
                            userInfoMap.put("devicePlatformName", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
                            userInfoMap.put("userHeader", user.getUser_avatar());
                            userInfoMap.put("userCountry", user.getUser_country());
                            userInfo.setExtra(GsonUtil.getInstance().toJsonStr(userInfoMap));
                            messageContent.setUserInfo(userInfo);
                            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(roomId, Conversation.ConversationType.CHATROOM, messageContent);
                            message.setSenderUserId(user.getUser_id() + "");
                            message.setMessageId(bean.getChat_id());
                            chatMessage.setMessage(message);
                        }
                        // Appending "" turns a missing map entry into the text "null", which is
                        // then replaced by the raw locale code. Example: locale "xx" with no entry
                        // yields "xx".
                        String countryName = CountryNameMap.getInstance().getCountryByCountry().get(bean.getChat_default_locale()) + "";
                        if (countryName.equalsIgnoreCase("null")) {
                            countryName = bean.getChat_default_locale();
                        }
                        //转为标准格式的ChatMessage
                        ChatMessage message = getChatMessage(chatMessage.getMessage(), bean.getChat_message(), countryName);
                        //记录消息及待翻译的内容
                        retList.add(message);
                        // Added for every row, image rows included, so retTranslates stays aligned
                        // index by index with retList.
                        retTranslates.add(bean.getChat_default_message());
                    }
                    //批量翻译
                    transLateArray(retList, retTranslates);
                } catch (Exception e) {
                    loadCoding = 0;
                    srl_refresh.finishRefresh();
                    headerImage.setVisibility(View.GONE);
                    ((DxHeaderActivity) getActivity()).hideAnimation();
                }

            }
        };
        Map<String, Object> reqMap = new HashMap();
        //将请求的参数添加到 Map中
        reqMap.put("room_uuid", roomId);
        reqMap.put("chat_id", finalMgid);
        myNetXUtil.post(RequestUrl.getInstance().getChatMessage(), reqMap, true, RetRoomInfo.class, false, null);

        // The activity animation is shown only for the first load. It is hidden by the empty-page,
        // error and translation paths.
        if (isRefresh) {
            ((DxHeaderActivity) getActivity()).showAnimation();
        }

    }

    /**
     * index is a position among the on-screen children, not an adapter position. getChildAt
     * returns null past the last visible child, and the tag must be a
     * TalkChatDetailAdapter.ViewHold.
     */
    public void updataItem(int index) {
        View view = listView.getChildAt(index);
        TalkChatDetailAdapter.ViewHold viewHold = (TalkChatDetailAdapter.ViewHold) view.getTag();

    }

    /**
     * 滚动到底部
     */
    private void scrollMyListViewToBottom() {
        // Moves only when the user was already at the bottom, so reading older messages is not
        // interrupted. The post waits until the list has laid out the new row; getCount includes
        // the header, so count - 1 is the last message.
        if (isBottom) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    // Select the last row so it will scroll into view...
                    listView.setSelection(chatDetailAdapter.getCount() - 1);
                }
            });
        }
    }

    /**
     * Toggles the bottom panel and hides the keyboard when the panel opens, so the two do not both
     * take space.
     */
    @OnClick({R.id.iv_add})
    public void addOnClick(View view) {
        if (vp2_bottom.getVisibility() == View.VISIBLE) {
            vp2_bottom.setVisibility(View.GONE);
        } else {
            vp2_bottom.setVisibility(View.VISIBLE);
            SoftKeyboardUtil.hideSoftKeyboard(mActivity);
        }
    }

    @OnClick({R.id.iv_send})
    public void sendMessages(View view) {
        // The text is not trimmed, so input made only of spaces is still sent.
        String content = et_message.getText().toString();
        //如果内容为空  不执行
        if (content.length() == 0) {
            return;
        }
        // When the client exists but is not connected, a notice is shown and the typed text is
        // kept. When getInstance() returns null the check passes and sendMessage drops the
        // message.
        if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            new AlertDialog.Builder(mActivity)
                    .setMessage(ParserJson.getValMap("offline_tip"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
            return;
        }
        //融云文字消息对象
        MessageContent messageContent = null;
        //建立融云文字实体
        messageContent = new TextMessage(content);
        //建立融云发送方用户信息对象
        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
        UserInfo userInfo = new UserInfo("" + dbUser.getUser_id(), dbUser.getShowUser_nick_name(), Uri.parse(dbUser.getUser_avatar()));
        Map<String, Object> userInfoMap = new HashMap();
        L.e("====手机型号====" + SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        userInfoMap.put("devicePlatformName", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        userInfoMap.put("userHeader", dbUser.getUser_avatar());
        userInfoMap.put("userCountry", dbUser.getUser_country());
        userInfo.setExtra(GsonUtil.getInstance().toJsonStr(userInfoMap));
        //为文字消息添加用户信息
        messageContent.setUserInfo(userInfo);
        //为消息包装好（相当于打包）
        Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, messageContent);
        //发送打包消息
        sendMessage(message, false);
        //同步到服务器
        sendText(content);
        //清空输入框
        et_message.setText("");
    }

    public void sendImageMessages(Uri uri, String text) {
        L.e("========Uri===========" + uri);
        // An empty uri string is ignored. A null uri would throw on toString.
        if (uri.toString().length() == 0) {
            return;
        }
        // Same connection check as sendMessages: a notice is shown and nothing is sent while
        // disconnected.
        if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            new AlertDialog.Builder(mActivity)
                    .setMessage(ParserJson.getValMap("offline_tip"))
                    .setPositiveButton(ParserJson.getValMap("confirm"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
            return;
        }
        //融云图片消息对象
        MessageContent messageContent = null;
        //建立融云图片实体
        messageContent = ImageMessage.obtain(uri, uri, true);
        //建立融云发送方用户信息对象
        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
        UserInfo userInfo = new UserInfo("" + dbUser.getUser_id(), dbUser.getShowUser_nick_name(), Uri.parse(dbUser.getUser_avatar()));
        Map<String, Object> userInfoMap = new HashMap();
        L.e("====手机型号====" + SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        userInfoMap.put("devicePlatformName", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        userInfoMap.put("userHeader", dbUser.getUser_avatar());
        userInfoMap.put("userCountry", dbUser.getUser_country());
        userInfo.setExtra(GsonUtil.getInstance().toJsonStr(userInfoMap));
        //为图片消息添加用户信息
        messageContent.setUserInfo(userInfo);
        if (messageContent != null) {
            //为消息包装好（相当于打包）
            Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, messageContent);
            //发送打包消息
            sendMessage(message, false);
        }

        //清空输入框
        et_message.setText("");
    }

    /**
     * Does nothing unless the client exists and is connected. Text goes through sendMessage,
     * images through sendImageMessage. Content of any other type is not sent.
     */
    public void sendMessage(Message messages, boolean isText) {
        //当前是否与融云建立连接
        if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            if (messages.getContent() instanceof TextMessage) {
                RongIMClient.getInstance().sendMessage(messages, ParserJson.getValMap("notify_body_new_msg"), ParserJson.getValMap("notify_body_new_msg"), new IRongCallback.ISendMessageCallback() {
                    // onAttached starts a SocketSendSaveThread with the message and the user, read
                    // again from preferences. This happens before the send result is known.
                    @Override
                    public void onAttached(Message message) {
                        //开启线程  保存消息
                        String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
                        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
                        SocketSendSaveThread thread = new SocketSendSaveThread(message, dbUser);
                        thread.start();
                        L.e("onAttached: " + GsonUtil.getInstance().toJsonStr(message));
                    }

                    @Override
                    public void onSuccess(Message message) {
                        L.e("onSuccess: " + GsonUtil.getInstance().toJsonStr(message));
                        //发送成功后刷新自己
                        updateData(message, false);
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        L.e("onError: " + GsonUtil.getInstance().toJsonStr(message) + "  errorCode:  " + errorCode);
                        // Only the blacklist error shows a toast; every other send error is only
                        // logged, and no row is added.
                        if (errorCode == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST) {//黑名单
                            Utils.toast(ParserJson.getValMap("blocked_by_this_user"));
                        }
                    }
                });
            } else if (messages.getContent() instanceof ImageMessage) {
                RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.CHATROOM, roomId, messages.getContent(), ParserJson.getValMap("notify_body_new_msg"), ParserJson.getValMap("notify_body_new_msg"), new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        //开启线程  保存消息
                        String userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
                        DBUser dbUser = ParserJson.getInstance().getDBUser(userJson);
                        SocketSendSaveThread thread = new SocketSendSaveThread(message, dbUser);
                        thread.start();
                        L.e("onAttached: " + GsonUtil.getInstance().toJsonStr(message));
                        //刷新自己
                        updateData(message, false);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        L.e("onError: " + GsonUtil.getInstance().toJsonStr(message) + "  errorCode:  " + errorCode);

                    }

                    @Override
                    public void onSuccess(Message message) {
                        L.e("onSuccess: " + GsonUtil.getInstance().toJsonStr(message));

                    }

                    @Override
                    public void onProgress(Message message, int i) {
                        L.e("====进度===" + i);
                    }
                });
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in initAllMembersView and then leaves the room.
        EventBus.getDefault().unregister(this, Event.TalkChatRoomEvent.class);
        EventBus.getDefault().unregister(this, Event.TalkChatRoomUpdateEvent.class);
        exitChatRoom();
    }

    /**
     * Leaving the room is best effort: a callback error is logged and any exception is swallowed.
     */
    private void exitChatRoom() {
        try {
            //通过roomid退出聊天室
            RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    L.e("====聊天室退出成功：===" + roomId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    L.e("====聊天室退出失败：===" + e.toString());
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 获取到当前聊天的信息
     */
    public void onEvent(final Event.TalkChatRoomEvent messages) {
        L.e("——————————执行了————————————" + messages.getMessage().toString());
        updateData(messages.getMessage(), true);

    }

    /**
     * Forwards the adapter position carried by the event to updataItem.
     */
    public void onEvent(final Event.TalkChatRoomUpdateEvent messages) {
        updataItem(messages.getPosition());
    }

    /**
     * Text with isTrnaslate true is sent to transLateNew, and the row is added only in a
     * translation callback. Text without it and all images are converted and added at once.
     * Content of any other type is dropped.
     */
    private void updateData(Message messages, boolean isTrnaslate) {
        //如果回调方法收到的消息是文字消息
        if (messages.getContent() instanceof TextMessage && isTrnaslate) {
            String language = LocalManageUtil.getSeletedCodeStr(MyApplication.getInstance());
            //根据所选语言确定翻译的目标语言编号
            String m = null;
            // Chinese variants map to the translation service codes: "zh_CN" or "zh-CN" become
            // "zh", and the Hong Kong and Taiwan variants keep the region.
            if (language.equalsIgnoreCase("zh-CN") || language.equalsIgnoreCase("zh_CN")) {
                m = "zh";
            } else if (language.equalsIgnoreCase("zh-HK") || language.equalsIgnoreCase("zh_HK")) {
                m = "zh-HK";
            } else if (language.equalsIgnoreCase("zh-TW") || language.equalsIgnoreCase("zh_TW")) {
                m = "zh-TW";
            } else {
                //获取本地存储中的语言
                Locale setLanguageLocale = LocalManageUtil.getSetLanguageLocale(MyApplication.getInstance());
                //m赋值为语言的编号
                m = setLanguageLocale.getLanguage();
                if (m.equalsIgnoreCase("in")) {
                    m = "id";
                }
            }
            L.e("翻译： " + m);
            //编写请求参数
            Map<String, Object> reqMap = new HashMap();
            // content is the single original text and target is the code chosen above;
            // transLateNew sends the same map again to transLateOld.
            reqMap.put("content", ((TextMessage) messages.getContent()).getContent());
            reqMap.put("target", m);
            transLateNew(messages, reqMap);
        } else if (messages.getContent() instanceof TextMessage) {
            ChatMessage chatMessage = getChatMessage(messages, "", "");
            if (chatMessage == null) {
                return;
            }
            addDatas(chatMessage);
        } else if (messages.getContent() instanceof ImageMessage) {
            ChatMessage chatMessage = getChatMessage(messages, "", "");
            if (chatMessage == null) {
                return;
            }
            addDatas(chatMessage);
        }

    }

    /**
     * 改变发送状态
     */
    public void updateStatus(Message message) {
        // Delegates to the adapter; the message is matched and updated inside upDateStatus.
        chatDetailAdapter.upDateStatus(message);
    }

    /**
     * 接收到新消息时需要更新adapter
     *
     * @param chatMessage
     */
    private synchronized void addDatas(ChatMessage chatMessage) {
        if (chatDetailAdapter != null && chatDetailAdapter.getDatas() != null) {
            if (chatDetailAdapter.getDatas().size() == 0) {
                ll_loading.setVisibility(View.GONE);
            }
            if (chatDetailAdapter.getDatas().size() >= 49) {
                ll_loading.setVisibility(View.GONE);

            }
            L.e("==================" + chatDetailAdapter.getDatas().size());
        }
        try {
            if (roomId != null) {
                if (chatDetailAdapter != null) {
                    //添加到回调接收集合中
                    chatDetailAdapter.addData(chatMessage);
                    // The user's own messages always scroll to the end. Other people's messages
                    // scroll only when isBottom shows the user was already at the bottom.
                    if (chatMessage.getIsMeSend() == 1) {
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Select the last row so it will scroll into view...
                                listView.setSelection(chatDetailAdapter.getCount() - 1);
                            }
                        });
                    } else {
                        scrollMyListViewToBottom();
                    }
                }
            }
        } catch (Exception e) {
            L.e("——————————异常————————————" + e.toString());
        }

    }

    /**
     * 最终转为聊天布局应使用的实体类
     *
     * @param messages      原始融云信息对象
     * @param isTrnaslate   翻译后数据
     * @param isTranslateIn 翻译自什么语言
     */
    private ChatMessage getChatMessage(Message messages, String isTrnaslate, String isTranslateIn) {
        String trans = isTrnaslate;

        // A null or blank translation falls back to the original text for text messages and to ""
        // for images. Example: "  " becomes the message content.
        if (trans == null || trans.trim().equalsIgnoreCase("")) {
            if (messages.getContent() instanceof TextMessage) {
                trans = ((TextMessage) messages.getContent()).getContent();
            } else if (messages.getContent() instanceof ImageMessage) {
                trans = "";
            }

        }
        String isTransFrom = isTranslateIn;
        if (isTransFrom == null) {
            isTransFrom = "";
        }

        //创建用户对象
        DBUser dbUser = null;
        // The sender id must parse as an int, and the extra must be JSON. Any failure is
        // swallowed, leaving dbUser with only the fields set before it. A missing key becomes the
        // text "null" through + "".
        try {
            dbUser = new DBUser();
            //在消息上取该条消息的发送者ID
            dbUser.setUser_id(Integer.parseInt(messages.getSenderUserId()));
            //在该消息中获取可能的用户缓存信息
            UserInfo userInfo = messages.getContent().getUserInfo();
            //将用户信息的json字符串 转为map
            Map<String, Object> clearExtra = GsonUtil.getInstance().jsonToMap(userInfo.getExtra());
            //从用户自定义信息中取出 用户头像信息
            dbUser.setUser_avatar(clearExtra.get("userHeader") + "");
            //从用户自定义信息中取出 用户所在国家
            dbUser.setUser_country(clearExtra.get("userCountry") + "");
        } catch (Exception e) {
        }
        //判断是文字消息
        if (messages.getContent() instanceof TextMessage) {
            //强转  取属性
            TextMessage textMessage = (TextMessage) messages.getContent();
            // getSenderUserId must be non-null, because it is compared outside the try. Comparing
            // with "" + myId separates the user's own rows, which take the login user and get no
            // translateFrom.
            if (!messages.getSenderUserId().equalsIgnoreCase("" + myId)) {
                ChatMessage returnChatMessage = new ChatMessage();
                returnChatMessage.setContent(textMessage.getContent());
                returnChatMessage.setIsMeSend(0);
                returnChatMessage.setMessage(messages);
                returnChatMessage.setType(0);
                returnChatMessage.setTranslateFrom(isTransFrom);
                returnChatMessage.setTransLate(trans);
                returnChatMessage.setUser(dbUser);
                return returnChatMessage;
            } else {
                ChatMessage returnChatMessage = new ChatMessage();
                returnChatMessage.setIsMeSend(1);
                returnChatMessage.setMessage(messages);
                returnChatMessage.setType(0);
                returnChatMessage.setContent(textMessage.getContent());
                returnChatMessage.setTransLate(trans);
                returnChatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                return returnChatMessage;
            }


        } else if (messages.getContent() instanceof ImageMessage) {
            //拍照消息时 多加入了一个Uri

            ImageMessage imageMessage = (ImageMessage) messages.getContent();
            if (!messages.getSenderUserId().equalsIgnoreCase("" + myId)) {
                ChatMessage returnChatMessage = new ChatMessage();
                returnChatMessage.setIsMeSend(0);
                returnChatMessage.setMessage(messages);
                returnChatMessage.setLocalUri(imageMessage.getLocalUri());
                returnChatMessage.setSentStatus(messages.getSentStatus());
                returnChatMessage.setType(1);
                // The picture uri is chosen in order: a remote uri starting with "http" (which
                // also covers https), then a local uri starting with "file:", then the thumbnail.
                if (imageMessage.getRemoteUri() != null && imageMessage.getRemoteUri().toString().startsWith("http")) {
                    returnChatMessage.setPicture(imageMessage.getRemoteUri());
                } else {
                    if (imageMessage.getLocalUri() != null && imageMessage.getLocalUri().toString().startsWith("file:")) {
                        returnChatMessage.setPicture(imageMessage.getLocalUri());

                    } else {
                        returnChatMessage.setPicture(imageMessage.getThumUri());
                    }
                }


                returnChatMessage.setUser(dbUser);
                return returnChatMessage;
            } else {
                ChatMessage returnChatMessage = new ChatMessage();
                returnChatMessage.setIsMeSend(1);
                returnChatMessage.setMessage(messages);
                returnChatMessage.setLocalUri(imageMessage.getLocalUri());
                returnChatMessage.setSentStatus(messages.getSentStatus());
                returnChatMessage.setType(1);
                if (imageMessage.getRemoteUri() != null && imageMessage.getRemoteUri().toString().startsWith("http")) {
                    returnChatMessage.setPicture(imageMessage.getRemoteUri());
                } else {
                    if (imageMessage.getLocalUri() != null && imageMessage.getLocalUri().toString().startsWith("file:")) {
                        returnChatMessage.setPicture(imageMessage.getLocalUri());

                    } else {
                        returnChatMessage.setPicture(imageMessage.getThumUri());
                    }
                }
                returnChatMessage.setUser(ParserJson.getInstance().getDBUser(userJson));
                return returnChatMessage;
            }

        }
        return null;
    }

    /**
     * 批量翻译的新方法，失败时改用旧方法
     *
     * @param messages 待翻译的消息
     * @param content  待翻译的内容
     */
    private void transLateArray(List<ChatMessage> messages, List content) {
        MyXUtil myNetXUtil = new MyXUtil(getActivity()) {
            @Override
            public void finish() {
                // The paging guard is released once the page is added below, or by the fallback.
            }

            @Override
            public void loadError(BhResponseError e) {
                transLateOldArray(messages, content);
            }

            @Override
            public void loadSuccess(Object o) {
                String data = (String) o;
                L.e("翻译：" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean status = jsonObject.getBoolean("status");
                    if (!status) {
                        transLateOldArray(messages, content);
                        return;
                    }
                    JSONArray array = jsonObject.getJSONArray("data");
                    // Row i takes result i. A reply with fewer entries than messages makes
                    // getJSONObject throw and triggers the fallback.
                    for (int i = 0; i < messages.size(); i++) {
                        ChatMessage chatMessage = messages.get(i);
                        JSONObject bean = array.getJSONObject(i);

                        String transLate = bean.getString("targetText");
                        if (TextUtils.isEmpty(transLate)) {
                            transLate = "";
                        }
                        // The source code is trimmed before lookup. An unknown code stays as it is
                        // because the map miss gives the text "null".
                        String isTransFrom = bean.getString("originalLanguageCode").trim();
                        //转国家名  如果等于null 保留原编号
                        String countryName = CountryNameMap.getInstance().getCountryByCountry().get(isTransFrom) + "";
                        if (!countryName.equalsIgnoreCase("null")) {
                            isTransFrom = countryName;
                        }
                        L.e("翻译自：" + isTransFrom);
                        chatMessage.setTransLate(transLate);

                        chatMessage.setTranslateFrom(isTransFrom);
                    }
                    //区域调用  隐藏顶部刷新
                    chatDetailAdapter.addTopDatas(messages);
                    // Keeps the view steady after the page is prepended. With the header at
                    // position 0, a 20-row page puts position 20, the last new row, 69dp below the
                    // top, and the row that was first before follows it.
                    listView.setSelectionFromTop(messages.size(), Utils.dip2px(getActivity(), 69));
                    headerImage.setVisibility(View.GONE);
                    headerView.measure(-1, -2);

                    //如果历史消息少于5条 沉底
                    if (chatDetailAdapter.getCount() <= 5) {
                        scrollMyListViewToBottom();
                    }
                    try {
                        srl_refresh.finishRefresh();
                    } catch (Exception e) {
                    }
                    ((DxHeaderActivity) getActivity()).hideAnimation();
                    loadCoding = 0;
                } catch (Exception e) {
                    transLateOldArray(messages, content);
                }


            }
        };
        // A null list sends no request.
        if (content == null) {
            return;
        }
        Map<String, Object> reqMap = new HashMap();
        //将请求的参数添加到 Map中
        reqMap.put("contents", content);
        reqMap.put("target", LocalManageUtil.getSeletedCodeStr(getActivity()));
        myNetXUtil.put(RequestUrl.getInstance().translateNewUrl(), reqMap, true, null, false, null);

    }

    /**
     * 批量翻译的旧方法
     *
     * @param messages 待翻译的消息
     * @param content  待翻译的内容
     */
    private void transLateOldArray(List<ChatMessage> messages, List content) {
        MyXUtil myNetXUtil = new MyXUtil(getActivity()) {
            @Override
            public void finish() {
                try {
                    srl_refresh.finishRefresh();
                    ((DxHeaderActivity) getActivity()).hideAnimation();
                } catch (Exception e) {
                }
            }

            @Override
            public void loadError(BhResponseError e) {
                // On failure the rows keep the chat_message text and the country set in
                // getMessageList.
                loadCoding = 0;
                try {
                    //翻译失败时仍展示原消息
                    chatDetailAdapter.addTopDatas(messages);
                    listView.setSelectionFromTop(messages.size(), Utils.dip2px(getActivity(), 69));
                    headerImage.setVisibility(View.GONE);
                    headerView.measure(-1, -2);
                    //如果历史消息少于5条 沉底
                    if (chatDetailAdapter.getCount() <= 5) {
                        scrollMyListViewToBottom();
                    }
                } catch (Exception e1) {
                }
            }

            @Override
            public void loadSuccess(Object o) {
                String data = (String) o;
                L.e("翻译：" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Reads a "translate" array matched by index. A JSONException stops at the
                    // failing row, and rows before it keep their new values.
                    JSONArray array = jsonObject.getJSONArray("translate");
                    for (int i = 0; i < messages.size(); i++) {
                        ChatMessage chatMessage = messages.get(i);
                        JSONObject bean = array.getJSONObject(i);

                        String transLate = bean.getString("text");
                        if (TextUtils.isEmpty(transLate)) {
                            transLate = "";
                        }
                        String isTransFrom = bean.getString("source").trim();
                        //转国家名  如果等于null 保留原编号
                        String countryName = CountryNameMap.getInstance().getCountryByCountry().get(isTransFrom) + "";
                        if (!countryName.equalsIgnoreCase("null")) {
                            isTransFrom = countryName;
                        }
                        L.e("翻译自：" + isTransFrom);
                        chatMessage.setTransLate(transLate);

                        chatMessage.setTranslateFrom(isTransFrom);
                    }
                } catch (JSONException e) {
                    //解析失败时仍展示原消息
                } finally {
                    // Runs after every outcome of parsing, so the page is always prepended and
                    // loadCoding is always released.
                    loadCoding = 0;
                    //区域调用  隐藏顶部刷新
                    chatDetailAdapter.addTopDatas(messages);
                    listView.setSelectionFromTop(messages.size(), Utils.dip2px(getActivity(), 69));
                    headerImage.setVisibility(View.GONE);
                    headerView.measure(-1, -2);

                    //如果历史消息少于5条 沉底
                    if (chatDetailAdapter.getCount() <= 5) {
                        scrollMyListViewToBottom();
                    }
                }
            }
        };
        if (content == null) {
            return;
        }
        Map<String, Object> reqMap = new HashMap();
        //将请求的参数添加到 Map中
        reqMap.put("content", content);
        reqMap.put("target", LocalManageUtil.getSeletedCodeStr(getActivity()));
        myNetXUtil.post(RequestUrl.getInstance().TRANSLATE_URL, reqMap, true, null, false, null);

    }

    /**
     * 翻译单条新方法，失败时改用旧方法
     */
    private void transLateNew(Message m, Map reqMap) {
        MyXUtil myNetXUtil = new MyXUtil() {
            @Override
            public void finish() {

            }

            @Override
            public void loadError(BhResponseError e) {
                L.e("翻译  " + e.getMessage());
                transLateOld(m, reqMap);
            }

            @Override
            public void loadSuccess(Object o) {
                String data = (String) o;
                L.e("翻译：" + data);
                String image = ((TextMessage) m.getContent()).getContent();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean status = jsonObject.getBoolean("status");
                    if (!status) {
                        transLateOld(m, reqMap);
                        return;
                    }

                    //有翻译好的时候 取翻译好的值，没有时用原文
                    String transLate = jsonObject.getString("targetText");
                    // An empty translation falls back to the original text, so the row never shows
                    // a blank translation.
                    if (TextUtils.isEmpty(transLate)) {
                        transLate = image;
                    }
                    String isTransFrom = jsonObject.getString("originalLanguageCode").trim();
                    //转国家名  如果等于null 保留原编号
                    String countryName = CountryNameMap.getInstance().getCountryByCountry().get(isTransFrom) + "";
                    if (!countryName.equalsIgnoreCase("null")) {
                        isTransFrom = countryName;
                    }
                    L.e("翻译自：" + isTransFrom);
                    ChatMessage chatMessage = getChatMessage(m, transLate, isTransFrom);
                    if (chatMessage == null) {
                        return;
                    }
                    addDatas(chatMessage);
                } catch (Exception e) {
                    transLateOld(m, reqMap);
                }


            }
        };
        myNetXUtil.get(RequestUrl.getInstance().translateNewUrl(), reqMap, false, null, false, null);
    }

    /**
     * 翻译单条旧方法
     */
    private void transLateOld(Message m, Map reqMap) {
        MyXUtil myNetXUtil = new MyXUtil() {
            @Override
            public void finish() {

            }

            @Override
            public void loadError(BhResponseError e) {
                L.e("翻译  " + e.getMessage());
                ChatMessage chatMessage = getChatMessage(m, "", "");
                if (chatMessage == null) {
                    return;
                }
                addDatas(chatMessage);
            }

            @Override
            public void loadSuccess(Object o) {
                String isTransFrom = "";
                String data = (String) o;
                L.e("翻译：" + data);
                // Starts from the original text and an empty source. These values stay if the JSON
                // is cut short; a reply without a "translate" array gives the original text with
                // no source.
                String transLate = ((TextMessage) m.getContent()).getContent();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("translate");
                    JSONObject contentObject = jsonArray.getJSONObject(0);
                    //有翻译好的时候 取翻译好的值，没有时用原文
                    String text = contentObject.getString("text");
                    if (!TextUtils.isEmpty(text)) {
                        transLate = text;
                    }
                    String source = jsonObject.getJSONArray("translate").getJSONObject(0).getString("source");
                    if (source != null) {
                        source = source.trim();
                    }
                    //转国家名  如果等于null 保留原编号
                    String countryName = "" + CountryNameMap.getInstance().getCountryByCountry().get(source);
                    if (!countryName.equalsIgnoreCase("null")) {
                        source = countryName;
                    }
                    isTransFrom = source;
                } catch (JSONException e) {
                    //解析失败时按已取得的内容展示
                } finally {
                    L.e("翻译自：" + isTransFrom);
                    ChatMessage chatMessage = getChatMessage(m, transLate, isTransFrom);
                    if (chatMessage == null) {
                        return;
                    }
                    addDatas(chatMessage);
                }

            }
        };
        myNetXUtil.post(RequestUrl.getInstance().TRANSLATE_URL, reqMap, true, null, false, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment leaves the foreground.
        SoftKeyboardUtil.hideSoftKeyboard(mActivity);
    }

    /**
     * Stores the local file path in photo_path and then requests the upload token. The actual
     * upload starts from getToken's success callback.
     */
    public void onEventRun(String path) {
        photo_path = path;
        getToken();
    }

    /**
     * Asks for an upload token with driver "qn_image". A non-empty reply that parses to a
     * TokenBean passes its token to upload. Errors and empty replies are ignored, so nothing is
     * uploaded.
     */
    private void getToken() {
        MyXUtil myNetXUtil = new MyXUtil(getActivity()) {
            @Override
            public void finish() {

            }

            @Override
            public void loadError(BhResponseError e) {

            }

            @Override
            public void loadSuccess(Object o) {
                String data = (String) o;
                if (!TextUtils.isEmpty(data)) {
                    //解析数据data
                    tokenBean = ParserJson.getInstance().getToken(data);
                    if (tokenBean != null) {
                        upload(tokenBean.getQntoken());
                    }
                }
            }
        };
        Map<String, Object> reqMap = new HashMap();
        //将请求的参数添加到 Map中
        reqMap.put("driver", "qn_image");
        myNetXUtil.get(RequestUrl.getInstance().GETTOKEN, reqMap, false, null, false, null);
    }

    /**
     * Overrides a BaseFragment hook. A null key is ignored; otherwise the activity animation is
     * hidden and the key is posted to the server as the room's image message.
     */
    @Override
    protected void handlePicKey(String key) {
        if (key == null) {
            return;
        }
        ((DxHeaderActivity) getActivity()).hideAnimation();
        sendImage(key);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Uses the same cursor as the scroll trigger: the id of the first data row. With no rows,
        // nothing is requested.
        if (chatDetailAdapter.getCount() > 0) {
            getMessageList("" + chatDetailAdapter.getDatas().get(0).getMessage().getMessageId(), false);
        }
    }

    @Override
    public int getContentViewId() {
        // The layout that supplies every @BindView id in this class.
        return R.layout.fragment_talk_chat_room;
    }
}
