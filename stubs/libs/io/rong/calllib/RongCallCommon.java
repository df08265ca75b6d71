/*
 * Stand-in for RongCloud CallLib 4.0.x (io.rong.calllib.RongCallCommon): the media kinds of a call.
 * No call service exists here; the app only reads ended-call summaries.
 */
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }
}
