// Stand-in for DKPlayer 3.2 (com.dueeeke.videoplayer / com.dueeeke.videocontroller), not served by any registry: only what the app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Shown before playing: a play button, then a spinner while the video is being prepared.
 */
public class PrepareView extends FrameLayout implements IControlComponent {

    private final ImageView mPlay;
    private final ProgressBar mLoading;
    private VideoView mPlayer;

    public PrepareView(Context context) {
        super(context);
        mPlay = new ImageView(context);
        mPlay.setImageResource(android.R.drawable.ic_media_play);
        addView(mPlay, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** A tap on this view starts the video. */
    public void setClickStart() {
        setOnClickListener(v -> {
            if (mPlayer != null) {
                mPlayer.start();
            }
        });
    }

    @Override
    public void attach(VideoView player) {
        mPlayer = player;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE) {
            setVisibility(VISIBLE);
            mPlay.setVisibility(VISIBLE);
            mLoading.setVisibility(GONE);
        } else if (playState == VideoView.STATE_PREPARING) {
            setVisibility(VISIBLE);
            mPlay.setVisibility(GONE);
            mLoading.setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
