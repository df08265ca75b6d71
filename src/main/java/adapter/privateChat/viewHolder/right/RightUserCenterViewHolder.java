/*
 * Renders an outgoing "shared name card" row. Like the other right-side holders, it takes the
 * adapter, the shared PrivateChatManager and the user on this side, inflates its own layout and
 * binds views with ButterKnife. bind first tags the avatar and the card container and attaches
 * manager-owned listeners. It then sets the avatar or a default icon and the sent time. Next it
 * parses the card's JSON payload into a ReqUserInfo to fill the card's picture, nickname and title
 * and to record the shared user's id for the card click. It ends with the send-status icon.
 */
package adapter.privateChat.viewHolder.right;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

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

import network.ParserJson;

import util.ImageUtil;
import util.TextUtil;
import util.TimeUtils;

public class RightUserCenterViewHolder extends BaseRecyclerViewHolder {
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

    Context context;
    RVChatDetailAdapter rvChatDetailAdapter;
    DBUser rightDbUser;
    PrivateChatManager privateChatManager;

    public RightUserCenterViewHolder(Context context, RVChatDetailAdapter rvChatDetailAdapter, PrivateChatManager privateChatManager, DBUser rightDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_right_user_center_trans, null),context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.rightDbUser = rightDbUser;
        this.privateChatManager = privateChatManager;
        butterknife.ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object, int position) {
        ChatMessage chatMessage = (ChatMessage) object;

        //设置点击事件
        privateChatManager.setTag(iv_head, position,rightDbUser,this,chatMessage);
        privateChatManager.setTag(ll_userCTrans, position,rightDbUser,this,chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        // A long press on the card uses the manager's delete listener, while a plain click is
        // attached further down only when the payload is present.
        ll_userCTrans.setOnLongClickListener(privateChatManager.delnLongClickListener);

        // The level badge is set only together with a known avatar; without one, only the default
        // icon is shown.
        if (rightDbUser != null && rightDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, rightDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, rightDbUser.getUser_level());
        }else{
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }

        String chatTime = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(chatTime);

        //设置分享名片信息
        UserCenterTranspondMessage userCenterTranspond = (UserCenterTranspondMessage) chatMessage.getMessage().getContent();
        // The message content is cast to UserCenterTranspondMessage just above, so the adapter
        // must route only that message type here, or the cast throws.
        if (userCenterTranspond != null) {
            Gson gs = new Gson();
            //接收文本 将文本转为bean 进行展示显示内容
            ReqUserInfo reqUserInfo = gs.fromJson(userCenterTranspond.getUserCenterTranspond(), ReqUserInfo.class);
            if (reqUserInfo == null) {
                // An empty ReqUserInfo replaces a null result, so the getData() calls below still
                // get an object to call on.
                reqUserInfo = new ReqUserInfo();
            }
            // The shared user's id is stored under its own tag key, apart from the tag set earlier
            // on this view. Appending "" turns it into a String whatever type getUser_id returns.
            ll_userCTrans.setTag(R.id.tag_user_center_id_private, reqUserInfo.getData().getUser_id() + "");
            ll_userCTrans.setOnClickListener(privateChatManager.toUserCenterTransActListener);
            //设置卡片图标样式
            if (!TextUtil.isEmpty(reqUserInfo.getData().getUser_avatar())) {
                iv_userCImage.setVisibility(View.VISIBLE);
                ImageUtil.setHeader100(iv_userCImage, reqUserInfo.getData().getUser_avatar());
            } else {
                iv_userCImage.setVisibility(View.GONE);
            }
            //设置卡片昵称
            tv_userCMessage.setText(reqUserInfo.getData().getShowUser_nick_name());
            //设置卡片文本
            tv_userCTitle.setText(ParserJson.getValMap("i_just_shared_a_name_card_with"));
        }

        //设置消息状态
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }


}
