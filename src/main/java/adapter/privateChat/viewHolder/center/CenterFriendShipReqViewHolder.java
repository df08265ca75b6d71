/*
 * Shows a relationship request from the other user as a centered chat row with accept and reject
 * buttons. The constructor inflates the row layout, and ButterKnife then fills the annotated view
 * fields. Each bind call hands both buttons to shared listeners held by PrivateChatManager and
 * sets the other user's avatar. When the message content is an AffinityFriendRequestMessage, bind
 * also styles the row and its buttons from that message's relationship code through
 * FriendShipUtils.
 */
package adapter.privateChat.viewHolder.center;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;
import bean.rongYunBean.myMessage.AffinityFriendRequestMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

import network.ParserJson;

import util.FriendShipUtils;
import util.ImageUtil;

/**
 * 關係請求
 */
public class CenterFriendShipReqViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.ll_containerBg)
    public LinearLayout ll_containerBg;
    /**
     * The activity, adapter, chat manager and the other user's record are fixed at construction
     * and reused by every bind call.
     */
    Activity context;
    RVChatDetailAdapter rvChatDetailAdapter;
    PrivateChatManager privateChatManager;
    DBUser otherDbUsers;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.rl_accept)
    public RelativeLayout rl_accept;
    @BindView(R.id.tv_accept)
    public TextView tv_accept;
    @BindView(R.id.rl_headerBg)
    public RelativeLayout rl_headerBg;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.rl_reject)
    public RelativeLayout rl_reject;
    @BindView(R.id.iv_reject)
    public ImageView iv_reject;

    public CenterFriendShipReqViewHolder(Activity context, RVChatDetailAdapter
            rvChatDetailAdapter, PrivateChatManager privateChatManager, DBUser otherDbUsers) {
        // The layout is inflated with no parent and passed to the base holder together with the
        // activity. ButterKnife.bind runs last, on the itemView the base class holds, so the
        // annotated fields are null until the constructor finishes.
        super(LayoutInflater.from(context).inflate(R.layout
                .item_chat_center_friend_ship_req, null), context);
        this.context = context;
        this.otherDbUsers = otherDbUsers;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.privateChatManager = privateChatManager;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object o, int position) {
        final ChatMessage chatMessage = (ChatMessage) o;
        // The same listener objects from the manager serve every row. Each button is therefore
        // first passed to setTag with this row's position, user, holder and message, and only then
        // gets its listener.
        privateChatManager.setTag(iv_reject, position, otherDbUsers, this, chatMessage);
        privateChatManager.setTag(tv_accept, position, otherDbUsers, this, chatMessage);
        iv_reject.setOnClickListener(privateChatManager.tv_rejectShipOnClickListener);
        // The accept label is set on every bind from ParserJson.getValMap. The avatar below is
        // loaded only when its URL is non-empty; otherwise iv_head keeps whatever image it already
        // showed.
        tv_accept.setOnClickListener(privateChatManager.tv_acceptShipOnClickListener);

        //初始化
        tv_accept.setText(ParserJson.getValMap("accept"));
        //好友頭像
        if (!TextUtils.isEmpty(otherDbUsers.getUser_avatar()))
            ImageUtil.setHeader100(context, iv_head, otherDbUsers.getUser_avatar());


        // The message, its content and the content's type are each checked. For any other content,
        // the background, text and button images set in this block stay as they were before this
        // bind.
        if (chatMessage.getMessage() != null && chatMessage.getMessage().getContent() != null &&
                chatMessage.getMessage().getContent() instanceof AffinityFriendRequestMessage) {
            AffinityFriendRequestMessage affinityFriendRequestMessage = (AffinityFriendRequestMessage)
                    chatMessage.getMessage().getContent();

            // The row background drawable is chosen from the relationship code by FriendShipUtils.
            ll_containerBg.setBackgroundResource(FriendShipUtils.getInstance()
                    .getDrawablePicByCode(affinityFriendRequestMessage
                            .getRelationship_id()));


            // A text template is fetched via ParserJson.getValMap, and String.replace swaps every
            // "###" in it for the relationship name. For example, the template "A ### B" with the
            // name "N" gives "A N B".
            tv_content.setText(ParserJson.getValMap("i_want_to_build_a_\uff01").replace("###", FriendShipUtils.getInstance()
                    .getNameByCode(affinityFriendRequestMessage.getRelationship_id())));

            // The relationship code maps to a category, and the category picks a matching pair of
            // reject and accept images. NONE falls through to LOVER, so plain friendship uses the
            // lover images.
            switch (FriendShipUtils.getInstance().getSexEnumByCode(affinityFriendRequestMessage
                    .getRelationship_id())) {
                case NONE://一般朋友显示为情侣
                case LOVER:
                    rl_reject.setBackgroundResource(R.mipmap.ship_close_lover);
                    rl_accept.setBackgroundResource(R.mipmap.ship_accept_lover);
                    break;
                case CONFIDANTE:
                    rl_reject.setBackgroundResource(R.mipmap.ship_close_confidante);
                    rl_accept.setBackgroundResource(R.mipmap.ship_accept_confidante);
                    break;
                case CONFIDANT:
                    rl_reject.setBackgroundResource(R.mipmap.ship_close_confidant);
                    rl_accept.setBackgroundResource(R.mipmap.ship_accept_confidant);
                    break;
                case FATHER:
                    rl_reject.setBackgroundResource(R.mipmap.ship_close_father);
                    rl_accept.setBackgroundResource(R.mipmap.ship_accept_father);
                    break;
                // For any other category, both buttons keep the backgrounds they already had.
                default:
                    break;
            }
        }
    }
}
