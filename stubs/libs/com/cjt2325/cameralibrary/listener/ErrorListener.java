// Stand-in for CameraView 1.1.9 by cjt2325 (com.cjt2325.cameralibrary), not served by any registry: only what the app calls.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {

    /** The camera could not be opened. */
    void onError();

    void AudioPermissionError();
}
