/*
 * Holds the strip of friends chosen to be added to a group, each drawn as an avatar with a delete
 * button. The owner fills it through addData and deleteData and reads it back with getAddData and
 * getDataSize. The list starts empty, so all of these work before any data arrives. Tapping a
 * delete button removes that entry here first and then reports its user id through the listener,
 * so the owner can clear the matching mark in another list.
 */
package fragment.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bean.requestBean.ReqMyFriend;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;

public class GroupAddUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemClickListener;
    private Context context;
    /**
     * getAddData returns this same list object, so changes made through the returned list show up
     * in this adapter.
     */
    private List<ReqMyFriend.DataBean> dataList = new ArrayList<>();

    public void addData(ReqMyFriend.DataBean userInfo) {
        dataList.add(userInfo);
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry that equals userInfo. An absent entry leaves the list as it is, but
     * the adapter still redraws.
     */
    public void deleteData(ReqMyFriend.DataBean userInfo) {
        if (dataList.size() > 0) {
            dataList.remove(userInfo);
        }
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return dataList.size();
    }

    public List<ReqMyFriend.DataBean> getAddData() {
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is saved when holders are created and reused later to load avatars during
        // binding.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_add_userd, parent, false);
        return new GroupAddUsersItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof GroupAddUsersItemViewHolder) {
            GroupAddUsersItemViewHolder holder = (GroupAddUsersItemViewHolder) viewHolder;
            ReqMyFriend.DataBean data = dataList.get(position);
            ImageUtil.setHeader100(context, holder.rciv_add_users_avatar, data.getUser_avatar());
            holder.im_delete_add_users.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the button does nothing, so the entry is not removed
                    // either. The user id is read before removal because removing the entry shifts
                    // the later items down.
                    if (itemClickListener != null) {
                        String user_id = dataList.get(position).getUser_id() + "";
                        dataList.remove(position);
                        itemClickListener.onClick(user_id);
                        notifyDataSetChanged();
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A list holding items returns its size and an empty one returns 0.
        if (dataList != null && dataList.size() != 0) {
            return dataList.size();
        } else
            return 0;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class GroupAddUsersItemViewHolder extends RecyclerView.ViewHolder {
        FrameLayout View;
        RCImageView rciv_add_users_avatar;
        ImageView im_delete_add_users;

        public GroupAddUsersItemViewHolder(android.view.View itemView) {
            super(itemView);
            View = (FrameLayout) itemView;
            rciv_add_users_avatar = (RCImageView) itemView.findViewById(R.id.rciv_add_users_avatar);
            im_delete_add_users = (ImageView) itemView.findViewById(R.id.im_delete_add_users);
        }
    }

    public interface OnItemClickListener {
        void onClick(String user_id);
    }
}
