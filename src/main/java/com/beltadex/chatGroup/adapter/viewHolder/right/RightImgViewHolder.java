/*
 * Fills a recycled chat row that shows an image message, inflated from item_chat_right_img. The
 * constructor inflates the row and has ButterKnife fill the view fields. bind then casts the item
 * to ChatMessage and tags the head and content views with position, user, holder and message
 * through GroupChatManager. It attaches that manager's shared click and long-click listeners and
 * fills the nickname, avatar, time, picture and send status. Picture URIs are remembered per
 * holder by message id, so rebinding a message already seen reuses its first URI.
 */
package com.beltadex.chatGroup.adapter.viewHolder.right;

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

public class RightImgViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.tv_group_nike_name)
    TextView tvGroupNikeName;

    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.iv_content)
    public ImageView iv_content;
    @BindView(R.id.iv_status)
    public ImageView iv_status;

    Context context;
    RVGroupChatDetailAdapter rvChatDetailAdapter;
    DBUser rightDbUser;
    GroupChatManager privateChatManager;
    /**
     * Keyed by message id and holding the first Uri seen for that id on this holder instance. It
     * is only added to and never cleared, so it grows by one entry for each distinct message id
     * this holder binds.
     */
    Map<Integer, Uri> mapPicture = new HashMap<>();
    private RVGroupHelper rvGroupHelper;

    public RightImgViewHolder(Context context,
                              RVGroupChatDetailAdapter rvChatDetailAdapter,
                              GroupChatManager privateChatManager, DBUser rightDbUser, RVGroupHelper rvGroupHelper) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // a parent at inflate time.
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_right_img, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.rightDbUser = rightDbUser;
        this.privateChatManager = privateChatManager;
        this.rvGroupHelper = rvGroupHelper;
        // Must run after super has stored itemView. Until then every @BindView field is null.
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void bind(Object itemData, HashMap<String,String>groupMessageUserInfoList,int position) {

        ChatMessage message = (ChatMessage) itemData;
        // Tags are rewritten on every bind because a recycled holder's views then stand for a
        // different message and position.
        privateChatManager.setTag(iv_head, position, rightDbUser, this, message);
        privateChatManager.setTag(iv_content, position, rightDbUser, this, message);

        //头像点击
        iv_head.setOnClickListener(privateChatManager.toUserActListener);

        //对内容长按
        iv_content.setOnLongClickListener(privateChatManager.ivContentonLongClickListener);
        iv_content.setOnClickListener(privateChatManager.openMLargePicClickListener);

        // The helper gets the group user-info map and this row's user to fill the nickname view.
        rvGroupHelper.bind(tvGroupNikeName,groupMessageUserInfoList,rightDbUser);
        // The avatar and level badge are loaded only when both the user and its avatar are
        // non-null. Otherwise the head falls back to the default icon.
        if (rightDbUser != null && rightDbUser.getUser_avatar() != null) {
            //头像
            ImageUtil.setHeader100(context, iv_head, rightDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV,rightDbUser.getUser_level());
        } else {//游客头像
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }

        String timeStr = TimeUtils.getNewChatTime(message.getMessage().getSentTime());
        tv_msgTime.setText(timeStr);

        // A cache hit uses the stored Uri even if message.getPicture() now differs. For example,
        // if id 7 was first bound with URI a, a later bind of id 7 carrying URI b still shows a.
        if (mapPicture.containsKey(message.getMessage().getMessageId())) {
            ImageUtil.setNorMalImage(iv_content, mapPicture.get(message.getMessage().getMessageId()));
        } else {
            //渲染消息中的图片并缓存
            ImageUtil.setNorMalImage(iv_content, message.getPicture());
            mapPicture.put(message.getMessage().getMessageId(), message.getPicture());
        }
        //渲染状态
        privateChatManager.setMsgStatus(iv_status,message);
    }

}
