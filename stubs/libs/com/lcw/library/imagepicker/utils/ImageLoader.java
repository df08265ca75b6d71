// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/**
 * The image engine the app hands to the picker (ImagePicker.setImageLoader).
 */
public interface ImageLoader {

    /** Shows the image (or video frame) at the path as a thumbnail. */
    void loadImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
