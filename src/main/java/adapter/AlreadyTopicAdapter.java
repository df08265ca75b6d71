/*
 * Shows a list of topic strings, each row with its text and a delete icon. The owner supplies the
 * list through setData and a listener through setItemClickListener. A tap on a row's delete icon
 * reports only that row's adapter position, and removing the string is left to the listener.
 */
package adapter;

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

public class AlreadyTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> mDataList = new ArrayList<>();

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must call
     * notifyDataSetChanged afterwards for the new strings to appear.
     */
    public void setData(List<String> mData) {
        mDataList = mData;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false);
        RecyclerView.ViewHolder viewHolder = new TopicItemViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicItemViewHolder) {
            TopicItemViewHolder holder1 = (TopicItemViewHolder) holder;
            holder1.mTvTopicValue.setText(mDataList.get(position));
            // A new listener is set on each bind, so a recycled holder reports the position of the
            // row it now shows; with no listener set, the tap does nothing.
            holder1.mImDeleteTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemTouch(position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so after setData(null) the list shows no rows instead of
        // failing here.
        if (mDataList == null || mDataList.size() == 0) {
            return 0;
        }
        return mDataList.size();

    }

    // 自定义监听接口
    // 定义一个接口
    public interface OnItemClickListener {
        void onItemTouch(int pos);



    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

     class TopicItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout View;
        TextView mTvTopicValue;
        ImageView mImDeleteTopic;
        public TopicItemViewHolder(View view) {
            super(view);
            View = (LinearLayout) view;
            mTvTopicValue =  view.findViewById(R.id.tv_topic_value);
            mImDeleteTopic = view.findViewById(R.id.im_delete_topic);
        }
    }
}
