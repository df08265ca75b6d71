/*
 * Stand-in for RongCloud IMLib 4.0.x (io.rong.imlib.MessageTag): names a MessageContent class by
 * its object name (the name messages travel under) and says how the client keeps it.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    /** Delivered only, not kept in the local history. */
    int NONE = 0;
    /** Kept in the local history. */
    int ISPERSISTED = 1;
    /** Kept in the local history and counted as unread when received. */
    int ISCOUNTED = 3;

    String value();

    int flag() default ISCOUNTED;
}
