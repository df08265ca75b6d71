package com.dravetra.carouselbanner;

import android.content.res.Resources;

import com.dravetra.carouselbanner.interfaces.CarouselImageFactory;

/**
 * Settings shared by all carousel banners: the image loader, installed once when the app starts,
 * and the page size in dp, taken from the banner's own size when it is laid out.
 */
public class Banner {
    private static CarouselImageFactory imageFactory;
    public static int width;
    public static int height;

    public static void init(CarouselImageFactory factory) {
        imageFactory = factory;
    }

    public static CarouselImageFactory factory() {
        return imageFactory;
    }

    public static int toPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    static int toDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
