/*
 * Shows a list of strings as tag rows, each with a text label and a delete icon whose visibility
 * follows one flag for the whole list. setData swaps in the strings and the flag, onBindViewHolder
 * writes them into each row, and taps are passed out by position through OnItemClickListener: the
 * delete icon calls onItemTouch, the rest of the row calls onClick.
 */
package fragment.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

public class GroupTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mDataList = new ArrayList<>();

    private Context context;
    private Boolean isShowDelete = true;

    /**
     * Only stores the list and the flag, and the list is kept by reference, not copied. Nothing
     * here notifies the RecyclerView, so rows already on screen change only once the adapter is
     * notified or the rows are rebound.
     */
    public void setData(List<String> data, Boolean isShowDelete) {
        this.mDataList = data;
        this.isShowDelete = isShowDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_tag, parent, false);
        return new TopicItemViewHolder(view);
    }

    /**
     * The row layout's root view must be a LinearLayout, because the constructor casts itemView to
     * it.
     */
    class TopicItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout View;
        public TextView mTvTopicValue;
        public ImageView mImDeleteTopic;

        public TopicItemViewHolder(View itemView) {
            super(itemView);
            View = (LinearLayout) itemView;
            mTvTopicValue = itemView.findViewById(R.id.tv_topic_value);
            mImDeleteTopic = itemView.findViewById(R.id.im_delete_topic);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicItemViewHolder) {
            TopicItemViewHolder viewHolder = (TopicItemViewHolder) holder;
            // Both branches set the visibility, so a recycled row never keeps the icon state of
            // the row it showed before.
            if(isShowDelete){
                viewHolder.mImDeleteTopic.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mImDeleteTopic.setVisibility(View.GONE);
            }

            viewHolder.mTvTopicValue.setText(mDataList.get(position));
            viewHolder.mImDeleteTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemTouch(position);

                }
            });

            viewHolder.View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) itemClickListener.onClick(position);

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so passing null to setData shows no rows instead of
        // throwing.
        if (mDataList == null || mDataList.size() == 0) return 0;
        else
            return mDataList.size();
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

        void onItemTouch(int position);

        void onClick(int position);
    }


}
