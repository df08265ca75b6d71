/*
 * Shows a list of VoteAddBean entries in a RecyclerView, with one row per entry and each row's
 * text taken from the entry's content. Every row is inflated from one layout, the holder looks up
 * its views through ButterKnife, and the row count follows whatever list is currently stored.
 */
package adapter.vote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

public class VoteAddedTextAdapter extends RecyclerView.Adapter<VoteAddedTextAdapter.ViewHolder> {
    private List<VoteAddBean> mList = new ArrayList<>();

    public List<VoteAddBean> getmList() {
        return mList;
    }

    /**
     * Only the reference is replaced and no notify method is called, so the caller must notify the
     * adapter afterwards; later edits to the passed list show up on the next bind.
     */
    public void setmList(List<VoteAddBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself, and a view
        // attached here could not be added again.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_added_text_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position indexes mList directly, so it must be below getItemCount for the list that is
        // stored now.
        holder.tvContent.setText(mList.get(position).getContent());
    }

    private ClickListener clickListener;
    public void setOnClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
    public interface ClickListener{
         void onClick(int position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rl)
        RelativeLayout rl;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
