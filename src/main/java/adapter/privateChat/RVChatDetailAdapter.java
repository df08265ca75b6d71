/*
 * Feeds a chat message list into a RecyclerView and picks a view holder class for each message
 * type and side. Each ChatMessage's getType() selects the holder. Rows from the other party get
 * otherDbUsers, the user's own rows get the user from MyApplication, and every holder shares one
 * PrivateChatManager created here along with the click listeners passed in. An optional header
 * view takes position 0 and moves each message down by one, so getItemViewType, getItemCount,
 * getRealPosition and convert must all apply the same offset. The three list-loading methods skip
 * messages whose id is already present and keep the manager's list of unread voice messages in
 * step with the rows.
 */
package adapter.privateChat;

import adapter.privateChat.viewHolder.center.CenterFriendAskReqViewHolder;
import adapter.privateChat.viewHolder.center.CenterFriendReqViewHolder;
import adapter.privateChat.viewHolder.center.CenterFriendShipReqViewHolder;
import adapter.privateChat.viewHolder.center.CenterHeaderViewHolder;
import adapter.privateChat.viewHolder.center.CenterTipViewHolder;
import adapter.privateChat.viewHolder.left.LeftEyesViewHolder;
import adapter.privateChat.viewHolder.left.LeftImgViewHolder;
import adapter.privateChat.viewHolder.left.LeftInputtingViewHolder;
import adapter.privateChat.viewHolder.left.LeftLocationViewHolder;
import adapter.privateChat.viewHolder.left.LeftPostTransViewHolder;
import adapter.privateChat.viewHolder.left.LeftServiceNotifyViewHolder;
import adapter.privateChat.viewHolder.left.LeftTextViewHolder;
import adapter.privateChat.viewHolder.left.LeftUserCenterViewHolder;
import adapter.privateChat.viewHolder.left.LeftVoiceVideoViewHolder;
import adapter.privateChat.viewHolder.left.LeftVoiceViewHolder;
import adapter.privateChat.viewHolder.right.RightImgViewHolder;
import adapter.privateChat.viewHolder.right.RightLocationViewHolder;
import adapter.privateChat.viewHolder.right.RightPostTransViewHolder;
import adapter.privateChat.viewHolder.right.RightTextViewHolder;
import adapter.privateChat.viewHolder.right.RightUserCenterViewHolder;
import adapter.privateChat.viewHolder.right.RightVoiceVideoViewHolder;
import adapter.privateChat.viewHolder.right.RightVoiceViewHolder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import base.BaseRecyclerViewAdapter;
import base.BaseRecyclerViewHolder;
import base.MyApplication;

import bean.ChatMessage;
import bean.DBUser;

import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.HandlerMainThreadUtil;

public class RVChatDetailAdapter extends BaseRecyclerViewAdapter<ChatMessage> {

    /**
     * Values 0–7 are rows from the other party, 8–14 the user's own rows, 15–18 center rows, 19
     * the header and 20–21 extra left rows. getItemViewType returns ChatMessage.getType()
     * unchanged, so stored message types must use these numbers; any other number falls to the tip
     * holder in getBaseViewHolder.
     */
    public static final int LEFT_TEXT = 0;//对方文字
    public static final int LEFT_IMG = 1;//对方图片
    public static final int LEFT_VOICE = 2;//对方语音
    public static final int LEFT_POST_TRANSMIT = 3;
    public static final int LEFT_SERVICE_NOTIFY = 4;
    public static final int LEFT_USER_CENTER_TRANSMIT = 5;//个人中心
    public static final int LEFT_VOICE_VIDEO = 6;//视频通话
    public static final int LEFT_LOCATION = 7;//位置



    public static final int RIGHT_TEXT = 8;//我文字
    public static final int RIGHT_IMG = 9;//我图片
    public static final int RIGHT_VOICE =10 ;//我语音
    public static final int RIGHT_POST_TRANSMIT = 11;
    public static final int RIGHT_USER_CENTER_TRANSMIT = 12;//个人中心
    public static final int RIGHT_VOICE_VIDEO = 13;//视频通话
    public static final int RIGHT_LOCATION = 14;//位置

