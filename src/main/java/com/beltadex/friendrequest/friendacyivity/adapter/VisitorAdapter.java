/*
 * Shows a list of visitor records in a RecyclerView, one item_visitor_user row per record, with
 * avatar, country flag, nickname, level badge, visit time and a like icon. setDatas swaps in the
 * backing list and redraws it. onCreateViewHolder inflates rows and keeps the parent's Context,
 * which onBindViewHolder and the avatar click later use. Tapping the like icon hides it and passes
 * that row's record to the listener registered through setOnClickListener. Tapping the avatar
 * opens a header dialog for that user.
 */
package com.beltadex.friendrequest.friendacyivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.UserVisitorBean;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import dialog.AlertHeaderDialog;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtil;

public class VisitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before the first setDatas; it becomes null if setDatas is
     * given null, which getItemCount treats as empty.
     */
    private List<UserVisitorBean.UserListBean> mDataLists = new ArrayList<>();
    /**
     * Null until setOnClickListener is called; the like icon's click handler calls it with no null
     * check, so it must be set before rows can be tapped.
     */
    private onClickListener onClickListener = null;
    /**
     * Taken from the parent in onCreateViewHolder, so it is set only once at least one row has
     * been created; binding and the avatar dialog both rely on it.
     */
    private Context context;

    /**
     * Keeps the given list itself rather than a copy and redraws every row; passing null leaves
     * the view empty through getItemCount.
     */
    public void setDatas(List<UserVisitorBean.UserListBean> mDataLists) {
        this.mDataLists = mDataLists;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_visitor_user, parent, false);
        VisitorItemViewHolder viewHold = new VisitorItemViewHolder(itemView);
        return viewHold;
    }

    /**
     * Holds the row's child views, looked up once per inflated row so that binding does not search
     * the layout again.
     */
    class VisitorItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_container;
        RCImageView id_avatar_iv;
        RCImageView iv_user_country;
        TextView id_user_name_tv;
        RCImageView iv_userV;
        TextView tv_comment_time;
        ImageView id_like_iv;

        public VisitorItemViewHolder(View view) {
            super(view);
            ll_container = view.findViewById(R.id.ll_container);
            id_avatar_iv = view.findViewById(R.id.id_avatar_iv);
            iv_user_country = view.findViewById(R.id.iv_user_country);
            iv_userV = view.findViewById(R.id.iv_userV);
            id_user_name_tv = view.findViewById(R.id.id_user_name_tv);
            tv_comment_time = view.findViewById(R.id.tv_comment_time);
            id_like_iv = view.findViewById(R.id.id_like_iv);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders built by onCreateViewHolder are bound; any other holder type is left
        // untouched.
        if (holder instanceof VisitorItemViewHolder) {
            VisitorItemViewHolder viewHolder = (VisitorItemViewHolder) holder;
            UserVisitorBean.UserListBean dataBean = mDataLists.get(position);

            // Each optional field is either filled or explicitly cleared, because recycled rows
            // would otherwise keep the previous visitor's avatar, flag or name.
            if (dataBean.getUser_avatar() != null)
                ImageUtil.setHeader100(context,viewHolder.id_avatar_iv, dataBean.getUser_avatar());
            else
                viewHolder.id_avatar_iv.setImageDrawable(null);

            if (dataBean.getUser_country() != null)
                ImageUtil.setCountry(context,viewHolder.iv_user_country, dataBean.getUser_id(), dataBean.getUser_country());
            else
                viewHolder.iv_user_country.setImageDrawable(null);
            if (dataBean.getUser_nick_name() != null)
                viewHolder.id_user_name_tv.setText(dataBean.getUser_nick_name());
            else
                viewHolder.id_user_name_tv.setText("");
            // Any exception thrown while applying the level badge is swallowed, which leaves the
            // badge as it was and lets the rest of the row bind.
            try{
                ImageUtil.setUserLevel(viewHolder.iv_userV,dataBean.getUser_level());
            }catch (Exception e){}
            // The visit time is shown as its string form through concatenation with an empty
            // string.
            if (dataBean.getVisit_time() != null)
                viewHolder.tv_comment_time.setText(dataBean.getVisit_time() + "");

            // Friends get INVISIBLE rather than GONE, so the icon still takes up its space in the
            // row.
            if (dataBean.isIs_friend()) {
                viewHolder.id_like_iv.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.id_like_iv.setVisibility(View.VISIBLE);
            }
            // The icon is hidden before the listener runs, so the row shows the action at once;
            // the record itself is not changed, so a later rebind shows the icon again unless the
            // new data marks the user as a friend.
            viewHolder.id_like_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.id_like_iv.setVisibility(View.INVISIBLE);
                    onClickListener.onClick(dataBean);
                }
            });

            // Opens a header dialog for this visitor, passing the user id both as a string and as
            // its raw value.
            viewHolder.id_avatar_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(context);
                    builder.setInfo(dataBean.getUser_id()+"",dataBean.getUser_id());
                    builder.create().show();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list and the list size otherwise.
        return mDataLists == null || mDataLists.size() == 0 ? 0 : mDataLists.size();
    }

    public interface onClickListener {
        void onClick(UserVisitorBean.UserListBean dataBean);
    }

    public void setOnClickListener(VisitorAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
