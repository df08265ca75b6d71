/*
 * Fills one chat row that shows a location sent by the local user. After the constructor inflates
 * the layout and binds the view fields, bind casts the item to ChatMessage. It tags the avatar and
 * the location text block so the chat manager's shared listeners can act on this row, and fills
 * the avatar and sent time. It then writes the place name from the message content, sets the map
 * thumbnail and has the manager draw the send status.
 */
package adapter.privateChat.viewHolder.right;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

import io.rong.message.LocationMessage;

import util.ImageUtil;
import util.TimeUtils;

/**
 * 发送方 位置
 */
public class RightLocationViewHolder extends BaseRecyclerViewHolder {

    RVChatDetailAdapter rvChatDetailAdapter;
    Context context;
    DBUser rightDbUser;
    PrivateChatManager privateChatManager;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.ll_locationTxtTip)
    public LinearLayout ll_locationTxtTip;
    @BindView(R.id.rl_locationContainer)
    public RelativeLayout rl_locationContainer;
    @BindView(R.id.iv_locationImg)
    public ImageView iv_locationImg;
    @BindView(R.id.tv_locationTitle)
    public TextView tv_locationTitle;
    @BindView(R.id.iv_status)
    public ImageView iv_status;

    public RightLocationViewHolder(Context context, RVChatDetailAdapter rvChatDetailAdapter, PrivateChatManager privateChatManager, DBUser rightDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_right_location, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.rightDbUser = rightDbUser;
        this.privateChatManager = privateChatManager;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object valueO, int position) {
        ChatMessage chatMessage = (ChatMessage) valueO;
        privateChatManager.setTag(iv_head, position, rightDbUser, this, chatMessage);
        privateChatManager.setTag(ll_locationTxtTip, position, rightDbUser, this, chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        // Long-press and tap both go to ll_locationTxtTip, not to the surrounding
        // rl_locationContainer, which is why ll_locationTxtTip is the view tagged above.
        ll_locationTxtTip.setOnLongClickListener(privateChatManager.delnLongClickListener);
        ll_locationTxtTip.setOnClickListener(privateChatManager.toLocationOnClickListener);
        // Without a user or avatar, the default icon is used and the level badge is not updated.
        if (rightDbUser != null && rightDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, rightDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, rightDbUser.getUser_level());
        } else {
            //没头像 默认头像
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }
        String time = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(time);
        // The cast assumes every item routed to this holder carries a LocationMessage; any other
        // content type throws ClassCastException here.
        LocationMessage locationMessage = (LocationMessage) chatMessage.getMessage().getContent();
        // Only non-null content updates the title and thumbnail; with null content both keep what
        // they already show.
        if (locationMessage != null) {
            tv_locationTitle.setText(locationMessage.getPoi());
            ImageUtil.setNorMalImage(iv_locationImg, R.mipmap.map_location);
        }
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }
}
