/*
 * A RecyclerView adapter that shows one TextView per topic, filled with that topic's name. The
 * list starts empty, so getItemCount is zero until setmList supplies data.
 */
package view.searchGroupLayout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.GroupDetailMessageBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupTagAdapter extends RecyclerView.Adapter<SearchGroupTagAdapter.ViewHolder> {

    private List<GroupDetailMessageBean.TopicBean> mList = new ArrayList<>();

    public List<GroupDetailMessageBean.TopicBean> getmList() {
        return mList;
    }

    /**
     * Replaces the list by reference without notifying. The caller must call notifyDataSetChanged
     * afterwards, as SearchGroupLayout does.
     */
    public void setmList(List<GroupDetailMessageBean.TopicBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_search_group_tag_adapter, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(SearchGroupTagAdapter.ViewHolder viewHolder, int i) {
        // Position i reads entry i directly, so the list must not change size between getItemCount
        // and binding unless the adapter is notified.
        viewHolder.tvTopicValue.setText(mList.get(i).getTopic_name());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * ButterKnife fills tvTopicValue through the generated binding class when the holder is
     * constructed.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_topic_value)
        TextView tvTopicValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Set through setOnClickListener. The callback gets the clicked view and its adapter position.
     */
    private ClickListener clickListener;

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(View v, int position);
    }
}
