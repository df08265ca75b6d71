/*
 * Keeps one shared instance that requests transient audio focus on the music stream and passes
 * focus changes on to a listener supplied by the caller. requestTheAudioFocus fetches the
 * AudioManager from the application context on first use. It then stores the listener, builds a
 * single focus-change callback and asks for focus. releaseTheAudioFocus abandons focus with that
 * same callback, so it does nothing until a request has been made.
 */
package util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import base.MyApplication;

public class AudioFocusManager {
    private static AudioFocusManager audioFocusManager = new AudioFocusManager();
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    private AudioListener mAudioListener;

    private AudioFocusManager() {

    }

    public static AudioFocusManager getInstance() {
        return audioFocusManager;
    }

    public interface AudioListener {
        void pause();

        void start();

    }

    /**
     * Returns the result code of requestAudioFocus, or 0 on API levels below 8, where no request
     * is made.
     */
    public int requestTheAudioFocus(final AudioListener audioListener) {
        if (Build.VERSION.SDK_INT < 8) {
            return 0;
        }

        if (mAudioManager == null)
            mAudioManager = (AudioManager) MyApplication.getContext().getSystemService(Context.AUDIO_SERVICE);

        // The listener is built only on the first request and forwards focus changes to the
        // AudioListener passed most recently.
        mAudioListener = audioListener;
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    L.e("focusChange:::" + focusChange);
                    // Every kind of focus loss, including the duckable one, pauses the listener
                    // rather than lowering its volume.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        mAudioListener.pause();
                    }
                    // Permanent and transient gains alike resume playback through start().
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {
                        mAudioListener.start();
                    }
                }
            };
        }
        // The same callback object is passed on every request, so abandonAudioFocus in
        // releaseTheAudioFocus matches it.
        return mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }


    public void releaseTheAudioFocus() {
        if (mAudioManager != null && mAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);

        }
    }

}
