package com.beltadex.activity.groupNotification.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.groupNotification.DBGroupNotification;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import network.ParserJson;

import urlutils.DateUtil;

import util.ImageUtil;

/**
 * Stored group notifications: join requests to a group I manage and invitations to me (type
 * "2"). A pending one (status 0) has an accept button; accepted (1) and declined (2) ones show
 * their state instead.
 */
public class GroupNotificationAdapter extends RecyclerView.Adapter<GroupNotificationAdapter.ViewHolder> {

    private List<DBGroupNotification> mList = new ArrayList<>();

    public List<DBGroupNotification> getmList() {
        return mList;
    }

    public interface ClickListener {
        void onClick(int position);

        /**
         * isAdmin is true for a join request, which an admin accepts, and false for an invitation
         * to me.
         */
        void onAgree(int position, boolean isAdmin);
    }

    private ClickListener clickListener;

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DBGroupNotification data = mList.get(position);
        boolean isAdmin = !"2".equals(data.getType());
        if (data.getUser() != null) {
            ImageUtil.setHeader(holder.rciv_head, data.getUser().getUser_avatar());
            holder.tv_name.setText(data.getUser().getUser_nick_name());
        }
        holder.tv_event.setText(ParserJson.getValMap(isAdmin ? "joining_request" : "invited_you_to_join_a_group"));
        holder.tv_group_name.setText(data.getGroup() == null ? "" : data.getGroup().getName());
        holder.tv_time.setText(DateUtil.getTimeFormatText(data.getCreated_at()));
        if (data.getStatus() == 0) {
            holder.tv_agree.setText(ParserJson.getValMap("accept"));
            holder.tv_agree.setEnabled(true);
            holder.tv_agree.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onAgree(holder.getAdapterPosition(), isAdmin);
                }
            });
        } else {
            holder.tv_agree.setText(ParserJson.getValMap(data.getStatus() == 1 ? "added" : "declined"));
            holder.tv_agree.setEnabled(false);
            holder.tv_agree.setOnClickListener(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RCImageView rciv_head;
        TextView tv_name;
        TextView tv_event;
        TextView tv_group_name;
        TextView tv_time;
        TextView tv_agree;

        public ViewHolder(View view) {
            super(view);
            rciv_head = view.findViewById(R.id.rciv_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_event = view.findViewById(R.id.tv_event);
            tv_group_name = view.findViewById(R.id.tv_group_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_agree = view.findViewById(R.id.tv_agree);
        }
    }
}
