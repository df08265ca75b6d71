/*
 * Fills one chat row that shows a picture sent by the local user. The constructor inflates the row
 * layout and binds its view fields. bind casts each item to ChatMessage and tags the avatar and
 * picture views so the chat manager's shared listeners can act on this row. It then loads the
 * avatar or a default icon, formats the sent time, shows the picture and asks the manager to draw
 * the send status.
 */
package adapter.privateChat.viewHolder.right;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

import java.util.HashMap;
import java.util.Map;

import util.ImageUtil;
import util.TimeUtils;

/**
 * 发送方 图片
 */
public class RightImgViewHolder extends BaseRecyclerViewHolder {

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
    @BindView(R.id.iv_content)
    public ImageView iv_content;
    /**
     * Per-holder cache from message id to the picture Uri first shown for that message. It
     * survives rebinding but is not shared with other holders.
     */
    Map<Integer, Uri> mapPicture = new HashMap<Integer, Uri>();
    @BindView(R.id.iv_status)
    public ImageView iv_status;

    public RightImgViewHolder(Context context, RVChatDetailAdapter rvChatDetailAdapter, PrivateChatManager privateChatManager, DBUser rightDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_right_img, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.rightDbUser = rightDbUser;
        this.privateChatManager = privateChatManager;
        // Needs itemView, so it must follow the super call; bind relies on the fields it fills.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object valueO, int position) {
        ChatMessage chatMessage = (ChatMessage) valueO;
        privateChatManager.setTag(iv_head, position, rightDbUser, this, chatMessage);
        privateChatManager.setTag(iv_content, position, rightDbUser, this, chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        iv_content.setOnLongClickListener(privateChatManager.ivContentonLongClickListener);
        iv_content.setOnClickListener(privateChatManager.openMLargePicClickListener);
        // The level badge is set only when an avatar exists. Without a user or avatar, the default
        // icon is shown and iv_userV is left as it was.
        if (rightDbUser != null && rightDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, rightDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, rightDbUser.getUser_level());
        } else {
            //没头像 默认头像
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }
        String time = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(time);
        // Once a message id is cached, later binds of that message show the cached Uri instead of
        // re-reading getPicture(). So message 7 keeps its first Uri even if its picture changes.
        if (mapPicture.containsKey(chatMessage.getMessage().getMessageId())) {
            ImageUtil.setNorMalImage(iv_content, mapPicture.get(chatMessage.getMessage().getMessageId()));
        } else {
            ImageUtil.setNorMalImage(iv_content, chatMessage.getPicture());
            mapPicture.put(chatMessage.getMessage().getMessageId(), chatMessage.getPicture());
        }
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }
}
