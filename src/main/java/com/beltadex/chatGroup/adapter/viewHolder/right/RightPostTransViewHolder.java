/*
 * Fills a recycled chat row for a forwarded post, inflated from item_chat_right_post_trans. The
 * constructor inflates and binds the views. bind tags the head and post container through
 * GroupChatManager, attaches its listeners, and fills avatar, time and status. It also parses the
 * message content's JSON payload into a PostTranspondMessageBean and chooses between a video
 * layout and an image layout. Unlike the other row holders, bind takes no group user-info map and
 * sets no nickname.
 */
package com.beltadex.chatGroup.adapter.viewHolder.right;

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

public class RightPostTransViewHolder   extends BaseRecyclerViewHolder {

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

    Context context;
    RVGroupChatDetailAdapter rvChatDetailAdapter;
    DBUser rightDbUser;
    /**
     * Supplies the shared listeners and the tagging and status helpers. Those listeners identify
     * the row from the tags set in bind.
     */
    GroupChatManager privateChatManager;

    public RightPostTransViewHolder(Context context,
                                RVGroupChatDetailAdapter rvChatDetailAdapter,
                                GroupChatManager privateChatManager, DBUser rightDbUser) {
        // A null parent is passed, so the root's layout params are not resolved against a parent
        // at inflate time.
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_right_post_trans, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.rightDbUser = rightDbUser;
        this.privateChatManager = privateChatManager;
        // Must follow super, which supplies itemView. Until then the view fields are null.
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void bind(Object itemData, int position) {

        ChatMessage message = (ChatMessage) itemData;
        privateChatManager.setTag(iv_head, position, rightDbUser, this, message);
        // ll_postTrans is tagged here and gets its click listener further down only when a post
        // payload exists.
        privateChatManager.setTag(ll_postTrans, position, rightDbUser, this, message);

        //头像点击
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        //对内容长按
        ll_postTrans.setOnLongClickListener(privateChatManager.postLongClickListener);
        if (rightDbUser != null && rightDbUser.getUser_avatar() != null) {
            //头像
            ImageUtil.setHeader100(context, iv_head, rightDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV,rightDbUser.getUser_level());
        } else {//游客头像
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }

        String timeStr = TimeUtils.getNewChatTime(message.getMessage().getSentTime());
        tv_msgTime.setText(timeStr);

        // The cast requires the adapter to route only PostTranspondMessage content to this holder.
        // Any other content type throws ClassCastException.
        PostTranspondMessage postTranspondMessage = (PostTranspondMessage) message.getMessage().getContent();
        //设置发送帖子的内容
        if (postTranspondMessage.getPostTranspond() != null) {
            // A new Gson is built on each bind. The JSON string is mapped onto the bean's fields
            // by name.
            Gson gson = new Gson();
            PostTranspondMessageBean postTranspondMessageBean = gson.fromJson(postTranspondMessage.getPostTranspond(), PostTranspondMessageBean.class);
            // The post UUID is stored under tag_uuid_group on the container, next to the click
            // listener that opens the post.
            ll_postTrans.setTag(R.id.tag_uuid_group,postTranspondMessageBean.getUUID());
            ll_postTrans.setOnClickListener(privateChatManager.toPostDetailActListener);
            // A non-empty video URL selects the video layout. Otherwise the image layout is used.
            // For example, video URL "" with a non-empty post image shows ll_image with
            // img_post_image visible.
            if (!TextUtil.isEmpty(postTranspondMessageBean.getPostTranspondVideoUrl())) {
                ll_image.setVisibility(View.GONE);
                ll_video.setVisibility(View.VISIBLE);
                // The cover image and video URL go onto fl_start_video under their own tag keys
                // for toVideoViewActListener.
                fl_start_video.setTag(R.id.tag_img_url_group,postTranspondMessageBean.getPostImage());
                fl_start_video.setTag(R.id.tag_video_url_group,postTranspondMessageBean.getPostTranspondVideoUrl());
                fl_start_video.setOnClickListener(privateChatManager.toVideoViewActListener);
                tv_post_video_message.setText(postTranspondMessageBean.getPostTitle());
                ImageUtil.setNorMalImage(img_post_video_image,postTranspondMessageBean.getPostImage());
            } else {
                ll_image.setVisibility(View.VISIBLE);
                ll_video.setVisibility(View.GONE);
                // Visibility is set in both branches because a recycled row may still show a
                // previous post's image.
                if(!TextUtil.isEmpty(postTranspondMessageBean.getPostImage())){
                    img_post_image.setVisibility(View.VISIBLE);
                    ImageUtil.setNorMalImage(img_post_image,postTranspondMessageBean.getPostImage());
                }else{
                    img_post_image.setVisibility(View.GONE);
                }
                tv_post_message.setText(postTranspondMessageBean.getPostTitle());
            }
            // The header text is looked up by key in ParserJson's localized string map.
            tv_title.setText(ParserJson.getValMap("i_shared_a_post_with_you！"));
        } else {
            // With no payload, the UUID tag and click listener are cleared, so a recycled row
            // cannot open the previously bound post. Both content layouts are hidden.
            ll_postTrans.setTag(R.id.tag_uuid_group, null);
            ll_postTrans.setOnClickListener(null);
            ll_image.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
        }

        //渲染状态
        privateChatManager.setMsgStatus(iv_status,message);
    }

}
