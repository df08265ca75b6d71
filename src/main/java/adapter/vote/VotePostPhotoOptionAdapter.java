/*
 * Shows the photo options of one vote post as a list. The isVoted flag picks one of two row
 * layouts for the whole list: tappable option cards before voting, and result bars with counts and
 * voter flags after. The owner supplies the options, the post data, the total count, the voted
 * flag and either a parent adapter or a ClickListener through the setters. A tap runs vote, which
 * changes the post data and the tapped option in place, posts a MyVoteEvent, redraws the rows and
 * sends the vote over the network. 260 ms later, on the main thread, it refreshes the parent
 * adapter or calls the listener.
 */
package adapter.vote;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import com.bumptech.glide.Glide;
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

public class VotePostPhotoOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setmList supplies the options; setmList only
     * swaps the reference and does not redraw.
     */
    private List<PostVote> mList = new ArrayList<>();
    private RecyclerView.Adapter<? extends RecyclerView.ViewHolder> parentAdapter;
    private ReqHomePost.DataBeanX dataBean;
    /**
     * Denominator for every result bar's width, and the base that vote adds one to when it reports
     * the new total.
     */
    private int totalCount;
    /**
     * Chooses the layout of every row at once and, in the not-voted layout, disables the option
     * cards.
     */
    private boolean isVoted;
    private ClickListener clickListener;
    /**
     * Index of the post in the outer list; it is only copied into the MyVoteEvent that vote posts.
     */
    private int parentPosition;

    public List<PostVote> getmList() {
        return mList;
    }

    public void setmList(List<PostVote> mList) {
        this.mList = mList;
    }

    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getParentAdapter() {
        return parentAdapter;
    }

    public void setParentAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    public ReqHomePost.DataBeanX getDataBean() {
        return dataBean;
    }

    public void setDataBean(ReqHomePost.DataBeanX dataBean) {
        this.dataBean = dataBean;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; any value
     * other than NOT_VOTE gets the voted layout.
     */
    final int NOT_VOTE = 1;
    final int VOTED = 2;

    /**
     * Ignores position: every row has the same type until setVoted changes the flag.
     */
    @Override
    public int getItemViewType(int position) {
        if (isVoted) {
            return VOTED;
        } else {
            return NOT_VOTE;
        }
    }

    public VotePostPhotoOptionAdapter() {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NOT_VOTE) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_post_photo_option_not_vote, parent, false));
        } else {
            return new VotedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_post_photo_option_voted, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder type, not isVoted, picks the branch, so a holder created under the other flag
        // value is still bound in its own layout.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Option numbers start at 1, so the row at position 0 shows "1".
            viewHolder.tvOrder.setText(String.valueOf(position + 1));
            viewHolder.cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is the one voted for; disabling the card
                    // right away stops a second tap on the same card from voting again.
                    vote(position);
                    viewHolder.cl.setEnabled(false);
                }
            });
            // A missing media, image or URL throws here; the error is printed and the rest of the
            // row is still bound.
            try {
                Glide.with(viewHolder.itemView.getContext())
                        .load(mList.get(position).getVote_media().getImage().getThumbnailUrl())
                        .placeholder(R.drawable.ic_place)
                        .into(viewHolder.iv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sets the enabled state on every bind, because recycled holders keep whatever state
            // their last row left behind.
            if (isVoted) {
                viewHolder.cl.setEnabled(false);
            } else {
                viewHolder.cl.setEnabled(true);
            }
            // The chosen option swaps the two colours: a light card with a blue number, where the
            // other options have a blue frame with a white number.
            if (mList.get(position).isIs_choose()) {
                viewHolder.cl.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.bg_corner_6a80f5_10));
                viewHolder.tvOrder.setTextColor(Color.parseColor("#6a80f5"));
                viewHolder.tvOrder.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.bg_corner_f0f2fe_10));
                viewHolder.rl.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.bg_corner_white_4));
            } else {
                viewHolder.cl.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.bg_corner_f0f2fe_10));
                viewHolder.tvOrder.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.tvOrder.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.bg_corner_6a80f5_10));
                viewHolder.rl.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.bg_corner_6a80f5_4));
            }
        } else {
            final VotedViewHolder votedViewHolder = (VotedViewHolder) holder;
            votedViewHolder.tvOrder.setText(String.valueOf(position + 1));
            votedViewHolder.tvVoteCount.setText(String.valueOf(mList.get(position).getCount()));

            try {
                Glide.with(votedViewHolder.itemView.getContext())
                        .load(mList.get(position).getVote_media().getImage().getThumbnailUrl())
                        .placeholder(R.drawable.ic_place)
                        .into(votedViewHolder.iv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // All five flags are hidden first so that a recycled row shows none left over from
                // its last option.
                for (int i = 0; i < votedViewHolder.imageViewList.size(); i++) {
                    votedViewHolder.imageViewList.get(i).setVisibility(View.GONE);
                }
                // One flag per country, in list order. A sixth country throws on
                // imageViewList.get(5), and the catch ends the loop, so at most five flags are
                // shown.
                for (int j = 0; j < mList.get(position).getCountry().size(); j++) {
                    votedViewHolder.imageViewList.get(j).setVisibility(View.VISIBLE);
                    ImageUtil.setCountry(votedViewHolder.imageViewList.get(j), -1, mList.get(position).getCountry().get(j).toLowerCase());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Progress bar width follows this option's share of all votes.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) votedViewHolder.rlProgress.getLayoutParams();
            float percent;
            // Float division of this option's count by the total. With totalCount 0 and count 0
            // the result is NaN, which the int cast below turns into width 0.
            percent = 1.0f * mList.get(position).getCount() / (totalCount * 1.0f);
            // Bar width is the screen width minus dp_40, scaled by the share. For example, a 1080
            // px screen with dp_40 at 120 px, count 3 and total 12 gives 960 × 0.25 = 240 px.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(votedViewHolder.itemView.getContext()) - (int) DisplayUtils.getSysDp(R.dimen.dp_40)) * 1.0f * percent);
            votedViewHolder.rlProgress.setLayoutParams(layoutParams);
            if (mList.get(position).isIs_choose()) {
                votedViewHolder.rlProgress.setBackground(ContextCompat.getDrawable(votedViewHolder.itemView.getContext(), R.drawable.bg_vote_choose_progress));
                votedViewHolder.tvOrder.setTextColor(Color.parseColor("#6a80f5"));
                votedViewHolder.tvOrder.setBackgroundResource(R.drawable.bg_white_10);
                votedViewHolder.rl.setBackgroundResource(R.drawable.bg_corner_white_4);
                votedViewHolder.tvVoteCount.setTextColor(Color.parseColor("#333333"));
            } else {
                votedViewHolder.rlProgress.setBackground(ContextCompat.getDrawable(votedViewHolder.itemView.getContext(), R.drawable.bg_vote_not_choose_progress));
                votedViewHolder.tvOrder.setTextColor(Color.parseColor("#ffffff"));
                votedViewHolder.tvOrder.setBackgroundResource(R.drawable.bg_corner_6a80f5_10);
                votedViewHolder.rl.setBackgroundResource(R.drawable.bg_corner_6a80f5_4);
                votedViewHolder.tvVoteCount.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Changes the model before the server answers, and these local changes stay even if the
     * request fails. This adapter's own isVoted and totalCount fields are not changed, so the
     * immediate redraw still uses the not-voted layout, with the tapped option highlighted.
     */
    void vote(final int position) {
        dataBean.setVoted(true);
        mList.get(position).setIs_choose(true);
        dataBean.setTotalCount(totalCount + 1);
        mList.get(position).setCount(mList.get(position).getCount() + 1);

        try {
            // Adds the current user's country to this option's voter countries only when it is
            // absent and fewer than five are stored, matching the five flag slots. Any missing
            // value along the call chain is caught and printed.
            if (!dataBean.getVote_info().get(position).getCountry().contains(VoteUserInfo.getReqUserInfo().getData().getUser_country()) &&dataBean.getVote_info().get(position).getCountry().size()<5) {
                dataBean.getVote_info().get(position).getCountry().add(VoteUserInfo.getReqUserInfo().getData().getUser_country());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Event.MyVoteEvent myVoteEvent = new Event.MyVoteEvent();
        myVoteEvent.setPosition(parentPosition);
        myVoteEvent.setVoted(true);
        // The new total is computed from the field again rather than read back from dataBean.
        myVoteEvent.setTotalCount(totalCount + 1);
        myVoteEvent.setVote_info(dataBean.getVote_info());
        EventBus.getDefault().post(myVoteEvent);
        // Redraws this list at once; the parent refresh or listener call happens later, in the
        // delayed task below.
        notifyDataSetChanged();
        HashMap<String, Object> params = new HashMap<>();
        // The request sends only the post's uuid and the chosen option's vote_detail_id.
        params.put("post_uuid", dataBean.getPost_uuid());
        params.put("vote_id", mList.get(position).getVote_detail_id());
        NetReq.getInstance().votePost(params, new NetReq.NetCompleteListener() {
            @Override
            public void loadError(BhResponseError error) {
                // A failed request only shows a toast, and the success callback does nothing, so
                // the local vote stays either way.
                error.showToast();
            }

            @Override
            public void loadSuccess(Object response) {
            }

            @Override
            public void finish() {

            }
        });
        HandlerMainThreadUtil.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only one of the two runs: the parent adapter is redrawn if set, and the listener
                // is called only when there is no parent adapter.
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
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.cl)
        ConstraintLayout cl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class VotedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_progress)
        RelativeLayout rlProgress;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.rl)
        RelativeLayout rl;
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
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.cl)
        ConstraintLayout cl;
        @BindView(R.id.tv_vote_count)
        TextView tvVoteCount;

        /**
         * Holds the five flag views in order so the bind code can index flags by country position.
         */
        List<RCImageView> imageViewList = new ArrayList<>();

        public VotedViewHolder(@NonNull View itemView) {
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
     * Callback for an owner without a parent adapter; it receives the index of the voted option in
     * this list.
     */
    public interface ClickListener {
        void onVote(int position);
    }
}
