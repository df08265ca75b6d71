// Stand-in for DKPlayer 3.2 (com.dueeeke.videoplayer / com.dueeeke.videocontroller), not served by any registry: only what the app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.VideoLanguage;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Shown when the video has ended: a replay button.
 */
public class CompleteView extends FrameLayout implements IControlComponent {

    private final TextView mReplay;
    private VideoView mPlayer;

    public CompleteView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        mReplay = new TextView(context);
        mReplay.setTextColor(Color.WHITE);
        mReplay.setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_media_play, 0, 0);
        mReplay.setGravity(Gravity.CENTER);
        addView(mReplay, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (mPlayer != null) {
                mPlayer.start();
            }
        });
        setVisibility(GONE);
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
        mReplay.setText(VideoLanguage.replay);
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }
}
