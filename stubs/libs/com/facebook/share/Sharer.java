// Stand-in for the Facebook share SDK (com.facebook), whose service is unreachable here: only what the app calls.
package com.facebook.share;

public interface Sharer {

    /** What a finished share reports. */
    final class Result {
    }
}
