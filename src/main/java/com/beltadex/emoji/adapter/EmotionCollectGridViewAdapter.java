/*
 * Grid adapter that shows one image per EmotionCollectBean and loads each bean's path URL with
 * Glide. Row views are inflated once and then reused through a holder kept in the view's tag.
 */
package com.beltadex.emoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import base.MyApplication;

import com.bumptech.glide.Glide;
import com.beltadex.R;
import com.beltadex.emoji.bean.EmotionCollectBean;

import java.util.List;

public class EmotionCollectGridViewAdapter extends BaseAdapter {
    private Context context = null;
    private List<EmotionCollectBean> emoKeys = null;

    public EmotionCollectGridViewAdapter(Context context, List<EmotionCollectBean> emoKeys) {
        this.context = context;
        this.emoKeys = emoKeys;
    }

    /**
     * Swaps the whole list reference, then notifyDataSetChanged makes the grid ask again for the
     * count and the rows.
     */
    public void setData(List<EmotionCollectBean> emoKeys) {
        this.emoKeys = emoKeys;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the list given to the constructor or to setData is null.
        return emoKeys.size();
    }

    class ViewHold {
        private ImageView iv_emoShow;
    }

    @Override
    public EmotionCollectBean getItem(int position) {
        return emoKeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHold viewHold;
        View v = null;

        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // ImageView is cached in the tag. Otherwise the holder stored by an earlier inflate is
        // reused.
        if (convertView == null) {
            viewHold = new ViewHold();
            v = LayoutInflater.from(context).inflate(
                    R.layout.item_emoji_collect, null);
            viewHold.iv_emoShow = (ImageView) v.findViewById(R.id.iv_emoShow);
            v.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
            v = convertView;
        }
        EmotionCollectBean emoBean = getItem(position);
        // Glide is bound to the application rather than to an activity or fragment, so these loads
        // do not follow the lifecycle of the screen that shows the row.
        Glide.with(MyApplication.getInstance()).load(emoBean.getPathUrl()).into(viewHold.iv_emoShow);
        return v;
    }
}
