package com.dravetra.carouselbanner.interfaces;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads a banner image (url, resource or drawable) into an ImageView; installed with Banner.init.
 */
public interface CarouselImageFactory {
    void onLoadFactory(String url, ImageView imageView);

    void onLoadFactory(int resId, ImageView imageView);

    void onLoadFactory(Drawable drawable, ImageView imageView);
}
