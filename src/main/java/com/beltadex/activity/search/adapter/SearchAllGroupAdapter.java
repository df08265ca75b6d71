/*
 * RecyclerView adapter that shows a capped preview of group search results: up to four rows with
 * name, avatar and country flags, plus a fifth "More" cell when the list holds more than four
 * groups. Each row's click area stores its position as a tag and shares one listener. That
 * listener forwards the position to the ClickListener registered with setOnClickListener. setmList
 * stores the caller's list as is and does not notify the RecyclerView.
 */
package com.beltadex.activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bean.groupNotification.GroupInfoBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;

public class SearchAllGroupAdapter extends RecyclerView.Adapter<SearchAllGroupAdapter.ViewHolder> {
    private Context context;

    public List<GroupInfoBean> getmList() {
        return mList;
    }

    public void setmList(List<GroupInfoBean> mList) {
        this.mList = mList;
    }

    /**
     * Starts empty, so getItemCount returns zero before any data is set. Passing a null list to
     * setmList would make getItemCount throw.
     */
    private List<GroupInfoBean> mList = new ArrayList<>();
    private SearchAllGroupAdapter.ClickListener clickListener;

    public interface ClickListener {
        void onClick(int position);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cl: {
                    int position = (int) view.getTag();
                    // Throws NullPointerException if no ClickListener was registered before the
                    // tap.
                    SearchAllGroupAdapter.this.clickListener.onClick(position);
                }
                break;
                default:
                    break;
            }
        }
    };


    public SearchAllGroupAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SearchAllGroupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_all_group_adapter, viewGroup, false);
        return new SearchAllGroupAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAllGroupAdapter.ViewHolder viewHolder, int i) {
        viewHolder.tvGroupName.setText(mList.get(i).getName());
        viewHolder.cl.setTag(i);
        viewHolder.cl.setOnClickListener(onClickListener);
        // Recycled holders keep the visibility from their previous row, so all three flag views
        // are hidden first and only the ones for this group are shown again.
        for (int j = 0; j < viewHolder.imageViewList.size(); j++) {
            viewHolder.imageViewList.get(j).setVisibility(View.GONE);
        }
        // Rows 0 to 3 are ordinary groups. Row 4 exists only when getItemCount caps the list, and
        // it becomes the "More" cell.
        if (i < 4) {
            viewHolder.llCountry.setVisibility(View.VISIBLE);
            viewHolder.rlMask.setVisibility(View.GONE);
            if (mList.get(i).getCountry() != null && mList.get(i).getCountry().size() != 0) {
                // ivCountry4 is not in imageViewList, so it is shown or hidden only here,
                // depending on whether the group has any country.
                viewHolder.ivCountry4.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivCountry4.setVisibility(View.GONE);
            }
            // The loop indexes imageViewList by country index. With five countries, the first
            // three flags are set and index 3 throws IndexOutOfBoundsException, which this catch
            // logs. A null country list also throws inside the try and is caught here.
            try {
                for (int j = 0; j < mList.get(i).getCountry().size(); j++) {
                    viewHolder.imageViewList.get(j).setVisibility(View.VISIBLE);
                    ImageUtil.setCountry(viewHolder.imageViewList.get(j), -1, mList.get(i).getCountry().get(j).toLowerCase());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.llCountry.setVisibility(View.INVISIBLE);
            viewHolder.rlMask.setVisibility(View.VISIBLE);

            // Replaces the name set above, but the avatar below still comes from the fifth group.
            viewHolder.tvGroupName.setText("More");
        }
        ImageUtil.setHeader(viewHolder.ivAvatar, mList.get(i).getAvatar());
    }


    public void setOnClickListener(SearchAllGroupAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Example: seven groups give five rows, the last being "More"; four groups give four rows
        // and no "More" cell.
        if (mList.size() > 4) {
            return 5;
        } else {
            return mList.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_mask)
        RCRelativeLayout rlMask;
        @BindView(R.id.iv_avatar)
        RCImageView ivAvatar;
        @BindView(R.id.view_tag)
        View viewTag;
        @BindView(R.id.rl_avatar)
        RelativeLayout rlAvatar;
        @BindView(R.id.iv_country_1)
        RCImageView ivCountry1;
        @BindView(R.id.iv_country_2)
        RCImageView ivCountry2;
        @BindView(R.id.iv_country_3)
        RCImageView ivCountry3;
        @BindView(R.id.iv_country_4)
        RCImageView ivCountry4;
        @BindView(R.id.ll_country)
        LinearLayout llCountry;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.cl)
        ConstraintLayout cl;


        /**
         * Holds the first three flag views in order, so list index j shows the group's country at
         * index j.
         */
        List<RCImageView> imageViewList = new ArrayList<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after ButterKnife.bind, so the added fields are already set.
            imageViewList.add(ivCountry1);
            imageViewList.add(ivCountry2);
            imageViewList.add(ivCountry3);
        }
    }
}
