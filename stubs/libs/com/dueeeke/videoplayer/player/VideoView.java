// Stand-in for DKPlayer 3.2 (com.dueeeke.videoplayer / com.dueeeke.videocontroller), not served by any registry: only what the app calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

import java.io.IOException;

/**
 * Plays one URL or file through android.media.MediaPlayer on a TextureView, with the controller
 * laid over it.
 */
public class VideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private final RenderView mRenderView;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private StandardVideoController mController;
    private String mUrl;
    private boolean mLooping;
    private boolean mEnableAudioFocus = true;
    private int mState = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mRenderView = new RenderView(context);
        addView(mRenderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(StandardVideoController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
            controller.setPlayState(mState);
        }
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /** Whether playing takes the audio focus (and so pauses other apps' sound). */
    public void setEnableAudioFocus(boolean enableAudioFocus) {
        mEnableAudioFocus = enableAudioFocus;
    }

    /** Starts from the beginning, or goes on after a pause or the end. */
    public void start() {
        switch (mState) {
            case STATE_IDLE:
            case STATE_ERROR:
                open();
                break;
            case STATE_PLAYBACK_COMPLETED:
                mMediaPlayer.seekTo(0);
                play();
                break;
            case STATE_PREPARED:
            case STATE_PAUSED:
                play();
                break;
        }
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    /** Goes on after pause(). */
    public void resume() {
        if (mState == STATE_PAUSED) {
            play();
        }
    }

    /** Stops and frees the player; start() opens the URL again. */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mEnableAudioFocus) {
            audioManager().abandonAudioFocus(null);
        }
        setState(STATE_IDLE);
    }

    /** There is no full-screen mode to leave, so back is never used up here. */
    public boolean onBackPressed() {
        return false;
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public long getDuration() {
        return hasPlayer() ? mMediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return hasPlayer() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(long position) {
        if (hasPlayer()) {
            mMediaPlayer.seekTo((int) position);
        }
    }

    private boolean hasPlayer() {
        return mMediaPlayer != null && mState != STATE_IDLE && mState != STATE_PREPARING && mState != STATE_ERROR;
    }

    private void open() {
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(mLooping);
        mMediaPlayer.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            play();
        });
        mMediaPlayer.setOnCompletionListener(mp -> setState(STATE_PLAYBACK_COMPLETED));
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> mRenderView.setVideoSize(width, height));
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        try {
            Uri uri = Uri.parse(mUrl);
            if (uri.getScheme() == null) {
                mMediaPlayer.setDataSource(mUrl);
            } else {
                mMediaPlayer.setDataSource(getContext(), uri);
            }
            setState(STATE_PREPARING);
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            setState(STATE_ERROR);
        }
    }

    private void play() {
        if (mEnableAudioFocus) {
            audioManager().requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        mMediaPlayer.start();
        setState(STATE_PLAYING);
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private void setState(int state) {
        mState = state;
        setKeepScreenOn(state == STATE_PLAYING);
        if (mController != null) {
            mController.setPlayState(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setKeepScreenOn(false);
    }

    /** The video picture, sized to fit the view without stretching. */
    private class RenderView extends TextureView implements TextureView.SurfaceTextureListener {
        private int mVideoWidth;
        private int mVideoHeight;

        RenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        void setVideoSize(int width, int height) {
            mVideoWidth = width;
            mVideoHeight = height;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
                if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                    height = (int) ((long) width * mVideoHeight / mVideoWidth);
                } else {
                    width = (int) ((long) height * mVideoWidth / mVideoHeight);
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            mSurface = new Surface(surfaceTexture);
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(null);
            }
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    }
}
