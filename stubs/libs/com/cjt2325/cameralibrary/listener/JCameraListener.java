// Stand-in for CameraView 1.1.9 by cjt2325 (com.cjt2325.cameralibrary), not served by any registry: only what the app calls.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
