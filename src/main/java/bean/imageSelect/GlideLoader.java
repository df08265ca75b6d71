package bean.imageSelect;

import android.widget.ImageView;

import base.MyApplication;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * Loads the picker's pictures with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(MyApplication.getInstance()).clearMemory();
    }
}
