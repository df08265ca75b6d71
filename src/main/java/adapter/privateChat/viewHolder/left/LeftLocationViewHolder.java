/*
 * Renders one incoming location message in the private chat list. The constructor inflates the row
 * and fills its view fields. Each bind then attaches PrivateChatManager's shared handlers, fills
 * in the avatar, send time and place name, and leaves the status icon to the manager.
 */
package adapter.privateChat.viewHolder.left;

import adapter.privateChat.PrivateChatManager;
import adapter.privateChat.RVChatDetailAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseRecyclerViewHolder;

import bean.ChatMessage;
import bean.DBUser;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

import io.rong.message.LocationMessage;

import util.ImageUtil;
import util.TimeUtils;

public class LeftLocationViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.tv_msgTime)
    public TextView tv_msgTime;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_userV)
    public ImageView iv_userV;
    @BindView(R.id.iv_status)
    public ImageView iv_status;
    @BindView(R.id.ll_locationTxtTip)
    public LinearLayout ll_locationTxtTip;
    @BindView(R.id.rl_locationContainer)
    public RelativeLayout rl_locationContainer;
    @BindView(R.id.iv_locationImg)
    public ImageView iv_locationImg;
    @BindView(R.id.tv_locationTitle)
    public TextView tv_locationTitle;

    /**
     * Set once by the constructor and read by bind; leftDbUser may be null, and bind then falls
     * back to a default avatar.
     */
    Context context;
    RVChatDetailAdapter rvChatDetailAdapter;
    DBUser leftDbUser;
    PrivateChatManager privateChatManager;

    public LeftLocationViewHolder(Context context, RVChatDetailAdapter adapter, PrivateChatManager privateChatManager, DBUser leftDbUser) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against the list; the base class receives the view together with the context.
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_left_location, null), context);
        this.context = context;
        this.rvChatDetailAdapter = adapter;
        this.leftDbUser = leftDbUser;
        this.privateChatManager = privateChatManager;
        // Must come after super, which supplies itemView; until this call every @BindView field is
        // null.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data, int position) {
        ChatMessage chatMessage = (ChatMessage) data;
        // Avatar and bubble get the same position, sender, holder and message through the manager
        // before its listeners are attached, since one listener object serves every row.
        privateChatManager.setTag(iv_head,position,leftDbUser,this,chatMessage);
        privateChatManager.setTag(ll_locationTxtTip,position,leftDbUser,this,chatMessage);
        iv_head.setOnClickListener(privateChatManager.toUserActListener);
        ll_locationTxtTip.setOnLongClickListener(privateChatManager.delnLongClickListener);
        ll_locationTxtTip.setOnClickListener(privateChatManager.toLocationOnClickListener);

        // A missing user or avatar shows the bundled default icon; the level badge is set only
        // when an avatar exists.
        if (leftDbUser == null || leftDbUser.getUser_avatar() == null){
            iv_head.setImageResource(R.mipmap.mine_user_icon);
        } else {
            ImageUtil.setHeader100(context, iv_head, leftDbUser.getUser_avatar());
            ImageUtil.setUserLevel(iv_userV,leftDbUser.getUser_level());
        }
        String chatTimeValue = TimeUtils.getNewChatTime(chatMessage.getMessage().getSentTime());
        tv_msgTime.setText(chatTimeValue);
        // Rows routed here must carry LocationMessage content, otherwise this cast throws
        // ClassCastException.
        LocationMessage locationMessage = ((LocationMessage) chatMessage.getMessage().getContent());
        if (locationMessage != null) {
            tv_locationTitle.setText(locationMessage.getPoi());
            // The thumbnail is always the bundled map_location resource, not an image taken from
            // the message.
            ImageUtil.setNorMalImage(iv_locationImg, R.mipmap.map_location);
        }
        privateChatManager.setMsgStatus(iv_status,chatMessage);
    }
}
