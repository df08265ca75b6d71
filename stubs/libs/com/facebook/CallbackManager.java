// Stand-in for the Facebook share SDK (com.facebook), whose service is unreachable here: only what the app calls.
package com.facebook;

/**
 * Where share results would be routed; a plain share intent reports none.
 */
public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
