// Stand-in for DKPlayer 3.2 (com.dueeeke.videoplayer / com.dueeeke.videocontroller), not served by any registry: only what the app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Shows the target position while the controller is dragged sideways to seek.
 */
public class GestureView extends FrameLayout implements IControlComponent {

    private final TextView mText;

    public GestureView(Context context) {
        super(context);
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mText.setTextSize(18);
        mText.setBackgroundColor(0x99000000);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mText.setPadding(pad, pad, pad, pad);
        addView(mText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void onStartSlide() {
        setVisibility(VISIBLE);
    }

    public void onPositionChange(long position, long duration) {
        mText.setText(VodControlView.stringForTime(position) + " / " + VodControlView.stringForTime(duration));
    }

    public void onStopSlide() {
        setVisibility(GONE);
    }

    @Override
    public void attach(VideoView player) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState != VideoView.STATE_PLAYING && playState != VideoView.STATE_PAUSED) {
            setVisibility(GONE);
        }
    }
}
