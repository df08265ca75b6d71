/*
 * Shows a list of photo entries followed by one extra footer row for adding a photo, and reports
 * taps to a listener. getItemCount adds one to the list size, and getItemViewType marks every
 * index inside the list NORMAL and the index just past it ADD. onCreateViewHolder inflates a
 * separate layout for each type. onBindViewHolder loads each entry's image with Glide, shows close
 * or remove icons depending on the index, and collapses the footer when it sits at index 4.
 * setmList only swaps the list reference and does not refresh the view.
 */
package adapter.vote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import com.solrilor.libcommon.utils.DisplayUtils;
import util.TextUtil;

public class VoteAddPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing entries, replaced by reference in setmList; getmList hands out the same list, not a
     * copy.
     */
    private List<VoteAddBean> mList = new ArrayList<>();

    public List<VoteAddBean> getmList() {
        return mList;
    }

    public void setmList(List<VoteAddBean> mList) {
        this.mList = mList;
    }


    final int NORMAL = 1;//普通View
    final int ADD = 2;//多一个footView

    @Override
    public int getItemViewType(int position) {
        // position <= size - 1 is the same as position < size. With 3 entries, indexes 0..2 are
        // NORMAL and index 3 is the footer.
        if (position <= mList.size() - 1) {
            return NORMAL;
        } else {
            return ADD;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NORMAL) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_add_photo_adapter, parent, false));
            return viewHolder;
        } else {
            AddViewHolder viewHolder = new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_add_photo_add, parent, false));
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // An entry with an empty image path hides its ImageView. Loads are sized to the dp_100
            // dimension in pixels.
            if (!TextUtil.isEmpty(mList.get(position).getImgPath())) {
                holder.iv.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext())
                        .load(mList.get(position).getImgPath())
                        .override(((int) DisplayUtils.getSysDp(R.dimen.dp_100)))
                        .into(holder.iv);
            } else {
                holder.iv.setVisibility(View.GONE);
            }
            // Only the first row gets the close icon, which calls onBack. Rows from index 2 on get
            // the remove icon, so indexes 0 and 1 offer no removal.
            if (position == 0) {
                holder.ivClose.setVisibility(View.VISIBLE);
            } else {
                holder.ivClose.setVisibility(View.GONE);
            }
            if (position > 1) {
                holder.ivRemove.setVisibility(View.VISIBLE);
            } else {
                holder.ivRemove.setVisibility(View.GONE);
            }
            // The listeners capture position as it was at bind time. Each bind replaces them, so a
            // recycled row reports its latest bound index.
            holder.ivRemove.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onRemoveSelect(position);
                }
            });
            holder.ivClose.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onBack();
                }
            });
        } else {
            AddViewHolder holder = (AddViewHolder) viewHolder;
            // With 4 entries the footer lands at index 4 and is set to zero height and hidden, so
            // the add row disappears. At any other index it gets the dp_125 height and is shown
            // again. For example, 2 entries put it at index 2, where it stays visible.
            if (position == 4) {// 第4项后隐藏添加按钮
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rl.getLayoutParams();
                params.height = DisplayUtils.dp2px(0f);
                holder.rl.setLayoutParams(params);
                holder.rl.setVisibility(View.GONE);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rl.getLayoutParams();
                params.height = (int) DisplayUtils.getSysDp(R.dimen.dp_125);
                holder.rl.setLayoutParams(params);
                holder.rl.setVisibility(View.VISIBLE);
            }
            // The footer reports its own index, which equals the entry count at bind time.
            holder.rlAdd.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onAddSelect(position);
                }
            });

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.iv_remove)
        ImageView ivRemove;
        @BindView(R.id.rl)
        RelativeLayout rl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_add)
        RelativeLayout rlAdd;
        @BindView(R.id.rl)
        RelativeLayout rl;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Optional; every callback is skipped while this is null.
     */
    private ClickListener clickListener;

    public void setOnClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public interface ClickListener {
        void onAddSelect(int position);

        void onRemoveSelect(int position);

        void onBack();
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;//footView
    }
}