    public static final int IS_CENTER_Tip = 15;
    public static final int IS_FRIEND_REQ = 16;
    public static final int IS_FRIEND_ASK_REQ= 17;
    public static final int IS_FRIEND_SHIP_REQ = 18;//双向好友
    /**
     * No message carries this type; getItemViewType returns it only for position 0 while a header
     * view is set.
     */
    public static final int HEAD_VIEW = 19;
    public static final int LEFT_INPUTTING = 20;
    public static final int LEFT_EYES = 21;


    private DBUser otherDbUsers;  //对方的信息
    private DBUser myDbUser;     //自己的信息
    /**
     * Shared by every holder built in getBaseViewHolder; the constructor creates it with this
     * adapter, so it is set once construction finishes.
     */
    PrivateChatManager privateChatManager;


    /**
     * Kept here and also handed to privateChatManager; the CenterFriend holders take their
     * listeners from the manager, not from these fields.
     */
    View.OnClickListener tv_acceptOnClickListener;
    View.OnClickListener tv_acceptShipOnClickListener;
    View.OnClickListener tv_sendReqOnClickListener;
    View.OnClickListener onRetryClickListener;
    Activity context;


    /**
     * Maps each voice message bound so far to the holder that last displayed it; convert fills it,
     * put replaces the holder when a message is bound again, and nothing in this class removes
     * entries.
     */
    private Map<ChatMessage,BaseRecyclerViewHolder> voiceWillPlayMap = new HashMap<>();
    private View mHeaderView;


    /**
     * The own user is read once here, so myDbUser is not refreshed later. The manager is built
     * last, after the listeners are stored, and receives the same four listeners.
     */
    public RVChatDetailAdapter(List<ChatMessage> datas, DBUser otherDbUsers, Activity context,
                               View.OnClickListener tv_acceptOnClickListener
            , View.OnClickListener tv_acceptShipOnClickListener
            ,View.OnClickListener tv_sendReqOnClickListener
            , View.OnClickListener onRetryClickListener) {
        super(context, datas);
        this.otherDbUsers = otherDbUsers;
        this.context = context;
        this.myDbUser = MyApplication.getInstance().getUserForMe();
        this.tv_acceptOnClickListener = tv_acceptOnClickListener;
        this.tv_acceptShipOnClickListener = tv_acceptShipOnClickListener;
        this.tv_sendReqOnClickListener = tv_sendReqOnClickListener;
        this.onRetryClickListener = onRetryClickListener;
        privateChatManager = new PrivateChatManager(context, this);
        privateChatManager.setListeners(tv_acceptOnClickListener, tv_acceptShipOnClickListener, tv_sendReqOnClickListener, onRetryClickListener);
    }

    /**
     * Returns the live map, not a copy, so changes by callers show up in later reads here.
     */
    public Map<ChatMessage,BaseRecyclerViewHolder> getVoiceWillPlayMap() {
        return voiceWillPlayMap;
    }

    /**
     * Setting or clearing the header changes the item count and moves every position by one, so
     * the whole adapter is refreshed rather than a single item.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(this);
    }

    public View getHeaderView(){
        return mHeaderView;
    }

    public DBUser getOtherDbUsers() {
        return otherDbUsers;
    }

    /**
     * Only holders created after this call get the new user; holders already built keep the DBUser
     * passed to their constructors.
     */
    public void setOtherDbUsers(DBUser otherDbUsers) {
        this.otherDbUsers = otherDbUsers;
        HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(this);
    }

    /**
     * Replaces the list with the incoming messages whose id is not already present; for example,
     * existing ids 1,2 and incoming 2,3 leave only message 3. Their unread voice messages replace
     * the manager's will-play list before setData installs the new list.
     */
    public void setDatas(List<ChatMessage> datas) {
        // Works on a copy so the removals below leave the caller's list untouched.
        List<ChatMessage> temp = new ArrayList<>();
        for (ChatMessage chatMessage : datas) {
            temp.add(chatMessage);
        }
        for (ChatMessage existMessage : getData()){
            for (int i =0 ; i<datas.size();i++){
                if(existMessage.getMessage().getMessageId() == datas.get(i).getMessage().getMessageId()){
                    // The match is made on ids, but removal goes by the incoming message object
                    // itself.
                    temp.remove(datas.get(i));
                }
            }
        }
        List<ChatMessage> updateWillPlayList = new ArrayList<>();
        for (ChatMessage chatMessage : temp) {
            // A message counts as will-play when it is unread (getIsRead() is 0) and its content
            // is a VoiceMessage.
            if(chatMessage.getIsRead() == 0 && chatMessage.getMessage().getContent() instanceof VoiceMessage){
                updateWillPlayList.add(chatMessage);
            }
        }
        if(privateChatManager != null){
            privateChatManager.setUpdateWillPlayList(updateWillPlayList);
        }
        setData(temp);
    }

