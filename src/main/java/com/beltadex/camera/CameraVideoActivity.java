/*
 * Opens a portrait camera screen that first asks for camera, storage and microphone access, then
 * lets the user take a photo or record a video and returns the outcome to the caller. All camera
 * setup runs in the permission-granted callback. Each result listener puts a TYPE_KEY code (0 for
 * a camera error, 1 for a photo, 2 for a video) and, for media, a PATH into an intent, sets
 * RESULTCODE and finishes. The resume, pause and destroy callbacks pass on to the camera view so
 * it opens and releases the camera along with the screen.
 */
package com.beltadex.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import base.BaseActivity;
import base.MyApplication;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.DeviceUtil;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.beltadex.R;

import java.io.File;

public class CameraVideoActivity extends BaseActivity {

    public static int type;


    /**
     * Result code set on every outcome that carries data, including errors, so callers must check
     * for it instead of RESULT_OK.
     */
    public static final int RESULTCODE = 103;
    /**
     * Extra holding the outcome kind: 0 for a camera error, 1 for a saved photo, 2 for a recorded
     * video.
     */
    public static final String TYPE_KEY = "TYPE_KEY";
    /**
     * Extra holding the photo path returned by FileUtil.saveBitmap or the recorded video URL; it
     * is absent for type 0.
     */
    public static final String PATH = "PATH";
    @BindView(R.id.jcameraview)
    public JCameraView jCameraView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_camera_video;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The camera view is set up only after camera, storage and microphone are granted. On denial the
        // screen closes at once.
        AndPermission.with(this).runtime().permission(Permission.Group.CAMERA, Permission.Group.STORAGE, Permission.Group.MICROPHONE).onGranted(permissions -> {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Recorded videos are written to a JCamera folder under the application's cache
            // directory.
            jCameraView.setSaveVideoPath(MyApplication.getInstance().getCacheFileDir() + File.separator + "JCamera");
            jCameraView.setFeatures(258);
            jCameraView.setMediaQuality(1600000);
            jCameraView.setErrorLisenter(new ErrorListener() {
                @Override
                public void onError() {
                    // A camera error ends the screen with type 0 and no PATH extra.
                    Log.i("CJT", "camera error");
                    Intent intent = new Intent();
                    intent.putExtra(TYPE_KEY, 0);
                    CameraVideoActivity.this.setResult(RESULTCODE, intent);
                    CameraVideoActivity.this.finish();
                }

                @Override
                public void AudioPermissionError() {
                    Toast.makeText(CameraVideoActivity.this, "给点录音权限可以?", Toast.LENGTH_SHORT).show();
                }
            });
            jCameraView.setJCameraLisenter(new JCameraListener() {
                @Override
                public void captureSuccess(Bitmap bitmap) {
                    // The photo is saved first, and the path that saveBitmap returns is the one
                    // handed back.
                    String str = FileUtil.saveBitmap("JCamera", bitmap);
                    Intent intent = new Intent();
                    intent.putExtra(TYPE_KEY, 1);
                    intent.putExtra(PATH, str);
                    CameraVideoActivity.this.setResult(RESULTCODE, intent);
                    CameraVideoActivity.this.finish();
                }

                @Override
                public void recordSuccess(String url, Bitmap firstFrame) {
                    // The first frame is saved only for this log line; the caller gets the video
                    // URL alone.
                    Log.i("CJT", "url = " + url + ", Bitmap = " + FileUtil.saveBitmap("JCamera", firstFrame));
                    Intent intent = new Intent();
                    intent.putExtra(TYPE_KEY, 2);
                    intent.putExtra(PATH, url);
                    CameraVideoActivity.this.setResult(RESULTCODE, intent);
                    CameraVideoActivity.this.finish();
                }
            });
            jCameraView.setLeftClickListener(new ClickListener() {
                @Override
                public void onClick() {
                    // Closing here sets no result, so Android reports RESULT_CANCELED to the
                    // caller.
                    CameraVideoActivity.this.finish();
                }
            });
            Log.i("CJT", DeviceUtil.getDeviceModel());
        }).onDenied(permissions -> {
            // If any requested permission group is denied, the screen closes before the camera
            // view is configured.
            finish();
        }).start();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Video resources are released before the activity tears down.
        jCameraView.destoryVideo();
        super.onDestroy();
    }
}
