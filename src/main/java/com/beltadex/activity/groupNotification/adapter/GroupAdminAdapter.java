package com.beltadex.activity.groupNotification.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;

/**
 * Row of the group admins' avatars on the group info screen.
 */
public class GroupAdminAdapter extends RecyclerView.Adapter<GroupAdminAdapter.ViewHolder> {

    private List<String> mList = new ArrayList<>();

    /**
     * Replaces the avatar urls by reference; set before the adapter is attached, or notify after.
     */
    public void setmList(List<String> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_admin, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageUtil.setHeader(holder.iv_avatar, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RCImageView iv_avatar;

        public ViewHolder(View view) {
            super(view);
            iv_avatar = view.findViewById(R.id.iv_avatar);
        }
    }
}
