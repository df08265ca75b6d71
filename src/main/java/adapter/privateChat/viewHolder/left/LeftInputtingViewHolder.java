/*
 * Shows a left-side row saying the other user is typing, with an avatar, a level badge, a fixed
 * typing image in place of message content, and a status icon. bind tags the avatar and content
 * views with this row's data and attaches the manager's toUserActListener to the avatar. It then
 * fills the avatar, blanks the time, and lets the manager set the status icon.
 */
package adapter.privateChat.viewHolder.left;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

import util.ImageUtil;

/**
 * 对方正在输入
 */
public class LeftInputtingViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    Context context;
    RVChatDetailAdapter rvChatDetailAdapter;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.iv_content)
    public ImageView iv_content;
    @BindView(R.id.iv_status)
    public ImageView iv_status;

    DBUser leftDbUser;
    PrivateChatManager privateChatManager;

    public LeftInputtingViewHolder(Context context, RVChatDetailAdapter
            rvChatDetailAdapter, PrivateChatManager privateChatManager, DBUser leftDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_inputting, null),
                context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.leftDbUser = leftDbUser;
        this.privateChatManager = privateChatManager;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object o, int position) {
        ChatMessage chatMessage = (ChatMessage) o;
        // Both views get this row's position, user, holder and message, because the manager's
        // listener object is shared across rows.
        privateChatManager.setTag(iv_head, position, leftDbUser, this, chatMessage);
        privateChatManager.setTag(iv_content, position, leftDbUser, this, chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);

        // The avatar and level badge are set only when both the user record and its avatar URL are
        // non-null. Otherwise the default icon is shown and iv_userV keeps its earlier image.
        if (leftDbUser != null && leftDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, leftDbUser.getUser_level());
        } else
            iv_head.setImageResource(R.mipmap.mine_user_icon);

        // The time label is cleared instead of being taken from the message.
        tv_msgTime.setText("");

        // The content always shows the same typing drawable, whatever the message holds.
        ImageUtil.setNorMalImage(iv_content, R.mipmap.typing_inputting);
        // The status icon is set by the manager, which receives the whole message to decide it.
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }
}
