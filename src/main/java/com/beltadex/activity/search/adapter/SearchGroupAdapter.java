/*
 * RecyclerView adapter that renders every group in the list through a SearchGroupLayout and, on a
 * tap, opens GroupInfoActivity for that group. The row position is stored as the layout's tag at
 * bind time. One shared listener reads it back and looks the group up in mList. setmList swaps the
 * list reference without notifying the RecyclerView.
 */
package com.beltadex.activity.search.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bean.groupNotification.GroupInfoBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;
import com.beltadex.activity.groupNotification.GroupInfoActivity;

import java.util.ArrayList;
import java.util.List;

import view.searchGroupLayout.SearchGroupLayout;

public class SearchGroupAdapter extends RecyclerView.Adapter<SearchGroupAdapter.ViewHolder> {
    private List<GroupInfoBean> mList = new ArrayList<>();
    private ClickListener clickListener;

    public interface ClickListener {
        void onClick(View view, int position);
    }

    public List<GroupInfoBean> getmList() {
        return mList;
    }

    public void setmList(List<GroupInfoBean> mList) {
        this.mList = mList;
    }

    /**
     * One listener instance serves all rows; the tag tells it which row was tapped.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            Intent intent = new Intent(v.getContext(), GroupInfoActivity.class);
            // The group is read from the current mList at tap time, so the tag must still be a
            // valid index into it. Its id is passed under the key groupId.
            intent.putExtra("groupId", mList.get(position).getGroup_id());
            v.getContext().startActivity(intent);
        }
    };

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_group_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.searchGroupLayout.setGroupInfoBean(mList.get(i));
        viewHolder.searchGroupLayout.setTag(i);
        viewHolder.searchGroupLayout.setOnClickListener(onClickListener);
    }

    public void setOnClickListener(SearchGroupAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // No cap here: every group gets a row.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_group_layout)
        SearchGroupLayout searchGroupLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
