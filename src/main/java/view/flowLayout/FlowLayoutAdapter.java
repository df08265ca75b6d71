package view.flowLayout;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Supplies the chips of a FlowLayout. The adapter works on the list it was given (not a copy), so
 * add, remove and clear change the caller's list too; every change rebuilds the layout.
 */
public abstract class FlowLayoutAdapter<T> {
    private List<T> mDatas;
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    /**
     * Layout resource of the chip for this item.
     */
    public abstract int getItemLayoutID(int position, T item);

    public abstract void bindDataToView(ViewHolder holder, int position, T item);

    /**
     * Called when a chip is tapped, before {@link #onItemClick(View, int, Object)}.
     */
    public void onItemClick(int position, T item) {
    }

    /**
     * Called when a chip is tapped, with the chip's view.
     */
    public void onItemClick(View view, int position, T item) {
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    /**
     * Shows this list from now on.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void add(T item) {
        mDatas.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (flowLayout != null) {
            flowLayout.onDataChanged();
        }
    }

    void setFlowLayout(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    /**
     * Gives access to the views of one chip by id.
     */
    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }

        public void setText(int viewId, String text) {
            ((TextView) getView(viewId)).setText(text);
        }

        public void setViewGone(int viewId) {
            getView(viewId).setVisibility(View.GONE);
        }

        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
        }
    }
}
