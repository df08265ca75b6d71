package com.beltadex.chatGroup.adapter.viewHolder.left;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.beltadex.voice.view.DragPointView;

import java.util.HashMap;

import util.ImageUtil;
import util.L;
import util.TimeUtils;

/**
 * Chat row for a voice message in group chat. The bubble width grows with the clip length, and an
 * unread clip shows a red dot.
 */
public class LeftVoiceViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;

    @BindView(R.id.ll_voiceContainer)
    public LinearLayout ll_voiceContainer;
    @BindView(R.id.ll_recorderContainer)
    public LinearLayout ll_recorderContainer;
    @BindView(R.id.view_recorderAnim)
    public View view_recorderAnim;
    @BindView(R.id.tv_recorderTime)
    public TextView tv_recorderTime;
    @BindView(R.id.dpv_btn)
    public DragPointView dpv_btn;
    @BindView(R.id.iv_status)
    public ImageView iv_status;
    @BindView(R.id.tv_group_nike_name)
    TextView tvGroupNikeName;

    Context context;
    DBUser leftDbUser;
    private RVGroupHelper rvGroupHelper;
    RVGroupChatDetailAdapter rvChatDetailAdapter;
    GroupChatManager privateChatManager;

    // 语音的最大宽度
    int mMaxItemWidth;
    // 语音的最小宽度
    int mMinItemWidth;

    public LeftVoiceViewHolder(Context context, RVGroupChatDetailAdapter rvChatDetailAdapter,
                               GroupChatManager privateChatManager, RVGroupHelper rvGroupHelper) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_voice, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.privateChatManager = privateChatManager;
        this.rvGroupHelper = rvGroupHelper;
        // Bubble widths come from the screen width once per holder. For example, 1080 px gives a
        // maximum of 648 px (60%) and a minimum of 162 px (15%).
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.6f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.15f);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data, HashMap<String, String> userMap, int position) {
        ChatMessage chatMessage = (ChatMessage) data;
        leftDbUser = chatMessage.getUser();
        // The listeners are shared by the manager and read the row's data from these tags, so the
        // tags must be set first.
        privateChatManager.setTag(iv_head, position, leftDbUser, this, chatMessage);
        privateChatManager.setTag(ll_voiceContainer, position, leftDbUser, this, chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        ll_voiceContainer.setOnLongClickListener(privateChatManager.voiceLongClickListener);
        ll_voiceContainer.setOnClickListener(privateChatManager.voiceOnClickListener);
        rvGroupHelper.bind(tvGroupNikeName, userMap, leftDbUser);
        //设置头像
        if (leftDbUser != null && leftDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, leftDbUser.getUser_level());
        } else {
            iv_head.setImageResource(R.mipmap.mine_user_icon);
            ImageUtil.setUserLevel(iv_userV, 0);
        }
        // 设置消息创建时间
        long time = chatMessage.getMessage().getSentTime();
        String timeStr = TimeUtils.getNewChatTime(time);
        tv_msgTime.setText(timeStr);
        // 设置语音播放区域大小
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_recorderContainer.getLayoutParams();
        Float length = chatMessage.getTimes();
        int isRead = chatMessage.getIsRead();
        // 将语音长度转换成宽度
        int tempLength = (int) (mMinItemWidth + (mMaxItemWidth / 60f * length));
        // Longer clips are capped at the maximum width, so a 60 s clip gives 810 px, which is cut
        // to 648 px.
        layoutParams.width = tempLength > mMaxItemWidth ? mMaxItemWidth : tempLength;
        L.e("=======layoutParams.width=======" + layoutParams.width);
        // 设置长度
        tv_recorderTime.setText(Math.round(chatMessage.getTimes()) + "\"");
        // Only 0 counts as unread; any other value hides the dot. INVISIBLE keeps the dot's space
        // so the layout does not shift.
        if (isRead == 0) {
            // 未读小红点显示
            dpv_btn.setVisibility(View.VISIBLE);
        } else {
            // 小红点隐藏
            dpv_btn.setVisibility(View.INVISIBLE);
        }
        // 动画播放
        if (privateChatManager.isPlayingMessageId != -1 && privateChatManager.isPlayingMessageId == chatMessage.getMessage().getMessageId()) {
            privateChatManager.voiceAnim = (AnimationDrawable) view_recorderAnim.getBackground();
            privateChatManager.isPlayingMessageId = chatMessage.getMessage().getMessageId();
            privateChatManager.voiceAnim.start();
        } else {
            // Any other row stops only its own drawable, which may still be the shared animation
            // if this view was reused from the playing row.
            if (view_recorderAnim.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) view_recorderAnim.getBackground()).stop();
            }
        }
        // 设置发送状态
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }

}
