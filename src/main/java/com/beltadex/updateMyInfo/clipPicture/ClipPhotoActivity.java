package com.beltadex.updateMyInfo.clipPicture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import base.BaseActivity;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import network.ParserJson;

import urlutils.Utils;

/**
 * Crops the picture given in "original_path" to a square avatar. The preview shows the centre
 * square that will be kept; confirm saves it as a JPEG and returns RESULT_OK with its file path
 * in "path".
 */
public class ClipPhotoActivity extends BaseActivity {

    /**
     * Longest side kept for the cropped avatar, in pixels.
     */
    private static final int MAX_SIDE = 640;

    RelativeLayout rl_back;
    TextView tv_title;
    ImageView iv_clip;
    TextView tv_confirm;
    private Bitmap bitmap;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_clip_photo;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        iv_clip = findViewById(R.id.iv_clip);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_title.setText(ParserJson.getValMap("change_avatar"));
        tv_confirm.setText(ParserJson.getValMap("confirm"));
        rl_back.setOnClickListener(v -> finish());

        bitmap = loadBitmap(getIntent().getStringExtra("original_path"));
        if (bitmap == null) {
            Utils.toast(ParserJson.getValMap("qiniu_get_upload_file_failed"));
            finish();
            return;
        }
        // CENTER_CROP shows exactly the square that clip() keeps.
        iv_clip.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_clip.setImageBitmap(bitmap);
        tv_confirm.setOnClickListener(v -> clip());
    }

    /**
     * Decodes the picture scaled down near MAX_SIDE and turned upright by its EXIF orientation.
     */
    private Bitmap loadBitmap(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
        }
        if (degrees == 0) {
            return decoded;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
    }

    /**
     * Keeps the centre square, at most MAX_SIDE wide, and returns its file.
     */
    private void clip() {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        if (side > MAX_SIDE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
        }
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Utils.toast(ParserJson.getValMap("qiniu_get_upload_file_failed"));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
