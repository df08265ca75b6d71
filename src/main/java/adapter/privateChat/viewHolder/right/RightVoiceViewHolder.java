/*
 * Renders an outgoing voice message row. The constructor inflates the row, keeps the adapter, the
 * shared PrivateChatManager and the user on this side, and computes minimum and maximum bubble
 * widths from the screen width. bind tags the avatar and voice container and attaches the
 * manager's click, long-click and voice listeners. It sets the avatar, time, bubble width and
 * duration label. It then matches the manager's playing message id against this row, starting the
 * row's playback animation or stopping the one the manager holds. Playback state lives in the
 * manager, so every voice row reads and writes the same isPlayingMessageId and voiceAnim.
 */
package adapter.privateChat.viewHolder.right;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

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
import com.beltadex.voice.view.DragPointView;

import util.ImageUtil;
import util.L;
import util.TimeUtils;

public class RightVoiceViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.iv_status)
    public ImageView iv_status;
    @BindView(R.id.ll_recorderContainer)
    public LinearLayout ll_recorderContainer;
    @BindView(R.id.tv_recorderTime)
    public TextView tv_recorderTime;
    @BindView(R.id.view_recorderAnim)
    public View view_recorderAnim;
    @BindView(R.id.dpv_btn)
    public DragPointView dpv_btn;
    @BindView(R.id.ll_voiceContainer)
    public LinearLayout ll_voiceContainer;

    Context context;
    RVChatDetailAdapter rvChatDetailAdapter;
    DBUser rightDbUser;
    PrivateChatManager privateChatManager;

    public RightVoiceViewHolder(Context context, RVChatDetailAdapter rvChatDetailAdapter, PrivateChatManager privateChatManager, DBUser rightDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_right_voice, null), context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.rightDbUser = rightDbUser;
        this.privateChatManager = privateChatManager;
        //获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Widths come from the default display's width in pixels, read once when the holder is
        // created.
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // On a 1080-pixel-wide screen the bubble may grow to 648 pixels and starts at 162 pixels.
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.6f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.15f);
        butterknife.ButterKnife.bind(this, itemView);
    }

    /**
     * Both widths are set in the constructor and reused for every message this holder binds.
     */
    int mMinItemWidth;
    int mMaxItemWidth;

    @Override
    public void bind(Object object, int position) {
        ChatMessage chatMessage = (ChatMessage) object;

        //设置点击事件
        privateChatManager.setTag(iv_head, position, rightDbUser, this, chatMessage);
        privateChatManager.setTag(ll_voiceContainer, position, rightDbUser, this, chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        ll_voiceContainer.setOnLongClickListener(privateChatManager.delnLongClickListener);
        // A tap on the container goes to the manager's voice listener, which is separate from the
        // long-press delete listener.
        ll_voiceContainer.setOnClickListener(privateChatManager.voiceOnClickListener);

        if (rightDbUser != null && rightDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, rightDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, rightDbUser.getUser_level());
        } else {
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }

        String chatTime = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(chatTime);

        //设置语音信息
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_recorderContainer.getLayoutParams();
        //按语音时长计算宽度
        Float voiceTime = chatMessage.getTimes();
        // The width grows by one sixtieth of the maximum per second of audio. On a 1080-pixel
        // screen a 10-second clip gives 162 + 10.8 × 10 = 270 pixels. Any clip of 45 seconds or
        // more reaches 648 and is capped below.
        int width = (int) (mMinItemWidth + (mMaxItemWidth / 60f * voiceTime));
        // Clamping stops long recordings from going past 60% of the screen width.
        lp.width = (width > mMaxItemWidth ? mMaxItemWidth : width);
        L.e("=======layoutParams.width=======" + lp.width);
        // The duration is rounded to whole seconds and followed by a double quote, so 3.6 s shows
        // as 4".
        tv_recorderTime.setText(Math.round(chatMessage.getTimes()) + "\"");
        // The drag-point view is hidden on every outgoing voice row.
        dpv_btn.setVisibility(View.INVISIBLE);
        //判断是否在播放 正在播放就开始动画
        if (privateChatManager.isPlayingMessageId!=-1&&privateChatManager.isPlayingMessageId ==  chatMessage.getMessage().getMessageId()) {
            // The container's background must be an AnimationDrawable, or this cast throws.
            // Storing it in the manager lets the playback code stop it later.
            privateChatManager.voiceAnim = (AnimationDrawable) view_recorderAnim.getBackground();
            privateChatManager.isPlayingMessageId = chatMessage.getMessage().getMessageId();
            // Starting here re-creates the animation on a recycled row that scrolls back into view
            // during playback.
            privateChatManager.voiceAnim.start();
        } else if(privateChatManager.voiceAnim != null && privateChatManager.voiceAnim == view_recorderAnim.getBackground()){
            // Stops the animation held by the manager only when this recycled row was the one showing it.
            privateChatManager.voiceAnim.stop();
        }

        //设置消息状态
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }


}
