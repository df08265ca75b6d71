/*
 * Renders one incoming message that shares a post. After the common avatar and time setup, the
 * post payload, a JSON string, is parsed with Gson and shown as either a video card or an
 * image-and-title card; the status icon is set last. Clicks go to listeners owned by
 * PrivateChatManager, and this code puts their data on the views as tags: the post UUID on the
 * card, the image and video URLs on the play frame. Holders are recycled, so each branch sets the
 * visibility of both cards, and the no-payload branch also clears the card's tag and listener.
 */
package adapter.privateChat.viewHolder.left;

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
     * Assigned once in the constructor; leftDbUser may be null.
     */
    Context context;
    RVChatDetailAdapter rvChatDetailAdapter;
    DBUser leftDbUser;
    PrivateChatManager privateChatManager;

    public LeftPostTransViewHolder(Context context, RVChatDetailAdapter adapter, PrivateChatManager privateChatManager, DBUser leftDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_post_trans, null), context);
        this.context = context;
        rvChatDetailAdapter = adapter;
        this.leftDbUser = leftDbUser;
        this.privateChatManager = privateChatManager;
        // Fills the @BindView fields from itemView; they are null before this call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data,int position) {
        ChatMessage chatMessage = (ChatMessage) data;
        // Avatar and card are tagged through the manager before its shared listeners are attached;
        // the card's click listener is chosen further down, depending on the payload.
        privateChatManager.setTag(iv_head,position,leftDbUser,this,chatMessage);
        privateChatManager.setTag(ll_postTrans,position,leftDbUser,this,chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        ll_postTrans.setOnLongClickListener(privateChatManager.delnLongClickListener);

        // A null user or avatar falls back to the default icon without touching the level badge.
        if (leftDbUser == null || leftDbUser.getUser_avatar() == null) {
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        } else {
            ImageUtil.setHeader100(context, iv_head, leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV,leftDbUser.getUser_level());
        }
        String chatTimeValue = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(chatTimeValue);
        // Content must be a PostTranspondMessage, otherwise the cast throws.
        PostTranspondMessage postTranspondMessage = ((PostTranspondMessage) chatMessage.getMessage().getContent());
        if (postTranspondMessage.getPostTranspond() != null) {
            String messageTransValue = postTranspondMessage.getPostTranspond();
            Gson gson = new Gson();
            // The payload is parsed anew on every bind.
            PostTranspondMessageBean postTranspondMessageBean = gson.fromJson(messageTransValue, PostTranspondMessageBean.class);

            // The UUID travels on the card itself under tag_uuid_private, since a click listener
            // receives only the clicked view.
            ll_postTrans.setTag(R.id.tag_uuid_private,postTranspondMessageBean.getUUID());
            ll_postTrans.setOnClickListener(privateChatManager.toPostDetailActListener);

            // A non-empty video URL picks the video card even when an image exists. For example,
            // video 'a.mp4' with image 'b.jpg' shows the video card with b.jpg as its thumbnail,
            // and both URLs are tagged on the play frame.
            if (!TextUtil.isEmpty(postTranspondMessageBean.getPostTranspondVideoUrl())) {
                ll_image.setVisibility(View.GONE);
                ll_video.setVisibility(View.VISIBLE);
                fl_start_video.setTag(R.id.tag_img_url_private,postTranspondMessageBean.getPostImage());
                fl_start_video.setTag(R.id.tag_video_url_private,postTranspondMessageBean.getPostTranspondVideoUrl());
                fl_start_video.setOnClickListener(privateChatManager.toVideoViewActListener);

                tv_post_video_message.setText(postTranspondMessageBean.getPostTitle());
                ImageUtil.setNorMalImage(img_post_video_image, postTranspondMessageBean.getPostImage());
            } else {
                ll_image.setVisibility(View.VISIBLE);
                ll_video.setVisibility(View.GONE);
                // Without an image the picture view is hidden so the title stands alone; it is set
                // visible again whenever an image is present, because this holder may have hidden
                // it for an earlier row.
                if (!TextUtil.isEmpty(postTranspondMessageBean.getPostImage())) {
                    img_post_image.setVisibility(View.VISIBLE);
                    ImageUtil.setNorMalImage(img_post_image, postTranspondMessageBean.getPostImage());
                } else {
                    img_post_image.setVisibility(View.GONE);
                }
                tv_post_message.setText(postTranspondMessageBean.getPostTitle());
            }
            tv_title.setText(ParserJson.getValMap("i_shared_a_post_with_you！"));
        } else {
            // Clearing the tag and listener keeps a recycled holder from opening the post of the
            // row it showed before.
            ll_postTrans.setTag(R.id.tag_uuid_private, null);
            ll_postTrans.setOnClickListener(null);
            ll_image.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
        }
        privateChatManager.setMsgStatus(iv_status,chatMessage);
    }
}
