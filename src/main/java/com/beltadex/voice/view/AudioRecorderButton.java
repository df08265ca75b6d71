package com.beltadex.voice.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import base.MyApplication;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.UUID;

import util.L;

/**
 * Hold-to-talk button: recording starts when the button is pressed and ends when it is released.
 * A recording of at least one second is handed to the listener with its length in seconds and its
 * file; sliding the finger up off the button and releasing there cancels it. Recordings stop by
 * themselves after 60 seconds. The button looks pressed while recording.
 */
public class AudioRecorderButton extends AppCompatButton {
    private static final int MIN_SECONDS = 1;
    private static final int MAX_DURATION_MS = 60 * 1000;

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private AudioFinishRecorderListener listener;
    private MediaRecorder mediaRecorder;
    private String filePath;
    private long startTime;
    private boolean recording;
    private final int cancelDistance;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        cancelDistance = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    AndPermission.with(getContext()).runtime().permission(Permission.Group.MICROPHONE).start();
                    return true;
                }
                startRecording();
                setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (recording) {
                    finishRecording(isCancelPosition(event));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (recording) {
                    finishRecording(true);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isCancelPosition(MotionEvent event) {
        return event.getY() < -cancelDistance;
    }

    private void startRecording() {
        File dir = new File(MyApplication.getInstance().getCacheFileDir(), "voice");
        dir.mkdirs();
        filePath = new File(dir, UUID.randomUUID().toString() + ".amr").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.setMaxDuration(MAX_DURATION_MS);
            mediaRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && recording) {
                    setPressed(false);
                    finishRecording(false);
                }
            });
            mediaRecorder.prepare();
            mediaRecorder.start();
            startTime = System.currentTimeMillis();
            recording = true;
        } catch (Exception e) {
            L.e("AudioRecorderButton start: " + e);
            mediaRecorder.release();
            mediaRecorder = null;
            recording = false;
        }
    }

    private void finishRecording(boolean cancel) {
        recording = false;
        float seconds = (System.currentTimeMillis() - startTime) / 1000f;
        boolean saved = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet.
            saved = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        if (cancel || !saved || seconds < MIN_SECONDS) {
            new File(filePath).delete();
            return;
        }
        if (listener != null) {
            listener.onFinish(Math.min(seconds, MAX_DURATION_MS / 1000f), filePath);
        }
    }
}
