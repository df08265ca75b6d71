/*
 * Fills one incoming chat row that carries a shared user card. The constructor inflates the row
 * layout and lets ButterKnife fill the annotated view fields. bind then reads the sender from the
 * ChatMessage to set the avatar and level badge, formats the sent time, decodes the card's JSON
 * into ReqUserInfo to show its avatar and nickname, and asks GroupChatManager for the send-status
 * icon. Tap and long-press handling lives in listener objects owned by GroupChatManager and shared
 * by every row, so bind first passes this row's position, sender, holder and message to the
 * manager's setTag for each view those listeners are attached to.
 */
package com.beltadex.chatGroup.adapter.viewHolder.left;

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

public class LeftUserCenterViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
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
    /**
     * Sender of the message most recently bound; it is replaced on every bind, so it describes
     * only the current row.
     */
    DBUser leftDbUser;
    Context context;
    RVGroupChatDetailAdapter rvChatDetailAdapter;
    GroupChatManager privateChatManager;

    public LeftUserCenterViewHolder(Context context, RVGroupChatDetailAdapter rvChatDetailAdapter,
                                    GroupChatManager privateChatManager) {
        // The layout is inflated with no parent, so that itemView exists before ButterKnife.bind
        // runs against it below.
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_user_center_trans, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.privateChatManager = privateChatManager;
        // This must come after super so that itemView is already set; it assigns every @BindView
        // field through LeftUserCenterViewHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data, int position) {
        ChatMessage chatMessage = (ChatMessage) data;
        leftDbUser = chatMessage.getUser();
        // The tags are set before the shared listeners are attached, which is how one listener
        // instance can tell whose row and message were tapped or long-pressed.
        privateChatManager.setTag(iv_head, position, leftDbUser, this, chatMessage);
        privateChatManager.setTag(ll_userCTrans, position, leftDbUser, this, chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        ll_userCTrans.setOnLongClickListener(privateChatManager.userCenterLongClickListener);
        //设置头像
        if (leftDbUser != null && leftDbUser.getUser_avatar() != null) {
            // The level badge is set only when an avatar is present. Otherwise the default icon
            // and level 0 are used, and because the badge is written in both branches, a recycled
            // row does not keep the previous sender's level.
            ImageUtil.setHeader100(context, iv_head, leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, leftDbUser.getUser_level());
        } else {
            iv_head.setImageResource(R.mipmap.mine_user_icon);
            ImageUtil.setUserLevel(iv_userV, 0);
        }
        // 设置消息创建时间
        long time = chatMessage.getMessage().getSentTime();
        String timeStr = TimeUtils.getNewChatTime(time);
        tv_msgTime.setText(timeStr);
        // 个人名片
        UserCenterTranspondMessage userCenterTranspondMessage = (UserCenterTranspondMessage) chatMessage.getMessage().getContent();
        if (userCenterTranspondMessage != null) {
            Gson gson = new Gson();
            // The card arrives as a JSON string inside the custom message content. Gson returns
            // null for a null or empty string, and the next check replaces that with an empty
            // ReqUserInfo.
            ReqUserInfo reqUserInfo = gson.fromJson(userCenterTranspondMessage.getUserCenterTranspond(), ReqUserInfo.class);
            if (reqUserInfo == null) {
                reqUserInfo = new ReqUserInfo();
            }
            // The card owner's id is turned into text, so id 42 becomes "42", and it is stored
            // under tag_user_center_id_group for the click listener set on the next line.
            ll_userCTrans.setTag(R.id.tag_user_center_id_group, "" + reqUserInfo.getData().getUser_id());
            ll_userCTrans.setOnClickListener(privateChatManager.toUserCenterTransActListener);
            // The visibility is set in both branches so that recycled rows reset it. GONE rather
            // than INVISIBLE drops the image's space when the card has no avatar.
            if (!TextUtil.isEmpty(reqUserInfo.getData().getUser_avatar())) {
                iv_userCImage.setVisibility(View.VISIBLE);
                ImageUtil.setHeader100(iv_userCImage, reqUserInfo.getData().getUser_avatar());
            } else {
                iv_userCImage.setVisibility(View.GONE);
            }
            tv_userCMessage.setText(reqUserInfo.getData().getShowUser_nick_name());
            // The title comes from ParserJson's key lookup rather than from a string resource.
            tv_userCTitle.setText(ParserJson.getValMap("i_just_shared_a_name_card_with"));
        }
        // 设置发送状态
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }

}
