/*
 * Binds a grid of vote options in a RecyclerView. Each cell loads its option's thumbnail with
 * Glide and gets one of four backgrounds chosen by its position. A tap opens a picture viewer over
 * the full-size images of all options, starting at the tapped one. The Activity passed to the
 * constructor is what the viewer is opened from, and the BaseFragment's type decides whether a tap
 * also logs an analytics event. urlList is shared by all cells and is rebuilt from mList on every
 * tap.
 */
package adapter.vote;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import bean.PostVote;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.beltadex.R;

import fragment.follow.myFollowPost.MyFollowTalkPostFragment;
import fragment.follow.myFollowTopic.MyFollowTopicFragment;
import fragment.home.hot.HotTalkFragment;
import fragment.home.time.TimeTalkFragment;

import java.util.ArrayList;
import java.util.List;

import util.AndroidUtil;
import util.analyticsUtil.AnalyticsUtil;

public class VotePostGridAdapter extends RecyclerView.Adapter<VotePostGridAdapter.ViewHolder> {
    private List<PostVote> mList = new ArrayList<>();
    /**
     * Scratch list of full-size image URLs, refilled on each tap; because every cell shares it, it
     * only holds the URLs from the most recent tap.
     */
    private List<String> urlList = new ArrayList<>();
    private Activity activity;
    BaseFragment baseFragment;

    public List<PostVote> getmList() {
        return mList;
    }

    /**
     * Swaps the list reference without notifying the adapter, so the caller must call a notify
     * method afterwards; click handlers read mList when tapped, so they see the new list.
     */
    public void setmList(List<PostVote> mList) {
        this.mList = mList;
    }

    public VotePostGridAdapter(Activity activity,BaseFragment baseFragment){
        this.activity = activity;
        this.baseFragment = baseFragment;
    }
    @Override
    public VotePostGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VotePostGridAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_post_grid_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(VotePostGridAdapter.ViewHolder holder, final int position) {

        // Any exception from the getter chain or from Glide is caught here. The cell's image view
        // is then reset to the placeholder, and binding goes on to set the background and click handler.
        try {
            // The cell shows the thumbnail URL, while the tap handler passes each image's full URL
            // to the viewer.
            Glide.with(holder.itemView.getContext())
                    .load(mList.get(position).getVote_media().getImage().getThumbnailUrl())
                    .placeholder(R.drawable.ic_place)
                    .into(holder.iv);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing first cancels any load still pending from an earlier bind of this recycled
            // holder, so that load cannot replace the placeholder later.
            Glide.with(holder.itemView.getContext()).clear(holder.iv);
            holder.iv.setImageResource(R.drawable.ic_place);
        }

        // Only positions 0 to 3 set a background here; a cell at position 4 or later keeps
        // whatever background its holder already had, so a holder reused from position 1 would
        // still show ic_post_vote_bg2.
        if (position == 0) {
            holder.rl.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.ic_post_vote_bg1));
        } else if (position == 1) {
            holder.rl.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.ic_post_vote_bg2));
        } else if (position == 2) {
            holder.rl.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.ic_post_vote_bg3));
        } else if (position == 3) {
            holder.rl.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.ic_post_vote_bg4));
        }

        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reusing one cleared list avoids allocating a new one on every tap; the null
                // branch only matters if the field was never initialised.
                if (urlList == null) {
                    urlList = new ArrayList<>();
                } else {
                    urlList.clear();
                }
                // One entry is added for each vote even when its media or image is missing, with
                // null in that slot, so indexes in urlList match adapter positions. With three
                // votes where the second has no image, the list is [url0, null, url2], and tapping
                // position 2 still opens url2.
                for (int i = 0; i < mList.size(); i++) {
                    PostVote vote = mList.get(i);
                    urlList.add(vote.getVote_media() != null && vote.getVote_media().getImage() != null
                            ? vote.getVote_media().getImage().getImage_url() : null);
                }
                AndroidUtil.lookOriPic(activity, urlList, position);

                // analytics event 10136 for the listed fragments
                try {
                    // The viewer has already been opened above, and any exception from the
                    // analytics check or call is swallowed, so a failed event never affects the
                    // tap.
                    if (baseFragment != null && (baseFragment instanceof HotTalkFragment
                            || baseFragment instanceof TimeTalkFragment
                            || baseFragment instanceof MyFollowTalkPostFragment
                            || baseFragment instanceof MyFollowTopicFragment)) {
                        AnalyticsUtil.getInstance().eventForLabel_10136();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private ClickListener clickListener;
    public void setOnClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
    public interface ClickListener{
        public void onClick(int position);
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
