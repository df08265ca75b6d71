/*
 * Lists the user's invited friends in a RecyclerView, each row showing a nickname and the day the
 * entry was created. Data comes in through setData, which stores the caller's list, and addDatas,
 * which appends to that stored list, so setData must run first. Both redraw every row.
 */
package com.beltadex.activity.invite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bean.MyInviteFirendsBean;

import com.beltadex.R;

import java.util.List;

public class MyInviteFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set in onCreateViewHolder and used right there to get the inflater.
     */
    private Context context;

    private List<MyInviteFirendsBean.DataBean> mDataLists;

    public void setData(List<MyInviteFirendsBean.DataBean> onces) {
        this.mDataLists = onces;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData, so the caller's own list changes too.
     */
    public void addDatas(List<MyInviteFirendsBean.DataBean> onceLists) {
        mDataLists.addAll(onceLists);
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_invite_friends_list, parent, false);
        return new MyInviteFriendsAdapterViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyInviteFriendsAdapterViewHolder) {
            MyInviteFriendsAdapterViewHolder exchangeRecordAdapterItemViewHolder = (MyInviteFriendsAdapterViewHolder) holder;
            MyInviteFirendsBean.DataBean inviteFriendsLists = mDataLists.get(position);
            if (inviteFriendsLists != null) {
                // Appending "" makes a null nickname show as the text "null".
                exchangeRecordAdapterItemViewHolder.tvMyInviteFriendsName.setText(inviteFriendsLists.getUser_nick_name()+"");
                // Here created_at is itself a string; its first ten characters, shaped
                // "yyyy-MM-dd", become "yyyy.MM.dd". Fewer than ten characters make substring
                // throw.
                exchangeRecordAdapterItemViewHolder.tvMyInviteFriendsTime.setText(inviteFriendsLists.getCreated_at().substring(0,10).replace("-",".").trim());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty list gives 0; otherwise the list size.
        return mDataLists != null && mDataLists.size() != 0 ? mDataLists.size() : 0;
    }

    class MyInviteFriendsAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tvMyInviteFriendsName;
        TextView tvMyInviteFriendsTime;


        public MyInviteFriendsAdapterViewHolder(View itemView) {
            super(itemView);
            tvMyInviteFriendsName = itemView.findViewById(R.id.tv_my_invite_friends_name);
            tvMyInviteFriendsTime = itemView.findViewById(R.id.tv_my_invite_friends_time);

        }
    }

}
