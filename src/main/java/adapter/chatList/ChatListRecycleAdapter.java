package adapter.chatList;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.ChatListItem;
import bean.DBUser;
import bean.requestBean.ReqGroupNotifyInfo;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;
import com.beltadex.activity.chatRoom.EmoJIUtil;
import com.beltadex.activity.groupNotification.GroupNotificationActivity;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import urlutils.DateUtil;

import util.ImageUtil;

/**
 * Conversation list of the messages tab, private and group chats. Above the chats sit the pinned
 * service conversation and the latest group notification, when there are any. Data may be
 * changed from worker threads; the changes are applied on the main thread.
 */
public class ChatListRecycleAdapter extends RecyclerView.Adapter<ChatListRecycleAdapter.ViewHolder> {
    private static final int TYPE_SERVICE = 0;
    private static final int TYPE_GROUP_NOTIFY = 1;
    private static final int TYPE_CHAT = 2;

    private Context context;
    private ChatListManager.ItemOnClickFace itemOnClickFace;
    private List<Object> mData = new ArrayList<>();
    private ChatListItem beltadexService;
    private ReqGroupNotifyInfo reqGroupNotifyInfo;
    private boolean isScrolling;
    /**
     * Rows fade in while the list is first filled; opening a chat turns it off.
     */
    private boolean animationStatus = true;
    private Handler handler = new Handler(Looper.getMainLooper());

    public ChatListRecycleAdapter(Context context, ChatListManager.ItemOnClickFace itemOnClickFace) {
        this.context = context;
        this.itemOnClickFace = itemOnClickFace;
    }

    /**
     * The chats (ChatListItem), without the rows pinned above them.
     */
    public List<Object> getData() {
        return mData;
    }

    public Object getBeltadexService() {
        return beltadexService;
    }

    public void setBeltadexService(ChatListItem beltadexService) {
        handler.post(() -> {
            this.beltadexService = beltadexService;
            notifyDataSetChanged();
        });
    }

    /**
     * Puts the conversation on top, replacing the row of the same room.
     */
    public void addData(ChatListItem item) {
        handler.post(() -> {
            for (int i = 0; i < mData.size(); i++) {
                if (((ChatListItem) mData.get(i)).getRoom_Id().equalsIgnoreCase(item.getRoom_Id())) {
                    mData.remove(i);
                    break;
                }
            }
            mData.add(0, item);
            notifyDataSetChanged();
        });
    }

    public void setReqGroupNotifyInfo(ReqGroupNotifyInfo reqGroupNotifyInfo) {
        handler.post(() -> {
            this.reqGroupNotifyInfo = reqGroupNotifyInfo;
            notifyDataSetChanged();
        });
    }

    /**
     * Redraws from any thread.
     */
    public void notifyRecycleAdapterData() {
        handler.post(this::notifyDataSetChanged);
    }

    public void setIsScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    public void setAnimationStatus() {
        animationStatus = false;
    }

