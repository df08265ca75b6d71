/*
 * Renders one incoming service notification. After the shared avatar and time setup, it copies the
 * notification's type and value onto the container as tags for the manager's click listener, then
 * lays out an optional header of picture and title above the body text. Whether the title and the
 * image URL are empty selects one of four layouts. Each branch sets the visibility of the header
 * container, picture, title and divider itself, and the branches that fill in a title also set its
 * padding and colour, because a recycled holder keeps whatever the previous row left.
 */
package adapter.privateChat.viewHolder.left;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;
import bean.rongYunBean.myMessage.ServiceMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

import com.solrilor.libcommon.utils.DisplayUtils;
import util.ImageUtil;
import util.TextUtil;
import util.TimeUtils;

public class LeftServiceNotifyViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.iv_status)
    public ImageView iv_status;
    @BindView(R.id.ll_notifyContainerNotify)
    public LinearLayout ll_notifyContainerNotify;
    @BindView(R.id.rl_topContainerNotify)
    public RelativeLayout rl_topContainerNotify;
    @BindView(R.id.iv_topPicNotify)
    public ImageView iv_topPicNotify;
    @BindView(R.id.tv_titleNotify)
    public TextView tv_titleNotify;
    @BindView(R.id.view_hoLine)
    public View view_hoLine;
    @BindView(R.id.tv_contentNotify)
    public TextView tv_contentNotify;

    /**
     * Assigned once in the constructor; leftDbUser may be null, in which case bind uses the
     * default avatar.
     */
    Context context;
    RVChatDetailAdapter rvChatDetailAdapter;
    DBUser leftDbUser;
    PrivateChatManager privateChatManager;

    public LeftServiceNotifyViewHolder(Context context, RVChatDetailAdapter adapter, PrivateChatManager privateChatManager, DBUser leftDbUser) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_service_notify, null), context);
        this.context = context;
        rvChatDetailAdapter = adapter;
        this.leftDbUser = leftDbUser;
        this.privateChatManager = privateChatManager;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data, int position) {
        ChatMessage chatMessage = (ChatMessage) data;
        // Avatar and container are tagged through the manager before its shared listeners are
        // attached.
        privateChatManager.setTag(iv_head,position,leftDbUser,this,chatMessage);
        privateChatManager.setTag(ll_notifyContainerNotify,position,leftDbUser,this,chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        ll_notifyContainerNotify.setOnLongClickListener(privateChatManager.delnLongClickListener);

        if (leftDbUser == null || leftDbUser.getUser_avatar() == null) {
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        } else {
            ImageUtil.setHeader100(context, iv_head, leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV,leftDbUser.getUser_level());
        }
        String chatTimeValue = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(chatTimeValue);
        // The content must be a ServiceMessage, otherwise the cast throws; null content skips
        // every notification view.
        ServiceMessage serviceMessage = ((ServiceMessage) chatMessage.getMessage().getContent());
        if (serviceMessage != null){
            // Type and value ride on the container because the click listener receives only the
            // clicked view.
            ll_notifyContainerNotify.setTag(R.id.tag_notify_type_private,serviceMessage.getType());
            ll_notifyContainerNotify.setTag(R.id.tag_notify_value_private,serviceMessage.getValue());
            ll_notifyContainerNotify.setOnClickListener(privateChatManager.toServiceNotifyActListener);
            // Both present: picture plus a white title with side padding from R.dimen.dp_13. For
            // example, title 'Sale' with an image URL makes picture, title and divider all
            // visible.
            if (!TextUtil.isEmpty(serviceMessage.getTitle()) && !TextUtil.isEmpty(serviceMessage.getRealImageUrl())){//都有
                ImageUtil.setNorMalImage(iv_topPicNotify,serviceMessage.getRealImageUrl());
                tv_titleNotify.setText(serviceMessage.getTitle());
                // Only the horizontal padding changes; top and bottom are read back so they stay
                // as laid out.
                tv_titleNotify.setPadding((int) DisplayUtils.getSysDp(R.dimen.dp_13),tv_titleNotify.getPaddingTop(),(int) DisplayUtils.getSysDp(R.dimen.dp_13),tv_titleNotify.getPaddingBottom());
                tv_titleNotify.setTextColor(DisplayUtils.getSysColor(R.color.white));

                rl_topContainerNotify.setVisibility(View.VISIBLE);
                iv_topPicNotify.setVisibility(View.VISIBLE);
                tv_titleNotify.setVisibility(View.VISIBLE);
                view_hoLine.setVisibility(View.VISIBLE);
            }else if (TextUtil.isEmpty(serviceMessage.getTitle()) && !TextUtil.isEmpty(serviceMessage.getRealImageUrl())){//只有图片
                ImageUtil.setNorMalImage(iv_topPicNotify,serviceMessage.getRealImageUrl());

                rl_topContainerNotify.setVisibility(View.VISIBLE);
                iv_topPicNotify.setVisibility(View.VISIBLE);
                tv_titleNotify.setVisibility(View.GONE);
                view_hoLine.setVisibility(View.VISIBLE);
            }else if (!TextUtil.isEmpty(serviceMessage.getTitle()) && TextUtil.isEmpty(serviceMessage.getRealImageUrl())){//只有title
                tv_titleNotify.setText(serviceMessage.getTitle());
                tv_titleNotify.setPadding(0,tv_titleNotify.getPaddingTop(),0,tv_titleNotify.getPaddingBottom());
                tv_titleNotify.setTextColor(DisplayUtils.getSysColor(R.color.text_color));

                rl_topContainerNotify.setVisibility(View.VISIBLE);
                iv_topPicNotify.setVisibility(View.GONE);
                tv_titleNotify.setVisibility(View.VISIBLE);
                view_hoLine.setVisibility(View.VISIBLE);
            }else {//都没有
                rl_topContainerNotify.setVisibility(View.GONE);
                iv_topPicNotify.setVisibility(View.VISIBLE);
                tv_titleNotify.setVisibility(View.VISIBLE);
                view_hoLine.setVisibility(View.GONE);
            }
            // Empty content is written as an empty string so text from a previous row does not
            // linger.
            if (!TextUtil.isEmpty(serviceMessage.getContent())) {
                tv_contentNotify.setText(serviceMessage.getContent());
            }else {
                tv_contentNotify.setText("");
            }
        }
        privateChatManager.setMsgStatus(iv_status,chatMessage);
    }

}
