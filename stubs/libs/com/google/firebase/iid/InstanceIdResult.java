// Stand-in for Firebase (com.google.firebase), whose services are unreachable here: only what the app calls.
package com.google.firebase.iid;

public interface InstanceIdResult {

    /** The push token of this app install. */
    String getToken();
}
