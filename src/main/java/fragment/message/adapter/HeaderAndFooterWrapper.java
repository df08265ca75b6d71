package fragment.message.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows fixed header views above the rows of another adapter. Header i is at position i; the inner
 * rows follow. notifyDataSetChanged on the wrapper redraws the inner rows too.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view types start here, far from the inner adapter's own types.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private RecyclerView.Adapter innerAdapter;
    private List<View> headerViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    private int getHeadersCount() {
        return headerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= BASE_ITEM_TYPE_HEADER && viewType < BASE_ITEM_TYPE_HEADER + getHeadersCount()) {
            return new RecyclerView.ViewHolder(headerViews.get(viewType - BASE_ITEM_TYPE_HEADER)) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeadersCount()) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + innerAdapter.getItemCount();
    }
}