    /**
     * Appends the new messages at the end after the same id filter, and appends their unread voice
     * messages to the manager's existing list, so both lists grow at the same end.
     */
    public void addDatas(List<ChatMessage> datas) {
        List<ChatMessage> temp = new ArrayList<>();
        for (ChatMessage chatMessage : datas) {
            temp.add(chatMessage);
        }
        for (ChatMessage existMessage : getData()){
            for (int i =0 ; i<datas.size();i++){
                if(existMessage.getMessage().getMessageId() == datas.get(i).getMessage().getMessageId()){
                    temp.remove(datas.get(i));
                }
            }
        }
        List<ChatMessage> updateWillPlayList = new ArrayList<>();
        for (ChatMessage chatMessage : temp) {
            if(chatMessage.getIsRead() == 0 && chatMessage.getMessage().getContent() instanceof VoiceMessage){
                updateWillPlayList.add(chatMessage);
            }
        }
        if(privateChatManager != null){
            // getUpdateWillPlayList must return a non-null, modifiable list here.
            privateChatManager.getUpdateWillPlayList().addAll(updateWillPlayList);
        }
        getData().addAll(temp);
        HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(this);
    }

    /**
     * Uses the same id filter but inserts the messages at the front; their voice entries also go
     * to the front of the manager's list, keeping their incoming order.
     */
    public void addTopDatas(List<ChatMessage> datas) {
        List<ChatMessage> temp = new ArrayList<>();
        for (ChatMessage chatMessage : datas) {
            temp.add(chatMessage);
        }
        for (ChatMessage existMessage : getData()){
            for (int i =0 ; i<datas.size();i++){
                if(existMessage.getMessage().getMessageId() == datas.get(i).getMessage().getMessageId()){
                    temp.remove(datas.get(i));
                }
            }
        }
        List<ChatMessage> updateWillPlayList = new ArrayList<>();
        for (ChatMessage chatMessage : temp) {
            if(chatMessage.getIsRead() == 0 && chatMessage.getMessage().getContent() instanceof VoiceMessage){
                updateWillPlayList.add(chatMessage);
            }
        }
        if(privateChatManager != null){
            privateChatManager.getUpdateWillPlayList().addAll(0,updateWillPlayList);
        }

        // Inserting at 0 moves every existing row's position by temp.size(); the full refresh
        // below redraws them all.
        getData().addAll(0,temp);
        HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(this);

    }


    /**
     * Returns the adapter's own list, so changes made through it skip the id filter and the
     * will-play list.
     */
    public List<ChatMessage> getDatas() {
        return getData();
    }

    /**
     * With a header, position 0 is the header and position p shows message p-1; for example,
     * position 3 reads the type at data index 2. Without a header, positions and indices match.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (mHeaderView != null){
            if (position == 0){
                type = HEAD_VIEW;
            } else{
                type = getData().get(position-1).getType();
            }
        }else{
            type = getData().get(position).getType();
        }
        return type;
    }

    /**
     * Converts an adapter position to a data index. With a header, position 0 maps to -1, so
     * callers must handle the header first, as convert does.
     */
    public int getRealPosition(int position){
        return mHeaderView !=null ? position -1 : position;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list with a header still shows one row.
        return mHeaderView == null ? getData().size() : getData().size()+1;
    }

    /**
     * Returns -1 for every type. The center holders shown inflate their own layouts in their
     * constructors, and getBaseViewHolder ignores its view argument; only HEAD_VIEW uses a given
     * view, getHeaderView().
     */
    @Override
    protected int getLayoutId(int viewType) {
        int id = -1;
        return id;
    }

