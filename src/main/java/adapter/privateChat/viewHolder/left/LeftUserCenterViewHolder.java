/*
 * Shows an incoming shared-profile card: the sender's avatar and time, plus a card with another
 * user's avatar, nickname and a fixed caption. The card's data comes from JSON carried in the
 * message. The constructor inflates and binds the layout. bind sets tags and manager-owned
 * listeners, then parses the payload with Gson into ReqUserInfo and fills the card. A tap on the
 * card goes to the manager's toUserCenterTransActListener, which can read the shared user's id
 * from a keyed tag on the card.
 */
package adapter.privateChat.viewHolder.left;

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

public class LeftUserCenterViewHolder extends BaseRecyclerViewHolder {

    Context context;
    RVChatDetailAdapter rvChatDetailAdapter;
    DBUser leftDbUser;
    PrivateChatManager privateChatManager;

    public LeftUserCenterViewHolder(Context context,
                                    RVChatDetailAdapter rvChatDetailAdapter,
                                    PrivateChatManager privateChatManager,
                                    DBUser leftDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_user_center_trans,null),context);
        this.context=context;
        this.rvChatDetailAdapter=rvChatDetailAdapter;
        this.leftDbUser=leftDbUser;
        this.privateChatManager=privateChatManager;
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bind(Object o, int position) {
        ChatMessage chatMessage= (ChatMessage) o;

        privateChatManager.setTag(iv_head,position, leftDbUser,this,chatMessage);
        // The card gets the same position, user and message tag as the head, so the manager's
        // long-click handler can tell which message was pressed.
        privateChatManager.setTag(ll_userCTrans,position,leftDbUser,this,chatMessage);

        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        ll_userCTrans.setOnLongClickListener(privateChatManager.delnLongClickListener);

        if(leftDbUser!=null&&leftDbUser.getUser_avatar()!=null){
            ImageUtil.setHeader100(context,iv_head,leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV,leftDbUser.getUser_level());
        }else{
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }

        //时间
        String timeStr=TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(timeStr);

        // The cast throws ClassCastException for any other content type, so this holder must
        // receive only messages of this kind. Null content leaves the card fields untouched.
        UserCenterTranspondMessage userCenterTranspondMessage= (UserCenterTranspondMessage) chatMessage.getMessage().getContent();
        if(userCenterTranspondMessage!=null){
            // Gson.fromJson returns null for a null or empty JSON string, which is why the empty
            // ReqUserInfo fallback follows.
            ReqUserInfo reqUserInfo =new Gson().fromJson(userCenterTranspondMessage.getUserCenterTranspond(), ReqUserInfo.class);
            if(reqUserInfo==null){
                reqUserInfo =new ReqUserInfo();
            }
            // The shared user's id is stored under its own tag key as a String built by
            // concatenation; an id of 42 becomes "42".
            ll_userCTrans.setTag(R.id.tag_user_center_id_private,reqUserInfo.getData().getUser_id()+"");
            ll_userCTrans.setOnClickListener(privateChatManager.toUserCenterTransActListener);

            // With no avatar URL, the image view is hidden so no picture from a reused row shows;
            // otherwise the 100-size header loader draws it.
            if(!TextUtil.isEmpty(reqUserInfo.getData().getUser_avatar())){
                iv_userCImage.setVisibility(View.VISIBLE);
                ImageUtil.setHeader100(iv_userCImage,reqUserInfo.getData().getUser_avatar());
            }else{
                iv_userCImage.setVisibility(View.GONE);
            }
            tv_userCMessage.setText(reqUserInfo.getData().getShowUser_nick_name());
            // The caption is a localized string looked up by key; it does not depend on the
            // message.
            tv_userCTitle.setText(ParserJson.getValMap("i_just_shared_a_name_card_with"));
        }
        privateChatManager.setMsgStatus(iv_status,chatMessage);
    }

    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.iv_status)
    public ImageView iv_status;
    //用户自定义推送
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

}
