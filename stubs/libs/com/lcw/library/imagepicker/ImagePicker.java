// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.manager.ConfigManager;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.List;

/**
 * Builder of a picker start. The picker answers the request code with RESULT_OK and the chosen
 * paths in the string-list extra "selectItems".
 */
public class ImagePicker {

    /** Texts of the picker screens; the app replaces them with its own language. */
    public static String confirm = "OK";
    /** "###" is replaced by "count/max". */
    public static String confirm_msg = "OK (###)";
    public static String scanner_image = "Scanning...";
    public static String image_picker = "Pick media";
    public static String all_media = "All media";

    private static final ImagePicker INSTANCE = new ImagePicker();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker showCamera(boolean showCamera) {
        ConfigManager.getInstance().setShowCamera(showCamera);
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        ConfigManager.getInstance().setShowImage(showImage);
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        ConfigManager.getInstance().setShowVideo(showVideo);
        return this;
    }

    /** Images and videos may not be picked together. */
    public ImagePicker setSingleType(boolean singleType) {
        ConfigManager.getInstance().setSingleType(singleType);
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        ConfigManager.getInstance().setMaxCount(maxCount);
        return this;
    }

    /** Paths shown as already selected; null for none. */
    public ImagePicker setImagePaths(List<String> imagePaths) {
        ConfigManager.getInstance().setImagePaths(imagePaths);
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        ConfigManager.getInstance().setImageLoader(imageLoader);
        return this;
    }

    /** Opens the picker screen. */
    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }

    /** Opens the app's own picker screen with the same options; it gets the request code as the extra "reqCode". */
    public void startRecoderAct(Activity activity, Class<? extends Activity> pickerClass, int requestCode) {
        Intent intent = new Intent(activity, pickerClass);
        intent.putExtra("reqCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
}
