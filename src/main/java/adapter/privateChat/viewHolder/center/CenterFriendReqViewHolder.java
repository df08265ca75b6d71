/*
 * Shows a center chat row where the other user has followed this user, with that user's avatar, a
 * prompt, and reject and accept buttons. bind puts the position, the other user, this holder and
 * the message on both buttons through PrivateChatManager.setTag, then wires them to the manager's
 * reject and accept listeners. The texts come from ParserJson lookups by key.
 */
package adapter.privateChat.viewHolder.center;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

import network.ParserJson;

import util.ImageUtil;

public class CenterFriendReqViewHolder extends BaseRecyclerViewHolder {
    /**
     * Filled by ButterKnife.bind in the constructor through the generated binding; null again
     * after unbind.
     */
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.tv_reject)
    public TextView tv_reject;
    @BindView(R.id.tv_accept)
    public TextView tv_accept;
    @BindView(R.id.iv_head)
    public ImageView iv_head;

    Activity context;
    PrivateChatManager privateChatManager;
    DBUser otherDbUsers;
    RVChatDetailAdapter rvChatDetailAdapter;

    /**
     * Inflates the friend-request layout with no parent. ButterKnife.bind runs last, so the view
     * fields can be used only once the constructor returns.
     */
    public CenterFriendReqViewHolder(Activity context, RVChatDetailAdapter rvChatDetailAdapter, PrivateChatManager privateChatManager, DBUser otherDbUsers) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_center_friend_req,null),context);
        this.context = context;
        this.otherDbUsers = otherDbUsers;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.privateChatManager = privateChatManager;
        ButterKnife.bind(this,this.itemView);
    }

    @Override
    public void bind(Object item, int position) {
        ChatMessage chatMessage = (ChatMessage) item;
        // Both buttons get identical tags, so either button's tag holds this message, position and
        // holder.
        privateChatManager.setTag(tv_reject,position,otherDbUsers, CenterFriendReqViewHolder.this,chatMessage);
        privateChatManager.setTag(tv_accept,position,otherDbUsers, CenterFriendReqViewHolder.this,chatMessage);
        tv_reject.setOnClickListener(privateChatManager.tv_rejectOnClickListener);
        // Unlike the ask-request row, accept here goes to tv_acceptOnClickListener.
        tv_accept.setOnClickListener(privateChatManager.tv_acceptOnClickListener);

        tv_reject.setText(ParserJson.getValMap("dismiss"));
        tv_accept.setText(ParserJson.getValMap("accept"));
        // An empty avatar URL skips loading and leaves the image view unchanged.
        if(!TextUtils.isEmpty(otherDbUsers.getUser_avatar())){
            ImageUtil.setHeader100(context,iv_head,otherDbUsers.getUser_avatar());
        }

        // "###" in the looked-up text becomes the nickname wrapped in double quotes, for example
        // "X" for nickname X.
        tv_content.setText(ParserJson.getValMap("followed_you_follow_back").replace("###", "\"" + otherDbUsers.getShowUser_nick_name() + "\""));
    }
}
