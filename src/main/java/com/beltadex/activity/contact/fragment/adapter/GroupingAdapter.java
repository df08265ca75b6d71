/*
 * RecyclerView adapter over a list of GroupingBean. Each row inflates the group tag title layout,
 * but no data is bound to it, and the row count follows the size of mList. setmList swaps the list
 * without notifying the adapter, so whoever calls it must also trigger a refresh.
 */
package com.beltadex.activity.contact.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bean.GroupingBean;

import butterknife.ButterKnife;

import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 群分组
 */

public class GroupingAdapter extends RecyclerView.Adapter<GroupingAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setmList is called.
     */
    private List<GroupingBean> mList = new ArrayList<>();

    public List<GroupingBean> getmList() {
        return mList;
    }

    /**
     * Replaces the reference without copying and without calling notifyDataSetChanged.
     */
    public void setmList(List<GroupingBean> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_tag_title, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

            // ButterKnife.bind is called on a holder that declares no @BindView fields.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ClickListener {
        void onClick(int id);
    }

    private ClickListener clickListener;

    public void setOnClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
