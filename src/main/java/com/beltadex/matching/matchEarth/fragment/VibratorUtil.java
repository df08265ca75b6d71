/*
 * Holds one process-wide Vibrator from init and fires one-shot vibrations with it. init must run
 * first; otherwise vibrator is null, and the call fails inside the try, where it is only printed.
 * On API 26 and later the amplitude is passed through VibrationEffect, and on older versions only
 * the duration is used.
 */
package com.beltadex.matching.matchEarth.fragment;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibratorUtil {
    static Vibrator vibrator;

    public static void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void vibrate(long milliseconds, int amplitude) {
        try {
            //判断是否有震动器
            if (!vibrator.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
            } else {
                vibrator.vibrate(milliseconds);
            }
        } catch (Exception e) {
            // Any failure here is only printed, including a missing init or an amplitude that
            // createOneShot rejects, so callers never see an exception.
            e.printStackTrace();
        }
    }

    /**
     * Fires a fixed 35 ms pulse, with amplitude 5 on API 26 and later and at default strength
     * below that.
     */
    public static void vibrate() {
        try {
            if (!vibrator.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(35, 5));
            } else {
                vibrator.vibrate(35);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
