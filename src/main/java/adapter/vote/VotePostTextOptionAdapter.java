/*
 * Lists the options of one vote post, as tappable text rows before voting and as progress rows
 * with a vote count and up to five country flags after. The isVoted flag picks the layout for
 * every row and totalCount scales the bars, so both are set alongside the list. A tap runs vote(),
 * which updates the option and the post bean in place, posts a MyVoteEvent, sends the vote to the
 * server and, after a delay, refreshes the parent adapter or calls the ClickListener.
 */
package adapter.vote;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import bean.PostVote;
import bean.ReqHomePost;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import event.Event;
import event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import com.solrilor.libcommon.utils.DisplayUtils;
import util.HandlerMainThreadUtil;
import util.ImageUtil;
import util.ScreenUtils;

public class VotePostTextOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, since setmList does not copy, so vote() changes counts and choices
     * directly in the caller's list.
     */
    private List<PostVote> mList = new ArrayList<>();

    public List<PostVote> getmList() {
        return mList;
    }

    public void setmList(List<PostVote> mList) {
        this.mList = mList;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * Position of the post in the enclosing list; it is only copied into the MyVoteEvent posted by
     * vote().
     */
    private int parentPosition = 0;

    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getParentAdapter() {
        return parentAdapter;
    }

    public void setParentAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.parentAdapter = adapter;
    }

    /**
     * When set, vote() refreshes this adapter after the delay and the ClickListener is skipped.
     */
    private RecyclerView.Adapter<? extends RecyclerView.ViewHolder> parentAdapter;

    public ReqHomePost.DataBeanX getDataBean() {
        return dataBean;
    }

    public void setDataBean(ReqHomePost.DataBeanX dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Post bean that vote() marks as voted and whose total and vote_info it updates; it must be
     * set before any option is tapped.
     */
    private ReqHomePost.DataBeanX dataBean;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Denominator for the progress bar widths; vote() writes totalCount + 1 into the bean and the
     * event but leaves this field unchanged.
     */
    private int totalCount;

    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

    private boolean isVoted;

    final int NOT_VOTE = 1;
    final int VOTED = 2;

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so flipping isVoted and refreshing switches the whole list
        // between the two layouts.
        if (isVoted) {
            return VOTED;
        } else {
            return NOT_VOTE;
        }
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private ClickListener clickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NOT_VOTE) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_post_text_option_adapter, parent, false));
        } else {
            return new VotedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voted_post_text_option_adapter, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof ViewHolder) {
            ViewHolder holder = ((ViewHolder) holder1);
            holder.tv.setText(mList.get(position).getContent());
            // Disabling the row right after the tap stops a second tap from voting again before
            // the list refreshes.
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vote(position);
                    holder.tv.setEnabled(false);
                }
            });
            // Set on every bind because holders are recycled, and a disabled state left from
            // another row would otherwise persist.
            if (isVoted) {
                holder.tv.setEnabled(false);
            } else {
                holder.tv.setEnabled(true);
            }
            // The chosen option is highlighted with the filled background and white text.
            if (mList.get(position).isIs_choose()) {
                holder.tv.setBackgroundResource(R.drawable.bg_corner_6a80f5_20);
                holder.tv.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.tv.setBackgroundResource(R.drawable.bg_corner_f0f2fe_20);
                holder.tv.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            VotedViewHolder holder = ((VotedViewHolder) holder1);
            holder.tvVoteCount.setText(String.valueOf(mList.get(position).getCount()));
            holder.tvContent.setText(mList.get(position).getContent());
            try {
                // Hide all five flags first so that a recycled holder shows none from a previous
                // option.
                for (int i = 0; i < holder.imageViewList.size(); i++) {
                    holder.imageViewList.get(i).setVisibility(View.GONE);
                }
                // One flag per country in list order; a sixth country would index past the five
                // views, and that exception is caught after the first five are shown.
                for (int i = 0; i < mList.get(position).getCountry().size(); i++) {
                    holder.imageViewList.get(i).setVisibility(View.VISIBLE);
                    ImageUtil.setCountry(holder.imageViewList.get(i), -1, mList.get(position).getCountry().get(i).toLowerCase());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.rlProgress.getLayoutParams();
            // The width is the screen width less the dp_40 dimension, scaled by this option's
            // share of totalCount. For example, with a 1080 px screen, a dimension of 120 px, 3
            // votes and a total of 12, the bar is 960 × 0.25 = 240 px.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(holder.itemView.getContext()) - (int) DisplayUtils.getSysDp(R.dimen.dp_40)) * 1.f * ((mList.get(position).getCount()) * 1.f / totalCount));
            holder.rlProgress.setLayoutParams(layoutParams);
            if (mList.get(position).isIs_choose()) {
                holder.tvContent.setTextColor(Color.parseColor("#333333"));
                holder.rlProgress.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_vote_choose_progress));
                holder.tvVoteCount.setTextColor(Color.parseColor("#333333"));
            } else {
                holder.rlProgress.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_vote_not_choose_progress));
                holder.tvVoteCount.setTextColor(Color.parseColor("#999999"));
                holder.tvContent.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * 点击选项投票
     *
     * @param position 选项的位置
     */
    void vote(int position) {
        // The local list changes first so that notifyDataSetChanged at once shows the chosen
        // option and its new count. isVoted is not changed here, so rows keep their view type
        // until setVoted is called.
        dataBean.setVoted(true);
        mList.get(position).setIs_choose(true);
        dataBean.setTotalCount(totalCount + 1);
        mList.get(position).setCount(mList.get(position).getCount() + 1);
        notifyDataSetChanged();
        try {
            // Adds the user's country to this option's vote_info only if it is absent and fewer
            // than five are listed, matching the five flag views. Any exception while reading it
            // is printed and voting continues.
            if (!dataBean.getVote_info().get(position).getCountry().contains(VoteUserInfo.getReqUserInfo().getData().getUser_country())) {
                //如果国家已存在，就不加了
                if (dataBean.getVote_info().get(position).getCountry().size() < 5) {
                    dataBean.getVote_info().get(position).getCountry().add(VoteUserInfo.getReqUserInfo().getData().getUser_country());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event carries the parent position, the voted state, the new total and the updated
        // vote_info for EventBus subscribers.
        Event.MyVoteEvent event = new Event.MyVoteEvent();
        event.setPosition(parentPosition);
        event.setVoted(true);
        event.setTotalCount(totalCount + 1);
        event.setVote_info(dataBean.getVote_info());
        EventBus.getDefault().post(event);
        //投票
        HashMap<String, Object> map = new HashMap<>();
        // The request sends the post's uuid and the chosen option's vote_detail_id. Local state is
        // already updated and is not rolled back if the request fails; only a toast is shown.
        map.put("post_uuid", dataBean.getPost_uuid());
        map.put("vote_id", mList.get(position).getVote_detail_id());
        NetReq.getInstance().votePost(map, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object o) {

            }

            @Override
            public void loadError(BhResponseError responseError) {
                responseError.showToast();
            }

            @Override
            public void finish() {

            }
        });
        // After 260 ms on the main thread, refresh the parent adapter if one is set; otherwise
        // report the tapped position to the listener, and do nothing if neither is set.
        HandlerMainThreadUtil.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (parentAdapter != null) {
                    parentAdapter.notifyDataSetChanged();
                } else if (clickListener != null) {
                    clickListener.onVote(position);
                }
            }
        }, 260);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class VotedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_progress)
        RelativeLayout rlProgress;
        @BindView(R.id.iv_country_1)
        RCImageView ivCountry1;
        @BindView(R.id.iv_country_2)
        RCImageView ivCountry2;
        @BindView(R.id.iv_country_3)
        RCImageView ivCountry3;
        @BindView(R.id.iv_country_4)
        RCImageView ivCountry4;
        @BindView(R.id.iv_country_5)
        RCImageView ivCountry5;
        @BindView(R.id.tv_vote_count)
        TextView tvVoteCount;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.cl)
        ConstraintLayout cl;

        /**
         * Filled in the constructor after ButterKnife.bind, so it holds the bound flag views in
         * order 1 to 5 rather than nulls.
         */
        List<RCImageView> imageViewList = new ArrayList<>();

        public VotedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageViewList.add(ivCountry1);
            imageViewList.add(ivCountry2);
            imageViewList.add(ivCountry3);
            imageViewList.add(ivCountry4);
            imageViewList.add(ivCountry5);
        }
    }

    /**
     * Receives the tapped option's position from vote() when no parent adapter is set.
     */
    public interface ClickListener {
        void onVote(int position);
    }
}
