/*
 * RecyclerView adapter that lists friends, one row each with avatar, display name and country
 * icon, and opens the user's profile screen when a row is tapped. The caller hands over the list
 * through setDataList, which redraws everything. Binding stores each row's position in its
 * container's tags so that one shared click listener can find the friend's user id.
 */
package adapter.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.requestBean.ReqMyFriend;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;
import com.beltadex.activity.UserCenterActivity;

import java.util.List;

import util.ImageUtil;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.MyViewHolder> {

    Activity activity;
    private List<ReqMyFriend.DataBean> dataList;


    public ContactAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Swaps in the new list reference and redraws all rows; passing null leaves the list empty
     * because getItemCount reports zero.
     */
    public void setDataList(List<ReqMyFriend.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<ReqMyFriend.DataBean> getDataList() {
        return dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_message_contact, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        ReqMyFriend.DataBean itemChatRoom = dataList.get(i);
        ImageUtil.setHeader100(activity,viewHolder.rciv_head,itemChatRoom.getUser_avatar());
        viewHolder.tv_name.setText(itemChatRoom.getShowUser_nick_name());
        // Any exception from setting the country icon is swallowed, so the rest of the row still
        // binds and click handling is still attached.
        try{
            //国家图标
            ImageUtil.setCountry(activity,viewHolder.iv_country,itemChatRoom.getUser_id(),itemChatRoom.getUser_country());
        }catch (Exception e){
        }
        // The listener is shared by every row, so the position is kept on the view itself and
        // refreshed on each bind.
        viewHolder.ll_container.setTag(R.id.tag_click,i);
        viewHolder.ll_container.setTag(R.id.tag_viewHolder,viewHolder);
        viewHolder.ll_container.setOnClickListener(itemOnClickListener);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_container;
        public TextView tv_name;
        public RCImageView rciv_head;
        public ImageView iv_country;
        public ImageView iv_userV;

        public MyViewHolder(View view) {
            super(view);
            rciv_head=view.findViewById(R.id.rciv_head);
            iv_userV=view.findViewById(R.id.iv_userV);
            tv_name=view.findViewById(R.id.tv_name);
            iv_country=view.findViewById(R.id.iv_country);
            ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        }
    }

    // item 点击事件
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the position saved at bind time and looks up that friend; the user id is
            // turned into a string before being sent as the extra under UserCenterActivity.TAG.
            int pos = (int) v.getTag(R.id.tag_click);
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra(UserCenterActivity.TAG, "" + dataList.get(pos).getUser_id());
            activity.startActivity(intent);
        }
    };
    
    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
