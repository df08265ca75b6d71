package com.beltadex.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import base.MyApplication;

import util.AudioFocusManager;
import util.L;

/**
 * Plays one voice message at a time. Starting a new sound replaces the one playing; stop() ends
 * playback and tells the stop callback, so the chat screens can reset the playing bubble. The
 * player holds the audio focus while it plays and pauses while another app takes it.
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;
    private static StopCallBack stopCallBack;

    public interface StopCallBack {
        void onStopcallback();
    }

    public static void setStopCallBack(StopCallBack callBack) {
        stopCallBack = callBack;
    }

    public static void playSound(Uri uri, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // A playback error resets the player so the next sound can start.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mMediaPlayer.reset();
                return false;
            });
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(mp -> {
                AudioFocusManager.getInstance().releaseTheAudioFocus();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            });
            mMediaPlayer.setDataSource(MyApplication.getContext(), uri);
            mMediaPlayer.prepare();
            AudioFocusManager.getInstance().requestTheAudioFocus(new AudioFocusManager.AudioListener() {
                @Override
                public void pause() {
                    MediaManager.pause();
                }

                @Override
                public void start() {
                    MediaManager.resume();
                }
            });
            mMediaPlayer.start();
            isPause = false;
        } catch (Exception e) {
            L.e("MediaManager playSound: " + e);
            mMediaPlayer.reset();
        }
    }

    /**
     * Pauses the sound that is playing (e.g. when the chat screen goes to the background).
     */
    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    /**
     * Continues a sound paused by pause().
     */
    public static void resume() {
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    /**
     * Ends playback and calls the stop callback.
     */
    public static void stop() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying() || isPause) {
                mMediaPlayer.stop();
            }
            isPause = false;
            AudioFocusManager.getInstance().releaseTheAudioFocus();
        }
        if (stopCallBack != null) {
            stopCallBack.onStopcallback();
        }
    }

    /**
     * Frees the player; the next playSound makes a new one.
     */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPause = false;
            AudioFocusManager.getInstance().releaseTheAudioFocus();
        }
    }
}
