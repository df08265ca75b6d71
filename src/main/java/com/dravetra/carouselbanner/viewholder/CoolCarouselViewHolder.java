/*
 * Gives each carousel item view a fixed size of Banner.toPx(Banner.width) by
 * Banner.toPx(Banner.height), then looks up the image, title and content views into fields
 * inherited from BaseViewHolder.
 */
package com.dravetra.carouselbanner.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravetra.carouselbanner.Banner;
import com.dravetra.carouselbanner.base.BaseViewHolder;
import com.beltadex.R;

public class CoolCarouselViewHolder extends BaseViewHolder {
    public CoolCarouselViewHolder(View itemView) {
        super(itemView);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        // The width is set from Banner.width rather than from the screen width, so it does not
        // follow the device width.
        layoutParams.width=Banner.toPx(Banner.width);
        layoutParams.height=Banner.toPx(Banner.height);
        itemView.setLayoutParams(layoutParams);
        imageView = itemView.findViewById(R.id.iv_showIv);
        // FIT_XY stretches the image to fill both fixed dimensions.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleName=itemView.findViewById(R.id.text_title);
        contenetText=itemView.findViewById(R.id.text_contents);
    }
}
