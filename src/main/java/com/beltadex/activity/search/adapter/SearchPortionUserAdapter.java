/*
 * Shows a short preview of user search results from ReqSearchAll, capped at five rows. The first
 * four rows show avatar, country flag and nickname, and the fifth row becomes a "More" entry with
 * a load-more icon. The adapter opens no screens itself: every tap passes the row position to the
 * OnItemClickListener. That listener must be set with setItemClickListener before any row is
 * tapped. The row layout and holder are the same for every position, so the "More" look is
 * switched purely by position during binding.
 */
package com.beltadex.activity.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseRecyclerViewAdapter;
import base.BaseRecyclerViewHolder;

import bean.requestBean.ReqSearchAll;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import java.util.List;

import util.ImageUtil;

public class SearchPortionUserAdapter extends BaseRecyclerViewAdapter<ReqSearchAll.UserBean> {

    private Activity activity;
    /**
     * Receives every row tap; it is not checked for null at click time.
     */
    private OnItemClickListener itemClickListener;

    public SearchPortionUserAdapter(Activity activity, List<ReqSearchAll.UserBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected BaseRecyclerViewHolder getBaseViewHolder(View view, Context context, int viewType) {
        return new SearchPortionUsersItemViewHolder(view, context);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, final ReqSearchAll.UserBean data, final int position) {
        if (holder instanceof SearchPortionUsersItemViewHolder) {

            SearchPortionUsersItemViewHolder itemHolder = (SearchPortionUsersItemViewHolder) holder;

            // The fifth slot is shown as a "More" entry
            if (position == 4) {
                // Both visibilities are set in each branch because holders are reused, so a
                // recycled "More" row must hide the icon again.
                itemHolder.imLoadMore.setVisibility(View.VISIBLE);
                itemHolder.imUserCountry.setVisibility(View.GONE);
                itemHolder.tvSearchUserName.setText("More");
            } else {
                itemHolder.imLoadMore.setVisibility(View.GONE);
                itemHolder.imUserCountry.setVisibility(View.VISIBLE);
                itemHolder.tvSearchUserName.setText(data.getShowUser_nick_name());
            }


            // The avatar and flag are still set for the fifth row, so the "More" entry shows that
            // user's avatar while the flag stays hidden.
            ImageUtil.setHeader(itemHolder.imHeader, data.getUser_avatar());
            ImageUtil.setCountry(itemHolder.imUserCountry, data.getUser_id(), data.getUser_country());

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; the listener tells a "More"
                    // tap apart from a user tap only by the value 4.
                    itemClickListener.onTouchItem(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at five. For example, 3 users give 3 rows, and 8 users give 5 rows with
        // slot 4 as "More". With exactly 5 users the fifth user is also shown as "More" rather
        // than by name.
        if (getData().size() > 4)
            return 5;
        else
            return getData().size();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Every row uses the same layout, so the viewType is ignored.
        return R.layout.item_search_portion_user;
    }


    class SearchPortionUsersItemViewHolder extends BaseRecyclerViewHolder {

        ImageView imHeader;
        RCImageView imUserCountry;
        TextView tvSearchUserName;
        ImageView imLoadMore;

        public SearchPortionUsersItemViewHolder(View view, Context context) {
            super(view, context);

            imHeader = (ImageView) view.findViewById(R.id.im_header);
            imUserCountry = (RCImageView) view.findViewById(R.id.im_user_country);
            tvSearchUserName = (TextView) view.findViewById(R.id.tv_search_user_name);
            imLoadMore = (ImageView) view.findViewById(R.id.im_load_more);

        }
    }

    /**
     * Implemented by the host to react to a tap on the user at the given position, or on "More" at
     * position 4.
     */
    public interface OnItemClickListener {
        void onTouchItem(int position);
    }
}
