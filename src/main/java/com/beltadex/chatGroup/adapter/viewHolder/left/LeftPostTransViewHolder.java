/*
 * Renders an incoming "shared post" card in a chat list. bind() tags the avatar and card for
 * GroupChatManager's listeners, sets the avatar, level badge and send time, and then reads the
 * message content as a PostTranspondMessage. The message carries the post as a JSON string, which
 * Gson parses into a PostTranspondMessageBean. A non-empty video URL selects the video layout;
 * otherwise the image-and-text layout is used. The post UUID and the image and video URLs are
 * stored as keyed view tags, because the shared listeners receive only the clicked View. Each
 * branch sets the visibility of both ll_image and ll_video, so a recycled holder shows no stale
 * layout.
 */
package com.beltadex.chatGroup.adapter.viewHolder.left;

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
import com.beltadex.chatGroup.adapter.GroupChatManager;
import com.beltadex.chatGroup.adapter.RVGroupChatDetailAdapter;

import network.ParserJson;

import util.ImageUtil;
import util.TextUtil;
import util.TimeUtils;

public class LeftPostTransViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.iv_status)
    public ImageView iv_status;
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
    /**
     * Sender of the message bound most recently; may be null.
     */
    DBUser leftDbUser;

    Context context;
    RVGroupChatDetailAdapter rvChatDetailAdapter;
    GroupChatManager privateChatManager;

    /**
     * Unlike the other holders, this one takes no RVGroupHelper and has no nickname view.
     */
    public LeftPostTransViewHolder(Context context, RVGroupChatDetailAdapter rvChatDetailAdapter, GroupChatManager privateChatManager) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_post_trans, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.privateChatManager = privateChatManager;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object, int position) {
        ChatMessage chatMessage = (ChatMessage) object;
        leftDbUser = chatMessage.getUser();
        privateChatManager.setTag(iv_head, position, leftDbUser, this, chatMessage);
        // The card carries the same row tags as the avatar, so the shared long-click listener can
        // find the message behind it.
        privateChatManager.setTag(ll_postTrans, position, leftDbUser, this, chatMessage);

        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        ll_postTrans.setOnLongClickListener(privateChatManager.postLongClickListener);
        // Without an avatar, the default icon is shown and the level badge is set with level 0.
        if (leftDbUser != null && leftDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, leftDbUser.getUser_level());
        } else {//头像为空时显示默认头像
            iv_head.setImageResource(R.mipmap.mine_user_icon);
            ImageUtil.setUserLevel(iv_userV, 0);
        }
        String timeNew = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(timeNew);
        // The cast assumes the content of this row type is always a PostTranspondMessage; any
        // other content throws ClassCastException.
        PostTranspondMessage postTranspondMessage = (PostTranspondMessage) chatMessage.getMessage().getContent();
        // With a null payload the card's post UUID and click listener are cleared and both layouts
        // are hidden; the title is left as is.
        if (postTranspondMessage.getPostTranspond() != null) {
            // Malformed JSON makes Gson throw here, which aborts the rest of bind(), including the
            // status icon.
            PostTranspondMessageBean postTranspondMessageBean = new Gson().fromJson(postTranspondMessage.getPostTranspond(), PostTranspondMessageBean.class);
            // The post UUID is stored under a keyed tag so the detail listener can open the post
            // from the card view alone.
            ll_postTrans.setTag(R.id.tag_uuid_group, postTranspondMessageBean.getUUID());
            ll_postTrans.setOnClickListener(privateChatManager.toPostDetailActListener);
            // A video URL wins over an image. For example, an empty video URL with a non-empty
            // image gives the image layout with img_post_image visible; a non-empty video URL
            // gives the video layout whatever the image field holds.
            if (!TextUtil.isEmpty(postTranspondMessageBean.getPostTranspondVideoUrl())) {//视频
                ll_image.setVisibility(View.GONE);
                ll_video.setVisibility(View.VISIBLE);
                // The cover and video URLs are stored on the play frame, the view that receives
                // the click, because an OnClickListener gets only that View.
                fl_start_video.setTag(R.id.tag_img_url_group, postTranspondMessageBean.getPostImage());
                fl_start_video.setTag(R.id.tag_video_url_group, postTranspondMessageBean.getPostTranspondVideoUrl());
                fl_start_video.setOnClickListener(privateChatManager.toVideoViewActListener);
                tv_post_video_message.setText(postTranspondMessageBean.getPostTitle());
                ImageUtil.setNorMalImage(img_post_video_image, postTranspondMessageBean.getPostImage());
            } else {
                ll_image.setVisibility(View.VISIBLE);
                ll_video.setVisibility(View.GONE);
                // When the post has no image, the image view is hidden so the row collapses to
                // text only.
                if (!TextUtil.isEmpty(postTranspondMessageBean.getPostImage())) {
                    img_post_image.setVisibility(View.VISIBLE);
                    ImageUtil.setNorMalImage(img_post_image, postTranspondMessageBean.getPostImage());
                } else {
                    img_post_image.setVisibility(View.GONE);
                }
                tv_post_message.setText(postTranspondMessageBean.getPostTitle());//帖子内容
            }
            // The localized title is set only here, so a row whose payload is null keeps the title
            // from its previous bind.
            tv_title.setText(ParserJson.getValMap("i_shared_a_post_with_you！"));
        } else {
            // Clearing matters because a recycled holder may still carry the UUID and listener of
            // a post it showed earlier.
            ll_postTrans.setTag(R.id.tag_uuid_group, null);
            ll_postTrans.setOnClickListener(null);
            ll_image.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
        }
        // The status icon is set on every path, after the card content.
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }
}