    @Override
    protected BaseRecyclerViewHolder getBaseViewHolder(View view, Context context, int viewType) {
        // Left types receive otherDbUsers and right types myDbUser; the header holder receives
        // both plus the header view. Every holder gets this.context, the Activity, not the Context
        // argument.
        switch (viewType){
            case LEFT_TEXT:
                return new LeftTextViewHolder(this.context, this,privateChatManager,otherDbUsers);
            case LEFT_IMG:
                return new LeftImgViewHolder(this.context, this,privateChatManager,otherDbUsers);
            case LEFT_VOICE:
                return new LeftVoiceViewHolder(this.context, this,privateChatManager,otherDbUsers);
            case LEFT_POST_TRANSMIT:
                return new LeftPostTransViewHolder(this.context, this,privateChatManager,otherDbUsers);
            case LEFT_SERVICE_NOTIFY:
                return new LeftServiceNotifyViewHolder(this.context, this,privateChatManager,otherDbUsers);
            case LEFT_USER_CENTER_TRANSMIT:
                return new LeftUserCenterViewHolder(this.context, this,privateChatManager,otherDbUsers);
            case LEFT_VOICE_VIDEO:
                return new LeftVoiceVideoViewHolder(this.context, this,privateChatManager,otherDbUsers);
            case LEFT_LOCATION:
                return new LeftLocationViewHolder(this.context, this,privateChatManager,otherDbUsers);

            case RIGHT_TEXT:
                return new RightTextViewHolder(this.context, this,privateChatManager,myDbUser);
            case RIGHT_IMG:
                return new RightImgViewHolder(this.context, this,privateChatManager,myDbUser);
            case RIGHT_VOICE:
                return new RightVoiceViewHolder(this.context, this,privateChatManager,myDbUser);
            case RIGHT_POST_TRANSMIT:
                return new RightPostTransViewHolder(this.context, this,privateChatManager,myDbUser);
            case RIGHT_USER_CENTER_TRANSMIT:
                return new RightUserCenterViewHolder(this.context, this,privateChatManager,myDbUser);
            case RIGHT_VOICE_VIDEO:
                return new RightVoiceVideoViewHolder(this.context, this,privateChatManager,myDbUser);
            case RIGHT_LOCATION:
                return new RightLocationViewHolder(this.context, this,privateChatManager,myDbUser);

            case IS_FRIEND_REQ:
                return new CenterFriendReqViewHolder(this.context, this,privateChatManager,otherDbUsers);
            case IS_FRIEND_ASK_REQ:
                return new CenterFriendAskReqViewHolder(this.context, this,privateChatManager,otherDbUsers);
            case IS_FRIEND_SHIP_REQ:
                return new CenterFriendShipReqViewHolder(this.context, this,privateChatManager,otherDbUsers);
            case HEAD_VIEW:
                return new CenterHeaderViewHolder(this.context,getHeaderView(), this,privateChatManager,otherDbUsers,myDbUser);
            case LEFT_INPUTTING:
                return new LeftInputtingViewHolder(this.context,this,privateChatManager,otherDbUsers);
            case LEFT_EYES:
                return new LeftEyesViewHolder(this.context, this,privateChatManager,otherDbUsers);

            // Any type not listed here, as well as IS_CENTER_Tip, gets the tip holder, which takes
            // no user; for example, a message of type 22 shows as a tip.
            default:
            case IS_CENTER_Tip:
                return new CenterTipViewHolder(this.context, this,privateChatManager);
        }
    }

    /**
     * The header row is not bound. For other rows the position becomes a data index, and the
     * holder binds the message at that index and receives the index, not the adapter position.
     */
    @Override
    protected void convert(BaseRecyclerViewHolder holder, ChatMessage item, int position) {
        if(getItemViewType(position) == HEAD_VIEW) return;
        position = getRealPosition(position);
        holder.bind(getData().get(position),position);

        // Voice messages are recorded with their holder after binding; item is checked for null,
        // but getMessage() is then assumed non-null.
        if(item != null && item.getMessage().getContent() instanceof VoiceMessage){
            this.voiceWillPlayMap.put(item,holder);
        }
    }

    /**
     * The id is the position itself, so an item's id changes whenever rows are inserted above it,
     * for example by addTopDatas or by setting a header.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
