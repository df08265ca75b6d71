/*
 * Renders an outgoing row that records a finished voice or video call. The constructor inflates
 * the row layout, keeps the adapter, the shared PrivateChatManager and the user on this side, and
 * binds the views with ButterKnife. bind tags the avatar and the tip container, then attaches the
 * manager's listeners. It sets the avatar or a default icon and the sent time. It then builds the
 * call summary text from the message's call-end content and ends with the send-status icon.
 */
package adapter.privateChat.viewHolder.right;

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

public class RightVoiceVideoViewHolder extends BaseRecyclerViewHolder {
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

    Context context;
    RVChatDetailAdapter rvChatDetailAdapter;
    DBUser rightDbUser;
    PrivateChatManager privateChatManager;

    public RightVoiceVideoViewHolder(Context context, RVChatDetailAdapter rvChatDetailAdapter, PrivateChatManager privateChatManager, DBUser rightDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_right_voice_video, null),context);
        this.context = context;
        this.rvChatDetailAdapter = rvChatDetailAdapter;
        this.rightDbUser = rightDbUser;
        this.privateChatManager = privateChatManager;
        butterknife.ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object, int position) {
        ChatMessage chatMessage = (ChatMessage) object;

        //设置点击事件
        privateChatManager.setTag(iv_head, position,rightDbUser,this,chatMessage);
        // The tip container is tagged like the avatar, so the shared long-click listener has this
        // row's data.
        privateChatManager.setTag(ll_voiceTxtTip, position,rightDbUser,this,chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        // Only a long press, handled by the manager's delete listener, is attached to the tip; a
        // plain tap on it has no handler here.
        ll_voiceTxtTip.setOnLongClickListener(privateChatManager.delnLongClickListener);

        // The level badge is updated only when an avatar is known.
        if (rightDbUser != null && rightDbUser.getUser_avatar() != null) {
            ImageUtil.setHeader100(context, iv_head, rightDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV, rightDbUser.getUser_level());
        }else{
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        }

        String chatTime = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(chatTime);

        //设置语音视频提示信息
        CallSTerminateMessage oldMessage = (CallSTerminateMessage) chatMessage.getMessage().getContent();
        // The content is cast to CallSTerminateMessage above, so only call-end messages may be
        // routed here. When the content is null the tip text is left as it was.
        if (oldMessage != null) {
            // RongUtil turns the call-end message into the text shown in the tip.
            String text = RongUtil.getInstance().getCallVideoStr(oldMessage);
            tv_voiceTxtTip.setText(text);
        }

        //设置消息状态
        privateChatManager.setMsgStatus(iv_status, chatMessage);
    }


}
