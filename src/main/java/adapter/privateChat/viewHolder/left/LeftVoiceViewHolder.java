/*
 * Shows an incoming voice message as a bubble whose width grows with the clip's length, with an
 * unread dot and a playback animation. The constructor reads the screen width once to set the
 * bubble's minimum and maximum widths. bind sizes the bubble, sets the duration text and unread
 * dot, and checks the manager's shared isPlayingMessageId. If this row is the one playing, it
 * takes over the manager's voiceAnim with its own drawable. Taps and long presses on the bubble go
 * to manager-owned listeners that find the message through the tag.
 */
package adapter.privateChat.viewHolder.left;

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

public class LeftVoiceViewHolder extends BaseRecyclerViewHolder {

    Context context;
    /**
     * Bubble width limits in pixels, taken from screen width when the holder is built: 15% and 60%
     * of it.
     */
    int mMinItemWidth;
    int mMaxItemWidth;
    RVChatDetailAdapter rvChatDetailAdapter;
    DBUser leftDbUser;
    PrivateChatManager privateChatManager;

    public LeftVoiceViewHolder(Context context,
                               RVChatDetailAdapter rvChatDetailAdapter,
                               PrivateChatManager privateChatManager,
                               DBUser leftDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_voice,null),context);
        this.context=context;
        this.rvChatDetailAdapter=rvChatDetailAdapter;
        this.leftDbUser=leftDbUser;
        this.privateChatManager=privateChatManager;

        // The window manager's default display gives the full screen width in pixels; the bubble
        // limits derive from it.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager windowManager = wm;
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // For a 1080-pixel-wide screen the maximum is 648 and the minimum 162.
        mMaxItemWidth = (int) (outMetrics.widthPixels * 0.6f);
        mMinItemWidth = (int) (outMetrics.widthPixels * 0.15f);

        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bind(Object o, int position) {
        ChatMessage chatMessage= (ChatMessage) o;

        privateChatManager.setTag(iv_head,position,leftDbUser,this,chatMessage);
        // The voice container is tagged so both the playback click and the delete long-click
        // handlers can find this row's message.
        privateChatManager.setTag(ll_voiceContainer,position, leftDbUser,this,chatMessage);

        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        ll_voiceContainer.setOnLongClickListener(privateChatManager.delnLongClickListener);
        ll_voiceContainer.setOnClickListener(privateChatManager.voiceOnClickListener);

        if(leftDbUser!=null&&leftDbUser.getUser_avatar()!=null){
            ImageUtil.setHeader100(context,iv_head,leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV,leftDbUser.getUser_level());
        }else{
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }

        //时间
        String timeStr= TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(timeStr);

        LinearLayout.LayoutParams  layoutParams= (LinearLayout.LayoutParams) ll_recorderContainer.getLayoutParams();
        // getTimes must not be null, since the Float is unboxed in the width arithmetic.
        Float times=chatMessage.getTimes();
        int isRead=chatMessage.getIsRead();
        // Each second adds one sixtieth of the maximum width. With the 1080-pixel example, a 10 s
        // clip gives 162 + 648/60 × 10 = 270 pixels. A 60 s clip computes 810 and is capped to
        // 648, so the cap is first reached at 45 s.
        layoutParams.width=(int) (mMinItemWidth+ (mMaxItemWidth/60f*times));
        layoutParams.width=layoutParams.width>mMaxItemWidth?mMaxItemWidth:layoutParams.width;
        L.e("=======layoutParams.width======="+layoutParams.width);
        // The duration is rounded to whole seconds and followed by a double-quote mark; 4.6 s
        // shows as 5".
        tv_recorderTime.setText(Math.round(chatMessage.getTimes())+"\"");
        // INVISIBLE rather than GONE keeps the dot's space, so the bubble does not shift when the
        // message is marked read.
        if(isRead==0){
            dpv_btn.setVisibility(View.VISIBLE);
        }else{
            dpv_btn.setVisibility(View.INVISIBLE);
        }

        if(privateChatManager.isPlayingMessageId!=-1&&privateChatManager.isPlayingMessageId==chatMessage.getMessage().getMessageId()){
            // The background must be an AnimationDrawable from the layout, or the cast throws.
            // Assigning it to the shared field lets the manager stop this view's animation later.
            privateChatManager.voiceAnim= (AnimationDrawable) view_recorderAnim.getBackground();
            privateChatManager.isPlayingMessageId=chatMessage.getMessage().getMessageId();
            privateChatManager.voiceAnim.start();
        }else{
            // Any other row stops only its own drawable, which may still be the shared animation
            // if this view was reused from the playing row.
            ((AnimationDrawable) view_recorderAnim.getBackground()).stop();
        }

        // The status icon is set last by the manager, the same way as in the other row types.
        privateChatManager.setMsgStatus(iv_status,chatMessage);
    }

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
    @BindView(R.id.view_recorderAnim)
    public View view_recorderAnim;
    @BindView(R.id.tv_recorderTime)
    public TextView tv_recorderTime;
    @BindView(R.id.ll_voiceContainer)
    public LinearLayout ll_voiceContainer;
    /**
     * Unread marker, shown while getIsRead is 0.
     */
    @BindView(R.id.dpv_btn)
    public DragPointView dpv_btn;

}
