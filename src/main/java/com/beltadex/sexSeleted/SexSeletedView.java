/*
 * Callbacks the presenter uses to show and hide the screen's loading animation.
 */
package com.beltadex.sexSeleted;

public interface SexSeletedView {

    void showLoadingAnimation();

    void hideLoadingAnimation();
}
