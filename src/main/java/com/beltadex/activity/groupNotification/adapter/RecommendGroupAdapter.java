/*
 * Shows recommended groups in a RecyclerView, with one extra trailing row for creating a new
 * group. getItemCount reports the list size plus one, getItemViewType marks the position equal to
 * the size as the add row, and onCreateViewHolder picks the layout and holder from that type.
 * Group rows get their name, avatar and country flags in onBindViewHolder and store their position
 * as the tag of the clickable layout. The shared onClickListener reads that tag to open
 * GroupInfoActivity for the group. The add row binds itself in its own holder.
 */
package com.beltadex.activity.groupNotification.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bean.groupNotification.RecommendGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;
import com.beltadex.activity.groupNotification.GroupInfoActivity;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;

public class RecommendGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the adapter shows only the add row until setmList supplies data; setmList
     * keeps the given list reference.
     */
    private List<RecommendGroup> mList = new ArrayList<>();
    private Context context;

    public List<RecommendGroup> getmList() {
        return mList;
    }

    public void setmList(List<RecommendGroup> mList) {
        this.mList = mList;
    }

    public RecommendGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * View type codes returned by getItemViewType; any type other than NORMAL produces the add row
     * holder.
     */
    final int NORMAL = 1;
    final int ADD = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NORMAL) {
            return new RecommendGroupAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_group_adapter, parent, false));
        } else {
            return new RecommendGroupAddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_group_add_adapter, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the last position holds the "create group" item
        if (position == mList.size()) {
            // With 3 groups the count is 4, so positions 0 to 2 are NORMAL and position 3 is ADD;
            // with an empty list, position 0 is ADD.
            return ADD;
        } else {
            return NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Add rows fail this check and get no binding here.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvGroupName.setText(mList.get(position).getName());
            viewHolder.cl.setTag(position);
            viewHolder.cl.setOnClickListener(onClickListener);

            // Hides the first three flags first, because a recycled holder may still show flags
            // from a group with more countries.
            for (int i = 0; i < viewHolder.imageViewList.size(); i++) {
                viewHolder.imageViewList.get(i).setVisibility(View.GONE);
            }

            // ivCountry4 is not in imageViewList; it is shown when the group has at least one
            // country and hidden when the list is null or empty.
            if (mList.get(position).getCountry() == null || mList.get(position).getCountry() != null && mList.get(position).getCountry().size() == 0) {
                viewHolder.ivCountry4.setVisibility(View.GONE);
            } else {
                viewHolder.ivCountry4.setVisibility(View.VISIBLE);
            }

            // Shows one flag per lower-cased country code, in list order; any exception, such as a
            // null country list or more codes than imageViewList holds, ends the loop and leaves
            // the later flags hidden.
            try {
                for (int i = 0; i < mList.get(position).getCountry().size(); i++) {
                    viewHolder.imageViewList.get(i).setVisibility(View.VISIBLE);
                    ImageUtil.setCountry(viewHolder.imageViewList.get(i), -1, mList.get(position).getCountry().get(i).toLowerCase());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            ImageUtil.setHeader(viewHolder.ivAvatar, mList.get(position).getAvatar());
        }

    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        RCImageView ivAvatar;

        @BindView(R.id.rl_avatar)
        RelativeLayout rlAvatar;

        @BindView(R.id.view_tag)
        View viewTag;

        /**
         * 国籍背景
         */
        @BindView(R.id.iv_country_1)
        RCImageView ivCountry1;

        /**
         * 国籍背景
         */
        @BindView(R.id.iv_country_2)
        RCImageView ivCountry2;

        /**
         * 国籍背景
         */
        @BindView(R.id.iv_country_3)
        RCImageView ivCountry3;

        /**
         * 国籍背景
         */
        @BindView(R.id.iv_country_4)
        RCImageView ivCountry4;

        @BindView(R.id.ll_country)
        LinearLayout llCountry;

        @BindView(R.id.tv_group_name)
        TextView tvGroupName;

        /**
         * 跳转
         */
        @BindView(R.id.cl)
        ConstraintLayout cl;

        /**
         * Holds ivCountry1 to ivCountry3 in display order; it is filled after ButterKnife.bind, so
         * the entries are the bound views.
         */
        List<RCImageView> imageViewList = new ArrayList<>();

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            imageViewList.add(ivCountry1);
            imageViewList.add(ivCountry2);
            imageViewList.add(ivCountry3);
        }
    }

    public interface ClickListener {
        void onClick(View view, int position);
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
                // The tag is the position stored at bind time; it indexes mList to get the group
                // id passed as the groupId extra.
                int position = (Integer) v.getTag();
                Intent intent = new Intent(context, GroupInfoActivity.class);
                intent.putExtra("groupId", mList.get(position).getGroup_id());
                context.startActivity(intent);
            }
        }
    };
}
