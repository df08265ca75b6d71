/*
 * Fades a view in or out with an alpha animation and settles its visibility. Showing makes the
 * view visible and then fades it from 0 to 1. Hiding sets it invisible at once, fades it from 1 to
 * 0, and sets it gone when the fade ends.
 */
package view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtilsView {
    public static void showAndHiddenAnimation(final View view, final AnimationState state, long duration) {
        float startAlpha = 0.0f;
        float endAlpha = 0.0f;
        // A null state matches neither branch, so both alphas stay 0 and visibility is left as it
        // was; the end listener still clears the animation.
        if (state == AnimationState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
            startAlpha = 0.0f;
            endAlpha = 1.0f;
        } else if (state == AnimationState.STATE_HIDDEN) {
            view.setVisibility(View.INVISIBLE);
            startAlpha = 1.0f;
            endAlpha = 0.0f;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
        alphaAnimation.setDuration(duration);
        // Fill-after holds the final alpha until onAnimationEnd clears the animation.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                if (state == AnimationState.STATE_HIDDEN) {
                    view.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    public enum AnimationState {
        STATE_SHOW, STATE_HIDDEN
    }
}
