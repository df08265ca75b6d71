/*
 * Draws an outgoing chat row that shares another user's card. The constructor inflates the
 * right-side layout and binds its views. After that, bind fills the row from a ChatMessage: the
 * sender's avatar, level badge, time and send status come from rightDbUser and the message. The
 * card's avatar, nickname and target user id come from a JSON string in the message content,
 * parsed into ReqUserInfo. Clicks and long-clicks go to listeners shared by all rows in
 * GroupChatManager, which read back the data that setTag attached to each view beforehand.
 */
package com.beltadex.chatGroup.adapter.viewHolder.right;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;
import bean.ReqUserInfo;
import bean.rongYunBean.myMessage.UserCenterTranspondMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beltadex.R;
import com.beltadex.chatGroup.adapter.GroupChatManager;
import com.beltadex.chatGroup.adapter.RVGroupChatDetailAdapter;

import network.ParserJson;

import util.ImageUtil;
import util.TextUtil;
import util.TimeUtils;

public class RightUserCenterViewHolder extends BaseRecyclerViewHolder{
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.iv_status)
    public ImageView iv_status;

    @BindView(R.id.ll_userCTrans)
    public LinearLayout ll_userCTrans;
    @BindView(R.id.ll_userCJump)
    public LinearLayout ll_userCJump;
    @BindView(R.id.tv_userCTitle)
    public TextView tv_userCTitle;
    @BindView(R.id.ll_userCImage)
    public LinearLayout ll_userCImage;
    @BindView(R.id.iv_userCImage)
    public ImageView iv_userCImage;
    @BindView(R.id.tv_userCMessage)
    public TextView tv_userCMessage;

    Context  context;
    RVGroupChatDetailAdapter rvChatDetailAdapter;
    GroupChatManager privateChatManager;
    DBUser rightDbUser;

    public RightUserCenterViewHolder(Context context, RVGroupChatDetailAdapter rvChatDetailAdapter, GroupChatManager privateChatManager, DBUser rightDbUser){
        // Passing a null parent to inflate means the root element's layout attributes get no
        // parent to resolve against.
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_right_user_center_trans, null), context);
        this.context  =  context;
        this.rvChatDetailAdapter  =  rvChatDetailAdapter;
        this.rightDbUser = rightDbUser;
        this.privateChatManager  =  privateChatManager;
        // Binding must follow inflation, because views are looked up inside itemView; until this
        // call every @BindView field is null.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object, int position){
        final ChatMessage chatMessage=(ChatMessage) object;
        // The tags are set before the listeners because one listener instance serves every row,
        // and it can only tell which message and position was tapped from these tags.
        privateChatManager.setTag(iv_head, position, rightDbUser, this, chatMessage);
        privateChatManager.setTag(ll_userCTrans, position, rightDbUser, this, chatMessage);

        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        ll_userCTrans.setOnLongClickListener(privateChatManager.userCenterLongClickListener);

        // The avatar and level badge are set only when an avatar URL exists; otherwise the row
        // falls back to the default user icon.
        if(rightDbUser!=null&&rightDbUser.getUser_avatar()!=null){
            ImageUtil.setHeader100(context, iv_head, rightDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, rightDbUser.getUser_level());
        }else{
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }

        String showNewTime=TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(showNewTime);

        // The cast assumes the adapter routes only messages whose content is
        // UserCenterTranspondMessage to this holder; any other content type throws
        // ClassCastException.
        UserCenterTranspondMessage content= (UserCenterTranspondMessage) chatMessage.getMessage().getContent();
        if(content!=null){
            // Gson returns null for null or empty JSON, so the fallback below gives an empty
            // ReqUserInfo instead of a null reference.
            ReqUserInfo object1= new Gson().fromJson(content.getUserCenterTranspond(), ReqUserInfo.class);
            if(object1==null){
                object1=new ReqUserInfo();
            }
            // The id is stored as text under a dedicated tag key so that
            // toUserCenterTransActListener can open that user's page; concatenating with an empty
            // string turns 42 into "42".
            ll_userCTrans.setTag(R.id.tag_user_center_id_group, object1.getData().getUser_id()+"");
            ll_userCTrans.setOnClickListener(privateChatManager.toUserCenterTransActListener);
            // The image is hidden when there is no avatar, so a recycled row does not keep showing
            // a previous card's picture.
            if(!TextUtil.isEmpty(object1.getData().getUser_avatar())){
                iv_userCImage.setVisibility(View.VISIBLE);
                ImageUtil.setHeader100(iv_userCImage, object1.getData().getUser_avatar());
            }else{
                iv_userCImage.setVisibility(View.GONE);
            }
            tv_userCMessage.setText(object1.getData().getShowUser_nick_name());
            // The title text comes from ParserJson's key-to-text map, not from Android string
            // resources.
            tv_userCTitle.setText(ParserJson.getValMap("i_just_shared_a_name_card_with"));

        }
        privateChatManager.setMsgStatus(iv_status, chatMessage);

    }
}
