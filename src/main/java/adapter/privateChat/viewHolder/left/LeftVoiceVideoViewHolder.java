/*
 * Shows an incoming call-summary row: sender avatar and time, plus a tip line whose text is built
 * from the message's CallSTerminateMessage content. The constructor inflates and binds the layout
 * once. bind runs on every show or reuse. It sets the manager's tags and listeners on the head and
 * tip container, then fills the avatar, time, tip text and status icon.
 */
package adapter.privateChat.viewHolder.left;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

import io.rong.calllib.message.CallSTerminateMessage;

import util.ImageUtil;
import util.TimeUtils;
import util.rong.RongUtil;

public class LeftVoiceVideoViewHolder extends BaseRecyclerViewHolder {

    Context context;
    RVChatDetailAdapter rvChatDetailAdapter;
    DBUser leftDbUser;
    PrivateChatManager privateChatManager;

    public LeftVoiceVideoViewHolder(Context context,
                                    RVChatDetailAdapter rvChatDetailAdapter,
                                    PrivateChatManager privateChatManager,
                                    DBUser leftDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_voice_video,null),context);
        this.context=context;
        this.rvChatDetailAdapter=rvChatDetailAdapter;
        this.leftDbUser=leftDbUser;
        this.privateChatManager=privateChatManager;
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bind(Object o, int position) {
        ChatMessage chatMessage= (ChatMessage) o;

        privateChatManager.setTag(iv_head,position, leftDbUser,this,chatMessage);
        // The tip container carries the row's tag so the manager's long-click handler, set next,
        // can find the message.
        privateChatManager.setTag(ll_voiceTxtTip,position, leftDbUser,this,chatMessage);

        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        ll_voiceTxtTip.setOnLongClickListener(privateChatManager.delnLongClickListener);

        // Both avatar and level badge are set only when an avatar URL exists; otherwise only the
        // head falls back to the default icon.
        if(leftDbUser!=null&&leftDbUser.getUser_avatar()!=null){
            ImageUtil.setHeader100(context,iv_head,leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV,leftDbUser.getUser_level());
        }else{
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }

        //时间
        String timeStr= TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(timeStr);

        // The cast throws ClassCastException if the content is any other type, so this holder must
        // receive only call-summary messages. Null content skips the tip update.
        CallSTerminateMessage callSTerminateMessage= (CallSTerminateMessage) chatMessage.getMessage().getContent();
        if(callSTerminateMessage!=null){
            // getCallVideoStr builds the shown text from the call message.
            String mesStr= RongUtil.getInstance().getCallVideoStr(callSTerminateMessage);
            tv_voiceTxtTip.setText(mesStr);
        }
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
    @BindView(R.id.ll_voiceTxtTip)
    public LinearLayout ll_voiceTxtTip;
    @BindView(R.id.tv_voiceTxtTip)
    public TextView tv_voiceTxtTip;

}
