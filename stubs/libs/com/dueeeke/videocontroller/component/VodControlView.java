// Stand-in for DKPlayer 3.2 (com.dueeeke.videoplayer / com.dueeeke.videocontroller), not served by any registry: only what the app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

/**
 * The control bar at the bottom: play/pause, position, seek bar and length.
 */
public class VodControlView extends FrameLayout implements IControlComponent {

    private final ImageView mPlayPause;
    private final TextView mCurrent;
    private final TextView mTotal;
    private final SeekBar mSeekBar;
    private VideoView mPlayer;
    private boolean mTracking;

    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mPlayer != null && mPlayer.isPlaying()) {
                postDelayed(this, 500);
            }
        }
    };

    public VodControlView(Context context) {
        super(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        bar.setPadding(pad, pad, pad, pad);
        mPlayPause = new ImageView(context);
        mPlayPause.setImageResource(android.R.drawable.ic_media_play);
        mPlayPause.setOnClickListener(v -> {
            if (mPlayer == null) {
                return;
            }
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
        });
        bar.addView(mPlayPause);
        mCurrent = timeText(context, pad);
        bar.addView(mCurrent);
        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mCurrent.setText(stringForTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTracking = false;
                if (mPlayer != null) {
                    mPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
        bar.addView(mSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTotal = timeText(context, pad);
        bar.addView(mTotal);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setVisibility(GONE);
    }

    private static TextView timeText(Context context, int pad) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        text.setPadding(pad, 0, pad, 0);
        text.setText(stringForTime(0));
        return text;
    }

    static String stringForTime(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void updateProgress() {
        if (mPlayer == null || mTracking) {
            return;
        }
        long duration = mPlayer.getDuration();
        long position = mPlayer.getCurrentPosition();
        mSeekBar.setMax((int) duration);
        mSeekBar.setProgress((int) position);
        mCurrent.setText(stringForTime(position));
        mTotal.setText(stringForTime(duration));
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
        switch (playState) {
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
        }
        mPlayPause.setImageResource(playState == VideoView.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        removeCallbacks(mProgress);
        if (getVisibility() == VISIBLE) {
            post(mProgress);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mProgress);
    }
}
