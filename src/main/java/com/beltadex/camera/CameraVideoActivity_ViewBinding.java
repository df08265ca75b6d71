/*
 * Binds CameraVideoActivity's camera view field to the layout view with the jcameraview id,
 * searched in the window's decor view unless another root is given, and sets the field back to
 * null on unbind. Calling unbind a second time throws IllegalStateException, because the first
 * call drops the target reference.
 */
package com.beltadex.camera;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.beltadex.R;

public class CameraVideoActivity_ViewBinding implements Unbinder {
    private CameraVideoActivity target;

    @UiThread
    public CameraVideoActivity_ViewBinding(CameraVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraVideoActivity_ViewBinding(CameraVideoActivity target, View source) {
        this.target = target;

        target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
    }

    @Override
    public void unbind() {
        CameraVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jCameraView = null;
    }
}
