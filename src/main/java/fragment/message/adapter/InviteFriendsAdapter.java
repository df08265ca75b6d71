/*
 * Lists the user's friends for inviting into a group, marking those already in it and letting the
 * rest be toggled on and off. setDataList flags existing members as invited before the list is
 * shown. onBindViewHolder draws each row from its invited and checked flags, and one shared click
 * listener changes the checked flag and reports each add or remove to OnItemClickListener. Adding
 * is refused while the host activity's groupAddUsersAdapter holds 10 entries, so the adapter must
 * be created from a GroupInviteFriendsActivity.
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
import bean.requestBean.ReqMyFriend;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import dialog.AlertDialogType;

import fragment.message.GroupInviteFriendsActivity;

import java.util.List;

import util.ImageUtil;

public class InviteFriendsAdapter extends RecyclerView.Adapter<InviteFriendsAdapter.MyViewHolder> {
    Activity activity;

    private List<ReqMyFriend.DataBean> dataList;
    GroupInviteFriendsActivity groupInviteFriendsActivity;


    /**
     * Ids are compared as strings, so a numeric id and its text form match: friend id 42 and
     * member id "42" both become "42", and that friend is marked invited. The flag is set on the
     * passed beans themselves, the loop makes friends times members comparisons, and members who
     * are not in the friend list are ignored.
     */
    public void setDataList(List<ReqMyFriend.DataBean> dataList, List<GroupMembersDataBean.DataBean> membersDataBeans) {
        for (GroupMembersDataBean.DataBean membersDataBean : membersDataBeans) {
            for (ReqMyFriend.DataBean dataBean : dataList) {
                if ((dataBean.getUser_id() + "").equals(membersDataBean.getUser_id() + "")) {
                    dataBean.setInvited(true);
                }
            }
        }
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Clears the checked mark of the friend whose id matches, ignoring case, so a user can be
     * unselected from outside the list. No callback is fired. setDataList must have run first,
     * since the loop reads dataList.
     */
    public void upDataCheckUsers(String userId) {
        for (ReqMyFriend.DataBean dataBean : dataList) {
            if ((dataBean.getUser_id() + "").equalsIgnoreCase(userId)) {
                dataBean.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public List<ReqMyFriend.DataBean> getDataList() {
        return dataList;
    }


    /**
     * The cast throws ClassCastException if any other kind of Activity is passed.
     */
    public InviteFriendsAdapter(Activity activity) {
        this.activity = activity;
        this.groupInviteFriendsActivity = (GroupInviteFriendsActivity) activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_contact, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ReqMyFriend.DataBean dataBean = dataList.get(position);
        ImageUtil.setHeader100(activity, holder.rciv_head, dataBean.getUser_avatar());

        holder.tv_name.setText(dataBean.getShowUser_nick_name());
        // Exceptions from the flag lookup are dropped, so one bad country value does not stop the
        // rest of the row from binding.
        try {
            ImageUtil.setCountry(activity, holder.iv_country, dataBean.getUser_id(), dataBean.getUser_country());
        } catch (Exception e) {
        }

        // Each branch below sets the icon, the name colour and the cover view, so a recycled row
        // never keeps another friend's state. Invited rows get the invited icon, a dimmed name and
        // a visible cover. Other rows get the normal colour and an icon showing whether they are
        // checked.
        holder.rciv_add_status.setVisibility(View.VISIBLE);
        if (!dataList.get(position).getInvited()) {
            holder.tv_name.setTextColor(activity.getResources().getColor(R.color.text_color));
            holder.view_bg_coverage.setVisibility(View.GONE);

            if (dataList.get(position).getChecked()) {
                holder.rciv_add_status.setImageResource(R.mipmap.icon_group_member_add_selected);
            } else {
                holder.rciv_add_status.setImageResource(R.mipmap.icon_group_member_add_normal);
            }
        } else {
            holder.rciv_add_status.setImageResource(R.mipmap.icon_invited);
            holder.tv_name.setTextColor(activity.getResources().getColor(R.color.message_time));
            holder.view_bg_coverage.setVisibility(View.VISIBLE);
        }
        try {
            ImageUtil.setUserLevel(holder.iv_userV, dataList.get(position).getUser_level());
        } catch (Exception e) {
        }

        // The position and the holder go on the container as tags because the click listener is
        // one shared instance. It learns which row was tapped only from the clicked view.
        holder.ll_container.setTag(R.id.tag_click, position);
        holder.ll_container.setTag(R.id.tag_viewHolder, holder);
        holder.ll_container.setOnClickListener(itemOnClickListener);
    }

    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_click);
            MyViewHolder holder = (MyViewHolder) v.getTag(R.id.tag_viewHolder);
            switch (v.getId()) {
                case R.id.ll_container:
                    // Rows already invited ignore taps. An unchecked row is checked and reported
                    // as onClick(position, true, false). If 10 users are already picked, it stays
                    // unchecked and is reported as onClick(position, true, true), so the listener
                    // can refuse the add. A checked row is unchecked and reported as
                    // onClick(position, false, false). setItemClickListener must be called before
                    // any tap.
                    if (!dataList.get(position).getInvited()) {
                        if (!dataList.get(position).getChecked()) {
                            if (groupInviteFriendsActivity.groupAddUsersAdapter.getDataSize() == 10) {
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

                    break;
            }

        }
    };

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_select_status;
        public RCImageView rciv_add_status;
        public RCImageView rciv_head;
        public ImageView iv_userV;
        public TextView tv_name;
        public ImageView iv_country;
        public LinearLayout ll_container;
        public View view_bg_coverage;

        public MyViewHolder(View itemView) {
            super(itemView);
            rl_select_status = itemView.findViewById(R.id.rl_select_status);
            rciv_add_status = itemView.findViewById(R.id.rciv_add_status);
            rciv_head = itemView.findViewById(R.id.rciv_head);
            iv_userV = itemView.findViewById(R.id.iv_userV);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_country = itemView.findViewById(R.id.iv_country);
            ll_container = itemView.findViewById(R.id.ll_container);
            view_bg_coverage = itemView.findViewById(R.id.view_bg_coverage);
        }
    }

    private InviteFriendsAdapter.OnItemClickListener itemClickListener;

    public void setItemClickListener(InviteFriendsAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface OnItemClickListener {
        void onClick(int position, boolean isAdd, boolean isIntercept);
    }

    AlertDialogType exitDialog;

}
