/*
 * Renders an incoming image message as a row in a group chat list. The constructor inflates the
 * row layout and lets ButterKnife fill the @BindView fields. bind() then tags the avatar and image
 * views with the row's position, sender, holder and message through the shared GroupChatManager,
 * and attaches that manager's click and long-click listeners. It also fills in the sender nickname
 * through RVGroupHelper, the avatar and level badge, the send time, the picture and the status
 * icon. mapPicture keeps the first picture Uri seen for each message id, for the life of this
 * holder.
 */
package com.beltadex.chatGroup.adapter.viewHolder.left;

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
import com.beltadex.chatGroup.adapter.GroupChatManager;
import com.beltadex.chatGroup.adapter.RVGroupChatDetailAdapter;
import com.beltadex.chatGroup.adapter.RVGroupHelper;

import java.util.HashMap;
import java.util.Map;

import util.ImageUtil;
import util.TimeUtils;

/**
 * Row holder for an incoming image message; it expects the adapter to call bind() with a
 * ChatMessage each time the row is shown.
 */
public class LeftImgViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.tv_group_nike_name)
    TextView tvGroupNikeName;
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.iv_status)
    public ImageView iv_status;
    @BindView(R.id.iv_content)
    public ImageView iv_content;
    /**
     * Maps message id to the first Uri shown for it. Nothing in this class removes entries, so the
     * map grows by one entry for each distinct message id this holder binds.
     */
    Map<Integer, Uri> mapPicture = new HashMap<>();
    /**
     * Sender of the message bound most recently; may be null, which the avatar branch handles.
     */
    DBUser leftDbUser;
    Context context;
    RVGroupChatDetailAdapter rvChatDetailAdapter;
    /**
     * Shared manager: it tags views, supplies the listeners reused by every row, and sets the
     * status icon.
     */
    GroupChatManager privateChatManager;
    private RVGroupHelper rvGroupHelper;

    public LeftImgViewHolder(Context context, RVGroupChatDetailAdapter rvChatDetailAdapter, GroupChatManager privateChatManager, RVGroupHelper rvGroupHelper) {
        // Inflating with a null parent means the root's layout_* attributes in the XML are not
        // applied at inflation time.
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_img, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.privateChatManager = privateChatManager;
        this.rvGroupHelper = rvGroupHelper;
        // Must run after super() so that itemView exists; until this call every @BindView field is
        // null.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object, HashMap<String, String> mapGroup, int position) {
        // The cast assumes the adapter sends only ChatMessage objects to this view type; anything
        // else throws ClassCastException.
        ChatMessage chatMessage = (ChatMessage) object;
        leftDbUser = chatMessage.getUser();
        // Tagging comes before the listeners are attached because the shared listeners receive
        // only the clicked View and must read the row's data from its tags.
        privateChatManager.setTag(iv_head, position, leftDbUser, this, chatMessage);
        privateChatManager.setTag(iv_content, position, leftDbUser, this, chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        iv_content.setOnLongClickListener(privateChatManager.ivContentonLongClickListener);

        iv_content.setOnClickListener(privateChatManager.openMLargePicClickListener);
        rvGroupHelper.bind(tvGroupNikeName, mapGroup, leftDbUser);

        // The level badge is set only in this branch. In the default-avatar branch iv_userV is
        // hidden.
        if (leftDbUser != null && leftDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, leftDbUser.getUser_level());
        } else {//头像为空时显示默认头像
            iv_head.setImageResource(R.mipmap.mine_user_icon);
            ImageUtil.setUserLevel(iv_userV, 0);
        }
        String timeNew = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(timeNew);
        // The first bind stores getPicture() under the message id, and later binds reuse that
        // stored Uri. Example: if message 7 is first bound with Uri A and later with picture B,
        // the row still shows A.
        if (mapPicture.containsKey(chatMessage.getMessage().getMessageId())) {
            ImageUtil.setNorMalImage(iv_content, mapPicture.get(chatMessage.getMessage().getMessageId()));
        } else {
            ImageUtil.setNorMalImage(iv_content, chatMessage.getPicture());
            mapPicture.put(chatMessage.getMessage().getMessageId(), chatMessage.getPicture());
        }
        // The status icon is derived from the message by the shared manager.
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }
}
