/*
 * Fills one banner page by loading its picture through Banner's shared factory, showing or hiding
 * the title and content text, and wiring the image's click to a listener. The view fields are not
 * assigned in the constructor, but bindData uses them directly, so they must be set before it
 * runs.
 */
package com.dravetra.carouselbanner.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import bean.HeaderHomeTopPost;

import com.dravetra.carouselbanner.Banner;
import com.dravetra.carouselbanner.interfaces.OnCarouselItemClickListener;

import util.L;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected ImageView imageView;
    protected CardView cardView;
    protected RelativeLayout relativeLayout;
    protected TextView titleName;
    protected TextView contenetText;

    public BaseViewHolder(View itemView) {
        super(itemView);

    }

    public void bindData(HeaderHomeTopPost headerHomeTopPost, String title, String content, int position, OnCarouselItemClickListener onClickListener) {
        L.e("=========position========" + position);
        // Type 0 loads from a resource id and type 1 from the picture value; any other type loads
        // nothing and leaves the image as it was.
        switch (headerHomeTopPost.getType()) {
            // local resource image
            case 0:
                Banner.factory().onLoadFactory(headerHomeTopPost.getResId(), imageView);
                break;
            // remote picture
            case 1:
                Banner.factory().onLoadFactory(headerHomeTopPost.getPicTure(), imageView);
                break;
            default:
                break;
        }
        // An empty or null title hides the view with GONE, so it takes no space in the layout.
        if (title == null || "".equals(title)) {
            titleName.setVisibility(View.GONE);
        } else {
            titleName.setVisibility(View.VISIBLE);
            titleName.setText(title);
        }
        if (content == null || "".equals(content)) {
            contenetText.setVisibility(View.GONE);
        } else {
            contenetText.setVisibility(View.VISIBLE);
            contenetText.setText(content);
        }
        // The position received is the adapter's wrapped index, so a click reports the item's
        // index in urlList, not the endless row.
        if (onClickListener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onItemClick(position, headerHomeTopPost);
                }
            });
        }


    }
}
