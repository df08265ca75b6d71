/*
 * Shows an image message from the other user as a left-side chat row with an avatar, a level
 * badge, the send time, the picture and a status icon. bind tags the avatar and picture views with
 * this row's data and attaches the manager's shared listeners for avatar tap, picture tap and
 * picture long press. The picture then comes from a per-holder map keyed by message id.
 */
package adapter.privateChat.viewHolder.left;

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

public class LeftImgViewHolder extends BaseRecyclerViewHolder {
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
    /**
     * Maps a message id to the picture URI used the first time this holder bound that message. The
     * map belongs to this holder alone, and entries are only added in the shown code.
     */
    Map<Integer, Uri> mapPicture = new HashMap<>();

    public LeftImgViewHolder(Context context, RVChatDetailAdapter
            rvChatDetailAdapter, PrivateChatManager privateChatManager, DBUser leftDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_img,
                null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.leftDbUser = leftDbUser;
        this.privateChatManager = privateChatManager;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object o, int position) {
        final ChatMessage chatMessage = (ChatMessage) o;
        privateChatManager.setTag(iv_head, position, leftDbUser, this, chatMessage);
        privateChatManager.setTag(iv_content, position, leftDbUser, this, chatMessage);
        // The picture view gets three listeners: a tap, a long press and the avatar's user
        // listener on iv_head. All three read their row from the tags set just above.
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        iv_content.setOnLongClickListener(privateChatManager.ivContentonLongClickListener);//长按
        iv_content.setOnClickListener(privateChatManager.openMLargePicClickListener);

        if (leftDbUser != null && leftDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, leftDbUser.getUser_level());
        } else
            iv_head.setImageResource(R.mipmap.mine_user_icon);

        // The sent time is formatted by TimeUtils.getNewChatTime. This line and the picture lines
        // below require getMessage() to be non-null.
        String timeTemY = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(timeTemY);

        //设置图片路径
        if (mapPicture.containsKey(chatMessage.getMessage().getMessageId())) {
            // When this holder has seen the id before, the stored URI is shown, so a later change
            // to that message's picture is not picked up. For example, the first bind of id 7
            // stores its URI, and any rebind of id 7 reuses it.
            ImageUtil.setNorMalImage(iv_content, mapPicture.get(chatMessage.getMessage()
                    .getMessageId()));
        } else {
            // On the first bind of this id, chatMessage.getPicture() is shown and recorded under
            // the id.
            ImageUtil.setNorMalImage(iv_content, chatMessage.getPicture());
            mapPicture.put(chatMessage.getMessage().getMessageId(), chatMessage.getPicture());
        }
        // The status icon is set by the manager from the message.
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }
}
