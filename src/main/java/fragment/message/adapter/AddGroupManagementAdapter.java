/*
 * Lists group members so the user can pick them, drawing each row with an avatar, a group
 * nickname, a country flag and, while selection mode is on, a selected or unselected marker taken
 * from the member's checked flag. A tap on a row flips that flag. Before checking a row, the
 * adapter adds the owning activity's groupDeleteUsersAdapter size to its managementNum; at 3 it
 * calls onFull and changes nothing. The adapter edits the list given to setDataList in place, so
 * the caller shares the same member objects. upDataCheckUsers lets the caller clear a mark after
 * removing that member somewhere else.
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

import fragment.message.AddGroupManagementActivity;

import java.util.List;

import util.ImageUtil;

public class AddGroupManagementAdapter extends RecyclerView.Adapter<AddGroupManagementAdapter.MyViewHolder> {

    /**
     * Controls only whether the marker is drawn; the click handler never reads it, so taps still
     * toggle checked flags when it is false.
     */
    private Boolean isDeleteMember = false;
    private OnItemClickListener itemClickListener;
    /**
     * 界面数据化
     */
    private List<GroupMembersDataBean.DataBean> dataList;
    AlertDialogType exitDialog;
    AddGroupManagementActivity activity;

    public AddGroupManagementAdapter(Activity activity) {
        // The cast means the adapter can only be built from an AddGroupManagementActivity, and any
        // other Activity throws ClassCastException here. The click handler later reads this
        // activity's fields.
        this.activity = (AddGroupManagementActivity) activity;
    }

    public void setDataList(List<GroupMembersDataBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Clears the checked flag of every member whose id, turned into a string, equals user_id, then
     * redraws. setDataList must be called first, because looping over a null list throws. An id
     * that matches nobody only triggers the redraw.
     */
    public void upDataCheckUsers(String user_id) {
        for (GroupMembersDataBean.DataBean member : dataList) {
            // Ids are compared as text by string concatenation, so a numeric id such as 42 matches
            // the string "42".
            if (user_id.equals("" + member.getUser_id())) {
                member.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public List<GroupMembersDataBean.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Turns selection mode on or off and redraws, so every visible row shows or hides its marker
     * at once.
     */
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
        // Any failure while drawing the flag is swallowed, so the avatar, the name and the marker
        // below are still bound.
        try {
            ImageUtil.setCountry(activity, holder.iv_country, contactFriendDataBean.getUser_id(), contactFriendDataBean.getUser_country());
        } catch (Exception e) {
        }
        if (isDeleteMember) {
            holder.rciv_add_status.setVisibility(View.VISIBLE);
            if (dataList.get(position).getChecked()) {
                holder.rciv_add_status.setImageResource(R.mipmap.icon_group_member_add_selected);
            } else {
                holder.rciv_add_status.setImageResource(R.mipmap.icon_group_member_add_normal);
            }
        } else {
            holder.rciv_add_status.setVisibility(View.GONE);
        }
        // Position and holder are stored as view tags so that one shared listener can tell which
        // row was tapped. They are reset on every bind because holders are recycled across
        // positions.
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
     * Shared by all rows. Example: with 2 entries in the activity's delete list and managementNum
     * 1, the sum is 3, so tapping an unchecked row calls onFull and the row stays unchecked. With
     * a sum of 2, it reports onClick(position, true), checks the row and redraws. Tapping a
     * checked row always unchecks it without any count test. itemClickListener must be set before
     * the first tap.
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag(R.id.tag_click);
            MyViewHolder holder = (MyViewHolder) view.getTag(R.id.tag_viewHolder);
            switch (view.getId()) {
                case R.id.ll_container:
                    if (!dataList.get(position).getChecked()) {
                        if (activity.groupDeleteUsersAdapter.getDataSize() + activity.managementNum == 3) {
                            itemClickListener.onFull();
                        } else {
                            // The listener runs before the flag is set, so during the callback the
                            // member still reads as unchecked.
                            itemClickListener.onClick(position, true);
                            dataList.get(position).setChecked(true);
                            notifyDataSetChanged();
                        }

                    } else {
                        itemClickListener.onClick(position, false);
                        dataList.get(position).setChecked(false);
                        notifyDataSetChanged();
                    }

                    break;

            }
        }
    };

    /**
     * onClick carries the tapped row and its new checked state; onFull signals that the count test
     * stopped a check.
     */
    public interface OnItemClickListener {
        void onClick(int position, boolean isChecked);

        void onFull();
    }

    /**
     * Looks up the row's child views once per holder, so binding does not search the layout again.
     */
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
