/*
 * Sizes each carousel item view to the full screen width and a height of
 * Banner.toPx(Banner.height), then looks up the image, title and content views into fields
 * inherited from BaseViewHolder.
 */
package com.dravetra.carouselbanner.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import base.MyApplication;

import com.dravetra.carouselbanner.Banner;
import com.dravetra.carouselbanner.base.BaseViewHolder;
import com.beltadex.R;

import urlutils.Utils;

public class CarouselViewHolder extends BaseViewHolder {
    public CarouselViewHolder(View itemView) {
        super(itemView);
        // The MATCH_PARENT values only seed the params; both width and height are replaced below
        // before they are applied.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        // The width comes from the application-wide screen width rather than from the parent
        // RecyclerView.
        int screenwidth= Utils.getScreenWidth(MyApplication.getInstance());
        layoutParams.width=screenwidth- Banner.toPx(0);
        layoutParams.height=Banner.toPx(Banner.height);
        itemView.setLayoutParams(layoutParams);
        imageView = itemView.findViewById(R.id.iv_showIv);
        // FIT_XY stretches the image to fill the fixed item size, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleName=itemView.findViewById(R.id.text_title);
        contenetText=itemView.findViewById(R.id.text_contents);
    }
}
