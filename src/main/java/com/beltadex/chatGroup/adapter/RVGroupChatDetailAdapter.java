package com.beltadex.chatGroup.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import base.BaseRecyclerViewAdapter;
import base.BaseRecyclerViewHolder;
import base.MyApplication;

import bean.ChatMessage;
import bean.DBUser;

import com.beltadex.chatGroup.adapter.viewHolder.center.CenterTipViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.left.LeftImgViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.left.LeftPostTransViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.left.LeftTextViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.left.LeftUserCenterViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.left.LeftVoiceViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.right.RightImgViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.right.RightPostTransViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.right.RightTextViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.right.RightUserCenterViewHolder;
import com.beltadex.chatGroup.adapter.viewHolder.right.RightVoiceViewHolder;

import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.HandlerMainThreadUtil;

public class RVGroupChatDetailAdapter extends BaseRecyclerViewAdapter<ChatMessage> {


    public static final int HEAD_VIEW = 19;
    //下面的是标记全聊界面展示
    public static final int LEFT_TEXT = 0;//左边的文本消息
    public static final int LEFT_IMG = 1;//左边的图片消息
    public static final int LEFT_VOICE = 2;//左边的语音消息
    public static final int LEFT_POST_TRANSMIT = 3;//左边的帖子转发
    public static final int LEFT_SERVICE_NOTIFY = 4;//左边的平台服务消息
    public static final int LEFT_USER_CENTER_TRANSMIT = 5;//左边用户主页转发
    public static final int LEFT_VOICE_VIDEO = 6;//左边粤视频
    public static final int LEFT_LOCATION = 7;//左边的位置信息

    public static final int RIGHT_TEXT=8;//右边的文本消息
    public static final int RIGHT_IMG = 9;//右边的图片消息
    public static final int RIGHT_VOICE=10;//右边的语音消息
    public static final int RIGHT_POST_TRANSMIT = 11;//右边的帖子转发
    public static final int RIGHT_USER_CENTER_TRANSMIT = 12;//右边用户主页转发
    public static final int RIGHT_VOICE_VIDEO = 13;//右边粤视频
    public static final int RIGHT_LOCATION = 14;//右边的位置信息

    public static final int IS_CENTER_Tip = 15;//中间提示语
    public static final int IS_FRIEND_REQ = 16;//添加好友
    public static final int IS_FRIEND_ASK_REQ = 17;//好友亲密值提升
    public static final int IS_FRIEND_SHIP_REQ =18;//亲友添加
    private Map<ChatMessage, BaseRecyclerViewHolder> voiceWillPlayMap = new HashMap<>();
    private HashMap<String, String> memberInfoMap = new HashMap<>();

    RVGroupHelper rvGroupHelper=new RVGroupHelper();

    Activity context;
    private DBUser myDbUser;
    View.OnClickListener onRetryClickListener;

    GroupChatManager groupChatManager;

    public HashMap<String, String> getMemberInfoMap() {
        return memberInfoMap;
    }

    public void setMemberInfoMap(HashMap<String, String> memberInfoMap) {
        this.memberInfoMap = memberInfoMap;
        notifyDataSetChanged();
    }

    public Map<ChatMessage, BaseRecyclerViewHolder> getVoiceWillPlayMap() {
        return voiceWillPlayMap;
    }

    public void setVoiceWillPlayMap(Map<ChatMessage, BaseRecyclerViewHolder> voiceWillPlayMap) {
        this.voiceWillPlayMap = voiceWillPlayMap;
    }

