// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.manager.ConfigManager;
import com.lcw.library.imagepicker.manager.SelectionManager;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.List;
import java.util.Locale;

/**
 * The grid of media files; when the camera is shown, position 0 is the capture tile. Each tile has
 * a check box (onMediaCheck) and the rest of the tile (onMediaClick).
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_MEDIA = 1;

    private final Context mContext;
    private final List<MediaFile> mMediaFileList;
    private final boolean isShowCamera;
    private OnItemClickListener mOnItemClickListener;

    public ImagePickerAdapter(Context context, List<MediaFile> mediaFiles) {
        mContext = context;
        mMediaFileList = mediaFiles;
        isShowCamera = ConfigManager.getInstance().isShowCamera();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /** The file at a grid position, or null for the capture tile or a position outside the list. */
    public MediaFile getMediaFile(int position) {
        int index = isShowCamera ? position - 1 : position;
        if (mMediaFileList == null || index < 0 || index >= mMediaFileList.size()) {
            return null;
        }
        return mMediaFileList.get(index);
    }

    @Override
    public int getItemViewType(int position) {
        return isShowCamera && position == 0 ? TYPE_CAMERA : TYPE_MEDIA;
    }

    @Override
    public int getItemCount() {
        int count = mMediaFileList == null ? 0 : mMediaFileList.size();
        return isShowCamera ? count + 1 : count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareLayout tile = new SquareLayout(mContext);
        int pad = dp(1);
        tile.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tile.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (viewType == TYPE_CAMERA) {
            tile.setBackgroundColor(Color.DKGRAY);
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(android.R.drawable.ic_menu_camera);
            return new MediaHolder(tile, image, null, null);
        }
        CheckBox check = new CheckBox(mContext);
        tile.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        TextView duration = new TextView(mContext);
        duration.setTextColor(Color.WHITE);
        duration.setTextSize(12);
        duration.setShadowLayer(2, 0, 0, Color.BLACK);
        duration.setPadding(dp(4), dp(2), dp(4), dp(2));
        tile.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        return new MediaHolder(tile, image, check, duration);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaHolder h = (MediaHolder) holder;
        h.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onMediaClick(v, holder.getAdapterPosition());
            }
        });
        MediaFile file = getMediaFile(position);
        if (file == null || h.check == null) {
            return;
        }
        ImageLoader loader = ConfigManager.getInstance().getImageLoader();
        if (loader != null) {
            loader.loadImage(h.image, file.getPath());
        }
        h.check.setChecked(SelectionManager.getInstance().isImageSelect(file.getPath()));
        h.check.setOnClickListener(v -> {
            // The tick follows the selection, which the listener changes.
            h.check.setChecked(SelectionManager.getInstance().isImageSelect(file.getPath()));
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onMediaCheck(v, holder.getAdapterPosition());
            }
        });
        if (file.getDuration() > 0) {
            long seconds = file.getDuration() / 1000;
            h.duration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            h.duration.setVisibility(View.VISIBLE);
        } else {
            h.duration.setVisibility(View.GONE);
        }
    }

    private int dp(int dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnItemClickListener {

        void onMediaClick(View view, int position);

        void onMediaCheck(View view, int position);
    }

    private static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox check;
        final TextView duration;

        MediaHolder(View itemView, ImageView image, CheckBox check, TextView duration) {
            super(itemView);
            this.image = image;
            this.check = check;
            this.duration = duration;
        }
    }

    /** A tile as high as it is wide. */
    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
