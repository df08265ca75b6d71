package util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravetra.carouselbanner.interfaces.CarouselImageFactory;

public class ImageFactory implements CarouselImageFactory {


    @Override
    public void onLoadFactory(String string, ImageView imageView) {
        Glide.with(imageView).load(string).into(imageView);
    }

    @Override
    public void onLoadFactory(int res, ImageView imageView) {
        Glide.with(imageView).load(res).into(imageView);
    }

    @Override
    public void onLoadFactory(Drawable drawable, ImageView imageView) {
        Glide.with(imageView).load(drawable).into(imageView);
    }
}
