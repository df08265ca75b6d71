// Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh), not served by any registry: only what the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A view shown above the content of a SmartRefreshLayout while it is pulled down and refreshing.
 */
public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the header has its height; extendHeight is how far it can be pulled beyond it. */
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    /** Called on every move of the header; percent is offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight);

    /** Called when the user lets go past the header height. */
    void onReleased(RefreshLayout refreshLayout, int height, int extendHeight);

    /** Called when the refresh starts. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight);

    /** Called when the refresh ends; returns how many milliseconds to wait before the header retracts. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    boolean isSupportHorizontalDrag();

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
