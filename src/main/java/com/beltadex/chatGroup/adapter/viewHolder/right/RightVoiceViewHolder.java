/*
 * Draws an outgoing voice message in a group chat. The constructor inflates the layout and
 * measures the screen once. From that measurement, bind sizes the bubble by recording length,
 * shows the time, the sender's avatar and level badge, and the group nickname through
 * RVGroupHelper. Playback state lives in GroupChatManager: isPlayingMessageId selects which row
 * runs the voice animation, and voiceAnim holds that row's drawable. Taps, long-presses and avatar
 * clicks use the manager's shared listeners, which read the tags set at the start of bind.
 */
package com.beltadex.chatGroup.adapter.viewHolder.right;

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

public class RightVoiceViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.tv_group_nike_name)
    TextView tvGroupNikeName;
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.ll_voiceContainer)
        public
        LinearLayout ll_voiceContainer;
        @BindView(R.id.ll_recorderContainer)
        public
        LinearLayout ll_recorderContainer;
        @BindView(R.id.view_recorderAnim)
        public
        View view_recorderAnim;
        @BindView(R.id.tv_recorderTime)
        public
        TextView tv_recorderTime;
        @BindView(R.id.dpv_btn)
        public
        DragPointView dpv_btn;
        @BindView(R.id.iv_status)
        public
        ImageView iv_status;

        Context context;
        RVGroupChatDetailAdapter rvChatDetailAdapter;
        GroupChatManager privateChatManager;
        DBUser rightDbUser;
        int mMinItemWidth;
        int mMaxItemWidth;

        //公聊
        private RVGroupHelper rvGroupHelper;

    public RightVoiceViewHolder(Context context, RVGroupChatDetailAdapter rvChatDetailAdapter, GroupChatManager privateChatManager, DBUser rightDbUser, RVGroupHelper rvGroupHelper) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_right_voice, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.rightDbUser = rightDbUser;
        this.privateChatManager = privateChatManager;
        this.rvGroupHelper = rvGroupHelper;
        // Bubble limits come from the screen width, measured once per holder: on a 1080 px screen
        // the maximum is 648 px (60%) and the minimum 162 px (15%).
        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(outMetrics);
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.6f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.15f);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object, HashMap<String,String> GroupMap, int position) {
        final ChatMessage chatMessage = (ChatMessage) object;
        privateChatManager.setTag(iv_head, position, rightDbUser, this, chatMessage);
        // Tagging the container lets the shared click and long-click listeners know which message
        // to play or act on.
        privateChatManager.setTag(ll_voiceContainer, position, rightDbUser, this, chatMessage);


        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        ll_voiceContainer.setOnLongClickListener(privateChatManager.voiceLongClickListener);
        ll_voiceContainer.setOnClickListener(privateChatManager.voiceOnClickListener);

        //公聊  rightDbUser
        rvGroupHelper.bind(tvGroupNikeName,GroupMap,rightDbUser);



        if (rightDbUser != null && rightDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, rightDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, rightDbUser.getUser_level());
        } else {
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }
        String showNewTime = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(showNewTime);

        // The width grows by one sixtieth of the maximum per second on top of the minimum, then is
        // capped. On 1080 px, 10 s gives 162 + 108 = 270 px. The cap of 648 px is reached at 45 s,
        // since 15% + 60% × 45/60 = 60%.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_recorderContainer.getLayoutParams();
        // times is a boxed Float; a null value would throw when unboxed in the arithmetic below.
        Float times = chatMessage.getTimes();
        int msgWidth = (int) (mMinItemWidth + (mMaxItemWidth / 60f * times));
        lp.width = msgWidth > mMaxItemWidth ? mMaxItemWidth : msgWidth;
        L.e("=======layoutParams.width=======" + lp.width);
        // Duration is rounded to whole seconds and followed by a quote mark, e.g. 9.6 becomes 10".
        tv_recorderTime.setText(Math.round(chatMessage.getTimes()) + "\"");
        // The drag-point view is always hidden in this outgoing row.
        dpv_btn.setVisibility(View.INVISIBLE);
        // -1 means nothing is playing. If this row holds the playing message, the manager takes
        // this view's drawable, because a recycled view may no longer show the row it previously
        // referenced.
        if (privateChatManager.isPlayingMessageId != -1 && privateChatManager.isPlayingMessageId == chatMessage.getMessage().getMessageId()) {
            privateChatManager.voiceAnim = (AnimationDrawable) view_recorderAnim.getBackground();
            privateChatManager.isPlayingMessageId = chatMessage.getMessage().getMessageId();
            privateChatManager.voiceAnim.start();
        } else {
            // Otherwise the animation is stopped, so a recycled view that previously showed
            // playing audio stops animating.
            if (view_recorderAnim.getBackground() instanceof AnimationDrawable)
                ((AnimationDrawable) view_recorderAnim.getBackground()).stop();
        }
        // The send status is set last, after the bubble content.
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }


}