    public RVGroupChatDetailAdapter(List<ChatMessage> list, Activity context, View.OnClickListener onRetryClickListener) {
        super(context, list);
        this.context = context;
        this.myDbUser = MyApplication.getInstance().getUserForMe();
        this.onRetryClickListener = onRetryClickListener;
        groupChatManager = new GroupChatManager(context, this);
        groupChatManager.setListeners(onRetryClickListener);
        groupChatManager.setOnQuoteListener((GroupChatManager.OnQuoteListener) context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return -1;
    }

    private View mHeaderView;

    /**
     * 设置头布局
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        HandlerMainThreadUtil.getInstance().notifyRecycleAdapterData(RVGroupChatDetailAdapter.this);
    }

    /**
     * 获取HeaderView
     */
    public View getHeaderView() {
        return mHeaderView;
    }

    public void setDatas(List<ChatMessage> list) {
        List<ChatMessage> newList = new ArrayList<>();

        for (ChatMessage m : list) {
            newList.add(m);
        }

        for (ChatMessage m : getData()) {
            for (int i = 0; i < list.size(); i++) {
                if (m.getMessage().getMessageId() == list.get(i).getMessage().getMessageId()) {
                    newList.remove(list.get(i));
                }
            }
        }
        List<ChatMessage> messages = new ArrayList<>();
        for (ChatMessage chatMessage : newList) {
            if (chatMessage.getIsRead() == 0) {//只播放未读的
                if (chatMessage.getMessage().getContent() instanceof VoiceMessage) {//筛选语音
                    messages.add(chatMessage);
                }
            }
        }
        if(groupChatManager!=null){
            groupChatManager.setUpdateWillPlayList(messages);
        }
        setData(newList);
    }


    public void addDatas(List<ChatMessage> list) {
        List<ChatMessage> newList = new ArrayList<>();

        for (ChatMessage m : list) {
            newList.add(m);
        }

        for (ChatMessage m : getData()) {
            for (int i = 0; i < list.size(); i++) {
                if (m.getMessage().getMessageId() == list.get(i).getMessage().getMessageId()) {
                    newList.remove(list.get(i));
                }
            }
        }
        List<ChatMessage> messages = new ArrayList<>();
        for (ChatMessage chatMessage : newList) {
            if (chatMessage.getIsRead() == 0) {//只播放未读的
                if (chatMessage.getMessage().getContent() instanceof VoiceMessage) {//筛选语音
                    messages.add(chatMessage);
                }
            }
        }
        if(groupChatManager!=null){
            groupChatManager.getUpdateWillPlayList().addAll(messages);
        }
        // The list changes on the main thread together with its refresh, so a layout never
        // meets rows it was not told of.
        HandlerMainThreadUtil.getInstance().onMainThread(() -> {
            getData().addAll(newList);
            notifyDataSetChanged();
        });
    }

    public void addTopDatas(List<ChatMessage> list) {
        List<ChatMessage> newList = new ArrayList<>();

        for (ChatMessage m : list) {
            newList.add(m);
        }
        for (ChatMessage m : getData()) {
            for (int i = 0; i < list.size(); i++) {
                if (m.getMessage().getMessageId() == list.get(i).getMessage().getMessageId()) {
                    newList.remove(list.get(i));
                }
            }
        }
        List<ChatMessage> messages = new ArrayList<>();
        for (ChatMessage chatMessage : newList) {
            if (chatMessage.getIsRead() == 0) {//只播放未读的
                if (chatMessage.getMessage().getContent() instanceof VoiceMessage) {//筛选语音
                    messages.add(chatMessage);
                }
            }
        }
        if(groupChatManager!=null){
            groupChatManager.getUpdateWillPlayList().addAll(0,messages);
        }
        // The list changes on the main thread together with its refresh, so a layout never
        // meets rows it was not told of.
        HandlerMainThreadUtil.getInstance().onMainThread(() -> {
            getData().addAll(0, newList);
            notifyDataSetChanged();
        });
    }

    public List<ChatMessage> getDatas() {
        return getData();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return HEAD_VIEW;
        }
        if(mHeaderView!=null){
            position = position - 1;
        }
        return getData().get(position).getType();
    }

    public int getRealPosition(int position){
        if(mHeaderView!=null){
            position = position - 1;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return mHeaderView == null ? getData().size() : getData().size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected BaseRecyclerViewHolder getBaseViewHolder(View view, Context context, int viewType) {


        switch (viewType) {
            case LEFT_TEXT:
                return new LeftTextViewHolder(this.context, this,groupChatManager,rvGroupHelper);
            case LEFT_IMG:
                return new LeftImgViewHolder( this.context, this,groupChatManager,rvGroupHelper);
            case LEFT_VOICE:
                return new LeftVoiceViewHolder(this.context, this,groupChatManager,rvGroupHelper);
            case LEFT_POST_TRANSMIT:
                return new LeftPostTransViewHolder( this.context, this,groupChatManager);

            case LEFT_USER_CENTER_TRANSMIT:
                return new LeftUserCenterViewHolder(this.context, this,groupChatManager);


            case RIGHT_TEXT:
                return new RightTextViewHolder( this.context, this,groupChatManager,myDbUser,rvGroupHelper);
            case RIGHT_IMG:
                return new RightImgViewHolder(this.context, this,groupChatManager,myDbUser,rvGroupHelper);
            case RIGHT_VOICE:
                return new RightVoiceViewHolder(this.context, this,groupChatManager,myDbUser,rvGroupHelper);

            case RIGHT_POST_TRANSMIT:
                return new RightPostTransViewHolder(this.context, this,groupChatManager,myDbUser);

            case RIGHT_USER_CENTER_TRANSMIT:
                return new RightUserCenterViewHolder( this.context, this,groupChatManager,myDbUser);

        }


        return new CenterTipViewHolder(this.context, this,groupChatManager);
    }


    @Override
    protected void convert(BaseRecyclerViewHolder holder, ChatMessage message, int position) {
        if (getItemViewType(position) == HEAD_VIEW) {
            return;
        }
        int realPosition = getRealPosition(position);
        ChatMessage chatMessage = getData().get(realPosition);
        holder.bind(chatMessage, realPosition);
        holder.bind(chatMessage, memberInfoMap,position);

        if(message!=null){
            if(message.getMessage().getContent() instanceof VoiceMessage){
                voiceWillPlayMap.put(message,holder);
            }
        }

    }
}
