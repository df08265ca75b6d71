/*
 * Shows topic search results, one row per ReqSearchTopic.DataBean, with only the topic text filled
 * in. Tapping a row opens TopicDetailActivity with that text and then logs an analytics event.
 * setDataBeans swaps the backing list and redraws every row, and binding reads through
 * getDataBeans, so rows always reflect the list most recently set.
 */
package com.beltadex.activity.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.requestBean.ReqSearchTopic;

import com.beltadex.R;
import com.beltadex.activity.search.TopicDetailActivity;

import java.util.List;

import util.analyticsUtil.AnalyticsUtil;

public class SearchHashtagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity, used as the Context for the Intent and to start TopicDetailActivity from a
     * row click.
     */
    Activity activity;
    /**
     * Backing list for both getItemCount and binding; it is held by reference, so edits the caller
     * makes to it show only after a notify call.
     */
    List<ReqSearchTopic.DataBean> dataBeans;

    public SearchHashtagAdapter(Activity activity, List<ReqSearchTopic.DataBean> dataBeans) {
        this.activity = activity;
        this.dataBeans = dataBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hashtag, parent, false);

        RecyclerView.ViewHolder holder = new SearchHashtagItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only creates this holder type, so the check passes for every row.
        if (holder instanceof SearchHashtagItemViewHolder) {

            SearchHashtagItemViewHolder itemViewHolder = (SearchHashtagItemViewHolder) holder;

            // The bean is final so the click listener captures it; the listener is set again on
            // every bind, so a recycled row opens the topic it now shows, not an earlier one.
            final ReqSearchTopic.DataBean dataBean = getDataBeans().get(position);
            itemViewHolder.tvSearchHashtagName.setText(dataBean.getTopic_content());

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,TopicDetailActivity.class);
                    intent.putExtra("topicTag",dataBean.getTopic_content());
                    activity.startActivity(intent);
                    // The event is logged after startActivity, once per tap.
                    AnalyticsUtil.getInstance().eventForLabel_10149();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    public void setDataBeans(List<ReqSearchTopic.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        // Redraws all rows with no per-item diff, which is needed because the whole list reference
        // changed.
        notifyDataSetChanged();
    }

    public List<ReqSearchTopic.DataBean> getDataBeans() {
        return dataBeans;
    }

    /**
     * Looks up the row's views once at inflation so binding does not search the view tree again.
     */
    class SearchHashtagItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvSearchHashtagName;
        TextView tvSearchHashtagNum;

        public SearchHashtagItemViewHolder(View view) {
            super(view);

            tvSearchHashtagName = (TextView) view.findViewById(R.id.tv_search_hashtag_name);
            tvSearchHashtagNum = (TextView) view.findViewById(R.id.tv_search_hashtag_num);

        }

    }
}