    private int headerCount() {
        return (beltadexService != null ? 1 : 0) + (reqGroupNotifyInfo != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (beltadexService != null && position == 0) {
            return TYPE_SERVICE;
        }
        if (reqGroupNotifyInfo != null && position == headerCount() - 1) {
            return TYPE_GROUP_NOTIFY;
        }
        return TYPE_CHAT;
    }

    @Override
    public int getItemCount() {
        return headerCount() + mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_deleteSession.setVisibility(View.GONE);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_GROUP_NOTIFY) {
            holder.tv_name.setText(ParserJson.getValMap("group_notifications"));
            holder.tv_lastMessage.setText(reqGroupNotifyInfo.getRequest_user() + ": " + reqGroupNotifyInfo.getGroup_name());
            holder.tv_month.setText(DateUtil.getTimeFormatText(reqGroupNotifyInfo.getCreated_at()));
            holder.iv_country.setVisibility(View.GONE);
            holder.iv_userV.setVisibility(View.GONE);
            showUnread(holder, reqGroupNotifyInfo.getUn_read());
            holder.ll_container.setOnClickListener(v -> context.startActivity(new Intent(context, GroupNotificationActivity.class)));
        } else {
            final int dataPosition = viewType == TYPE_SERVICE ? -1 : position - headerCount();
            ChatListItem item = viewType == TYPE_SERVICE ? beltadexService : (ChatListItem) mData.get(dataPosition);
            bindChat(holder, item);
            holder.ll_container.setOnClickListener(v -> itemOnClickFace.onItemClickListener(v, dataPosition));
        }
        if (animationStatus) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            holder.itemView.startAnimation(fadeIn);
        }
    }

    private void bindChat(ViewHolder holder, ChatListItem item) {
        if (item.getConversationType() == Conversation.ConversationType.GROUP && item.getDbGroupBean() != null) {
            holder.tv_name.setText(item.getDbGroupBean().getName());
            if (!isScrolling) {
                ImageUtil.setHeader100(context, holder.rciv_head, item.getDbGroupBean().getAvatar());
            }
            holder.iv_country.setVisibility(View.GONE);
            holder.iv_userV.setVisibility(View.GONE);
        } else {
            DBUser senderL = item.getSenderL();
            if (senderL != null) {
                // No avatar loads start while the list flings.
                if (!isScrolling) {
                    ImageUtil.setHeader100(context, holder.rciv_head, senderL.getUser_avatar());
                }
                try {
                    ImageUtil.setCountry(context, holder.iv_country, senderL.getUser_id(), senderL.getUser_country());
                    holder.iv_country.setVisibility(senderL.getUser_country() != null ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                }
                try {
                    ImageUtil.setUserLevel(holder.iv_userV, senderL.getUser_level());
                } catch (Exception e) {
                }
                holder.tv_name.setText(senderL.getShowUser_nick_name());
            } else {
                holder.tv_name.setText("...");
                holder.iv_country.setVisibility(View.GONE);
                holder.iv_userV.setVisibility(View.GONE);
                holder.rciv_head.setImageResource(R.mipmap.mine_user_icon);
            }
        }
        String current_time = item.getCurrent_time();
        if (TextUtils.isEmpty(current_time)) {
            holder.tv_month.setText("");
        } else {
            if (current_time.contains(".")) {
                current_time = current_time.substring(0, current_time.indexOf("."));
            }
            holder.tv_month.setText(DateUtil.getTimeFormatText(Long.parseLong(current_time)));
        }
        // A draft is shown instead of the last message.
        String content = TextUtils.isEmpty(item.getPrivateDraftsContent()) ? item.getContent() : item.getPrivateDraftsContent();
        holder.tv_lastMessage.setText(EmoJIUtil.getInstance().getEmotionContent(1, context, holder.tv_lastMessage, content));
        showUnread(holder, item.getNoReadNum());
    }

    private void showUnread(ViewHolder holder, int noReadNum) {
        holder.tv_noReadMsgNum.setText(noReadNum + "");
        holder.rcrl_noReadMsg.setVisibility(noReadNum > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RCImageView rciv_head;
        ImageView iv_userV;
        ImageView iv_country;
        TextView tv_name;
        TextView tv_month;
        TextView tv_lastMessage;
        TextView tv_deleteSession;
        LinearLayout ll_container;
        RCRelativeLayout rcrl_noReadMsg;
        TextView tv_noReadMsgNum;

        public ViewHolder(View view) {
            super(view);
            rciv_head = view.findViewById(R.id.rciv_head);
            iv_userV = view.findViewById(R.id.iv_userV);
            iv_country = view.findViewById(R.id.iv_country);
            tv_name = view.findViewById(R.id.tv_name);
            tv_month = view.findViewById(R.id.tv_month);
            tv_lastMessage = view.findViewById(R.id.tv_lastMessage);
            tv_deleteSession = view.findViewById(R.id.tv_deleteSession);
            ll_container = view.findViewById(R.id.ll_container);
            rcrl_noReadMsg = view.findViewById(R.id.rcrl_noReadMsg);
            tv_noReadMsgNum = view.findViewById(R.id.tv_noReadMsgNum);
        }
    }
}
