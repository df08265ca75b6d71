/*
 * Shows all members of a group, and the owning GroupMemberActivity's isMore flag chooses what a
 * tap does. When isMore is true, a tap opens a header dialog for that member; otherwise taps pick
 * members for removal. Only rows whose group role is 3 can be picked, and only those rows show the
 * marker while selection mode is on. Before checking a row, the adapter reads the activity's
 * groupDeleteUsersAdapter size; at 10 it reports the pick as full and leaves the row unchecked.
 * Checked flags live on the member objects in the list given to setDataList, which the adapter
 * edits in place.
 */
package fragment.message.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.GroupMembersDataBean;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import dialog.AlertDialogType;
import dialog.AlertHeaderDialog;

import fragment.message.GroupMemberActivity;

import java.util.List;

import util.ImageUtil;

public class GroupAllMemberAdapter extends RecyclerView.Adapter<GroupAllMemberAdapter.MyViewHolder> {

    private Boolean isDeleteMember = false;
    private OnItemClickListener itemClickListener;
    /**
     * 界面数据化
     */
    private List<GroupMembersDataBean.DataBean> dataList;
    AlertDialogType exitDialog;
    Activity activity;
    GroupMemberActivity groupMemberActivity;

    /**
     * activity must be a GroupMemberActivity, or the cast throws. The click handler reads that
     * activity's isMore flag and groupDeleteUsersAdapter.
     */
    public GroupAllMemberAdapter(Activity activity) {
        this.activity = activity;
        this.groupMemberActivity = (GroupMemberActivity) activity;
    }

    public void setDataList(List<GroupMembersDataBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list itself, so the caller's list is cleared too. A null or already empty
     * list is left alone and causes no redraw.
     */
    public void clearDataList() {
        if (dataList != null && dataList.size() > 0) {
            this.dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the checked flag of each member whose id, as a string, equals user_id, then redraws.
     * This throws if no list has been set yet.
     */
    public void upDataCheckUsers(String user_id) {
        for (GroupMembersDataBean.DataBean member : dataList) {
            if (user_id.equals("" + member.getUser_id())) {
                member.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public List<GroupMembersDataBean.DataBean> getDataList() {
        return dataList;
    }

    public void isDeleteMember(Boolean isDeleteMember) {
        this.isDeleteMember = isDeleteMember;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_contact, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GroupMembersDataBean.DataBean contactFriendDataBean = dataList.get(position);
        ImageUtil.setHeader100(activity, holder.rciv_head, contactFriendDataBean.getUser_avatar());
        holder.tv_name.setText(contactFriendDataBean.getGroup_nick_name());
        // The flag and the level badge are each in their own try, so a failure in one does not
        // stop the other or the marker logic below.
        try {
            ImageUtil.setCountry(activity, holder.iv_country, contactFriendDataBean.getUser_id(), contactFriendDataBean.getUser_country());
        } catch (Exception e) {
        }
        try {
            ImageUtil.setUserLevel(holder.iv_userV, contactFriendDataBean.getUser_level());
        } catch (Exception e) {
        }

        // Only members with group role 3 can be selected for removal
        if (isDeleteMember) {
            if (dataList.get(position).getGroup_role() == 3) {
                holder.rciv_add_status.setVisibility(View.VISIBLE);
                if (dataList.get(position).getChecked()) {
                    holder.rciv_add_status.setImageResource(R.mipmap.icon_group_member_add_selected);
                } else {
                    holder.rciv_add_status.setImageResource(R.mipmap.icon_group_member_add_normal);
                }
            } else {
                holder.rciv_add_status.setVisibility(View.GONE);
            }

        } else {
            holder.rciv_add_status.setVisibility(View.GONE);
        }

        // Position and holder are tagged onto the row on every bind, because recycled holders move
        // between positions.
        holder.ll_container.setTag(R.id.tag_click, position);
        holder.ll_container.setTag(R.id.tag_viewHolder, holder);
        holder.ll_container.setOnClickListener(itemOnClickListener);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Example in pick mode: with 9 entries in the activity's delete list, tapping an unchecked
     * role 3 row reports onClick(position, true, false), checks the row and redraws. With 10
     * entries, it reports onClick(position, true, true) and the row stays unchecked. Tapping a
     * checked row reports (position, false, false) and unchecks it. Rows with any other role
     * ignore taps. itemClickListener must be set before use.
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag(R.id.tag_click);
            MyViewHolder holder = (MyViewHolder) view.getTag(R.id.tag_viewHolder);
            switch (view.getId()) {
                case R.id.ll_container:
                    //全部成员跳转个人主页，群管理部分可以多选
                    if (groupMemberActivity.isMore) {
                        AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(activity);
                        // The dialog receives the member's user id twice, once turned into a
                        // string and once in its own type.
                        builder.setInfo("" + dataList.get(position).getUser_id(), dataList.get(position).getUser_id());
                        builder.create().show();
                    } else {
                        if (dataList.get(position).getGroup_role() == 3) {
                            if (!dataList.get(position).getChecked()) {
                                if (groupMemberActivity.groupDeleteUsersAdapter.getDataSize() == 10) {
                                    itemClickListener.onClick(position, true, true);
                                } else {
                                    itemClickListener.onClick(position, true, false);
                                    dataList.get(position).setChecked(true);
                                    notifyDataSetChanged();
                                }
                            } else {
                                itemClickListener.onClick(position, false, false);
                                dataList.get(position).setChecked(false);
                                notifyDataSetChanged();
                            }
                        }

                    }
                    break;

            }
        }
    };

    /**
     * isChecked is the state requested for the row; isFull is true only when a check was refused
     * because the delete list already held 10 entries.
     */
    public interface OnItemClickListener {
        void onClick(int position, boolean isChecked, boolean isFull);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_select_status;
        public RCImageView rciv_add_status;
        public RCImageView rciv_head;
        public ImageView iv_userV;
        public TextView tv_name;
        public ImageView iv_country;
        public LinearLayout ll_container;

        public MyViewHolder(View view) {
            super(view);
            rl_select_status = (RelativeLayout) view.findViewById(R.id.rl_select_status);
            rciv_add_status = (RCImageView) view.findViewById(R.id.rciv_add_status);
            rciv_head = (RCImageView) view.findViewById(R.id.rciv_head);
            iv_userV = (ImageView) view.findViewById(R.id.iv_userV);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_country = (ImageView) view.findViewById(R.id.iv_country);
            ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        }
    }
}
