/*
 * Stand-in for RongCloud Push 4.0.x (io.rong.push.PushType): the push channels.
 */
package io.rong.push;

public enum PushType {
    GOOGLE_FCM
}
