/*
 * Feeds a list with like notifications, one LikeData.DataBean per row, showing the sender's
 * avatar, level and country badges, an unread dot, the sender's name, the post owner and the
 * comment text. getView reuses rows through a ViewHold stored as the view tag, clears the row's
 * texts and click listeners, then fills them from the item at that position. Tapping the avatar
 * area opens an AlertHeaderDialog for the sender. Tapping the post area sends a PUT that marks
 * likes as read and starts NativeDetailACtivity with the post uuid and comment id. When that PUT
 * succeeds, a GET fetches the unread totals, which are posted on the EventBus as an Event.WSM.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.LikeData;
import bean.NotifyCount;

import com.alibaba.fastjson.JSON;
import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;
import com.beltadex.activity.NativeDetailACtivity;

import dialog.AlertHeaderDialog;

import event.Event;
import event.EventBus;

import java.util.List;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.ImageUtil;
import util.L;

public class LikeAdapter extends BaseAdapter {

    Context context;
    /**
     * The adapter keeps the caller's list itself, not a copy, and addDatas appends to it, so the
     * list passed in must accept additions.
     */
    List<LikeData.DataBean> listItems;

    public LikeAdapter(Context context, List<LikeData.DataBean> objects) {
        this.context = context;
        this.listItems = objects;
    }

    /**
     * Swaps in the new list reference and redraws; later changes to that list appear on the next
     * refresh.
     */
    public void setDatas(List<LikeData.DataBean> objects) {
        this.listItems = objects;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list last given through the constructor or setDatas, so the caller's
     * own list grows too.
     */
    public void addDatas(List<LikeData.DataBean> objects) {
        listItems.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public LikeData.DataBean getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id does not follow its item once setDatas or
        // addDatas changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The whole bind sits in one try whose catch is empty: an exception such as a null
        // getFrom() or getDetail() stops binding at that point, and the row is returned with the
        // cleared texts and whatever images it already showed.
        try {
            ViewHold viewHold;
            if (convertView == null) {
                viewHold = new ViewHold();
                // Inflating with a null parent means the root layout parameters from the XML are
                // not applied to the row.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_likes_list, null);
                viewHold. rciv_head=convertView.findViewById(R.id.rciv_head);
                viewHold.iv_userV=convertView.findViewById(R.id.iv_userV);
                viewHold.iv_country=convertView.findViewById(R.id.iv_country);
                viewHold.tv_witchOne=convertView.findViewById(R.id.tv_witchOne);
                viewHold.tv_mine=convertView.findViewById(R.id.tv_mine);
                viewHold.tv_commentContent=convertView.findViewById(R.id.tv_commentContent);
                viewHold.tv_type=convertView.findViewById(R.id.tv_type);
                viewHold.tv_time=convertView.findViewById(R.id.tv_time);
                viewHold.rcrl_isRead=convertView.findViewById(R.id.rcrl_isRead);
                viewHold.ll_postDetail=convertView.findViewById(R.id.ll_postDetail);
                viewHold.rl_head=convertView.findViewById(R.id.rl_head);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            // Cleared before binding so a reused row never keeps the previous item's text or click
            // targets if binding stops early; the localized default for tv_type is replaced by
            // bean.getText() further down.
            viewHold.tv_type.setText(ParserJson.getValMap("liked_your_comment"));
            viewHold.tv_time.setText("");
            viewHold.tv_witchOne.setText("");
            viewHold.tv_mine.setText("");
            viewHold.tv_commentContent.setText("");
            viewHold.rl_head.setOnClickListener(null);
            viewHold.ll_postDetail.setOnClickListener(null);
            final LikeData.DataBean bean=listItems.get(position);
            ImageUtil.setHeader100(context, viewHold. rciv_head,bean.getFrom().getUser_avatar());
            // The level and country badges each have their own try, so a failure in one still lets
            // the rest of the row bind.
            try {
                ImageUtil.setUserLevel(viewHold.iv_userV, bean.getFrom().getUser_level());
            }catch (Exception e){
            }
            try {
                ImageUtil.setCountry(context, viewHold.iv_country, bean.getFrom().getUser_id(),bean.getFrom().getUser_country());
            }catch (Exception e){
            }
            // A read value of 1 hides the dot with INVISIBLE, which keeps its space in the layout;
            // any other value shows it.
            if (bean.getRead() == 1) {//已读
                viewHold.rcrl_isRead.setVisibility(View.INVISIBLE);
            } else {//未读
                viewHold.rcrl_isRead.setVisibility(View.VISIBLE);

            }
            viewHold. tv_time.setText(bean.getFormat_created_at());
            viewHold. tv_type.setText(bean.getText());
            viewHold. tv_witchOne.setText(bean.getFrom().getShowUser_nick_name());
            // A new listener is created on every bind and captures the final bean, so a click
            // always refers to the item bound most recently to this row.
            viewHold.rl_head.  setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(context);
                    builder.setInfo(bean.getFrom().getUser_id() + "",bean.getFrom().getUser_id());
                    AlertHeaderDialog dialog = builder.create();
                    dialog.show();
                }
            });
            viewHold.ll_postDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The read request is only started here; the activity opens at once, whether
                    // or not the request later succeeds.
                    sendHadRead();
                    Intent intent=new Intent(context, NativeDetailACtivity.class);
                    // Concatenating with "" turns both ids into strings, so a null id is sent as
                    // the text "null".
                    intent.putExtra("uuid",bean.getDetail().getPost_uuid()+"");
                    intent.putExtra("comment_id",bean.getDetail().getComment_id()+"");
                    context.startActivity(intent);
                }
            });
            viewHold. tv_mine.setText("@"+bean.getDetail().getOwner().getShowUser_nick_name());
            viewHold. tv_commentContent.setText(bean.getDetail().getComment_content());
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * 将点赞通知标记为已读，成功后刷新未读数
     */
    private void sendHadRead() {
        // An anonymous MyXUtil handles the reply: only success does anything, and errors and
        // finish are ignored. The URL is SEND_HAD_READ_URL with "like" appended.
        new MyXUtil(context) {

            @Override
            public void loadSuccess(Object result) {
                notifyCount();
            }

            @Override
            public void loadError(BhResponseError error) {
            }

            @Override
            public void finish() {
            }
        }.put(RequestUrl.getInstance().SEND_HAD_READ_URL+"like", null, false, null, false, null);
    }
    private void notifyCount(){
        // GET of COUNT_URL; the reply is handled as a JSON string and read into NotifyCount with
        // fastjson.
        new MyXUtil(context) {
            @Override
            public void loadSuccess(Object result) {
                // Parsing sits outside the try, so only failures while building or posting the
                // message are caught and logged.
                NotifyCount notifyCount = JSON.parseObject((String) result, NotifyCount.class);
                try {
                    Event.WSM msg = new Event.WSM();
                    // The message carries type 5 and four totals from the reply: comments, likes,
                    // followers and the overall count.
                    msg.setType(5);
                    msg.setTotalCommentMsgNum(notifyCount.getComment_count());
                    msg.setTotalLikeMsgNum(notifyCount.getLike_count());
                    msg.setTotalFollowersMsgNum(notifyCount.getFollow_count());
                    msg.setTotalMsgNum(notifyCount.getCount());
                    EventBus.getDefault().post(msg);
                } catch (Exception e) {
                    L.e(e.toString());
                }
            }

            @Override
            public void loadError(BhResponseError error) {

            }

            @Override
            public void finish() {

            }

        }.get(RequestUrl.getInstance().COUNT_URL, null, false, null, false, null);
    }
    /**
     * Holds the row's looked-up views so findViewById runs only when a row is first inflated.
     */
    class ViewHold {
        private RCImageView rciv_head;
        private ImageView iv_userV;
        private ImageView iv_country;
        private TextView tv_witchOne;
        private RelativeLayout rl_head;
        private TextView tv_mine;
        private TextView tv_commentContent;
        private TextView tv_type;
        private TextView tv_time;
        private RCRelativeLayout rcrl_isRead;
        private LinearLayout ll_postDetail;
    }
}
