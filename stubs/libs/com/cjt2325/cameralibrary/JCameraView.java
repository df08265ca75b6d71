// Stand-in for CameraView 1.1.9 by cjt2325 (com.cjt2325.cameralibrary), not served by any registry: only what the app calls.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * A camera is a device, so this is a plain stand-in: it keeps the settings and listeners, shows a
 * back button (the left click listener) and, when resumed on a device without a camera, reports
 * the error to the ErrorListener as an unopenable camera would. It takes no photo or video.
 */
public class JCameraView extends FrameLayout {

    private String mSaveVideoPath;
    private int mFeatures;
    private int mMediaQuality;
    private ErrorListener mErrorListener;
    private JCameraListener mJCameraListener;
    private ClickListener mLeftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick();
            }
        });
        addView(back, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    /** Folder the recordings would be saved in. */
    public void setSaveVideoPath(String path) {
        mSaveVideoPath = path;
    }

    /** What the capture button would do: photo, video or both. */
    public void setFeatures(int features) {
        mFeatures = features;
    }

    /** Video bit rate. */
    public void setMediaQuality(int quality) {
        mMediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        mJCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        mLeftClickListener = clickListener;
    }

    public void onResume() {
        if (Camera.getNumberOfCameras() == 0 && mErrorListener != null) {
            mErrorListener.onError();
        }
    }

    public void onPause() {
    }

    public void destoryVideo() {
    }
}
