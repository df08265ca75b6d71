/*
 * Lists groups for selection, each row being a GroupLayout filled from a GroupInfoBean with its
 * join button hidden. A tap on a row's cl layout reaches the shared onClickListener. That listener
 * reads the position stored in the tag and passes it to the ClickListener given to
 * setOnClickListener, and does nothing when none is set.
 */
package com.beltadex.activity.groupNotification.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bean.groupNotification.GroupInfoBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import view.GroupLayout;

public class SelectGroupAdapter extends RecyclerView.Adapter<SelectGroupAdapter.ViewHolder> {

    private List<GroupInfoBean> mList = new ArrayList<>();

    public List<GroupInfoBean> getmList() {
        return mList;
    }

    public void setmList(List<GroupInfoBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_group_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectGroupAdapter.ViewHolder holder, final int position) {
        holder.groupLayout.setGroupInfoBean(mList.get(position));
        // INVISIBLE hides the join button but keeps its space in the layout.
        holder.groupLayout.tvJoin.setVisibility(View.INVISIBLE);
        // The position tag is refreshed on every bind, so a recycled row reports its current
        // position when tapped.
        holder.groupLayout.cl.setTag(position);
        holder.groupLayout.cl.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface ClickListener {
        void onClick(int position);
    }

    private ClickListener clickListener;

    /**
     * 设置回调监听
     */
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.cl) {
                if (clickListener != null) {
                    // Callers receive only the position and look up the bean in getmList
                    // themselves.
                    clickListener.onClick((int)v.getTag());
                }
            }
        }
    };

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.group_layout)
        GroupLayout groupLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
