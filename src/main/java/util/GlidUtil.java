package util;

import android.graphics.drawable.Drawable;

import base.MyApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide requests on the application context; the model may be a URL, File, Uri, resource id or
 * Bitmap.
 */
public class GlidUtil {
    private static GlidUtil glidUtil = new GlidUtil();

    private GlidUtil() {
    }

    public static GlidUtil getInstance() {
        return glidUtil;
    }

    public RequestBuilder<Drawable> loadCenterUri(Object model) {
        return Glide.with(MyApplication.getInstance()).load(model).apply(RequestOptions.centerCropTransform());
    }

    public RequestBuilder<Drawable> loadNoCenterUri(Object model) {
        return Glide.with(MyApplication.getInstance()).load(model);
    }
}
