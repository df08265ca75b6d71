// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcw.library.imagepicker.data.MediaFolder;
import com.lcw.library.imagepicker.manager.ConfigManager;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.List;

/**
 * The list of folders in the folder popup: cover, name and count; the current folder is marked.
 */
public class ImageFoldersAdapter extends RecyclerView.Adapter<ImageFoldersAdapter.FolderHolder> {

    private final Context mContext;
    private final List<MediaFolder> mMediaFolderList;
    private int mCurrentIndex;
    private OnImageFolderChangeListener mListener;

    public ImageFoldersAdapter(Context context, List<MediaFolder> mediaFolderList, int position) {
        mContext = context;
        mMediaFolderList = mediaFolderList;
        mCurrentIndex = position;
    }

    public void setOnImageFolderChangeListener(OnImageFolderChangeListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mMediaFolderList == null ? 0 : mMediaFolderList.size();
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = mContext.getResources().getDisplayMetrics().density;
        int size = (int) (64 * density);
        int pad = (int) (8 * density);
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView cover = new ImageView(mContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(cover, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(mContext);
        name.setTextColor(Color.BLACK);
        name.setPadding(pad * 2, 0, pad, 0);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return new FolderHolder(row, cover, name);
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        MediaFolder folder = mMediaFolderList.get(position);
        holder.name.setText(folder.getFolderName() + " (" + folder.getMediaFileList().size() + ")");
        holder.itemView.setBackgroundColor(position == mCurrentIndex ? 0xFFE0E0E0 : Color.WHITE);
        ImageLoader loader = ConfigManager.getInstance().getImageLoader();
        if (loader != null && !folder.getMediaFileList().isEmpty()) {
            loader.loadImage(holder.cover, folder.getMediaFileList().get(0).getPath());
        }
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            int old = mCurrentIndex;
            mCurrentIndex = index;
            notifyItemChanged(old);
            notifyItemChanged(index);
            if (mListener != null) {
                mListener.onImageFolderChange(v, index);
            }
        });
    }

    public interface OnImageFolderChangeListener {
        void onImageFolderChange(View view, int position);
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        FolderHolder(View itemView, ImageView cover, TextView name) {
            super(itemView);
            this.cover = cover;
            this.name = name;
        }
    }
}
