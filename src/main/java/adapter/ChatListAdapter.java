/*
 * Backs a ListView of chat sessions, each row showing the peer's avatar, level, country, name,
 * last-message time, last message with emoji and an unread badge. The ChatListItem list is exposed
 * through getDatas and changed in place by addDatas, addTopData and addData. setDatas swaps the
 * list and keeps the room matched by ImageUtil.isYoolService at the top. A swipe delete starts
 * SocketDeleteRoomThread, drops the peer from chatBeanList, removes the row and stores the
 * remaining list as JSON. setIsScrolling lets the owner limit avatar loads while the list scrolls.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.ChatBeans;
import bean.ChatListItem;
import bean.DBUser;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.beltadex.R;
import com.beltadex.activity.chatRoom.EmoJIUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;

import thread.SocketDeleteRoomThread;

import urlutils.DateUtil;
import urlutils.PreferenceUtil;

import com.solrilor.libcommon.utils.GsonUtil;
import util.ImageUtil;

public class ChatListAdapter extends BaseAdapter {
    List<ChatListItem> datas;//消息页面数据
    Context context;
    Clickable clickable;
    List<ChatBeans> chatBeanList;
    boolean isScrolling;
    /**
     * Keys are item user ids and values are avatar URLs; only the keys are read back, to tell
     * whether that user's avatar was already loaded while the list was not scrolling.
     */
    Map userPicMap = new HashMap();//用于存放聊天列表中头像的映射

    /*****
     * @param datas
     * @param mContext
     * @param chatBeanList 与当前用户相关的聊天人员数据
     * @param _clickable
     */
    public ChatListAdapter(List<ChatListItem> datas,
                           Context mContext, List<ChatBeans> chatBeanList,
                           Clickable _clickable) {
        this.datas = datas;
        this.context = mContext;
        this.clickable = _clickable;
        this.chatBeanList = chatBeanList;

    }

    public void setDatas(List<ChatListItem> lists) {
        // The pinned room is looked up in the current list, not in lists, so it survives a
        // refresh. It is removed from lists by ChatListItem equality and then inserted at index 0;
        // if lists holds no equal element, nothing is removed and the old entry is still inserted.
        // Example: old [P, A], new [B, P, C] with P equal gives [P, B, C].
        ChatListItem yoolItem = null;
        for (ChatListItem listItem : datas) {
            if (ImageUtil.isYoolService(listItem.getRoom_Id())) {
                yoolItem = listItem;
                break;
            }
        }

        if (yoolItem != null) {
            lists.remove(yoolItem);
            lists.add(0, yoolItem);
        }
        datas = lists;
        notifyDataSetChanged();
    }

    public void addDatas(List<ChatListItem> lists) {
        // Appends to the list currently held, which may also be the caller's list, since the
        // constructor and setDatas keep the reference they are given.
        datas.addAll(lists);
        notifyDataSetChanged();
    }

    /***
     * 新增到第一个位置
     *
     * @param item
     */
    public void addTopData(ChatListItem item) {
        // Room ids are compared ignoring case, and only the first match is removed, so a session
        // already listed moves to the top instead of appearing twice.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getRoom_Id().equalsIgnoreCase(item.getRoom_Id())) {
                datas.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
        datas.add(0, item);
        notifyDataSetChanged();
    }

    public void addData(ChatListItem item) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getRoom_Id().equalsIgnoreCase(item.getRoom_Id())) {
                datas.remove(i);
                notifyDataSetChanged();
                break;
            }
        }

        // Index 0 is left to the row already at the top, so a new or updated session goes second:
        // [P, A, B] plus C gives [P, C, A, B]. An empty list, including one emptied by the removal
        // above, takes the item at index 0.
        if (datas.size() == 0) {
            datas.add(0, item);
        } else {
            datas.add(1, item);
        }
        notifyDataSetChanged();
    }

    public List<ChatListItem> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ChatListItem getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHold viewHold;
        View view;
        ChatListItem item = datas.get(position);
        // Rows are reused through the tag: only a fresh view is inflated and has its children
        // looked up, while a recycled view brings its ViewHold back from getTag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_chat_list, null);
            viewHold = new ViewHold();
            viewHold.rciv_head = (RCImageView) view.findViewById(R.id.rciv_head);
            viewHold.iv_userV = (ImageView) view.findViewById(R.id.iv_userV);
            viewHold.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHold.tv_month = (TextView) view.findViewById(R.id.tv_month);
            viewHold.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHold.tv_lastMessage = (TextView) view.findViewById(R.id.tv_lastMessage);
            viewHold.tv_messageTipNum = (TextView) view.findViewById(R.id.tv_messageTipNum);
            viewHold.iv_country = (ImageView) view.findViewById(R.id.iv_country);
            viewHold.rcrl_messageTipNum = (RCRelativeLayout) view.findViewById(R.id.rcrl_messageTipNum);
            viewHold.tv_deleteSession = view.findViewById(R.id.tv_deleteSession);
            viewHold.swl_itemView = view.findViewById(R.id.swl_itemView);
            viewHold.ll_container = view.findViewById(R.id.ll_container);
            viewHold.rcrl_noReadMsg = view.findViewById(R.id.rcrl_noReadMsg);
            viewHold.tv_noReadMsgNum = view.findViewById(R.id.tv_noReadMsgNum);
            view.setTag(viewHold);
        } else {
            view = convertView;
            viewHold = (ViewHold) view.getTag();
        }

        // The service sender gets no delete button and its own background; every other row resets
        // both, which a recycled view needs.
        if (item.getSenderL() != null && ImageUtil.isYoolService(item.getSenderL().getUser_id() + "")) {
            viewHold.tv_deleteSession.setVisibility(View.GONE);
            viewHold.ll_container.setBackgroundColor(Color.parseColor("#f3f3f3"));
        } else {
            viewHold.tv_deleteSession.setVisibility(View.VISIBLE);
            viewHold.ll_container.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
        viewHold.tv_deleteSession.setText(ParserJson.getValMap("delete"));
        // Deleting sends the socket request, then removes the matching ChatBeans on a worker
        // thread. The row is removed, and the list JSON saved without it, on the UI thread.
        viewHold.tv_deleteSession.setOnClickListener(v -> {
            SocketDeleteRoomThread deleteRoomThread = new SocketDeleteRoomThread(item.getRoom_Id());
            deleteRoomThread.start();


            new Thread() {
                @Override
                public void run() {
                    ChatBeans find = null;
                    for (ChatBeans chatBean : chatBeanList) {
                        if ((chatBean.getUser_id() + "").equalsIgnoreCase(item.getRoom_Id())) {
                            find = chatBean;
                            break;
                        }
                    }
                    chatBeanList.remove(find);

                }

            }.start();
            // Removal runs 300 ms after smoothClose starts, so the swipe menu begins closing on
            // the row while it is still shown.
            viewHold.swl_itemView.smoothClose();
            viewHold.swl_itemView.postDelayed(() -> {
                // Found by room id: a message that arrived meanwhile may have replaced the row.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getRoom_Id().equalsIgnoreCase(item.getRoom_Id())) {
                        datas.remove(i);
                        break;
                    }
                }
                PreferenceUtil.getInstance().saveStringByUserId("messageListData", GsonUtil.getInstance().toJsonStr(datas));
                notifyDataSetChanged();
            }, 300);

        });
        // The listener reports the position from this bind; it is replaced on each bind, so a
        // recycled row reports its current position.
        viewHold.ll_container.setOnClickListener(v -> clickable.onItemClickListener(v, position));

        DBUser senderL = item.getSenderL();
        if (senderL != null && senderL.getUser_avatar() != null) {
            // While scrolling, a user whose avatar was loaded before still gets the image, and
            // others get the mine_user_icon placeholder until a later bind runs with isScrolling
            // false.
            if (!isScrolling) {
                userPicMap.put(item.getUser_id(), senderL.getUser_avatar());//用于存放聊天列表中头像的映射
                ImageUtil.setHeader100(context, viewHold.rciv_head, senderL.getUser_avatar());
            } else {
                if (userPicMap.containsKey(item.getUser_id())) {
                    ImageUtil.setHeader100(context, viewHold.rciv_head, senderL.getUser_avatar());
                } else {
                    viewHold.rciv_head.setImageResource(R.mipmap.mine_user_icon);
                }
            }
            // Failures from the country and level helpers are swallowed, so one bad field still
            // leaves the rest of the row filled.
            try {
                ImageUtil.setCountry(context, viewHold.iv_country, senderL.getUser_id(), senderL.getUser_country());
            } catch (Exception e) {
            }
            try {
                ImageUtil.setUserLevel(viewHold.iv_userV, senderL.getUser_level());
            } catch (Exception e) {
            }
            if (senderL.getUser_country() != null) {
                viewHold.iv_country.setVisibility(View.VISIBLE);
            } else {
                viewHold.iv_country.setVisibility(View.GONE);
            }
            viewHold.tv_name.setText(senderL.getShowUser_nick_name());
        } else {
            // Rows without sender data or an avatar fall back to "..." and the placeholder head,
            // with the level and country icons hidden.
            viewHold.tv_name.setText("...");
            viewHold.iv_country.setVisibility(View.GONE);
            viewHold.iv_userV.setVisibility(View.GONE);
            viewHold.rciv_head.setImageResource(R.mipmap.mine_user_icon);
        }

        String current_time = item.getCurrent_time();
        /***
         * 消息列表数据中存在 current_time=1569556930.548033 为防止解析异常这里进行处理
         */
        if (current_time.contains(".")) {
            current_time = current_time.substring(0, current_time.indexOf("."));
        }
        // A value made only of the fraction, such as ".5", is empty after the cut, so the date is
        // left blank instead of the value reaching Long.parseLong.
        if (TextUtils.isEmpty(current_time)) {
            viewHold.tv_month.setText("");
        } else {
            // Long.parseLong receives only the whole-number part, for example 1569556930 from the
            // value noted above.
            viewHold.tv_month.setText(DateUtil.getTimeFormatText(Long.parseLong(current_time)));
        }

        CharSequence content = EmoJIUtil.getInstance().getEmotionContent(1, context, viewHold.tv_lastMessage, item.getContent());
        viewHold.tv_lastMessage.setText(content);

        viewHold.tv_noReadMsgNum.setText(item.getNoReadNum() + "");
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without unread
        // messages keep the same layout.
        if (item.getNoReadNum() > 0) {
            viewHold.rcrl_noReadMsg.setVisibility(View.VISIBLE);
        } else {
            viewHold.rcrl_noReadMsg.setVisibility(View.INVISIBLE);
        }


        return view;
    }

    /**
     * getView reads this flag on each bind; while it is true, avatars not yet in userPicMap are
     * not loaded.
     */
    public void setIsScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    public interface Clickable {
        void onItemClickListener(View v, int pos);
    }

    class ViewHold {
        public RCImageView rciv_head;
        public ImageView iv_userV;
        public TextView tv_name;
        public TextView tv_month;
        public TextView tv_time;
        public TextView tv_lastMessage;
        public TextView tv_messageTipNum;
        public ImageView iv_country;
        public RCRelativeLayout rcrl_messageTipNum;
        public TextView tv_deleteSession; //删除会话
        public SwipeMenuLayout swl_itemView;
        public LinearLayout ll_container;
        public RCRelativeLayout rcrl_noReadMsg;//未读消息圆点
        public TextView tv_noReadMsgNum;//未读数量
    }

}
