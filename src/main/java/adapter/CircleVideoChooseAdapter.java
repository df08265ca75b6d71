/*
 * Shows a one-slot picker for a chosen video file. With nothing chosen, the slot is an add tile;
 * otherwise it shows the file's image with a remove button. Taps on the add tile, the image and
 * the remove button, and long presses on the image, go to the optional OnItemClickListener. The
 * adapter never changes the path list itself; setNewsData swaps in a new one and refreshes.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.R;

import java.io.File;
import java.util.List;

import util.ImageUtil;

public class CircleVideoChooseAdapter extends RecyclerView.Adapter<CircleVideoChooseAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Caps the visible items; with a value of 1, getItemCount returns 1 for a null list, an empty
     * list, or a list with any number of paths.
     */
    private final int mCountLimit = 1;

    public CircleVideoChooseAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mData = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setNewsData(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_video, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int i) {

        // Only the last position of a null or empty list becomes the add tile. With the limit of
        // 1, an empty list gives a count of 1, so position 0 is the add tile; one path also gives
        // a count of 1, and position 0 shows that path.
        if (i == getItemCount() - 1 && (mData == null || mData.size() < 1)) {
            viewHolder.mAddImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onTakePhotoClick();
                    }
                }
            });
            // The visibility of all three views is set in both branches because a holder may be
            // rebound from the other state.
            viewHolder.mAddImage.setVisibility(View.VISIBLE);
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.mRemoveImage.setVisibility(View.GONE);
        } else {
            viewHolder.mAddImage.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.mRemoveImage.setVisibility(View.VISIBLE);
            // The stored string is treated as a file path for the preview image.
            ImageUtil.setNorMalImage(viewHolder.imageView, new File(mData.get(i)));
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onImageClick(i);
                    }
                }
            });

            viewHolder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(v, i);
                    }
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire for it.
                    return true;
                }
            });
            viewHolder.mRemoveImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onRemoveClick(i);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Once the list reaches the limit, no add tile is counted; below the limit, one extra slot
        // is added for it, so 0 paths gives 0 + 1 = 1.
        if (mData != null && mData.size() >= mCountLimit) {
            return mCountLimit;
        } else if (mData != null) {
            return mData.size() + 1;
        } else {
            return 1;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private View mAddImage;
        private View mRemoveImage;
        private ImageView imageView;

        private MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.id_image);
            mAddImage = view.findViewById(R.id.id_add_image);
            mRemoveImage = view.findViewById(R.id.id_remove_pic);
        }
    }

    // 自定义监听接口
    // 定义一个接口
    public interface OnItemClickListener {
        void onTakePhotoClick();

        void onImageClick(int pos);

        void onItemLongClick(View view, int pos);

        void onRemoveClick(int pos);


    }
}
