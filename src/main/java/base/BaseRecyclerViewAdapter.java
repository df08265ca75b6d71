/*
 * Generic RecyclerView adapter over a list held by reference. Subclasses map a view type to a
 * layout id in getLayoutId, may supply their own holder in getBaseViewHolder, and fill each row in
 * convert. Every created item view gets click and long-click listeners that forward to one
 * OnItemClickListener with the holder's current layout position.
 */
package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    /**
     * Null until setData or the two-argument constructor supplies it; getItemCount treats null as
     * empty, but addData and removeData need a non-null, modifiable list.
     */
    private List<T> mListData = null;
    private Context mContext = null;
    private OnItemClickListener mClickListener = null;
    /**
     * False only between a long click and the click that follows its release.
     */
    private boolean clickFlag = true;

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }


    public BaseRecyclerViewAdapter(Context context, List<T> listData) {
        this.mListData = listData;
        this.mContext = context;
    }

    public void setData(List<T> list) {
        // The list is stored, not copied, so later outside changes to it show only after another
        // notify call.
        mListData = list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mListData;
    }

    /**
     * 在指定位置插入数据
     */
    public void addData(int position, T add_d) {
        mListData.add(position, add_d);
        notifyItemInserted(position);
    }

    /**
     * 删除数据
     *
     * @param position 要删除数据的位置
     */
    public void removeData(int position) {
        mListData.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach false applies its layout params without adding the view.
        // Adapters whose holders inflate their own layout give -1 here and get no view.
        int layoutId = getLayoutId(viewType);
        final BaseRecyclerViewHolder holder = getBaseViewHolder(layoutId == -1 ? null : LayoutInflater.from(mContext).inflate(layoutId, parent, false), mContext, viewType);
        final View view = holder.itemView;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because onLongClick returns false, releasing a long press still delivers a
                // click. The false clickFlag set there makes that one click skip the listener, and
                // this handler then resets it. getLayoutPosition is read at click time, so the
                // position follows inserts and removals made since binding.
                if (clickFlag)
                    if (mClickListener != null)
                        mClickListener.OnItemClick(v, holder.getLayoutPosition());

                clickFlag = true;
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null)
                    mClickListener.OnItemLongClick(v, holder.getLayoutPosition());

                clickFlag = false;

                return false;
            }
        });

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        T temp = mListData.get(position);
        convert(holder, temp, position);
    }

    protected abstract void convert(BaseRecyclerViewHolder holder, T item, int position);

    protected BaseRecyclerViewHolder getBaseViewHolder(View view, Context context, int viewType) {
        return new BaseRecyclerViewHolder(view, context);
    }

    protected abstract int getLayoutId(int viewType);

    @Override
    public int getItemCount() {
        if (mListData == null || mListData.isEmpty())
            return 0;
        else
            return mListData.size();
    }


    /**
     * item点击回调接口
     */
    public interface OnItemClickListener {

        void OnItemClick(View view, int position);

        void OnItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }
}
