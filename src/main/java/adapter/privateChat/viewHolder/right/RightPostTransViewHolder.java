/*
 * Fills one chat row in which the local user shares a post. bind casts the item to ChatMessage and
 * tags the avatar and the post card so the chat manager's shared listeners can act on this row.
 * After filling the avatar and sent time, it decodes the post JSON carried in the message content
 * with Gson. From that bean it chooses between a video layout and an image layout and sets the
 * click targets that open the post or the video. Finally it has the manager draw the send status.
 */
package adapter.privateChat.viewHolder.right;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;
import bean.PostTranspondMessageBean;
import bean.rongYunBean.myMessage.PostTranspondMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beltadex.R;

import network.ParserJson;

import util.ImageUtil;
import util.TextUtil;
import util.TimeUtils;

/**
 * 发送方 转发帖子
 */
public class RightPostTransViewHolder extends BaseRecyclerViewHolder {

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
    @BindView(R.id.ll_postTrans)
    public LinearLayout ll_postTrans;
    @BindView(R.id.ll_jump)
    public LinearLayout ll_jump;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_image)
    public LinearLayout ll_image;
    @BindView(R.id.img_post_image)
    public ImageView img_post_image;
    @BindView(R.id.tv_post_message)
    public TextView tv_post_message;
    @BindView(R.id.ll_video)
    public LinearLayout ll_video;
    @BindView(R.id.tv_post_video_message)
    public TextView tv_post_video_message;
    @BindView(R.id.fl_start_video)
    public FrameLayout fl_start_video;
    @BindView(R.id.img_post_video_image)
    public ImageView img_post_video_image;
    @BindView(R.id.iv_play)
    public ImageView iv_play;
    @BindView(R.id.iv_status)
    public ImageView iv_status;

    public RightPostTransViewHolder(Context context, RVChatDetailAdapter rvChatDetailAdapter, PrivateChatManager privateChatManager, DBUser rightDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_right_post_trans, null), context);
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
        privateChatManager.setTag(ll_postTrans, position, rightDbUser, this, chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        // The long-press listener is attached for every message, while the tap listener further
        // down depends on whether post data exists.
        ll_postTrans.setOnLongClickListener(privateChatManager.delnLongClickListener);
        if (rightDbUser != null && rightDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, rightDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, rightDbUser.getUser_level());
        } else {
            //没头像 默认头像
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }
        String time = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(time);
        // Assumes the content is a PostTranspondMessage. Other content types throw
        // ClassCastException, and null content throws NullPointerException on the next line.
        PostTranspondMessage postTranspondMessage = (PostTranspondMessage) chatMessage.getMessage().getContent();
        // When getPostTranspond() is null, the card's content is hidden and the uuid tag and
        // click listener on ll_postTrans are cleared.
        if (postTranspondMessage.getPostTranspond() != null) {
            // Malformed JSON makes Gson throw JsonSyntaxException, which propagates out of bind.
            // The UUID is then stored under tag_uuid_private on the same view that gets
            // toPostDetailActListener.
            PostTranspondMessageBean postTranspondMessageBean = new Gson().fromJson(postTranspondMessage.getPostTranspond(), PostTranspondMessageBean.class);
            ll_postTrans.setTag(R.id.tag_uuid_private, postTranspondMessageBean.getUUID());
            ll_postTrans.setOnClickListener(privateChatManager.toPostDetailActListener);
            // A non-empty video URL picks the video layout whatever the image URL is. For example,
            // an empty video URL with an image URL set makes ll_image and img_post_image visible
            // and hides ll_video, while both URLs empty shows only the title text.
            if (!TextUtil.isEmpty(postTranspondMessageBean.getPostTranspondVideoUrl())) {
                ll_image.setVisibility(View.GONE);
                ll_video.setVisibility(View.VISIBLE);
                // The cover image URL and the video URL travel on fl_start_video as separate tags
                // for toVideoViewActListener, and the cover also fills img_post_video_image.
                fl_start_video.setTag(R.id.tag_img_url_private, postTranspondMessageBean.getPostImage());
                fl_start_video.setTag(R.id.tag_video_url_private, postTranspondMessageBean.getPostTranspondVideoUrl());
                fl_start_video.setOnClickListener(privateChatManager.toVideoViewActListener);
                tv_post_video_message.setText(postTranspondMessageBean.getPostTitle());
                ImageUtil.setNorMalImage(img_post_video_image, postTranspondMessageBean.getPostImage());
            } else {
                // Both containers are set explicitly in each branch because a recycled holder may
                // still show the other layout from a previous message.
                ll_image.setVisibility(View.VISIBLE);
                ll_video.setVisibility(View.GONE);
                if (!TextUtil.isEmpty(postTranspondMessageBean.getPostImage())) {
                    img_post_image.setVisibility(View.VISIBLE);
                    ImageUtil.setNorMalImage(img_post_image, postTranspondMessageBean.getPostImage());
                } else {
                    img_post_image.setVisibility(View.GONE);
                }
                tv_post_message.setText(postTranspondMessageBean.getPostTitle());
            }
            // The heading is set only when post data exists; its text comes from
            // ParserJson.getValMap with this key.
            tv_title.setText(ParserJson.getValMap("i_shared_a_post_with_you！"));
        } else {
            ll_postTrans.setTag(R.id.tag_uuid_private, null);
            ll_postTrans.setOnClickListener(null);
            ll_image.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
        }
        // Runs on both branches, so the status icon is refreshed on every bind.
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }
}
