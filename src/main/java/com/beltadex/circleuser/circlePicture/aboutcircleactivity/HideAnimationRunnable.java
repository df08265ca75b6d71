/*
 * Runnable that calls hideAnimation on the given CircleActivity, posted with runOnUiThread from
 * its worker thread.
 */
package com.beltadex.circleuser.circlePicture.aboutcircleactivity;

class HideAnimationRunnable implements Runnable{
    final CircleActivity activity;
    HideAnimationRunnable(CircleActivity circleActivity){
        activity = circleActivity;
    }
    @Override
    public void run() {
        activity.hideAnimation();
    }
}
