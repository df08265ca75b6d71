/*
 * RecyclerView adapter for a horizontal row of image buttons, one per ImageModel. Each bind sizes
 * the item to a sixth of the screen width, takes a drawable id or else a path for the icon, and
 * colors the background by the model's selected flag. Click and long-click go to the listener set
 * with setOnClickItemListener. That listener receives the item's view, its current position and
 * the whole list, so it can change selection flags and rebind.
 */
package com.beltadex.emoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.R;
import com.beltadex.emoji.bean.ImageModel;

import java.util.List;

import util.ImageUtil;
import util.ScreenUtils;

public class HorizontalRecyclerviewAdapter extends RecyclerView.Adapter<HorizontalRecyclerviewAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ImageModel> datas;
    private OnClickItemListener onClickItemListener;
    private Context context;

    /**
     * Both callbacks receive the adapter's own list, so changes made to it there are what later
     * binds display.
     */
    public interface OnClickItemListener {
        void onItemClick(View view, int position, List<ImageModel> datas);
        void onItemLongClick(View view, int position, List<ImageModel> datas);
    }

    public HorizontalRecyclerviewAdapter(Context context, List<ImageModel> datas) {
        this.datas = datas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_horizontal_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ImageModel model = datas.get(position);

        // Click handlers are attached only if a listener is set at bind time. A listener set later
        // reaches only items bound after it is set.
        if(onClickItemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time rather than the captured bind
                    // position, which can be outdated after items move.
                    int pos = holder.getLayoutPosition();
                    onClickItemListener.onItemClick(holder.itemView, pos, datas);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onClickItemListener.onItemLongClick(holder.itemView, pos, datas);
                    // Returning false marks the long press as not consumed.
                    return false;
                }
            });
        }
        // The item width is a sixth of the screen width, e.g. a 1080-pixel-wide screen gives 180
        // per item, so six items fill the row.
        float itemW = ScreenUtils.getScreenWidth(context)/6;
        holder.iv_emoBottomType.getLayoutParams().width=(int)itemW;
        // A nonzero resource id wins. The path is used only when there is no id and the path is
        // non-null and non-empty. With neither, the recycled view keeps whatever image it showed
        // before.
        if(model.icon !=0){
            ImageUtil.setNorMalImage(holder.iv_emoBottomType, model.icon);
        } else if (model.iconPath!= null&& !model.iconPath.equalsIgnoreCase("")) {
            ImageUtil.setNorMalImage(holder.iv_emoBottomType, model.iconPath);
        }
        // Both branches set a color, so a recycled holder never keeps the selection background of
        // an earlier item.
        if (model.isSelected) {
            holder.iv_emoBottomType.setBackgroundColor(context.getResources().getColor(R.color.bg_horizontal_btn_selected));
        }else {
            holder.iv_emoBottomType.setBackgroundColor(context.getResources().getColor(R.color.bg_horizontal_btn_normal));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_emoBottomType;
        public ViewHolder(View view) {
            super(view);
            iv_emoBottomType = (ImageView) view.findViewById(R.id.iv_emoBottomType);
        }
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
