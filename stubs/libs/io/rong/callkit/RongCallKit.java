/*
 * Stand-in for RongCloud CallKit 4.0.x (io.rong.callkit.RongCallKit): the call kinds the app's
 * call buttons name. No call service exists here.
 */
package io.rong.callkit;

public class RongCallKit {

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }
}
