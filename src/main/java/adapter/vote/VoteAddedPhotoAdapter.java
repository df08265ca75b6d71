/*
 * Shows one image row per list entry, with no footer row and no click handling set up during
 * binding. Each bind loads the entry's image path with Glide at the dp_80 size, or hides the image
 * when the path is empty.
 */
package adapter.vote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import com.solrilor.libcommon.utils.DisplayUtils;
import util.TextUtil;

public class VoteAddedPhotoAdapter extends RecyclerView.Adapter<VoteAddedPhotoAdapter.ViewHolder> {
    /**
     * Replaced by reference in setmList without a refresh, so the caller notifies the adapter
     * after changing it.
     */
    private List<VoteAddBean> mList = new ArrayList<>();

    public List<VoteAddBean> getmList() {
        return mList;
    }

    public void setmList(List<VoteAddBean> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_added_photo_adapter, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rows are recycled, so the empty case sets GONE and the non-empty case resets VISIBLE. An
        // image hidden for one entry therefore reappears for the next entry that has a path.
        if (!TextUtil.isEmpty(mList.get(position).getImgPath())) {
            holder.iv.setVisibility(View.VISIBLE);
            // override with one value uses the dp_80 dimension as a pixel count for both width and
            // height, so Glide decodes a bitmap of that size.
            Glide.with(holder.itemView.getContext())
                    .load(mList.get(position).getImgPath())
                    .override(((int) DisplayUtils.getSysDp(R.dimen.dp_80)))
                    .into(holder.iv);
        } else {
            holder.iv.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        RCImageView iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private VoteAddedPhotoAdapter.ClickListener clickListener;

    public void setOnClickListener(VoteAddedPhotoAdapter.ClickListener listener) {
        this.clickListener = listener;
    }

    public interface ClickListener {
        void onClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // The count equals the number of entries, since this adapter adds no footer.
        return mList.size();
    }
}
