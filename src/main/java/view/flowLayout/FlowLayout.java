package view.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Wrapping row layout whose children come from a FlowLayoutAdapter: one child per item, built
 * again whenever the adapter's data changes. A tap on a child goes to the adapter's onItemClick.
 */
public class FlowLayout extends view.FlowLayout {
    private FlowLayoutAdapter<?> adapter;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlowLayoutAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setFlowLayout(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setFlowLayout(this);
        }
        onDataChanged();
    }

    void onDataChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(createItemView(adapter, i));
        }
    }

    private <T> View createItemView(final FlowLayoutAdapter<T> adapter, final int position) {
        final T item = adapter.getData(position);
        final View itemView = LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutID(position, item), this, false);
        adapter.bindDataToView(new FlowLayoutAdapter.ViewHolder(itemView), position, item);
        itemView.setOnClickListener(v -> {
            adapter.onItemClick(position, item);
            adapter.onItemClick(v, position, item);
        });
        return itemView;
    }
}
