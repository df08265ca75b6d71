/*
 * Shows up to six locally picked images in a RecyclerView, followed by an add tile while room
 * remains. getItemCount decides how many cells exist, and onBindViewHolder turns the last cell
 * into the add tile when fewer than six images are held. Every click is forwarded to the
 * OnItemClickListener registered by the caller, if one is set.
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

public class ImageChooseAdapter extends RecyclerView.Adapter<ImageChooseAdapter.MyViewHolder> {

    /**
     * Callbacks for taps on an image, long presses, the remove badge and the add tile; the
     * positions passed are adapter positions.
     */
    public interface OnItemClickListener {
        void onImageClick(int position);
        void onItemLongClick(View view, int position);
        void onRemoveClick(int position);
        void onTakePhotoClick();
    }

    private Context mContext;
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Maximum number of cells shown; onBindViewHolder repeats this limit as the literal 6, so both
     * must change together.
     */
    private final int mCountLimit = 6;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ImageChooseAdapter(Context context, List<String> dataList) {
        this.mContext = context;
        this.mData = dataList;
    }

    public void setNewsData(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_image, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // With 3 paths there are 4 cells and position 3 is the add tile. With a null list the
        // single cell is the add tile, and with 6 paths every cell is an image.
        if(position == getItemCount()-1 && (mData == null || mData.size() < 6)) {
            holder.mAddImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onTakePhotoClick();
                    }
                }
            });
            // Both branches set all three visibilities because a recycled holder may arrive from
            // the other kind of cell.
            holder.mAddImage.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.mRemoveImage.setVisibility(View.GONE);
        } else {
            holder.mAddImage.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.mRemoveImage.setVisibility(View.VISIBLE);
            // Entries are treated as local file paths and wrapped in File before loading.
            ImageUtil.setNorMalImage(holder.imageView, new File(mData.get(position)));
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onImageClick(position);
                    }
                }
            });
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(view, position);
                    }
                    // Returning true consumes the long press, so the plain click does not also
                    // fire.
                    return true;
                }
            });
            // The position is captured at bind time; after a removal, setNewsData rebinds every
            // cell so the listeners get current positions.
            holder.mRemoveImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onRemoveClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // More than six paths are cut to six cells, so 8 paths give 6 cells and the extra entries
        // are never shown.
        if(mData != null && mData.size() >= mCountLimit) {
            return mCountLimit;
        } else if(mData != null){
            return mData.size() + 1;
        } else {
            return 1;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private View mAddImage;
        private View mRemoveImage;

        private MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.id_image);
            mAddImage = view.findViewById(R.id.id_add_image);
            mRemoveImage = view.findViewById(R.id.id_remove_pic);
        }
    }
}
