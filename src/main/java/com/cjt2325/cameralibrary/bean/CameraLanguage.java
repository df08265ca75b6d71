/*
 * Holds a shared, reassignable message shown for a too-short recording.
 */
package com.cjt2325.cameralibrary.bean;

public class CameraLanguage {
    public static String the_video_is_too_short="录制时间太短";
}
